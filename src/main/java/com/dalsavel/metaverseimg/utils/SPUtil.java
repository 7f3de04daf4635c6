/*
 * Wraps key-value storage in a single MMKV store whose ID is KEY. Every read and write goes
 * through getSp. On each call, getSp imports the SharedPreferences file of the same name into MMKV
 * and then empties that file, so older SharedPreferences data moves across on first use. Getters
 * return the caller's default for a missing key; the short overloads use false, an empty string or
 * -1.
 */
package com.dalsavel.metaverseimg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.push.MetaPushReceiver;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * 操作SharePreference封装好的类
 */
public class SPUtil {
    private static String KEY = "DalsaVel";

    private static MMKV getSp() {
        MMKV mmkv = MMKV.mmkvWithID(KEY);
        SharedPreferences sp = MetaApp.mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        // The import must come before the clear; swapping the two steps would wipe the old values
        // before they are copied.
        mmkv.importFromSharedPreferences(sp);
        sp.edit().clear().apply();
        return mmkv;
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();

    }

    public static long getLong(String key, long defaultValue) {
        return getSp().getLong(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();

    }

    public static int getInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static void putStringSet(String key, Set<String> set) {
        getSp().edit().putStringSet(key, set).apply();
    }

    public static Set<String> getStringSet(String key) {
        getSp();
        // A new empty HashSet is built on every call, so callers never share the default set.
        return getStringSet(key, new HashSet<String>());
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getSp().getStringSet(key, defaultValue);
    }

    public static void remove(String key) {
        SharedPreferences.Editor edit = getSp().edit();
        edit.remove(key);
        edit.apply();
    }

    public static void clear() {
        // Removes every key in the store, not only user data.
        getSp().edit().clear().apply();
    }

    /**
     * 清空用户信息缓存
     */
    public static void clearUserCacheInfo() {
        // Touches no keys directly; user data and the push alias are cleared by other classes.
        UserInfoManager.getInstance().clearUserInfo();
        MetaPushReceiver.deleteJPushAlias();
    }
}
