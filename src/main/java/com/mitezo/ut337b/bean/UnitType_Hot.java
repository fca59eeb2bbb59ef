/*
 * Defines temperature unit codes 0 to 2 with their symbols.
 */
package com.mitezo.ut337b.bean;

public class UnitType_Hot {

    public static int C = 0;
    public static String C_Name = "℃";

    public static int F = C + 1;
    public static String F_Name = "℉";

    public static int K = F + 1;
    public static String K_Name = "K";

    public static String getName(int unitType_hot) {
        if (unitType_hot == C) {
            return C_Name ;
        } else if (unitType_hot == F) {
            return F_Name ;
        } else {
            // getName matches only C and F, so every other code, K included, yields an empty
            // string.
            return "";
        }
    }
}
