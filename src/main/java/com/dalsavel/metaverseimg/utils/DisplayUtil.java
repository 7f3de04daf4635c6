/*
 * Converts dp to pixels and reads the screen size from display metrics. The +0.5 before the int
 * cast rounds to the nearest pixel: 10dp at density 2.625 is 26.25 + 0.5 = 26.75, which gives
 * 26px.
 */
package com.dalsavel.metaverseimg.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Uses the system density, so it needs no Context (callers use it in static initializers).
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
