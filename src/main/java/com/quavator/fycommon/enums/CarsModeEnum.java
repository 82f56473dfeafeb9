/*
 * Two ride modes with codes 1 and 2 and display labels. instanceOf maps a code back and returns
 * CARPOOLING for any value other than 2.
 */
package com.quavator.fycommon.enums;

public enum CarsModeEnum {

    CARPOOLING(1,"合乘"),
    CHARTERED(2,"包车");

    public final int value;
    public final String name;

    CarsModeEnum(int value, String name){
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public static CarsModeEnum instanceOf(final int value) {
        switch (value) {
            case 1:
                return CARPOOLING;

            case 2:
                return CHARTERED;

            default:
                return CARPOOLING;
        }

    }

}
