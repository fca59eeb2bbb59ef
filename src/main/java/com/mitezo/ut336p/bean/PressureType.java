/*
 * Codes for the low (0) and high (1) pressure side, with a lookup for the localized label of each.
 */
package com.mitezo.ut336p.bean;

import android.content.Context;

import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class PressureType {
    public static int T_Low = 0;
    public static int T_Height = 1;

    public static String Name_Low = "LP";
    public static String Name_Height = "HP";

    /**
     * Fetches the label from LangUtil_ut336p using the LP or HP language key, so the Name_Low and
     * Name_Height strings are not read here. Codes other than 0 and 1 return the empty string.
     */
    public static String getName(Context cxt, int type){
        if (type == T_Low) {
            return LangUtil_ut336p.getInstance().getWordStrByType(cxt,LangKey.Sett_devInfo_pressType_LP);
        } else if (type == T_Height) {
            return LangUtil_ut336p.getInstance().getWordStrByType(cxt,LangKey.Sett_devInfo_pressType_HP);
        }
        else {
            return "";
        }
    }
}
