/*
 * Fixed driver-side settings: arrival distance thresholds, numeric settings, spoken prompt texts,
 * and a reserved-order lead time of 20 × 60 × 1000 = 1,200,000 ms.
 */
package com.quavator.driver.custom.util;

public class DriverConfig {

    /*司机相关配置*/
    //到达订单起点状态,范围距离
    public static final int ARRIVE_START_DIS = 200;
    //到达订单终点,范围距离
    public static final int ARRIVE_END_DIS = 200;

    public static final int UP_TRACK_TIME = 20;
    public static final int PRICE_FINAL = 1;


    public static final String SPEAK_READY_GO = "已到达约定地点，请等待乘客上车";
    public static final String SPEAK_ARRIVE = "到达目的地，请提醒乘客带好随身物品";
    public static final String SPEAK_ONCAR = "接到乘客，晴川约车邀您共创无烟行驶!";

    //预约单已接——开始行程按钮靠近预约时间时长
    public static final long ORDER_READY_TIME = 20 * 60 * 1000L;

}
