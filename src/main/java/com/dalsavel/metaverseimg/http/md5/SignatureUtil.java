/*
 * Produces MD5 request signatures from query strings, fastjson objects or maps with Object values,
 * and validates a received sign. Every path converts its input to a Map<String, Object> and ends
 * in the three-argument generateSign, which orders the entries into string form through MapUtil,
 * drops "sign", joins them, appends "&key=" plus the key and uppercases the MD5 hex.
 * parseGetRequestQuery reuses the same query parsing but returns the map unsigned. The
 * intermediate and final strings are written to MetaLogs.debug.
 */
package com.dalsavel.metaverseimg.http.md5;

import android.text.TextUtils;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名类
 */
public class SignatureUtil {

    /**
     * 根据url生成签名
     *
     * @param url
     * @param key
     * @return
     */
    public static String generateSign(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();

        // Splits on "&" then "="; for "x=1&y" the map becomes x -> "1", y -> "", and any text
        // after a second "=" is dropped.
        String[] getParams = url.split("&");
        for (int i = 0; i < getParams.length; i++) {
            String[] param = getParams[i].split("=");
            for (int j = 0; j < param.length; j++) {
                if (param.length >= 2) {
                    params.put(param[0], param[1]);
                } else {
                    params.put(param[0], "");
                }
            }
        }

        return SignatureUtil.generateSign(params, key);
    }

    /**
     * Returns null for null or empty input; otherwise each "&" segment becomes a key, with "" as
     * the value when there is no "=" part.
     */
    public static Map<String, Object> parseGetRequestQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        String[] getParams = url.split("&");
        for (int i = 0; i < getParams.length; i++) {
            String[] param = getParams[i].split("=");
            for (int j = 0; j < param.length; j++) {
                if (param.length >= 2) {
                    params.put(param[0], param[1]);
                } else {
                    params.put(param[0], "");
                }
            }
        }

        return params;
    }

    /**
     * 根据jsonObject生成签名
     *
     * @param bodyObject
     * @param key
     * @return
     */
    public static String generateSign(JSONObject bodyObject, String key) {
        // An empty JSON object yields null with no signature; a null bodyObject throws
        // NullPointerException.
        if (bodyObject.isEmpty()) {
            return null;
        }

        // getInnerMap exposes the object's backing map, so its top-level keys become the signed
        // parameters.
        return SignatureUtil.generateSign(bodyObject.getInnerMap(), key);
    }

    /**
     * 指定签名类型生成签名
     *
     * @param params 参数集合
     * @param key    商户密钥
     * @return 签名
     */
    public static String generateSign(Map<String, Object> params,
                                      String key) {
        return generateSign(params, null, key);
    }

    /**
     * 指定签名类型生成签名
     *
     * @param params   参数集合
     * @param signType 签名类型
     * @param key      商户密钥
     * @return 签名
     */
    public static String generateSign(Map<String, Object> params,
                                      String signType, String key) {
        // The ordered copy is typed Map<String, String>, so the later "sign_type" lookup and the
        // join work on string values.
        Map<String, String> temp = MapUtil.order(params);

        if (temp.containsKey("sign")) {
            temp.remove("sign");
        }
        String input = MapUtil.mapJoin(temp, false, true);
        // This logs the joined parameters before the key is appended.
        MetaLogs.debug(input);
        if (signType == null) {
            signType = temp.get("sign_type");
        }
        MetaLogs.debug(input);
        if ("HMAC-SHA256".equalsIgnoreCase(signType)) {
            return null;
        } else {
            try {
                input += "&key=" + key;
                input = Hash.md5(input).toUpperCase();
                // This logs the final uppercase signature.
                MetaLogs.debug(input);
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
     * @return
     */
    public static boolean validateSign(Map<String, Object> params, String key) {
        return validateSign(params, null, key);
    }

    /**
     * sign校验
     *
     * @param params
     * @param signType
     * @param key
     * @return
     */
    public static boolean validateSign(Map<String, Object> params, String signType, String key) {
        Object expected = params.get("sign");
        if (expected == null) {
            return false;
        }
        String sign = generateSign(params, signType, key);
        // A "sign" value that is not a String, such as a number parsed from JSON, always fails
        // validation, even when a signature was generated.
        return sign != null && expected instanceof String
                && MessageDigest.isEqual(((String) expected).getBytes(StandardCharsets.UTF_8),
                sign.getBytes(StandardCharsets.UTF_8));
    }

}
