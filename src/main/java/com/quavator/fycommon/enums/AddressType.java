/*
 * Maps address categories to the codes 138 to 141 and back. instanceOf treats any unknown code as
 * TYPE_LOCATIONS: 139 gives TYPE_COMPANY, and 0 gives TYPE_LOCATIONS.
 */
package com.quavator.fycommon.enums;

public enum AddressType {

    TYPE_HOME(138),TYPE_COMPANY(139),TYPE_HISTORY(140),TYPE_LOCATIONS(141);
    public Integer value;
    AddressType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Changes the code on a shared constant, so every user sees the change; instanceOf still
     * matches the fixed numbers.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public static AddressType instanceOf(final int value) {
        switch (value){
            case 138 :
                return TYPE_HOME;
            case 139:
                return TYPE_COMPANY;
            case 140:
                return TYPE_HISTORY;
            case 141:
                return TYPE_LOCATIONS;
            default:
                return TYPE_LOCATIONS;
        }
    }
}
