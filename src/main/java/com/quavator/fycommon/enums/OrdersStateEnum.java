/*
 * Order lifecycle states, each with a numeric code and a label. instanceOf decodes a code and has
 * a case for every constant; any unlisted code returns RESERVE, so 2001 gives RESERVE. The codes
 * have gaps, so lookups go through that switch and not through ordinal. getDriverValueName gives a
 * driver-facing label for MATCH only.
 */
package com.quavator.fycommon.enums;

public enum OrdersStateEnum {

    AUDITING(2000, "审核中"),
    AUDIT_NO_PASS(2002, "审核未通过"),
    PREPAY(2100, "预付款"),
    RESERVE(2101, "预定"),
    MATCH(2102, "已安排司机"),
    ONCAR(2103, "乘客已上车"),
    ARRIVE(2104, "已到达"),
    PAY(2105, "已支付"),
    RATED(2106, "已评价"),
    COME(2121, "司机来接"),
    READY_GO(2130, "等待乘客上车"),
    ADVANCES(2140, "平台垫付"),
    SYSTEM_CANCEL(2196, "系统取消"),
    DRIVER_CANCEL(2197, "司机取消"),
    REGISTERUSER_CANCEL(2198, "乘客取消"),
    MANAGER_CANCEL(2199, "后台取消"),
    ORDER_NOPAY(2201, "待支付"),
    CONFIRM_INCAR(2300, "乘客已上车"),
    CONFIRM_ARRIVE(2301, "乘客已到达");

    private final int value;
    private final String valueName;

    OrdersStateEnum(int value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    /**
     * Only MATCH (2102) gets the other label; every other state returns its normal label.
     */
    public String getDriverValueName(){
        if(value == MATCH.value){
            return "已接单";

        }else{
            return valueName;
        }
    }

    public String getValueName() {
        return valueName;
    }

    public int getValue() {
        return value;
    }

    /**
     * ONCAR (2103) and CONFIRM_INCAR (2300) share one label but have different codes, so tell
     * states apart by code, not by label.
     */
    public static OrdersStateEnum instanceOf(final int value) {
        switch (value) {
            case 2100:
                return PREPAY;
            case 2101:
                return RESERVE;
            case 2102:
                return MATCH;
            case 2103:
                return ONCAR;
            case 2104:
                return ARRIVE;
            case 2105:
                return PAY;
            case 2106:
                return RATED;
            case 2121:
                return COME;
            case 2130:
                return READY_GO;
            case 2196:
                return SYSTEM_CANCEL;
            case 2140:
                return ADVANCES;
            case 2197:
                return DRIVER_CANCEL;
            case 2198:
                return REGISTERUSER_CANCEL;
            case 2199:
                return MANAGER_CANCEL;
            case 2201:
                return ORDER_NOPAY;
            case 2000:
                return AUDITING;
            case 2300:
                return CONFIRM_INCAR;
            case 2301:
                return CONFIRM_ARRIVE;
            case 2002:
                return AUDIT_NO_PASS;
            default:
                return RESERVE;
        }

    }

    /**
     * Compares codes; it overloads equals(Object), and a null argument throws.
     */
    public boolean equals(final OrdersStateEnum ordersStateEnum){
        return this.value == ordersStateEnum.getValue();
    }
}
