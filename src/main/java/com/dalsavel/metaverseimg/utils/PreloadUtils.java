/*
 * Keeps a static, process-wide LruCache of bitmaps keyed by an article id or hash.
 * preloadVideoCover fills it through Glide, and getBitmapFromCache reads it. Glide's own memory
 * and disk caches are switched off for these loads, so a miss here means a fresh download and
 * decode. preloadVideo only logs its arguments. delayStartTikTok starts an activity after a fixed
 * delay on the app's global handler.
 */
package com.dalsavel.metaverseimg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 预加载视频封面
 * </p>
 * 判断缓存使用
 */
public class PreloadUtils {
    public static final String TAG = "PreloadLog";
    public static final String VIDEO_TAG = "PreloadVideoTag";
    /**
     * Heap limit in KiB, and the cache gets one eighth of it: a 256 MB heap gives 262144 KiB, so
     * the cache holds 32768 KiB.
     */
    static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    static int cacheSize = maxMemory / 8;
    private static final LruCache<String, Bitmap> lruCache;
    //视频延时发送
    public static final long delayTime = 350;

    static {
        lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measured in KiB to match the capacity unit; a 1080×1920 ARGB_8888 bitmap is
                // 8294400 bytes, counted as 8100.
                return value.getByteCount() / 1024;
            }
        };
    }


    /**
     * 缓存中没有图片时预加载视频封面
     */
    public static void preloadVideoCover(Context context, String articleId, String url, int width, int height) {
        Bitmap bitmap = lruCache.get(articleId);
        // A recycled bitmap counts as missing, so it is loaded again.
        if (bitmap != null && !bitmap.isRecycled()) {
            MetaLogs.debug(TAG, "alreadyCache");
            return;
        }
        // The target width and height set the decode size, and with both caches off each call
        // fetches the URL again.
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(url)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        MetaLogs.debug(TAG, articleId);
                        // Stored under articleId, so getBitmapFromCache must be given the same
                        // string to find it.
                        lruCache.put(articleId, resource);

                    }

                    // Does nothing when Glide clears the load, so a bitmap already in the cache
                    // stays there.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public static void preloadVideo(View view, String videoLocalPath, String videoUrl) {
        MetaLogs.debug(VIDEO_TAG,videoLocalPath,videoUrl);
    }

    public static Bitmap getBitmapFromCache(String hash) {
        if (MetaStringUtils.isEmpty(hash)) {
            return null;
        }
        Bitmap bitmap = lruCache.get(hash);
        if (bitmap == null) {
            return null;
        } else if (bitmap.isRecycled()) {
            // A recycled bitmap can no longer be drawn, so its entry is dropped and the caller
            // gets null, as on a miss.
            lruCache.remove(hash);
            return null;
        } else {
            MetaLogs.debug(TAG, hash, bitmap.hashCode());
            return bitmap;
        }
    }

    public static void delayStartTikTok(final Activity activity, final Intent intent) {
        // Runs delayTime (350 ms) later on the global handler, using the activity and intent
        // captured now.
        MetaApp.mContext.getGlobalHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        }, delayTime);
    }
}
