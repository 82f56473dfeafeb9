/*
 * Order types with codes and names. instanceOf has a case for all five and treats unknown codes as
 * OUTSIDE_CHARTERED. FREE_RIDE's 2101 is also OrdersStateEnum.RESERVE's code, so decode with the
 * enum that matches the field.
 */
package com.quavator.fycommon.enums;

public enum OrdersTypeEnum {
    OUTSIDE_CHARTERED(2001, "城际出行"),
    INSIDE(2005, "城内出行"),
    TRANSFER(2031, "机场接送"),
    FREE_RIDE(2101, "顺风车"),
    OPTIMIZATION(2021, "风韵优行");
    public final int value;
    public final String name;

    OrdersTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }


    public static OrdersTypeEnum instanceOf(final int value) {
        switch (value) {
            case 2001:
                return OUTSIDE_CHARTERED;
            case 2005:
                return INSIDE;
            case 2031:
                return TRANSFER;
            case 2021:
                return OPTIMIZATION;
            case 2101:
                return FREE_RIDE;
            default:
                return OUTSIDE_CHARTERED;
        }

    }

}
