/*
 * Pulls the two entries callers read out of the raw payV2 map.
 */
package com.pet.cnn.ui.webview;

import java.util.Map;

/**
 * Reads the map that Alipay's payV2 returns. A resultStatus of "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a missing key, so compare as
        // "9000".equals(getResultStatus()).
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
