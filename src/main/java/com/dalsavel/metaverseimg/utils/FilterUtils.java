/*
 * InputFilter factories for text fields; each filter returns null to accept the typed text
 * unchanged, or returns the text with the unwanted characters removed.
 */
package com.dalsavel.metaverseimg.utils;

import android.text.InputFilter;

public class FilterUtils {

    /**
     * Drops spaces and line breaks.
     */
    public static InputFilter getInputFilterProhibitSP() {
        return (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // \s matches space, tab and the line-break and form-feed characters, but not the
            // full-width space U+3000.
            String kept = text.replaceAll("[\\s]", "");
            return kept.equals(text) ? null : kept;
        };
    }

    /**
     * Drops emoji (surrogate pairs and the symbol blocks).
     */
    public static InputFilter getInputFilterProhibitEmoji() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Every surrogate half is dropped, which removes all characters outside the Basic
                // Multilingual Plane, not only emoji. The range adds the Miscellaneous Symbols and
                // Dingbats blocks, and FE0F and 200D are the variation selector and joiner used in
                // emoji sequences.
                boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
                if (!emoji) kept.append(c);
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }
}
