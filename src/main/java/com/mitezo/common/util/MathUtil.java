package com.mitezo.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class MathUtil {

    /**
     * 将String转成int类型
     * @param args
     * @return
     */
    public static int String2Int (String args) {
        try {
            return Integer.parseInt(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将double转成float类型
     * @param args
     * @return
     */
    public static float doubleToFloat(double args) {
        Double aDouble = new Double(args);
        return aDouble.floatValue();
    }

    /**
     * 将String转成double类型
     * @param args
     * @return
     */
    public static double String2Double(String args) {
        double result = 0;
        try {
            result = Double.valueOf(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将float精确到小数点后的n位
     * @param args
     * @param n
     * @return
     */
    public static double doubleValueChange(float args, int n) {
        double  result = 0;
        try {
            // The float's shortest decimal form is what gets rounded, so 1.005f with n=2 gives
            // 1.01. NaN or infinity throws here, and the input comes back
            // unchanged.
            BigDecimal bigDecimal = new BigDecimal(Float.toString(args));
            result = bigDecimal.setScale(n,BigDecimal.ROUND_HALF_UP).doubleValue();
            return  result;
        } catch (Exception e) {
            e.printStackTrace();
            result = args;
        }
        return result;
    }

    /**
     * 将float类型转成int类型
     * @param args
     * @return
     */
    public static int float2Int(float args) {
        int  result = 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(args);
            // HALF_UP rounds halves away from zero: 2.5f gives 3 and -2.5f gives -3. When the
            // value is out of range, intValue keeps only the low 32 bits.
            result = bigDecimal.setScale(0,RoundingMode.HALF_UP).intValue();
            return  result;
        } catch (Exception e) {
            e.printStackTrace();
            result = (int)args;
        }
        return result;
    }


    /**
     *  将数值格式化,小数位数不够补零
     * @param num 数值
     * @param scale 小数位数
     * @return
     */
    public static  String format(double num,int scale){
        if (scale < 0) {
            throw new IllegalArgumentException("小数位数不能为负数");
        }
        // The default locale's separators apply, so the decimal point may be a comma. Grouping is
        // off, so 12345.6 with scale 2 gives "12345.60" in an English locale.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(scale);
        format.setMinimumFractionDigits(scale);
        format.setGroupingUsed(false);
        format.setRoundingMode(RoundingMode.HALF_UP);    // 将舍入模式换成四舍五入
        return format.format(num);
    }

    /**
     * long 转 int
     * @param args
     * @return
     */
    public static int long2int(long args) {
        // Keeps only the low 32 bits, so 2147483648L becomes -2147483648.
        return (int)args;
    }
}
