/*
 * Integer codes for the terminal or channel an order comes from. Each of the ten values is
 * distinct.
 */
package com.quavator.driver.custom.util;

public class TerminalConfig {

    /*--------------------------------TerminalType----------------------------*/
    //渠道来源
    public static final int WECHAT_PUB_ACCOUNT = 1;    //微信公众号
    /**
     * Related sources share a leading digit: 21 and 22 for the two passenger apps, 61 and 62 for
     * the two CTRIP codes.
     */
    public static final int ANDROID_PASSENGER = 21;
    public static final int IOS_PASSENGER = 22;
    public static final int WECHAT_MINI_APP = 51;
    public static final int CTRIP_INSTANT = 61;   //携程即时
    public static final int CTRIP_TIMING = 62;   //携程预约
    public static final int WEB_MANAGE = 31;   //web管理端
    public static final int ANDROID_DRIVER = 15;    //司机端
    public static final int SHARE_QR_CODE = 41;      //分享二维码
    public static final int ANDROID_BUSINESS = 71;   //商家端
}
