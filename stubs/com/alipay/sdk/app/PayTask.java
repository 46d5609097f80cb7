// Stand-in for com.alipay.sdk.app.PayTask (payment SDK, not served; the billing service is not rebuilt):
// no payment can be made here, so payV2 answers at once as cancelled by the user (resultStatus "6001").
// Tests alone may call setPaidForTests(true) to have it answer paid (resultStatus "9000"); the app never
// calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
