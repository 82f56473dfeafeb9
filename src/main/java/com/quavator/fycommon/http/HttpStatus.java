/*
 * Holds the integer status codes that request handling compares against a response state. The
 * class has no state or logic of its own, only public static final ints.
 */
package com.quavator.fycommon.http;

public class HttpStatus {
    // 请求状态码保持和服务器同步，非服务器接口状态码请用负数

    // 请求成功
    public static final int STATE_SUCCESS = 0;

    // url格式错误
    public static final int STATE_URL_ERROR = -101;

    // 数据解析失败
    public static final int STATE_PARSE_ERROR = -102;

    // 其他异常
    public static final int STATE_OTHER_ERROR = -103;

    // 需要下载最新的版本
    public static final int STATE_APP_VERSION_OVERSTAY = 17;

    // 余额不足
    public static final int STATE_MONEY_NOT_ENOUGH = 4012;

    public static final int STATE_NO_DRIVER = 3306;// 暂无司机接单，请检查定脚上下班或换个时间试试

    public static final int STATE_SHIFT_NO_REFUND = 8321001;// 未完成的出车不能退款

    /**
     * From here the codes are written in hexadecimal, but a comparison sees only the int value.
     * All values in the class are distinct, so each code matches exactly one constant.
     */
    public static final int STATE_S_UNSET = 0x000007DB;
    //无返回！

    public static final int STATE_S_JSON_EXCEPTION = 0x0000000D;
    //用简单的Json传递数据时发生异常！

    public static final int STATE_S_TOKEN_EXPIRED = 0x0000000E;
    //Token已过期！

    public static final int STATE_S_TOKEN_REPEAT = 0x00000063;
    //Token已经被重复设置！

    public static final int STATE_S_SAVE_FAIL = 0x0000000A;
    //保存失败！

    public static final int STATE_S_QUERY_FAIL = 0x0000000B;
    //查询失败！

    public static final int STATE_S_QUERY_NO = 0x0000000C;
    //无此记录！

    public static final int STATE_S_REVIEW = 2201;
    //审核中！

    public static final int STATE_S_NULL = 0x0000089A;

}
