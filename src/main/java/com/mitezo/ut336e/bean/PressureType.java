/*
 * Codes 0 and 1 for low and high pressure, labelled "LP" and "HP". getName returns "" for any
 * other code. MeasureParam defaults the left side to 0 and the right to 1.
 */
package com.mitezo.ut336e.bean;

public class PressureType {

    public static int T_Low = 0;      // 左
    public static int T_Height = 1;      // 右

    public static String Name_Low = "LP";
    public static String Name_Height = "HP";

    public static String getName(int type) {
        if (type == T_Low) {
            return Name_Low;
        } else if (type == T_Height) {
            return Name_Height;
        }
        return "";
    }

    public PressureType() {
    }
}
