/*
 * Converts temperatures among Celsius, Fahrenheit and Kelvin using the unit codes from
 * HotUnitBean, and maps a code to its display symbol.
 */
package com.mitezo.ienv.ut325f.util;

public class HotUnitUtil {

    /**
     * Picks a formula from the source and target codes; when they are equal or either code is
     * unknown, the value comes back unchanged, only widened to double. Example: 100 from Celsius
     * to Fahrenheit gives 100 * 1.8 + 32 = 212, and to Kelvin gives 373.15.
     */
    public static double ChangeValue_Smart(float value, int frommode, int currentmode) {
        double res = (double) value;
        try {
            if (frommode == HotUnitBean.Type_C) {
                if (HotUnitBean.Type_K == currentmode) {
                    res = TempChange_C2K(res);
                } else if (HotUnitBean.Type_F == currentmode) {
                    res = TempChange_C2F(res);
                }
            } else if (HotUnitBean.Type_K == frommode) {
                if (currentmode == HotUnitBean.Type_C) {
                    res = TempChange_K2C(res);
                } else if (HotUnitBean.Type_F == currentmode) {
                    res = TempChange_K2F(res);
                }
            } else if (HotUnitBean.Type_F == frommode) {
                if (currentmode == HotUnitBean.Type_C) {
                    res = TempChange_F2C(res);
                } else if (HotUnitBean.Type_K == currentmode) {
                    res = TempChange_F2K(res);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return res;

    }

    /**
     * Unknown codes give an empty string.
     */
    public static String getNameByType(int currentmode) {
        String res = "";

        if (currentmode == HotUnitBean.Type_C) {
            res = HotUnitBean.Name_Type_C;
        } else if (currentmode == HotUnitBean.Type_F) {
            res = HotUnitBean.Name_Type_F;
        } else if (currentmode == HotUnitBean.Type_K) {
            res = HotUnitBean.Name_Type_K;
        }
        return res;

    }



    public static double TempChange_F2C(double F) {
        // Example: 212 gives (212 - 32) / 1.8 = 100.
        return (F - 32) / 1.8;
    }

    public static double TempChange_C2F(double C) {
        return C * 1.8 + 32;
    }

    public static double TempChange_C2K(double C) {
        return C + 273.15;
    }

    public static double TempChange_K2C(double K) {
        return K - 273.15;
    }

    public static double TempChange_K2F(double K) {
        // Goes through Celsius: 300 K becomes 26.85 C, then 26.85 * 1.8 + 32 = 80.33 F.
        return (K - 273.15) * 1.8 + 32;
    }

    public static double TempChange_F2K(double F) {
        return (F - 32) / 1.8 + 273.15;
    }
}
