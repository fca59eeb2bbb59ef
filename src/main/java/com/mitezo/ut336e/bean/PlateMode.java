/*
 * Codes 0 for single plate and 1 for double plate, with Chinese labels. getName returns an empty
 * string for every input, so callers must read the Name_ fields directly.
 */
package com.mitezo.ut336e.bean;

public class PlateMode {
    public static int T_Single = 0;  //单表盘
    public static int T_Double = 1;  //双表盘

    public static String Name_Single = "单表盘";
    public static String Name_Double = "双表盘";
    public static String Name_Low = "低压";
    public static String Name_Height = "高压";

    public static String getName(int type) {
        return "";
    }

    public PlateMode() {
    }
}
