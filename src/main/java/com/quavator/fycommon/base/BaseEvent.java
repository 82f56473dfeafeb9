package com.quavator.fycommon.base;

/**
 * An event or result with a state code (0 is success), a message and a payload.
 */
public class BaseEvent<T> {

    private int state;
    private String message;
    private T objData;

    public BaseEvent() {
    }

    public BaseEvent(int state) {
        this.state = state;
    }

    public BaseEvent(String message, int state) {
        this.message = message;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setObjData(T objData) {
        this.objData = objData;
    }
}
