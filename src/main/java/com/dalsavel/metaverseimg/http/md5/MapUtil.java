/*
 * Builds sorted, optionally URL-encoded "k=v&k=v" strings from parameter maps. order turns the
 * values into strings in a key-sorted TreeMap, mapJoin joins the entries, and encode is shared
 * with EncodeMapUtil.
 */
package com.dalsavel.metaverseimg.http.md5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * The parameters sorted by key, values as strings; null values are left out.
     */
    public static Map<String, String> order(Map<String, Object> map) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                // String.valueOf writes numbers and booleans in their toString form; for example 3
                // becomes "3".
                sorted.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return sorted;
    }

    /**
     * "k1=v1&k2=v2" in the map's order, skipping empty values.
     */
    public static String mapJoin(Map<String, String> map, boolean keyLower, boolean valueUrlEncode) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) builder.append('&');
            // keyLower changes only the printed key; the order was fixed beforehand, so "B" still
            // precedes "a" even though it prints as "b".
            builder.append(keyLower ? entry.getKey().toLowerCase() : entry.getKey()).append('=')
                    .append(valueUrlEncode ? encode(value) : value);
        }
        return builder.toString();
    }

    static String encode(String value) {
        try {
            // URLEncoder uses form encoding with '+' for spaces, and the replace turns that into
            // "%20", so "a b" becomes "a%20b"; a literal plus was already encoded as %2B and is
            // left alone.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch returns the raw
            // value only in theory.
            return value;
        }
    }
}
