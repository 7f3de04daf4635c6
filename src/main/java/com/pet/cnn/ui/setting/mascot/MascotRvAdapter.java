/*
 * Binds each ResultBean to an item_mascot cell by loading its image into ivMascotBg with Glide.
 * Corners are rounded to 8 on every side, and a default drawable is used as both placeholder and
 * error image. A separate thumbnail request draws a solid rounded block of placeholder colour,
 * which can show while the main image is still loading.
 */
package com.pet.cnn.ui.setting.mascot;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorRes;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.utils.MetaL;
import com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.recycler.baseholder.BaseQuickAdapter;
import com.recycler.baseholder.BaseViewHolder;

public class MascotRvAdapter extends BaseQuickAdapter<MascotInfoModel.ResultBean, BaseViewHolder> {

    public MascotRvAdapter() {
        super(R.layout.item_mascot);
    }

    @Override
    protected void convert(BaseViewHolder holder, MascotInfoModel.ResultBean itemBean) {
        ImageView ivMascotBg = holder.getView(R.id.ivMascotBg);

        // The stored imgUrl goes through MetaL.getMediaBaseUrl before loading. The placeholder and
        // error images are the same drawable, so a failed load looks like an empty cell.
        Glide.with(ivMascotBg).load(MetaL.getMediaBaseUrl(itemBean.imgUrl)).transform(new GlideRoundedCornersTransform(8, GlideRoundedCornersTransform.CornerType.ALL)).error(mContext.getDrawable(R.drawable.rv_default_bg_holder)).placeholder(mContext.getDrawable(R.drawable.rv_default_bg_holder)).
                thumbnail(loadTransform(ivMascotBg.getContext(), R.color.placeholder_color_26272d, GlideRoundedCornersTransform.CornerType.ALL)).
                into(ivMascotBg);

    }

    /**
     * Returns a request that has not been started; it loads a ColorDrawable built from the colour
     * resource and applies the same 8-radius corner transform as the main image, so the thumbnail
     * matches its shape.
     */
    private RequestBuilder<Drawable> loadTransform(Context context, @ColorRes int color, GlideRoundedCornersTransform.CornerType cornerType) {
        return Glide.with(context)
                .load(new ColorDrawable(context.getResources().getColor(color)))
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(8, cornerType)));
    }
}
