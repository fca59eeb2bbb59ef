/*
 * Maps a temperature-unit code to its display symbol.
 */
package com.mitezo.ut336e.bean;

public class UnitType_Hot {
    /**
     * 温度单位
     */
    public static final int Type_C = 0;
    public static final int Type_F = 1;
    public static final int Type_K = 2;
    public static final String Name_C = "℃";
    public static final String Name_F = "℉";
    public static final String Name_K = "K";

    public static String getNameByType(int type){
        String result = "";

        // The literals 0, 1 and 2 match Type_C, Type_F and Type_K. Any other code returns an empty
        // string.
        if(type==0){
            result = Name_C;
        }else if(type==1){
            result = Name_F;
        }else if(type==2){
            result = Name_K;
        }

        return result;
    }
}
