// Stand-in for the Aliyun log producer's LogProducerException (the real SDK is not on Maven Central); see README.
package com.aliyun.sls.android.producer;

/** Thrown when a producer config or client cannot be created. */
public class LogProducerException extends Exception {
    private static final long serialVersionUID = 1L;

    public LogProducerException(String message) {
        super(message);
    }
}
