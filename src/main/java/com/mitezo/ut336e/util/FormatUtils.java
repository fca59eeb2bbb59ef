/*
 * Formats and rounds float values to a fixed number of decimal places with half-up rounding.
 */
package com.mitezo.ut336e.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 数字格式化工具
 */
public class FormatUtils {
    /**
     * 数字格式化  数字 小数位数
     */
    public static String format(float number,int digit){
        if (digit < 0) {
            throw new IllegalArgumentException("小数位数不能为负数");
        }
        // getNumberInstance uses the default locale, so the decimal separator can be a comma.
        // Exactly digit places are always shown, so 3f with 2 gives "3.00".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(digit);
        numberFormat.setMinimumFractionDigits(digit);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        String formatNumber = numberFormat.format(number);
        return formatNumber;
    }

    /**
     * 工具方法，针对float类型数据的精度问题，通过BigDecimal将值格式化为要求的精度
     */
    public static float formatFloat(float originalValue, int priceSituationPrecision){
        // BigDecimal.valueOf widens the float to double first, so the float's binary error is part
        // of the value being rounded.
        return BigDecimal.valueOf(originalValue).setScale(priceSituationPrecision, RoundingMode.HALF_UP).floatValue();
    }
}
