// Stand-in for the Alipay SDK's PayTask (the real one, com.alipay.sdk:alipaysdk-android, pays through Alipay, which is not rebuilt here); see README.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Payment through Alipay. This build has no Alipay, so no payment is ever made. */
public class PayTask {
    public PayTask(Activity activity) {
        // The activity would host Alipay's own screens; there are none here.
    }

    /** Always answers unpaid: resultStatus "6001", empty result, and a memo saying why. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "Payment was not made: Alipay is not available in this build");
        return answer;
    }
}
