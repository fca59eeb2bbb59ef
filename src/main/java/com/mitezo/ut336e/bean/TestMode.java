/*
 * Defines the test-mode codes and turns one into a label in the language set in the module config.
 */
package com.mitezo.ut336e.bean;

import android.content.Context;

import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class TestMode {
    /**
     * 测试模式：
     * 0：PT专业测试，
     * 1：抽空，
     * 2：测漏，
     * 3：热差，
     */
    public static int T_PT = 0;
    public static int T_Evacuation = 1;
    public static int T_Leak = 2;
    public static int T_HotDiff = 3;
    public static int T_336V = 4;

    /**
     * T_336V shares the evacuation label, while ReportInfo.getTestMode returns an empty string for
     * the same code 4. An unknown code leaves name at its empty default.
     */
    public static String getName(Context context, int type) {
        String name = "";
        // The language is read again on each call, so a language change applies to the next
        // lookup.
        int language = ModuleConfig.getConfigBean(context).langType;

        if (type == T_PT) {
            name = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_pt);
        } else if (type == T_Evacuation || type == T_336V) {
            name = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_evacuation);
        } else if (type == T_Leak) {
            name = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_leak);
        } else if (type == T_HotDiff) {
            name = LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_diff);
        }
        return name;
    }
}
