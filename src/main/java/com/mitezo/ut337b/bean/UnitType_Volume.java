/*
 * Maps volume unit codes to symbols, using the same numbers as the particle units: FT3 is 0, M3 is
 * 1 and L is 2.
 */
package com.mitezo.ut337b.bean;

public class UnitType_Volume {

    public static int L = 2;
    public static String L_Name = "L";

    public static int M3 = 1;
    public static String M3_Name = "m³";

    public static int FT3 = 0;
    public static String FT3_Name = "ft³";

    public static String getName(int unitType_volume) {
        if (unitType_volume == L) {
            return L_Name ;
        } else if (unitType_volume == M3) {
            return M3_Name ;
        } else if (unitType_volume == FT3) {
            return FT3_Name ;
        } else {
            // Any other code, including 3, returns an empty string.
            return "";
        }
    }
}
