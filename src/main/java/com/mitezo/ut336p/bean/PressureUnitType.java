package com.mitezo.ut336p.bean;

/**
 * Pressure unit codes as setting/UnitSet_Pressure offers them and UnitUtil_Press converts to.
 */
public class PressureUnitType {
    public static final int Type_bar = 0;
    public static final int Type_kPa = 1;
    public static final int Type_MPa = 2;
    public static final int Type_psi = 3;
    public static final int Type_kgcm2 = 4;
    public static final int Type_cmHg = 5;
    public static final int Type_inHg = 6;

    /**
     * Maps a unit code to its display name; any other code gives an empty string.
     */
    public static String getName(int type) {
        String name = "";
        if (type == Type_bar) {
            name = "bar";
        } else if (type == Type_kPa) {
            name = "kPa";
        } else if (type == Type_MPa) {
            name = "MPa";
        } else if (type == Type_psi) {
            name = "psi";
        } else if (type == Type_kgcm2) {
            name = "kg/cm²";
        } else if (type == Type_cmHg) {
            name = "cmHg";
        } else if (type == Type_inHg) {
            name = "inHg";
        }
        return name;
    }
}
