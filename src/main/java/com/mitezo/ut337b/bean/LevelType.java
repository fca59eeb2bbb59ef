/*
 * Maps a level code to a label in the configured language: six ISO levels and eight EMP grade and
 * state pairs. The language code is read from the module configuration on each call and passed
 * with a level key to the language utility, which returns the word. The Name_ strings hold fixed
 * English labels that getName itself does not read.
 */
package com.mitezo.ut337b.bean;

import android.content.Context;

import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class LevelType {
    public static String getName(Context context, int levelType) {
        // The configuration bean is fetched before any branch runs, even when the code turns out
        // to be unknown and the result is the fixed placeholder.
        int langType = ModuleConfig.getConfigBean(context).langType;

        // The branches follow the code values, ISO before EMP, but each test is an exact match, so
        // their order does not change the result.
        if (levelType == ISO_4) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_4);
        } else if (levelType == ISO_5) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_5);
        } else if (levelType == ISO_6) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_6);
        } else if (levelType == ISO_7) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_7);
        } else if (levelType == ISO_8) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_8);
        } else if (levelType == ISO_9) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_ISO_9);
        } else if (levelType == EMP_A_atRest) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_A_atRest);
        } else if (levelType == EMP_A_inOperate) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_A_inOperate);
        } else if (levelType == EMP_B_atRest) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_B_atRest);
        } else if (levelType == EMP_B_inOperate) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_B_inOperate);
        } else if (levelType == EMP_C_atRest) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_C_atRest);
        } else if (levelType == EMP_C_inOperate) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_C_inOperate);
        } else if (levelType == EMP_D_atRest) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_D_atRest);
        } else if (levelType == EMP_D_inOperate) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Level_EMP_D_inOperate);
        } else {
            // Unlisted codes, such as 0, 7 to 16 or 25, give the placeholder "--" rather than an
            // empty string.
            return "--";
        }
    }

    /**
     * ISO codes start at 1 and step by one, so ISO_4 is 1 and ISO_9 is 6; the number in each name
     * is not the code value.
     */
    public static int ISO_4 = 1;
    public static String Name_ISO_4 = "ISO 4";

    public static int ISO_5 = ISO_4 + 1;
    public static String Name_ISO_5 = "ISO 5";
    public static int ISO_6 = ISO_5 + 1;
    public static String Name_ISO_6 = "ISO 6";

    public static int ISO_7 = ISO_6 + 1;
    public static String Name_ISO_7 = "ISO 7";
    public static int ISO_8 = ISO_7 + 1;
    public static String Name_ISO_8 = "ISO 8";

    public static int ISO_9 = ISO_8 + 1;
    public static String Name_ISO_9 = "ISO 9";

    /**
     * EMP codes start at 17 and step by one through A, B, C and D, each at-rest code followed by
     * its in-operation code, so EMP_A_atRest is 17, EMP_A_inOperate is 18 and EMP_D_inOperate is
     * 24.
     */
    public static int EMP_A_atRest = 17;
    public static String Name_EMP_A_atRest = "A At Rest";
    public static int EMP_A_inOperate = EMP_A_atRest + 1;
    public static String Name_EMP_A_inOperate = "A In Operation";
    public static int EMP_B_atRest = EMP_A_inOperate + 1;
    public static String Name_EMP_B_atRest = "B At Rest";
    public static int EMP_B_inOperate = EMP_B_atRest + 1;
    public static String Name_EMP_B_inOperate = "B In Operation";
    public static int EMP_C_atRest = EMP_B_inOperate + 1;
    public static String Name_EMP_C_atRest = "C At Rest";
    public static int EMP_C_inOperate = EMP_C_atRest + 1;
    public static String Name_EMP_C_inOperate = "C In Operation";
    public static int EMP_D_atRest = EMP_C_inOperate + 1;
    public static String Name_EMP_D_atRest = "D At Rest";
    public static int EMP_D_inOperate = EMP_D_atRest + 1;
    public static String Name_EMP_D_inOperate = "D In Operation";
}
