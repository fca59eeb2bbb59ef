/*
 * Turns a check result code into a display word in the language held by the module configuration,
 * looked up through the language utility.
 */
package com.mitezo.ut337b.bean;

import android.content.Context;

import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class CheckType {
    public static int T_OK = 0;
    public static String Name_OK = "合格";
    /**
     * T_Failed is derived as T_OK plus one, giving 1.
     */
    public static int T_Failed = T_OK + 1;
    public static String Name_Failed = "不合格";


    public static String getName(Context context, int checkStatus) {
        // The language code is read from the configuration bean on every call rather than cached
        // here.
        int langType = ModuleConfig.getConfigBean(context).langType;
        if (checkStatus == T_OK) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CheckType_OK);
        } else if (checkStatus == T_Failed) {
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CheckType_Failed);
        } else {
            String failedName = CheckType.Name_Failed + ".";
            // unknown status is shown as failed
            return LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.CheckType_Failed);
        }
    }
}
