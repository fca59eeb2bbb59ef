/*
 * Integer codes for the eight values a chart line can show: four on the low side (0 to 3) and four
 * on the high side (4 to 7), with -1 for none. Helper methods test which side a code belongs to
 * and fetch its label in the configured language through ModuleConfig and LangUtil_ut336p. The
 * Name_ strings are not read by these helpers.
 */
package com.mitezo.ut336p.bean;

import android.content.Context;

import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class ValueType {
    public static int T_Low_press = 0;
    public static int T_Low_hot = 1;
    public static int T_Low_evaHot = 2;
    public static int T_Low_exceedHot = 3;
    public static int T_Height_press = 4;
    public static int T_Height_hot = 5;
    public static int T_Height_evaHot = 6;
    public static int T_Height_exceedHot = 7;

    public static int T_Null = -1;

    public static String Name_Low_press = "低压";
    public static String Name_Low_hot = "低压侧温度";
    public static String Name_Low_evaHot = "蒸发温度";
    public static String Name_Low_exceedHot = "过热度";

    public static String Name_Height_press = "高压";
    public static String Name_Height_hot = "高压侧温度";
    public static String Name_Height_evaHot = "冷凝温度";
    public static String Name_Height_exceedHot = "过冷度";

    public static String Name_Null = "无";

    /**
     * Returns true only for codes 0 to 3; T_Null and the high-side codes give false.
     */
    public static boolean isValueGroup_LP(int tag){
        boolean isType = false;
        if(tag == T_Low_press
                || tag == T_Low_hot
                || tag == T_Low_evaHot
                || tag == T_Low_exceedHot){
            isType = true;
        }
        return isType;
    }

    /**
     * Returns true only for codes 4 to 7; T_Null and the low-side codes give false.
     */
    public static boolean isValueGroup_HP(int tag){
        boolean isType = false;
        if(tag == T_Height_press
                || tag == T_Height_hot
                || tag == T_Height_evaHot
                || tag == T_Height_exceedHot){
            isType = true;
        }
        return isType;
    }

    /**
     * Reads langType from the stored ConfigBean on every call, then maps the code to its LangKey.
     * For example, 5 (T_Height_hot) gives the word for Value_hot_H, and -1 gives the word for
     * Value_Null.
     */
    public static String getName(Context cxt, int type){
        String name = "";
        int langType = ModuleConfig.getConfigBean(cxt).langType;
        if(type == T_Null){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_Null);}

        else if(type == T_Low_press){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_pressure_L);}
        else if(type == T_Low_hot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_hot_L);}
        else if(type == T_Low_evaHot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_evaHot_L);}
        else if(type == T_Low_exceedHot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_superHot_L);}

        else if(type == T_Height_press){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_pressure_H);}
        else if(type == T_Height_hot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_hot_H);}
        else if(type == T_Height_evaHot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_evaHot_H);}
        else if(type == T_Height_exceedHot){return LangUtil_ut336p.getInstance().getWordStrByType(cxt,langType,LangKey.Value_superHot_H);}

        // Reached only when the code matches none of the nine known values, so the result is the
        // empty string.
        return name;
    }
}
