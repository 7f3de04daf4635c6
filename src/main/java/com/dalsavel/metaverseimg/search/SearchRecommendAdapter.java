/*
 * Binds recommended points (MapPoiModel.ResultModel) into item_search_recommend rows, each with a
 * thumbnail, a name and a second line taken from descript.
 */
package com.dalsavel.metaverseimg.search;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<MapPoiModel.ResultModel, BaseViewHolder> {

    public SearchRecommendAdapter(List<MapPoiModel.ResultModel> beans) {
        super(R.layout.item_search_recommend, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPoiModel.ResultModel item) {
            ImageView iv = helper.getView(R.id.ivItemBg);
        // The picture comes from thumbnail, resolved by MetaL.getMediaBaseUrl. It is shown over a
        // color_1C1C1E placeholder, center-cropped and rounded by 8 on every corner.
        Glide.with(mContext)
                .load(MetaL.getMediaBaseUrl(item.thumbnail))
                .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.color_1C1C1E)))
                .centerCrop()
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(8, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(iv);
        TextView tvItemName = helper.getView(R.id.tvItemName);
        TextView tvItemSubName = helper.getView(R.id.tvItemSubName);
        // Both lines are set on every bind, name on the first and descript on the second, so a
        // recycled row always gets the current item's text.
        tvItemName.setText(item.name);
        tvItemSubName.setText(item.descript);
    }
}
