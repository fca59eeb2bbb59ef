/*
 * Maps a pressure unit code to the symbol shown beside readings, one case per code.
 */
package com.mitezo.ut336e.bean;

public class UnitType_Pressure {
    /**
     * 压力单位, 编号与 setting/UnitSet_Pressure 及 UnitUtil_Press 一致
     * 0:bar,1:kPa,2:MPa,3:psi,4:kg/cm²,5:cmHg,6:inHg
     */
    public static String getName(int type) {
        switch (type) {
            case 0:
                return "bar";
            case 1:
                return "kPa";
            case 2:
                return "MPa";
            case 3:
                return "psi";
            case 4:
                return "kg/cm²";
            case 5:
                return "cmHg";
            case 6:
                return "inHg";
        }
        // Any code outside 0 to 6, negative ones included, gives an empty string rather than an
        // exception.
        return "";
    }
}
