/*
 * Builds an MD5 request signature from query-string or map parameters and checks a received sign
 * against it. The URL overload parses "k=v&k=v" text into a map, every map overload funnels into
 * the four-argument generateSign, and validateSign regenerates the signature from the same map and
 * compares it with the map's "sign" entry. The parameters are ordered and joined by EncodeMapUtil,
 * with isValid passed through to the join, and "&key=" plus the key is appended before hashing.
 */
package com.dalsavel.metaverseimg.http.md5;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名类
 */
public class SignatureEncodeUtil {

    /**
     * 根据url生成签名
     *
     * @param url
     * @param key
     * @return
     */
    public static String generateSign(String url, String key, boolean isValid) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();

        // Input is treated as bare "k=v&k=v" text; a leading "?" or path is not stripped and
        // becomes part of the first key.
        String[] getParams = url.split("&");
        for (int i = 0; i < getParams.length; i++) {
            // "a=b=c" splits to [a, b, c] and stores a -> b, dropping c; "a" and "a=" both give
            // [a] because split drops trailing empty strings, so they store a -> "".
            String[] param = getParams[i].split("=");
            for (int j = 0; j < param.length; j++) {
                // A later duplicate key overwrites the earlier value in the HashMap.
                if (param.length >= 2) {
                    params.put(param[0], param[1]);
                } else {
                    params.put(param[0], "");
                }
            }
        }
        return SignatureEncodeUtil.generateSign(params, key, isValid);
    }

    /**
     * 指定签名类型生成签名
     *
     * @param params 参数集合
     * @param key    商户密钥
     * @return 签名
     */
    public static String generateSign(Map<String, String> params,
                                      String key, boolean isValid) {
        return generateSign(params, null, key, isValid);
    }

    /**
     * 指定签名类型生成签名
     *
     * @param params   参数集合
     * @param signType 签名类型
     * @param key      商户密钥
     * @return 签名
     */
    public static String generateSign(Map<String, String> params,
                                      String signType, String key, boolean isValid) {
        // Ordering before the join makes the signed string independent of the caller's map
        // iteration order.
        params = EncodeMapUtil.order(params);

        // "sign" is removed so the signature never covers itself, which lets validateSign
        // recompute it from a map that still carries the received sign.
        if (params.containsKey("sign")) {
            params.remove("sign");
        }
        String input = EncodeMapUtil.mapJoin(params, false, true, isValid);

        // With no explicit type, the map's own "sign_type" entry picks the algorithm.
        if (signType == null) {
            signType = params.get("sign_type");
        }

        // Requesting HMAC-SHA256 yields null, so validateSign then reports false.
        if ("HMAC-SHA256".equalsIgnoreCase(signType)) {
            return null;
        } else {
            try {
                // Example: joined "a=1&b=2" with key K hashes "a=1&b=2&key=K".
                input += "&key=" + key;
                input = Hash.md5(input).toUpperCase();
                return input;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * sign校验
     *
     * @param params
     * @param key
     * @param isValid
     * @return
     */
    public static boolean validateSign(Map<String, String> params, String key, boolean isValid) {
        return validateSign(params, null, key, isValid);
    }

    /**
     * sign校验
     *
     * @param params
     * @param signType
     * @param key
     * @param isValid
     * @return
     */
    public static boolean validateSign(Map<String, String> params, String signType, String key, boolean isValid) {
        String expected = params.get("sign");
        if (expected == null) {
            return false;
        }
        String sign = generateSign(params, signType, key, isValid);
        // A null generated sign fails validation; otherwise the UTF-8 bytes of both strings are
        // compared with MessageDigest.isEqual.
        return sign != null && MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                sign.getBytes(StandardCharsets.UTF_8));
    }

}
