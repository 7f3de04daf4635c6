/*
 * getInstance fetches the system clipboard, and setClipboard puts plain text on it in place of the
 * current clip.
 */
package com.pet.cnn.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    public static ClipboardManager getInstance(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void setClipboard(ClipboardManager clipboard, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
