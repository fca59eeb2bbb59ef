/*
 * Converts pressure readings between the unit codes named in the case comments (0 Bar, 1 KPa, 2
 * MPa, 3 PSI, 4 Kg/Cm2, 5 Cm Hg, 6 InHg) and gives each code's display precision.
 * ChangeValue_Smart routes every conversion through bar: a Change_*2bar helper divides the input
 * down to bar, then a Change_bar2* helper multiplies bar up to the target, so each unit needs one
 * factor rather than one per pair.
 */
package com.mitezo.ut336e.util;

public class UnitUtil_Press {
    /**
     * Codes with no case, including 1 (KPa), leave decimalPlaces at 0.
     */
    public static int getDecimalPlaces(int unit) {
        int decimalPlaces = 0;

        switch (unit) {
            case 0: // Bar
            case 4: // Kg/Cm2
                decimalPlaces = 2;
                break;

            case 3: // PSI
            case 5: // Cm Hg
            case 6: // InHg
                decimalPlaces = 1;
                break;

            case 2: // MPa
                decimalPlaces = 3;
                break;
        }
        return decimalPlaces;
    }
    /**
     * Example: 100 kPa to PSI gives 100 / 100 = 1 bar, then 1 × 14.5037744 ≈ 14.504 psi.
     */
    public static double ChangeValue_Smart(float press, int fromType, int toType) {
        // f starts as the raw input, so a toType that matches no branch returns the value
        // unconverted.
        double f = press;
        float ret = press;

        // The early return keeps equal units exact by skipping the float rounding of the bar step.
        if (fromType == toType) {
            return f;
        }

        // 所有单位转换成 Bar
        if (fromType == 1) // KPa
        {
            // fromType 0 (Bar), or any unmatched code, skips every branch and leaves ret as the
            // input; each matched result is cast to float, so the bar value keeps about seven
            // significant digits.
            ret = (float) Change_kPa2Bar(press);
        }
        else if (fromType == 5) {// Cm Hg
            ret = (float) Change_cmHg2bar(press);
        }
        else if (fromType == 3) {// PSI2Bar
            ret = (float) Change_psi2bar(press);
        }
        else if (fromType == 6) {// InHg
            ret = (float) Change_inHg2bar(press);
        }
        else if (fromType == 4) {// Kg/Cm2
            ret = (float) Change_kgCm22bar(press);
        }
        else if (fromType == 2) {// MPa
            ret = (float) Change_MPa2bar(press);
        }

        // Bar 转换到 指定单位
        if (toType == 4) {// Kg/Cm2
            f = Change_bar2kgCm2(ret);
        }
        else if (toType == 5) {// CM HG
            f = Change_bar2cmHg(ret);
        }
        else if (toType == 3) {// PSI
            f = Change_bar2psi(ret);
        }
        else if (toType == 6) {// InHg
            f = Change_bar2inHg(ret);
        }
        else if (toType == 1) {// KPa
            f = Change_bar2kPa(ret);
        }
        else if (toType == 2) {
            // Mpa
            f = Change_bar2MPa(ret);
        }
        else if (toType == 0) {// Bar
            // A Bar target returns ret widened to double, so it carries any float rounding from
            // the first step.
            f = ret;
        }
        return f;
    }

    // 单位转换

    /**
     * kPa 转成 Bar
     */
    public static double Change_kPa2Bar(double val) {

        // Each *2bar helper divides by how many of its unit make one bar, and its bar2* partner
        // multiplies by the same factor, so a round trip returns the start value up to rounding.
        return val / 100.000;
    }

    /**
     * CmHg 转成 bar
     */
    public static double Change_cmHg2bar(double val) {
        return val / 75.00616827;
    }

    /**
     * PSI2Bar
     */
    public static double Change_psi2bar(double val) {
        return val / 14.5037744;
    }

    // 计算从InHg到bar的变换
    public static double Change_inHg2bar(double val) {
        return val / 29.5299875;
    }

    /**
     * KgCm22bar
     */
    public static double Change_kgCm22bar(double val) {
        return val / 1.0197162;
    }

    /**
     * Mpa to bar
     */
    public static double Change_MPa2bar(double val) {
        return val / 0.1000;
    }

    // 单位转换

    /**
     * bar2MPa
     */

    public static double Change_bar2MPa(double val) {
        return val * 0.1000;
    }

    /**
     * bar2cmHg
     */

    public static double Change_bar2cmHg(double val) {
        return val * 75.00616827;
    }

    /**
     * bar2inHg
     */

    public static double Change_bar2inHg(double val) {
        return val * 29.5299875;
    }

    /**
     * bar2kPa
     */

    public static double Change_bar2kPa(double val) {
        return val * 100.000;
    }

    /**
     * bar2kgCm2
     */

    public static double Change_bar2kgCm2(double val) {
        return val * 1.0197162;
    }

    /**
     * bar2psi
     */

    public static double Change_bar2psi(double val) {
        return val * 14.5037744;
    }
}
