// Stand-in for the Aliyun push SDK's CommonCallback (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push;

/** Outcome of a push service request, reported on the main thread. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
