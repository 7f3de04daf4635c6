/*
 * Binds home banner items to rows of a quick adapter, one city card per item. Each row loads the
 * item's image, resolved through MetaL.getMediaBaseUrl, into a card with rounded top corners. It
 * also shows the item's name after passing it through MetaStringUtils.getStringIfEmpty.
 */
package com.dalsavel.metaverseimg.unitymeta.viewcontroller;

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

public class MetaCityRvAdapter extends BaseQuickAdapter<HomeBannerModel.ResultModel.HomeBannerItem, BaseViewHolder> {
    public MetaCityRvAdapter() {

        // Every row is inflated from item_meta_city, and convert then fills its views.
        super(R.layout.item_meta_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerModel.ResultModel.HomeBannerItem item) {
        TextView tvCityName = helper.getView(R.id.tvCityName);
        ImageView ivCityBg = helper.getView(R.id.ivCityBg);
        // One holder drawable serves both while loading and on failure. loadTransform supplies a
        // solid-color thumbnail with the same rounded top corners, so the card shape shows before
        // the real image arrives.
        Glide.with(ivCityBg).load(MetaL.getMediaBaseUrl(item.img))
                .transform(new GlideRoundedCornersTransform(4, GlideRoundedCornersTransform.CornerType.TOP))
                .error(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .placeholder(mContext.getDrawable(R.drawable.rv_default_bg_holder))
                .thumbnail(loadTransform(
                        ivCityBg.getContext(), R.color.placeholder_color_26272d,
                        GlideRoundedCornersTransform.CornerType.TOP))
                .into(ivCityBg);
        // The name is set on every bind, because views are reused across rows and would otherwise
        // keep a stale name.
        tvCityName.setText(MetaStringUtils.getStringIfEmpty(item.name));
    }

    /**
     * Builds a Glide request for a plain drawable of the given color resource. It is cut with
     * radius 4 corners on the given side, matching the main image, and is meant for use as its
     * thumbnail.
     */
    private RequestBuilder<Drawable> loadTransform(Context context, @ColorRes int color, GlideRoundedCornersTransform.CornerType cornerType) {
        return Glide.with(context)
                .load(new ColorDrawable(context.getResources().getColor(color)))
                .apply(new RequestOptions()
                        .transform(new GlideRoundedCornersTransform(4, cornerType)));
    }
}
