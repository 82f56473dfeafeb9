// Stand-in for the Alipay SDK's AuthTask (the real one, com.alipay.sdk:alipaysdk-android, pays through Alipay, which is not rebuilt here); see README.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Sign-in through Alipay. This build has no Alipay, so authorisation is always refused. */
public class AuthTask {
    public AuthTask(Activity activity) {
        // The activity would host Alipay's own screens; there are none here.
    }

    /** Always refuses: resultStatus "4000", empty result, and a memo saying why. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("result", "");
        answer.put("memo", "Authorisation refused: Alipay sign-in is not available in this build");
        return answer;
    }
}
