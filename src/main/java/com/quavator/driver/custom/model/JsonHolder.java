/*
 * Generic server reply. The constructor sets only status and message; result has no setter and
 * starts null. isSuccess compares status with HttpStatus.STATE_SUCCESS, and setMessage lets a
 * caller replace the text shown.
 */
package com.quavator.driver.custom.model;

import com.quavator.fycommon.http.HttpStatus;

/**
 * The server's answer: a status code, a message and the result.
 */
public class JsonHolder<T> {

    private int status;
    private String message;
    private T result;

    public JsonHolder(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return status == HttpStatus.STATE_SUCCESS;
    }
}
