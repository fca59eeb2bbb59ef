/*
 * Defines the sampling mode codes and turns a code into a label in the language held by the module
 * configuration. getNameById reads that language on each call and passes a matching key to the
 * language utility's word lookup.
 */
package com.mitezo.ut337b.bean;

import android.content.Context;

import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class SamplingMode {
    /**
     * Codes start at 1 and each later one adds one, so T_menu is 1 and T_Filter is 7, while
     * T_Other stands apart at 100. SamplingMode_Preset keeps the same order shifted down by one.
     */
    public static int T_menu = 1;
    public static String Name_menu = "手动";
    public static int T_continue = T_menu + 1;
    public static String Name_continue = "连续";
    public static int T_auto = T_continue + 1;
    public static String Name_auto = "自动";
    public static int T_ISO14644 = T_auto + 1;
    public static String Name_ISO14644 = "ISO14644-1:2015";
    public static int T_EUGMP_ISO = T_ISO14644 + 1;
    public static String Name_EUGMP_ISO = "EUGMP-ISO:2015";
    public static int T_Zero = T_EUGMP_ISO + 1;
    public static String Name_Zero = "自净";
    public static int T_Filter = T_Zero + 1;
    public static String Name_Filter = "过滤效率";
    public static int T_Other = 100;


    public static String getNameById(Context context, int id) {
        int langType = ModuleConfig.getConfigBean(context).langType;
        if (id == T_menu) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_menu);
        } else if (id == T_continue) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_continue);
        } else if (id == T_auto) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_auto);
        } else if (id == T_ISO14644) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_ISO14644);
        } else if (id == T_EUGMP_ISO) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_EUGMP_ISO);
        } else if (id == T_Zero) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_Zero);
        } else if (id == T_Filter) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.SamplingMode_Filter);
        } else {
            // T_Other and every other unmatched code return an empty string.
            return "";
        }
    }
}
