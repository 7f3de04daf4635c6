/*
 * Static pass-throughs to the library's utilities, which return their results unchanged. A private
 * constructor prevents instances.
 */
package com.dalsavel.doikki.videoplayer.util;

import android.content.Context;

/**
 * Player helpers, handed on to the video player library's utilities.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /**
     * Returned as a double, just as the library gives it.
     */
    public static double getStatusBarHeightPortrait(Context context) {
        return xyz.doikki.videoplayer.util.PlayerUtils.getStatusBarHeightPortrait(context);
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from an hour up.
     */
    public static String stringForTime(int timeMs) {
        return xyz.doikki.videoplayer.util.PlayerUtils.stringForTime(timeMs);
    }
}
