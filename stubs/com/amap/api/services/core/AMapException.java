// Stand-in for the AMap search SDK's AMapException (the real one, Maven Central's com.amap.api:search, answers only through AMap's route server and a key, which can't be had here); see README.
package com.amap.api.services.core;

/** A failed AMap search. */
public class AMapException extends Exception {
    private static final long serialVersionUID = 1L;

    public AMapException(String message) {
        super(message);
    }
}
