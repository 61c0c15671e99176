package com.pritania.word.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on amounts and counts kept as decimal strings. An empty or null operand counts
 * as 0. add, subtract and multiply keep the operands' decimals ("0" + "1" = "1",
 * "0.00" + "12.5" = "12.50", "12.50" x "2" = "25.00").
 */
public class DecimalUtil {

    public static String add(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return toDecimal(a).subtract(toDecimal(b)).toPlainString();
    }

    public static String multiply(String a, String b) {
        return toDecimal(a).multiply(toDecimal(b)).toPlainString();
    }

    /** Sum of two amounts with two decimals: "0.00" + "3.5" = "3.50". */
    public static String subDouble(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Sum of two counts as a whole number: "2" + "3" = "5". */
    public static String subInteger(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
