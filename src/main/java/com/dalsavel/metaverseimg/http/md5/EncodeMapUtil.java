/*
 * Turns a string map into a query-style "k=v&k=v" string; order copies the map into a TreeMap so
 * that joining follows key order.
 */
package com.dalsavel.metaverseimg.http.md5;

import java.util.Map;
import java.util.TreeMap;

public class EncodeMapUtil {

    public static Map<String, String> order(Map<String, String> map) {
        // Keys sort by String natural order, which is case-sensitive: "B" comes before "a". A null
        // key makes the copy throw.
        return new TreeMap<>(map);
    }

    /**
     * "k1=v1&k2=v2" in the map's order. With isValid, entries with empty values are skipped.
     */
    public static String mapJoin(Map<String, String> map, boolean keyLower, boolean valueUrlEncode, boolean isValid) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Unlike MapUtil.mapJoin, a null value is written as "k=" when isValid is false.
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (isValid && value.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) builder.append('&');
            builder.append(keyLower ? entry.getKey().toLowerCase() : entry.getKey()).append('=')
                    .append(valueUrlEncode ? MapUtil.encode(value) : value);
        }
        return builder.toString();
    }
}
