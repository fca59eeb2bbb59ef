/*
 * Two irradiance unit codes, 0 for W/m² and 1 for BTU/(ft²h), with their display names.
 */
package com.mitezo.tu381pv.bean;

/**辐照度单位
 */
public class UnitType_Irr {
    public static final int Type_WM2 = 0;
    public static final int Type_BTU = 1;
    public static final String Name_WM2 = "W/m²";
    public static final String Name_BTU = "BTU/(ft²h)";

    public static String getName(int type) {
        // Unknown codes yield "-" rather than an empty string.
        String name = "-";
        if (type == Type_WM2) {
            name = Name_WM2;
        } else if (type == Type_BTU) {
            name = Name_BTU;
        }
        return name;
    }

}
