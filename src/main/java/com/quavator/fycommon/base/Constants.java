/*
 * Shared constants: a phone-number pattern, the 1/0 on/off flags, and user-facing messages for
 * network, request and parsing failures.
 */
package com.quavator.fycommon.base;

public class Constants {
    /**
     * Matches exactly 11 digits that begin with 1, with nothing before or after them.
     */
    public static final String MOBILE = "^1\\d{10}$";
    /**
     * 是否
     */
    public static final int BOOL_OPEN = 1;
    public static final int BOOL_CLOSE = 0;

    public static final class STRINGS {
        public static final String URL_ERR = "当前网络不稳定!";
        public static final String OTHER_ERR = "访问异常";
        public static final String PARSE_ERR = "数据解析异常";
    }
}
