/*
 * Logging facade over android.util.Log that uses one shared tag and is switched by the mutable
 * isDebug flag; debug, e and s write at debug, error and info priority.
 */
package com.dalsavel.metaverseimg.utils.logs;

import android.util.Log;

/**
 * The app's log. Every method joins its arguments with spaces; nothing is written unless isDebug.
 */
public class MetaLogs {

    private static final String TAG = "MetaLogs";

    public static boolean isDebug = true;

    public static void debug(Object... msg) {
        if (isDebug) Log.d(TAG, join(msg));
    }

    public static void e(Object... msg) {
        if (isDebug) Log.e(TAG, join(msg));
    }

    public static void s(Object... msg) {
        if (isDebug) Log.i(TAG, join(msg));
    }

    public static void i(String tag, String msg) {
        // Unlike the others, i takes its own tag and one message without joining; String.valueOf
        // turns a null message into "null".
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    private static String join(Object... msg) {
        // A null varargs array, as from e((Object[]) null), prints "null", and null elements also
        // print as "null" through append.
        if (msg == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (Object o : msg) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(o);
        }
        return builder.toString();
    }
}
