/*
 * Posts work to the main looper, immediately or after a delay, or runs it on a shared cached
 * thread pool that creates threads as needed and reuses idle ones. The Handler is bound to
 * getMainLooper when the class loads, so any thread can post to the UI.
 */
package com.dalsavel.metaverseimg.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService SUB = Executors.newCachedThreadPool();

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnSubThread(Runnable runnable) {
        SUB.execute(runnable);
    }
}
