/*
 * Integer codes and labels for the single-dial (0) and double-dial (1) layouts.
 */
package com.mitezo.ut336p.bean;

public class PlateMode {
    public static int T_Single = 0;
    public static int T_Double = 1;

    public static String Name_Single = "单表盘";
    public static String Name_Double = "双表盘";

    /**
     * Maps 1 to the double-dial label and 0 to the single-dial label. Any other value returns the
     * empty string.
     */
    public static String getName(int mode){
        if(mode == T_Double){return Name_Double;}
        else if(mode == T_Single){return Name_Single;}
        else {
            return "";
        }
    }
}
