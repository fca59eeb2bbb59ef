/*
 * Temperature unit codes with their symbols: 0 is Celsius, 1 is Fahrenheit and 2 is Kelvin.
 */
package com.mitezo.tu381pv.bean;

/**温度单位
 */
public class UnitType_Hot {
    public static final int Type_C = 0;
    public static final int Type_F = 1;
    public static final int Type_K = 2;
    public static final String Name_C = "℃";
    public static final String Name_F = "℉";
    public static final String Name_K = "K";

    /**
     * 获取单位名称
     *
     * @param type int Type_C | Type_F | Type_K
     */
    public static String getNameByType(int type) {
        // Unknown codes fall through to an empty string; for example, getNameByType(1) returns "℉"
        // and getNameByType(3) returns "".
        String name = "";
        if (type == Type_C) {
            name = Name_C;
        } else if (type == Type_F) {
            name = Name_F;
        } else if (type == Type_K) {
            name = Name_K;
        }
        return name;
    }
}
