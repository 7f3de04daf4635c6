/*
 * Parse target for the nested response; the leaf JsConfig carries the strings needed to fill a
 * PayReq.
 */
package com.pet.cnn.ui.webview;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * The shop's answer to a WeChat Pay order: data.result.jsConfig holds the fields of the PayReq.
 */
public class WxOrderPayModel {
    public Data data;

    public static class Data {
        public Result result;
    }

    public static class Result {
        public JsConfig jsConfig;
    }

    public static class JsConfig {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX, and both the Gson and
         * fastjson annotations map it to the JSON key "package".
         */
        @SerializedName("package")
        @JSONField(name = "package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
