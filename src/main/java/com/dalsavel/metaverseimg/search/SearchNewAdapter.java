/*
 * Binds SearchNewListModel entries into item_search_new rows, each showing an image and the
 * entry's description.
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

public class SearchNewAdapter extends BaseQuickAdapter<SearchNewListModel.ResultModel, BaseViewHolder> {

    public SearchNewAdapter(List<SearchNewListModel.ResultModel> beans) {
        super(R.layout.item_search_new, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNewListModel.ResultModel item) {
            ImageView iv = helper.getView(R.id.ivItemBg);
            // Same image pipeline as the other search adapters: the URL comes from
            // MetaL.getMediaBaseUrl, a color_1C1C1E placeholder shows while loading, and the
            // picture is center-cropped and rounded by 8 on every corner.
            Glide.with(mContext)
                .load(MetaL.getMediaBaseUrl(item.imageUrl))
                .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.color_1C1C1E)))
                .centerCrop()
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(8, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(iv);
            // Shows description; the entry's name is not displayed.
            TextView tvItemName = helper.getView(R.id.tvItemName);
            tvItemName.setText(item.description);
    }
}
