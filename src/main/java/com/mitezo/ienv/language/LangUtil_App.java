/*
 * Supplies app words in simplified Chinese or English to LangUtil_Base, looked up by an int or a
 * string key. One shared, lazily created instance holds the two language objects; each is built on
 * first use by either key form and then reused. getLangs lists the choices shown to users: an
 * automatic entry whose name is itself localized, then Chinese, then English.
 */
package com.mitezo.ienv.language;

import android.content.Context;

import com.mitezo.common.bean.LangBean;
import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.body.LangObj_CN_Simp;
import com.mitezo.ienv.language.body.LangObj_En;

import java.util.ArrayList;
import java.util.List;

public class LangUtil_App extends LangUtil_Base {

    /**
     * The field is typed as the base class but only getInstance assigns it, so the cast there
     * always holds.
     */
    private static LangUtil_Base instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static LangUtil_App getInstance() {
        if (instance == null) {
            instance = new LangUtil_App();
        }
        return (LangUtil_App) instance;
    }

    /**
     * Int-key and string-key lookups share langObj_en, so whichever lookup runs first creates it.
     */
    @Override
    protected String getWordsByKey_Eng(int type) {
        if(langObj_en == null)
            langObj_en = new LangObj_En();
        return langObj_en.getWordsByKey(type);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int type) {
        if(langObj_cn_simp == null)
            langObj_cn_simp = new LangObj_CN_Simp();
        return langObj_cn_simp.getWordsByKey(type);
    }


    //field- language obj
    LangObj_CN_Simp langObj_cn_simp ;
    LangObj_En langObj_en ;
    //method - String
    @Override
    protected String getWordsByKey_Eng(String key) {
        if(langObj_en == null)
            langObj_en = new LangObj_En();
        return langObj_en.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        if(langObj_cn_simp == null)
            langObj_cn_simp = new LangObj_CN_Simp();
        return langObj_cn_simp.getWordsByKey(key);
    }


    /**
     * 获取所有语言
     */
    public static List<LangBean> getLangs(Context context) {
        List<LangBean> mAllLangs = new ArrayList<>();
        LangBean langBean_auto = new LangBean();
        langBean_auto.id = 0;
        langBean_auto.name = "Auto/自动";

        // Only a display type of 10 looks up the automatic entry in the Chinese table; any other
        // result uses type 1. For example, a display type of 1 gives the English text for
        // Sett_lang_auto.
        int langDisplay = LangHelp.getLangType_Display(context,  ModuleConfig.get_langType(context));
        if(langDisplay ==10)
            langBean_auto.name = LangUtil_App.getInstance().getWordStrByType(context,10, LangKey.Sett_lang_auto);
        else
            langBean_auto.name =LangUtil_App.getInstance().getWordStrByType(context,1, LangKey.Sett_lang_auto);



        LangBean langBean_cn_simp = new LangBean();
        // These ids equal the type numbers 10 and 1 that are passed to getWordStrByType above.
        langBean_cn_simp.id = 10;
        langBean_cn_simp.name = "中文";
        LangBean langBean_en = new LangBean();
        langBean_en.id = 1;
        langBean_en.name = "English";
        // The order is fixed: the automatic entry first, then Chinese, then English.
        mAllLangs.add(langBean_auto);
        mAllLangs.add(langBean_cn_simp);
        mAllLangs.add(langBean_en);
        return mAllLangs;
    }

}
