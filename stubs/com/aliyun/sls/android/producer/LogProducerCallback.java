// Stand-in for the Aliyun log producer's LogProducerCallback (the real SDK is not on Maven Central); see README.
package com.aliyun.sls.android.producer;

/** Told the outcome of each LogProducerClient.addLog. resultCode maps via LogProducerResult.fromInt. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
