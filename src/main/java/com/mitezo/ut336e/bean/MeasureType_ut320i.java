package com.mitezo.ut336e.bean;

public class MeasureType_ut320i {

    public static String Name_T1 = "T1";
    public static String Name_T2 = "T2";


    public static int T_T1 = 0;      // T1
    public static int T_T2 = 1;      // T2

    /**
     * Codes other than 0 and 1 return an empty string.
     */
    public static String getName(int type) {
        if (type == T_T1) {
            return Name_T1;
        } else if (type == T_T2) {
            return Name_T2;
        }
        return "";
    }

    public MeasureType_ut320i() {
    }
}
