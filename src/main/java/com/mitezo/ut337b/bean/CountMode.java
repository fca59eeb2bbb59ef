/*
 * Defines four count-mode codes, 0 to 3, and turns a code into a label in the configured language
 * through the language utility's word lookup.
 */
package com.mitezo.ut337b.bean;

import android.content.Context;

import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class CountMode {
    /**
     * Each code after T_1 is the previous one plus one, so T_1 to T_4 are 0, 1, 2 and 3; getName
     * does not read the Name_ strings.
     */
    public static int T_1 = 0;
    public static String Name_01 = "累计(#)";
    public static int T_2 = T_1 + 1;
    public static String Name_02 = "累计(#/m³)";
    public static int T_3 = T_2 + 1;
    public static String Name_03 = "差分(#)";
    public static int T_4 = T_3 + 1;
    public static String Name_04 = "差分(#/m³) ";


    public static String getName(Context context, int countMode) {
        int langType = ModuleConfig.getConfigBean(context).langType;
        if (countMode == T_1) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CountMode_01);
        } else if (countMode == T_2) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CountMode_02);
        } else if (countMode == T_3) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CountMode_03);
        } else if (countMode == T_4) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CountMode_04);
        } else {
            return "";
        }
    }
}
