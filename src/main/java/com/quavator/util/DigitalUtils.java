/*
 * Formats doubles to decimal strings, either with fixed two-place patterns or with a caller
 * pattern that is checked first.
 */
package com.quavator.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DigitalUtils {

    private final static DecimalFormat DOT_ZERO_ELLIPSIS = new DecimalFormat("#.##");
    private final static DecimalFormat DOT_ZERO_REMAIN = new DecimalFormat("0.00");

    // 加上了小数点后面两个零的小数化，为0的格式化成0.00
    public static String remainTwoZero(double num) {
        return DOT_ZERO_REMAIN.format(num);
    }

    // 去掉包含n个零的小数，整数为0的小数不显示
    public static String ellipsisZero(double num) {
        return DOT_ZERO_ELLIPSIS.format(num);
    }

    public static String format(double num, String format) {
        if (TextUtils.isEmpty(format)) {
            return "" + num;
        } else if (!format.matches("^[0#]+\\.[0#]+$")) {
            return "" + num;
        }

        return new DecimalFormat(format).format(num);
    }

}
