/*
 * Returns button and level labels in English or Simplified Chinese for integer keys, through a
 * lazily created single instance. Each key field takes the current value of WK_base when the class
 * initializes, and the counter then advances, so the keys follow declaration order. An unknown key
 * returns "..", and the String-key lookups always return null.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Actual extends LangUtil_Base {
    /**
     * The field is declared as LangUtil_Base, so getInstance casts it back. It is created on the
     * first call.
     */
    private static LangUtil_Base instance = null;

    public static LangUtil_Actual getInstance() {
        if (instance == null) {
            instance = new LangUtil_Actual();
        }
        return (LangUtil_Actual) instance;
    }

    /**
     * The post-increment gives each field the counter's current value and then advances it.
     */
    public static int WKEY_btn_Max = WK_base++;
    public static int WKEY_btn_Min = WK_base++;
    public static int WKEY_btn_Avg = WK_base++;
    public static int WKEY_btn_Hold = WK_base++;

    public static int WKEY_swinLevel = WK_base++;



    @Override
    protected String getWordsByKey_Eng(int key) {
        if (WKEY_btn_Max == key) return "Max";
        if (WKEY_btn_Min == key) return "Min";
        if (WKEY_btn_Avg == key) return "Avg";
        if (WKEY_btn_Hold == key) return "Hold";
        if (WKEY_swinLevel == key) return "Level";
        // ".." is returned for any key not listed above.
        return "..";
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if (WKEY_btn_Max == key) return "最大";
        if (WKEY_btn_Min == key) return "最小";
        if (WKEY_btn_Avg == key) return "平均";
        if (WKEY_btn_Hold == key) return "锁住";
        if (WKEY_swinLevel == key) return "级";
        return "..";
    }

    @Override
    protected String getWordsByKey_Eng(String key) {
        return null;
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        return null;
    }
}
