/*
 * Keeps the time of the last accepted tap for each key in one shared map. The two shortcuts use
 * the reserved keys -1 and -2, with 500 and 1000 ms windows.
 */
package com.pet.cnn.util;

import android.util.SparseArray;

/**
 * Debounce for taps: true when the same kind of tap came too soon after the last one.
 */
public class FastClickUtil {

    private static final int DEFAULT_KEY = -1;
    private static final int MAP_CLUSTER_KEY = -2;
    /**
     * SparseArray is not thread-safe, so every access goes through the synchronized check.
     */
    private static final SparseArray<Long> LAST_CLICKS = new SparseArray<>();

    public static boolean isFastClick() {
        return isFastClick(500, DEFAULT_KEY);
    }

    public static boolean isMapClusterFastClick() {
        return isFastClick(1000, MAP_CLUSTER_KEY);
    }

    /**
     * Taps are told apart by key; one within intervalMs of the last accepted tap of its key is fast.
     */
    public static synchronized boolean isFastClick(int intervalMs, int key) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(key);
        // A fast tap does not refresh the time, so the window counts from the last accepted tap:
        // with 500 ms, taps at 0, 400 and 600 ms are accepted, fast, accepted.
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST_CLICKS.put(key, now);
        return false;
    }
}
