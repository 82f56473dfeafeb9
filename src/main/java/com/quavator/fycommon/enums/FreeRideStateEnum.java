/*
 * Ride states with the codes 1 to 4 and their labels. instanceOf decodes a code, and unknown
 * values such as 0 map to WAIT.
 */
package com.quavator.fycommon.enums;

public enum FreeRideStateEnum {

    WAIT(1, "已发布"),
    BEGIN(2, "进行中"),
    CANCEL(3, "已取消"),
    END(4, "已结束");

    private final int value;
    private final String valueName;

    FreeRideStateEnum(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValue() {
        return value;
    }

    public static FreeRideStateEnum instanceOf(final int value) {
        switch (value) {
            case 1:
                return WAIT;
            case 2:
                return BEGIN;
            case 3:
                return CANCEL;
            case 4:
                return END;

            default:
                return WAIT;
        }

    }

    /**
     * Code comparison; it overloads equals(Object), and a null argument throws.
     */
    public boolean equals(final FreeRideStateEnum other) {
        return this.value == other.getValue();
    }

}
