/*
 * Reads two screen facts from resources: the navigation bar height in pixels, taken from the
 * platform's own resource entries, and the display density in dots per inch.
 */
package com.dalsavel.metaverseimg.utils.notch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * 0 when the device shows no navigation bar.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int show = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform has no such entry, so a missing flag counts as
        // no bar.
        if (show == 0 || !resources.getBoolean(show)) {
            return 0;
        }
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
