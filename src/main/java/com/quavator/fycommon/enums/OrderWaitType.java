/*
 * Countdown modes coded 1 to 3, each with an alias. instanceOf maps a code back and returns
 * INSTANT_WAIT for unknown ones.
 */
package com.quavator.fycommon.enums;

public enum OrderWaitType {

    INSTANT_WAIT(1, "立即读秒"),
    SUBSCRIBE_WAIT(2, "预约读秒"),
    NO_WAIT(3, "不读秒");
    private int value;
    private String alias;

    OrderWaitType(int value,String alias){
        this.value = value;
        this.alias = alias;
    }

    public int getValue() {
        return value;
    }

    public String getAlias() {
        return alias;
    }

    public static OrderWaitType instanceOf(final int value) {
        switch (value) {
            case 1:
                return INSTANT_WAIT;
            case 2:
                return  SUBSCRIBE_WAIT;
                case 3:
                return  NO_WAIT;
            default:
                return INSTANT_WAIT;
        }

    }

}
