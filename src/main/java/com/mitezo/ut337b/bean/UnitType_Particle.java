/*
 * Maps particle concentration unit codes to symbols. The codes do not follow declaration order:
 * FT3 is 0, M3 is 1, L is 2, and _283L is L plus one, giving 3.
 */
package com.mitezo.ut337b.bean;

public class UnitType_Particle {

    public static int M3 = 1;
    public static String M3_Name = "#/m³";

    public static int FT3 = 0;
    public static String FT3_Name = "#/ft³";

    public static int L = 2;
    public static String L_Name = "#/L";

    public static int _283L = L + 1;
    public static String _283L_Name = "#/2.83L";

    public static String getName(int unitType_particle) {
        if (unitType_particle == L) {
            return L_Name ;
        } else if (unitType_particle == M3) {
            return M3_Name ;
        } else if (unitType_particle == FT3) {
            return FT3_Name ;
        } else if (unitType_particle == _283L) {
            return _283L_Name ;
        } else {
            // Codes outside 0 to 3 return "--".
            return "--";
        }
    }
}
