/*
 * Binds each collected item to a grid cell. The item's image path is resolved through
 * MetaL.getMediaBaseUrl and loaded with Glide, rounded on its top corners, and the item's name
 * goes into a text view. A rounded solid-color request serves as the thumbnail while the full
 * image loads, and a default drawable serves as both placeholder and error image.
 */
package com.dalsavel.metaverseimg.collection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

public class MyCollectRvAdapter extends BaseQuickAdapter<HomeBannerModel.ResultModel.HomeBannerItem, BaseViewHolder> {

    public MyCollectRvAdapter() {
        // Every row is inflated from the item_my_collection layout given to the base adapter.
        super(R.layout.item_my_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerModel.ResultModel.HomeBannerItem item) {
        TextView tvCityName = helper.getView(R.id.tvCityName);
        ImageView ivCityBg = helper.getView(R.id.ivCityBg);
        // The thumbnail request uses the same top-corner rounding with radius 4, so the color
        // block and the final image have the same shape during loading.
        Glide.with(ivCityBg)
                .load(MetaL.getMediaBaseUrl(item.img))
                .transform(new GlideRoundedCornersTransform(4, GlideRoundedCornersTransform.CornerType.TOP))
                .error(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .placeholder(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .thumbnail(
                        loadTransform(ivCityBg.getContext(), R.color.placeholder_color_26272d, GlideRoundedCornersTransform.CornerType.TOP)
                )
                .into(ivCityBg);
        tvCityName.setText(MetaStringUtils.getStringIfEmpty(item.name));
    }

    /**
     * Builds a Glide request for a ColorDrawable filled with the given color resource and rounded
     * with radius 4 on the given corners. convert passes it to thumbnail() instead of loading it
     * into a view.
     */
    private RequestBuilder<Drawable> loadTransform(Context context, @ColorRes int drawableRes, GlideRoundedCornersTransform.CornerType cornerType) {
        return Glide.with(context)
                .load(new ColorDrawable(context.getResources().getColor(drawableRes)))
                .apply(new RequestOptions()
                        .transform(new GlideRoundedCornersTransform(4, cornerType)));
    }
}
