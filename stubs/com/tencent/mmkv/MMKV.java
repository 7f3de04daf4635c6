// Replacement for the MMKV key-value store (the served one needs native libraries): each store is
// kept in the app's SharedPreferences file "mmkv.<id>", so values persist across instances.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV {
    private static Context sContext;

    private final SharedPreferences mStore;

    private MMKV(SharedPreferences store) {
        mStore = store;
    }

    /** Must run before any store is opened; returns the folder the stores live in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The real MMKV returns its own mmkv folder under the files directory. This stub returns
        // the shared_prefs folder that holds these stores.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    /** Copies every entry of the given preferences into this store; returns how many were copied. */
    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = mStore.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.apply();
        return all.size();
    }

    public SharedPreferences.Editor edit() {
        // The real MMKV is its own editor, and writes take effect at once. Here this is a
        // SharedPreferences editor, so nothing is stored until apply or commit is called.
        return mStore.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mStore.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mStore.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mStore.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mStore.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return mStore.getStringSet(key, defValues);
    }
}
