/*
 * Bitmap helpers: reading the EXIF rotation and applying it, writing JPEG files, decoding base64
 * images, and loading a URL through Glide into a callback. getRotateAngle gives the angle that
 * setRotateAngle then applies. returnBitMap builds on getBitmapFromUrl and starts the UMeng share
 * inside its callback, so the share always runs after the load ends, whether or not the load
 * succeeded.
 */
package com.pet.cnn.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsavel.metaverseimg.MetaApp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * The rotation the photo's EXIF orientation asks for, in degrees.
     */
    public static int getRotateAngle(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations (flip, transpose, transverse) fall to the default and give 0,
            // as does a file with no orientation tag.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap setRotateAngle(int angle, Bitmap bitmap) {
        // Returns the same instance for null or 0; for other angles the original is not recycled,
        // so the caller owns both bitmaps.
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A 90 or 270 turn swaps the sides: 400x300 comes back as 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100, and JPEG keeps no alpha. Failures are only printed, so the caller
            // cannot tell whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts plain base64 or a "data:image/...;base64," url; null when it does not decode.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf(',');
        // The header is stripped only for data URLs: "data:image/png;base64,iVBOR..." keeps
        // "iVBOR...". Plain base64 has no comma and passes through unchanged.
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Bad base64 throws and gives null below; bytes that decode but are not an image make
            // decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Bytes the bitmap holds.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Counts the allocation, which can exceed the pixel data of a reused bitmap; a fresh
        // 100x100 ARGB_8888 bitmap holds 40000 bytes.
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /**
     * Loads the image on a worker and calls back on the main thread, with null when it fails.
     */
    public static void getBitmapFromUrl(String url, OnBitmapCallback callback) {
        // The application context ties the request to the app rather than to a screen, and the
        // no-argument CustomTarget loads at the original size.
        Glide.with(MetaApp.mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapCallback(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmapCallback(null);
            }

            // Nothing to release here, because the target keeps no reference to the bitmap.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Loads the image at url as the link's thumbnail, then shares the link to the platform; the
     * link goes without a thumbnail when the image does not load.
     */
    public void returnBitMap(Activity activity, String url, UMWeb web, SHARE_MEDIA shareMedia, UMShareListener listener) {
        // Runs on the main thread once loading ends, so the share waits for the image and still
        // goes out if the image failed.
        getBitmapFromUrl(url, bitmap -> {
            if (bitmap != null) {
                web.setThumb(new UMImage(activity, bitmap));
            }
            new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(listener).share();
        });
    }

    public interface OnBitmapCallback {
        void onBitmapCallback(Bitmap bitmap);
    }
}
