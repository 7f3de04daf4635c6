/*
 * String helpers: wrappers for emptiness checks and null-to-empty conversion, and conversion
 * between printable ASCII and the full-width forms block by a fixed offset.
 */
package com.dalsavel.metaverseimg.utils;

import android.text.TextUtils;

public class MetaStringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * null becomes "".
     */
    public static String getStringIfEmpty(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /**
     * Half-width to full-width: spaces become U+3000, other ASCII characters move by 65248.
     */
    public static String toSBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Codes 33..126 map to 65281..65374; for example 'A' (65) becomes 65313.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Full-width to half-width, the inverse of toSBC.
     */
    public static String transport(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
