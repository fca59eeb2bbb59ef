/*
 * Converts temperatures between Celsius, Fahrenheit and Kelvin using the type codes from
 * HotUnitBean, and maps those codes to unit symbols. ChangeValue_Smart picks the source and target
 * unit pair and delegates to one of six direct formulas.
 */
package com.mitezo.ienv.ut381a.util;

public class UnitUtil_Hot {

    /***
     * 作用：根据类型获取对应的单位名称
     * @return
     */
    public static String getNameByType(int type) {
        // An unknown type code falls through every branch and yields an empty name.
        String name = "";
        if (type == HotUnitBean.Type_C) {
            name = HotUnitBean.Name_Type_C;
        } else if (type == HotUnitBean.Type_F) {
            name = HotUnitBean.Name_Type_F;
        } else if (type == HotUnitBean.Type_K) {
            name = HotUnitBean.Name_Type_K;
        }

        return name;
    }

    /***
     * 自动判断并进行 摄氏度、华氏度 和 开尔文温度 的转换
     *
     * @return
     */
    public static double ChangeValue_Smart(float value, int FromType, int ToType) {
        // Starts as the input, so equal source and target types, or any unknown code, return the
        // value unchanged (widened to double).
        double now = value;
        try {
            if (FromType == HotUnitBean.Type_C) {
                if (HotUnitBean.Type_K == ToType) {
                    // e.g. 25 °C gives 298.15 K here and 77 °F in the branch below.
                    now = TempChange_C2K(now);
                } else if (HotUnitBean.Type_F == ToType) {
                    now = TempChange_C2F(now);
                }
            } else if (HotUnitBean.Type_K == FromType) {
                if (ToType == HotUnitBean.Type_C) {
                    now = TempChange_K2C(now);
                } else if (HotUnitBean.Type_F == ToType) {
                    now = TempChange_K2F(now);
                }
            } else if (HotUnitBean.Type_F == FromType) {
                if (ToType == HotUnitBean.Type_C) {
                    now = TempChange_F2C(now);
                } else if (HotUnitBean.Type_K == ToType) {
                    now = TempChange_F2K(now);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return now;
    }

    /***
     * 作用：摄氏度转华氏度
     *
     * @param now
     * @return
     */
    public static double TempChange_C2F(double now) {
        // Multiplies by 1.8, then adds 32: 100 °C gives 212 °F.
        return now * 1.8 + 32;
    }

    /***
     * 作用：摄氏度转开尔文温度
     *
     * @param now
     * @return
     */
    public static double TempChange_C2K(double now) {
        // 0 °C gives 273.15 K.
        return now + 273.15;
    }

    /***
     * 作用：华氏度转摄氏度
     *
     * @param now
     * @return
     */
    public static double TempChange_F2C(double now) {
        // The inverse of TempChange_C2F: 212 °F gives 100 °C.
        return (now - 32) / 1.8;
    }

    /***
     * 作用：开尔文温度转摄氏度
     *
     * @param now
     * @return
     */
    public static double TempChange_K2C(double now) {
        // 300 K gives 26.85 °C.
        return now - 273.15;
    }

    /***
     * 作用：华氏度转开尔文温度
     *
     * @param now
     * @return
     */
    public static double TempChange_F2K(double now) {
        // Passes through Celsius in one expression: 32 °F gives 273.15 K.
        return (now - 32) / 1.8 + 273.15;
    }

    /***
     * 作用：开尔文温度转华氏度
     * @param now
     * @return
     */
    public static double TempChange_K2F(double now) {
        // The reverse of TempChange_F2K: 273.15 K gives 32 °F.
        return (now - 273.15) * 1.8 + 32;
    }
}
