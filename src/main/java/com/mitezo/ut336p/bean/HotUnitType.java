/*
 * Integer codes for the three temperature units, and the symbol shown for each.
 */
package com.mitezo.ut336p.bean;

public class HotUnitType {
    public static final int Type_C = 0;
    public static final int Type_F = 1;
    public static final int Type_K = 2;

    public static final String Name_C = "℃";
    public static final String Name_F = "℉";
    public static final String Name_K = "K";
    /**
     * Maps a unit code to its symbol; for example, 1 gives "℉". Any code other than 0, 1 or 2
     * matches no branch and returns the empty string.
     */
    public static String getNameByType(int type){
        String name = "";
        if(type == Type_C){
            name = Name_C;
        }else if(type == Type_F){
            name = Name_F;
        }else if(type == Type_K){
            name = Name_K;
        }
        return name;
    }
}
