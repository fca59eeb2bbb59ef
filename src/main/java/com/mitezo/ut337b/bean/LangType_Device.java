/*
 * Lists nine device language codes, 0 through 8, each paired with its name written in that
 * language, and maps a code back to that name.
 */
package com.mitezo.ut337b.bean;

public class LangType_Device {
    /**
     * These are final constants, each the previous one plus one, so T_CN is 0, T_EN is 1 and so on
     * up to T_CZ at 8; inserting a language between them shifts every later code.
     */
    public static final int T_CN = 0;
    public static final String Name_CN = "中文";
    public static final int T_EN = T_CN + 1;
    public static final String Name_EN = "English";


    public static final int T_FR = T_EN + 1;
    public static final String Name_FR = "Français";
    public static final int T_GE = T_FR + 1;
    public static final String Name_GE = "Deutsch";

    public static final int T_IT = T_GE + 1;
    public static final String Name_IT = "Italiano";
    public static final int T_ES = T_IT + 1;
    public static final String Name_ES = "Español";

    public static final int T_SV = T_ES + 1;
    public static final String Name_SV = "Svenska";
    public static final int T_PL = T_SV + 1;
    public static final String Name_PL = "Polski";

    public static final int T_CZ = T_PL + 1;
    public static final String Name_CZ = "Čeština";





    /**
     * Compares the code against each constant in order; anything outside 0 to 8 returns an empty
     * string.
     */
    public static String getName(int langType) {
        if (langType == T_CN) {
            return Name_CN;
        } else if (langType == T_EN) {
            return Name_EN;
        } else if (langType == T_FR) {
            return Name_FR;
        } else if (langType == T_GE) {
            return Name_GE;
        } else if (langType == T_IT) {
            return Name_IT;
        } else if (langType == T_ES) {
            return Name_ES;
        } else if (langType == T_SV) {
            return Name_SV;
        } else if (langType == T_PL) {
            return Name_PL;
        } else if (langType == T_CZ) {
            return Name_CZ;
        }
        return "";
    }
}
