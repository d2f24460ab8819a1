// Stand-in for the Alipay SDK (no Alipay here): payV2 answers unpaid (resultStatus 6001) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that payV2 answers from now on ("9000" is paid). */
    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
