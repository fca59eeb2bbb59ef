/*
 * Codes for the status of a temperature value, and the label shown for each.
 */
package com.mitezo.ut336p.bean;

public class HotValueEffectMark {
    public static int T_OK = 0;
    public static int T_OL_ = 1;
    public static int T_OL = 2;
    public static int T_Bad = 3;

    public static String Name_OK = "OK";
    public static String Name_OL_ = "-OL";
    public static String Name_OL = "OL";
    public static String Name_Bad = "--";

    /**
     * Returns the label for a code; for example, 2 gives "OL". Unknown codes return the empty
     * string. The T_ fields are non-final statics, so the comparison uses whatever values they
     * hold at call time.
     */
    public static String getName(int tag){
        if(tag == T_OK){return Name_OK;}
        else if(tag == T_OL_){return Name_OL_;}
        else if(tag == T_OL){return Name_OL;}
        else if(tag == T_Bad){return Name_Bad;}
        else {return "";}
    }
}
