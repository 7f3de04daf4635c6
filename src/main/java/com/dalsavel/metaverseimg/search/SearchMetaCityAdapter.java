/*
 * Binds SearchNewListModel entries into item_search_meta_city rows, loading each entry's image and
 * showing its description as the city name.
 */
package com.dalsavel.metaverseimg.search;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class SearchMetaCityAdapter extends BaseQuickAdapter<SearchNewListModel.ResultModel, BaseViewHolder> {

    public SearchMetaCityAdapter(List<SearchNewListModel.ResultModel> beans) {
        super(R.layout.item_search_meta_city, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNewListModel.ResultModel item) {
            ImageView iv = helper.getView(R.id.ivItemBg);
        // The image URL is resolved through MetaL.getMediaBaseUrl, a solid color_1C1C1E
        // placeholder fills the view while loading, and the picture is center-cropped and then
        // rounded with radius 8 on all corners.
        Glide.with(mContext)
                .load(MetaL.getMediaBaseUrl(item.imageUrl))
                .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.color_1C1C1E)))
                .centerCrop()
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(8, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(iv);
        // The description field, not name, is the text this row shows.
        TextView tvCityName = helper.getView(R.id.tvCityName);
        tvCityName.setText(item.description);
    }
}
