/*
 * Groups shared string constants. KEYS holds the key names that values are stored and passed
 * under, such as order id, city and journey data. REGEXS holds the validation patterns for
 * passwords and mobile numbers. The classes only hold values; nothing here reads or writes them.
 */
package com.quavator.driver.custom.util;

public class Constants {
    /**
     * Each key's value is the literal name used as the key. Some are snake_case and some
     * camelCase, so a key must be copied exactly, not re-derived from the constant name.
     */
    public static final class KEYS {
        /**
         * 城市
         */
        public static final String CITY = "city";
        public static final String BASE_URL = "base_url";

        /**
         * 订单ID
         */
        public static final String ORDER_ID = "orderId";
        /**
         * 新闻列表
         */
        public static final String NEWS_LIST = "message_list";
        /**
         * 指导列表
         */
        public static final String DRIVER_GUIDANCE = "app_guidance";
        /**
         * 服务电话号码
         */
        public static final String SERVICE_NUMBER = "service_number";
        /**
         * 行程数
         */
        public static final String JOURNEY_COUNT = "journey_count";
        /**
         * 当前版本号
         */
        public static final String LAST_VERSION = "last_version";
        /**
         * 升级准备信息
         */
        public static final String UPGRADE_VERSION_INFO = "upgrade_version_info";
        /**
         * 分享-乘客
         */
        public static final String SHARE_PASSENGER = "share_passenger";
        /**
         * 分享-司机
         */
        public static final String SHARE_DRIVER = "share_driver";

        /**
         * 首拨电话是否显示
         */
        public static final String SHOW_INNER = "show_inner";

        /**
         * 车牌号码
         */
        public static final String CAR_VEHICLE_NO = "vehicleNo";
        /**
         * 车牌地址
         */
        public static final String CAR_ADDRESS = "carAddress";

        /**
         * 行程实体
         */
        public static final String JOURNEY_MODEL = "journeyModel";
        /**
         * 聊天-订单ID
         */
        public static final String IM_ORDER_ID = "im_orderId";
        /**
         * 聊天-订单类型
         */
        public static final String IM_ORDER_TYPE = "im_orderType";
        /**
         * 发起目的地列表
         */
        public static final String LINE_LIST = "line_list";

        /**
         * 图片服务器根地址
         */
        public static final String PIC_ROOT = "pic_root";
        /**
         * 可修改出发时间
         */
        public static final String LAST_MODIFY_OUT_DATE = "last_modify_out_date";
        /**
         * 可发起城市数据最后返回时间
         */
        public static final String LAST_CITY_TIME = "lastCityTime";
        /**
         * 去支付页面-选择什么状态下的账单
         */
        public static final String SEND_TOPAY_SET = "send_pay_set";
        /**
         * 去支付页面-有预约时间的账单列表
         */
        public static final String SEND_TOSTART_LIST = "send_start_list";

        /**
         * 问卷调查中，司机车辆选择项
         **/
        public static final String CAR_LICENSE_ID = "licenseId";
    }

    public static final class REGEXS {
        /**
         * The two lookaheads require at least one letter and one digit. The body allows only ASCII
         * letters and digits, with 8 or more of them. For example, "abc12345" matches, "abcdefgh"
         * fails for lack of a digit, and "abc1234!" fails on the "!".
         */
        public static final String PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,}$";
        /**
         * This matches exactly 11 digits that start with 1, such as "12345678901". Spaces, "+" or
         * a country prefix all fail.
         */
        public static final String MOBILE = "^1\\d{10}$";
    }
}
