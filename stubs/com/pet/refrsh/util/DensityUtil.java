// Stand-in for the pull-to-refresh library com.pet.refrsh, written from the app's callers: dp to pixels
// on the system display.
package com.pet.refrsh.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
