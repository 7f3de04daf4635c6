/*
 * Binds BestBeautyModel items into item_colorful_pic rows. Each row gets its name and description
 * text, and a background drawable that Glide loads with all corners rounded by 16. The background
 * view is registered as a child-click target, so taps on it reach the adapter's child-click
 * listener. A divider view is shown only on the last row.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

import java.util.List;

public class ColorfulPicAdapter extends BaseQuickAdapter<BestBeautyModel, BaseViewHolder> {

    public ColorfulPicAdapter(@Nullable List<BestBeautyModel> data) {
        super(R.layout.item_colorful_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BestBeautyModel item) {
        helper.addOnClickListener(R.id.ivColorfulBg);
        TextView tvItemCName = helper.getView(R.id.tvItemCName);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        tvDesc.setText(item.desc);
        ImageView img = helper.getView(R.id.ivColorfulBg);

        tvItemCName.setText(item.itemCName);

        Glide.with(img)
                .load(item.itemBgUrl)
                .apply(new RequestOptions().transform(
                        new GlideRoundedCornersTransform(16f, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(img);
        // Both branches are needed because rows are recycled, so a reused view must not keep the
        // divider. Example: with 5 items only position 4 shows llLine.
        if (helper.getAdapterPosition()==getData().size() - 1){
            helper.getView(R.id.llLine).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.llLine).setVisibility(View.GONE);
        }
    }
}
