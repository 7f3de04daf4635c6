/*
 * Reports whether the device maker is Xiaomi, in any letter case.
 */
package com.dalsavel.metaverseimg.utils.notch.utils;

import android.os.Build;

public class RomUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
