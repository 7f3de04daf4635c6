/*
 * Parses query strings into maps and URL-decodes text, falling back to the input when decoding
 * fails.
 */
package com.dalsavel.metaverseimg.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SchemeUtils {

    /**
     * "a=1&b=2" to a map. Each pair splits at its first '='; values stay as written.
     */
    public static Map<String, String> getQueryMap(String query) {
        Map<String, String> map = new HashMap<>();
        if (MetaStringUtils.isEmpty(query)) {
            return map;
        }
        // A later duplicate key overwrites an earlier one, so "a=1&a=2" gives a=2. A pair without
        // '=' maps to "", and "a=b=c" gives key a with value "b=c".
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }

    public static String toURLDecoder(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
