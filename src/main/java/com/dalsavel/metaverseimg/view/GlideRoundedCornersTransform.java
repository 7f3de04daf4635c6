/*
 * Glide transformation that center-crops a bitmap to the requested size and then redraws it,
 * through a bitmap shader, as a rounded rectangle on a pooled bitmap with alpha. The radius is
 * turned into pixels once, at construction. equals, hashCode and the disk cache key all derive
 * from that pixel radius and the corner type, so Glide treats two instances with equal values as
 * one cached result.
 */
package com.dalsavel.metaverseimg.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to the target size and rounds its corners: all four, or only the top two.
 * The radius is given in dp.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.dalsavel.metaverseimg.view.GlideRoundedCornersTransform";

    private final float mRadius;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // Converts with the system density, so radius 8 on a density 3 screen becomes 24 pixels.
        mRadius = radius * Resources.getSystem().getDisplayMetrics().density;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the areas outside the rounded corners can stay
        // transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader image and the drawn rectangle are the same size, so CLAMP never has edge
        // pixels to stretch.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        if (mCornerType == CornerType.TOP) {
            // Squares the bottom corners again.
            canvas.drawRect(0, height / 2f, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both use only the pixel radius and the corner type, with the
        // fixed ID in front.
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text must change whenever radius or corner type does, or Glide would reuse a
        // disk entry drawn with other corners.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(StandardCharsets.UTF_8));
    }

    public enum CornerType {
        ALL, TOP
    }
}
