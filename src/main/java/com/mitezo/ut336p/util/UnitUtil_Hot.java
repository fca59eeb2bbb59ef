/*
 * Converts temperatures among Celsius, Fahrenheit and Kelvin, coded 0, 1 and 2 in both
 * ChangeValue_Smart and getNameByType, and supplies the matching unit symbol.
 */
package com.mitezo.ut336p.util;

//温度单位转换
public class UnitUtil_Hot {


    /**
     * 根据不同的温度类型计算不同的值
     *
     * @param _val    计算值
     * @param type_src 来源温度单位
     * @param type_to  转到温度单位
     */
    public static double ChangeValue_Smart(float _val, int type_src, int type_to) {
        // Starts from the input widened to double, so an equal source and target, or any code
        // outside 0 to 2, returns the value unchanged. For example, 100 converted from 0 to 1
        // gives 212, and 0 from 0 to 2 gives 273.15.
        double res = _val;
        try {

            if (type_src == 0)//来源C
            {
                if (2 == type_to)//转K
                {
                    res = TempChange_C2K(_val);
                } else if (1 == type_to)//C转F
                {
                    res = TempChange_C2F(_val);
                }
            } else if (2 == type_src)//来源K
            {
                if (type_to == 0)//转C
                {
                    res = TempChange_K2C(_val);
                } else if (1 == type_to)//转F
                {
                    res = TempChange_K2F(_val);
                }
            } else if (1 == type_src)//来源F
            {
                if (type_to == 0)//转C
                {
                    res = TempChange_F2C(_val);
                } else if (2 == type_to)//转K
                {
                    res = TempChange_F2K(_val);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 根据当前的值获取当前的名称
     *
     * @param type 系统温度单位
     */
    public static String getNameByType(int type) {
        // Returns an empty string for any code other than 0, 1 or 2.
        String name = "";
        if (type == 0) {
            name = "℃";
        } else if (type == 1) {
            name = "℉";
        } else if (type == 2) {
            name = "K";
        }
        return name;
    }

    //摄氏度(°C)转换成华氏度(°F)    F=9/5*C+32   ℉
    public static double TempChange_C2F(double _val) {
        return _val * 1.8 + 32.0;
    }

    //摄氏度(°C)转换成热力学温度(K)  K=C+273.15
    public static double TempChange_C2K(double _val) {
        return _val + 273.15;
    }

    //华氏度(℉)转换成摄氏度(℃) C=5/9*(F-32)   ℃
    public static double TempChange_F2C(double _val) {
        // 32 °F gives 0, and -40 gives -40, where both scales meet.
        return (_val - 32.0) / 1.8;
    }

    //华氏度(°F)转换成热力学温度(K)   K=(F-32)*5/9+273.15
    public static double TempChange_F2K(double _val) {
        // Goes through Celsius first: 212 becomes 100 and then 373.15.
        return (_val - 32.0) / 1.8 + 273.15;
    }

    //热力学温度(K)转换成华氏度(°F) F=9/5*(K-273.15)+32   ℉
    public static double TempChange_K2F(double _val) {
        // 373.15 K gives 100 × 1.8 + 32 = 212, the inverse of TempChange_F2K.
        return (_val - 273.15) * 1.8 + 32.0;
    }

    //热力学温度(K)转换成摄氏度(°C)  C=K-273.15     ℃
    public static double TempChange_K2C(double _val) {
        return _val - 273.15;
    }
}
