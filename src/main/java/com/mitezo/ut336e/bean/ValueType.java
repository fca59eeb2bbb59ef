/*
 * Defines codes for low-side and high-side readings of pressure and of three temperature kinds,
 * plus a null code. getName turns a code into a label through the language utility.
 */
package com.mitezo.ut336e.bean;

import android.content.Context;

import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class ValueType {
    /**
     * Codes 0 to 3 are the low-side readings and 4 to 7 the matching high-side ones, so each high
     * code is its low code plus 4. The code -1 means no value.
     */
    public static int T_Null = -1;
    public static int T_Low_press = 0;
    public static int T_Low_hot = 1;
    public static int T_Low_evaHot = 2;
    public static int T_Low_exceedHot = 3;
    public static int T_Height_press = 4;
    public static int T_Height_hot = 5;
    public static int T_Height_evaHot = 6;
    public static int T_Height_exceedHot = 7;

    /**
     * Reads the language from the module config on every call. The exceedHot codes use the
     * superHot language keys, and a code outside -1 to 7 returns an empty string.
     */
    public static String getName(Context context,int type){
        String result = "";
        int language = ModuleConfig.getConfigBean(context).langType;

        if(type == T_Null){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_Null);
        }else if(type == T_Low_press){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_pressure_L);
        }else if(type == T_Low_hot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_hot_L);
        }else if(type == T_Low_evaHot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_evaHot_L);
        }else if(type == T_Low_exceedHot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_superHot_L);
        }else if(type == T_Height_press){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_pressure_H);
        }else if(type == T_Height_hot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_hot_H);
        }else if(type == T_Height_evaHot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_evaHot_H);
        }else if(type == T_Height_exceedHot){
            result = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Value_superHot_H);
        }

        return result;
    }
}
