// Stand-in for Alipay's PayTask (a billing service, not rebuilt): nothing leaves the device and no
// cashier opens. payV2 answers like an order that was not paid: resultStatus 6001, the user left
// the cashier.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is not kept; payV2 opens nothing with it.
     */
    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
