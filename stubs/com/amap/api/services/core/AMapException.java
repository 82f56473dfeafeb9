// Stand-in for the AMap search SDK's AMapException (the real SDK is not on Maven Central); see README.
package com.amap.api.services.core;

/** A failed AMap search. */
public class AMapException extends Exception {
    private static final long serialVersionUID = 1L;

    public AMapException(String message) {
        super(message);
    }
}
