/*
 * Holds distinct integer request codes, one per requested action: settings codes 1001 to 1003, hex
 * codes 101 to 110, two shifted codes, and 10001 to 10005.
 */
package com.quavator.driver.custom.util;

public class ActionRequestConstant {

    // 请求码 权限
    public static final int REQUEST_PERMISSION_SETTING = 1001;
    // 请求码 定位服务
    public static final int LOCATION_SERVICE_SETTING = 1002;
    // 请求码 消息通知
    public static final int NOTIFICATION_SETTING = 1003;

    /**
     * 0x65 through 0x6E are 101 through 110, one apart in declaration order.
     */
    public static final int REQUEST_START_POINT = 0x65;     //添加起点地址
    public static final int REQUEST_END_POINT = 0x66;       //添加终点地址
    public static final int REQUEST_LEAVE_MESSAGE = 0x67;   //留言
    public static final int REQUEST_CONTACT = 0x68;         //联系人
    public static final int REQUEST_USER_INFO = 0x69;       //账号
    public static final int REQUEST_BILLING = 0x6A;         //计费规则
    public static final int REQUEST_PAYED = 0x6B;           //支付完成返回
    public static final int REQUEST_TO_PAY = 0x6C;          //去支付
    public static final int REQUEST_TO_SHIFT_D = 0x6D;      //去调度排班
    public static final int REQUEST_TO_ROB_SHIFT = 0x6E;    //去抢班

    /**
     * 18 << 4 is 288.
     */
    public static final int REQUEST_INSTALL_SETTINGS = 18 << 4;     //安装更新设置
    /**
     * << binds tighter than |, so this is (9 << 5) | 7 = 288 | 7 = 295, which differs from
     * REQUEST_INSTALL_SETTINGS.
     */
    public static final int REQUEST_SELECT_SHIFT = 9 << 5 | 7;      //去抢单页面

    /*录音权限按钮*/
    public static final int REQUEST_ACTION_A = 10001;
    /*录音权限相册*/
    public static final int REQUEST_ACTION_B = 10002;
    /*录音权限相机*/
    public static final int REQUEST_ACTION_C = 10003;
    /*推荐站点-发车接客*/
    public static final int REQUEST_RECOMMEND_BOARD_ADDRESS_START = 10004;
    /*推荐站点-送客到达*/
    public static final int REQUEST_RECOMMEND_BOARD_ADDRESS_ARRIVE = 10005;


}
