/*
 * A private constructor prevents instances. The single method passes the activity to the library's
 * check and returns its answer unchanged.
 */
package com.dalsavel.doikki.videoplayer.util;

import android.app.Activity;

/**
 * Display cutout (notch) check, handed on to the video player library.
 */
public final class CutoutUtil {

    private CutoutUtil() {
    }

    /**
     * True when the activity's window has a cutout it may draw into.
     */
    public static boolean allowDisplayToCutout(Activity activity) {
        return xyz.doikki.videoplayer.util.CutoutUtil.allowDisplayToCutout(activity);
    }
}
