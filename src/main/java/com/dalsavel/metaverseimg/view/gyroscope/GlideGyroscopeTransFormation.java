/*
 * Scales a Glide bitmap so the image is somewhat larger than the widget that shows it, while
 * keeping the image's aspect ratio. The constructor stores the widget size. transform takes the
 * widget's shorter side, adds a margin to it, and derives the other side from the source
 * width-to-height ratio.
 */
package com.dalsavel.metaverseimg.view.gyroscope;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * glide 对图片进行缩放处理
 */
public class GlideGyroscopeTransFormation implements Transformation<Bitmap> {

    private int mWidgetWidth;
    private int mWidgetHeight;
    /**
     * Scratch values rewritten on each transform call, so one instance should not run transforms
     * at the same time.
     */
    private double mTargetWidth;
    private double mTargetHeight;

    //传入组件的宽高，换算出glide图片的宽高
    public GlideGyroscopeTransFormation(int widgetWidth, int widgetHeight) {
        this.mWidgetWidth = widgetWidth;
        this.mWidgetHeight = widgetHeight;
    }

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // A zero side would make the ratio below zero, infinite or NaN, so such bitmaps are
        // returned unscaled.
        if (source.getWidth() == 0 || source.getHeight() == 0) {
            return resource;
        } else {
            Glide glide = Glide.get(context);
            BitmapPool bitmapPool = glide.getBitmapPool();
            // 图片
            mTargetWidth = source.getWidth();
            mTargetHeight = source.getHeight();

            double imgScale = mTargetWidth / mTargetHeight;

            // 修改目标图片宽高
            if (mWidgetHeight <= mWidgetWidth) {
                // The margin uses integer division. For an 800x1000 widget with a 1200x600 image
                // (ratio 2): 800 / 8 * 2 = 200, so the height becomes 1000 and the width 2000.
                mTargetHeight = mWidgetHeight + mWidgetHeight / 8 * 2;
                mTargetWidth = mTargetHeight * imgScale;
            } else {
                // For a portrait widget the width gets the margin. For 600x900: 600 / 8 * 2 = 150,
                // so the width is 750, and with ratio 2 the height is 375.
                mTargetWidth = mWidgetWidth + mWidgetWidth / 8 * 2;
                mTargetHeight = mTargetWidth / imgScale;
            }

            // The double sizes are truncated toward zero. Filtering is off, so scaling uses
            // nearest-neighbour sampling.
            return BitmapResource.obtain(Bitmap.createScaledBitmap(source, (int) mTargetWidth, (int) mTargetHeight, false), bitmapPool);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
