/*
 * Driver review states with the codes 0, 1, 2 and 4 and their labels. instanceOf decodes a code
 * and falls back to NORMAL for unknown ones such as 3.
 */
package com.quavator.fycommon.enums;

public enum FreeRideDriverStateEnum {

    NORMAL(0, "正常"),
    SUBMIT(1, "待审核"),
    OFF(2, "审核未通过"),
    STOP(4, "停运");

    private final int value;
    private final String valueName;

    FreeRideDriverStateEnum(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public String getValueName() {
        return valueName;
    }

    public int getValue() {
        return value;
    }

    public static FreeRideDriverStateEnum instanceOf(final int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return SUBMIT;
            case 2:
                return OFF;
            case 4:
                return STOP;

            default:
                return NORMAL;
        }

    }

    /**
     * Compares codes. As an overload of equals(Object), it is chosen only when the argument's
     * static type is this enum, and a null argument throws.
     */
    public boolean equals(final FreeRideDriverStateEnum other) {
        return this.value == other.getValue();
    }

}
