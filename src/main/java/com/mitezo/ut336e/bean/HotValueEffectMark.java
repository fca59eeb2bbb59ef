/*
 * Maps int temperature validity codes 0 to 3 to the display labels "OK", "-OL", "OL" and "--".
 */
package com.mitezo.ut336e.bean;

/**
 * Hot 测量 数据矫正标记
 */

public class HotValueEffectMark {
    //
    public static int T_OK = 0;    //OK
    public static int T_OL_ = 1;  //-OL
    public static int T_OL = 2;  //OL
    public static int T_Bad = 3;  //--

    public static String Name_OK = "OK";
    public static String Name_OL_ = "-OL";
    public static String Name_OL = "OL";
    public static String Name_Bad = "--";

    /**
     * The checks run in order against the static codes. Any code outside 0 to 3 gives an empty
     * string; for example, getName(4) returns "".
     */
    public static String getName(int type) {
        if (type == T_OK) {
            return Name_OK;
        } else if (type == T_OL_) {
            return Name_OL_;
        } else if (type == T_OL) {
            return Name_OL;
        } else if (type == T_Bad) {
            return Name_Bad;
        }
        return "";
    }

    public HotValueEffectMark() {
    }
}
