/*
 * Wraps the cache-size calculation so that any failure shows as zero.
 */
package com.pet.cnn.util;

import android.content.Context;

/**
 * The app's cache size as text, read by the settings screen.
 */
public class AppCacheUtils {

    /**
     * The size of the cache folders ("3.21MB"), or "0.00MB" when they cannot be read.
     */
    public static String getCacheSize(Context context) {
        try {
            return DataCleanUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            // The same text formatSize gives for zero bytes, so a failure reads as an empty cache.
            return "0.00MB";
        }
    }
}
