/*
 * Parses HTML into styled text with legacy block spacing, turning null into an empty string first
 * so that Html.fromHtml never receives null.
 */
package com.dalsavel.metaverseimg.utils;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(MetaStringUtils.getStringIfEmpty(html), Html.FROM_HTML_MODE_LEGACY);
    }
}
