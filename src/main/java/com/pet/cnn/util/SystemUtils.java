/*
 * Static helpers for app and device facts (version, OS, model, installed packages, status bar
 * height, network) and for window actions (hiding the navigation bar or the keyboard, restarting
 * the process). Most take a Context; checkNetWork and reBootApp use the application context in
 * MetaApp.mContext.
 */
package com.pet.cnn.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.NetworkUtils;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

public class SystemUtils {

    /**
     * The version name, shown as "V" + name.
     */
    public static String packageName(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns versionName, or "" when the package info or the name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int packageCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimen, and gives 0 when that resource is not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean checkNetWork() {
        return NetworkUtils.isAvailable(MetaApp.mContext);
    }

    public static void hideBottomNavBar(Activity activity) {
        // Replaces the whole visibility value, which drops flags set earlier. With
        // IMMERSIVE_STICKY, a swipe shows the bar only briefly before it hides again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void printMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Shifting right by 20 divides by 1048576 and truncates: 268435456 bytes logs as 256.
        MetaLogs.debug("memory max", runtime.maxMemory() >> 20, "MB total", runtime.totalMemory() >> 20,
                "MB free", runtime.freeMemory() >> 20, "MB");
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Starts the app again from its launcher in a new task and ends this process.
     */
    public static void reBootApp() {
        Intent intent = MetaApp.mContext.getPackageManager().getLaunchIntentForPackage(MetaApp.mContext.getPackageName());
        if (intent != null) {
            // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops
            // the old activities so the launcher screen opens a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MetaApp.mContext.startActivity(intent);
        }
        // The process is killed even when there is no launch intent, which then just ends the app.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
