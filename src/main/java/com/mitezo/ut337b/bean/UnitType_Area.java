/*
 * Maps an area unit code, 0 or 1, to its symbol.
 */
package com.mitezo.ut337b.bean;

public class UnitType_Area {

    public static int M2 = 0;
    public static String M2_Name = "m²";

    public static int FT2 = 1;
    public static String FT2_Name = "ft²";

    public static String getName(int unitType_area) {
        if (unitType_area == M2) {
            return M2_Name ;
        } else if (unitType_area == FT2) {
            return FT2_Name ;
        } else {
            // Any other code returns a dash rather than an empty string.
            return "-";
        }
    }
}
