// Stand-in for the Aliyun log producer's LogProducerResult (the real SDK is not on Maven Central); see README.
package com.aliyun.sls.android.producer;

/** Outcome of adding a log. */
public enum LogProducerResult {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_INVALID(1),
    LOG_PRODUCER_WRITE_ERROR(2);

    private final int code;

    LogProducerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The result with this code, or null for an unknown code. */
    public static LogProducerResult fromInt(int code) {
        for (LogProducerResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return null;
    }
}
