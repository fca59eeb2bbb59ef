/*
 * Supplies this app's words to the shared LangUtil_Base, answering English and simplified Chinese
 * lookups by numeric id or by string key from LanBody_EN and LanBody_CN.
 */
package com.mitezo.tu381pv.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.tu381pv.language.body.LanBody_CN;
import com.mitezo.tu381pv.language.body.LanBody_EN;

/**
 * 语言适配类
 */
public class LangUtil_ut381pv extends LangUtil_Base {

    /**
     * Typed as the base class, so getInstance casts on return. The first call creates the instance
     * and later calls reuse it.
     */
    private static LangUtil_Base instance;

    public static LangUtil_ut381pv getInstance() {
        if (instance == null) {
            instance = new LangUtil_ut381pv();
        }
        return (LangUtil_ut381pv) instance;
    }

    LanBody_EN mLanBody_EN;
    @Override
    protected String getWordsByKey_Eng(int strId) {
        // Each language body is created on its first lookup and then shared by the id and key
        // methods of that language.
        if(mLanBody_EN == null){
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(strId);
    }

    LanBody_CN mLanBody_CN;
    @Override
    protected String getWordsByKey_CN_Simp(int strId) {
        if(mLanBody_CN == null){
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(strId);
    }


    @Override
    protected String getWordsByKey_Eng(String strKey) {
        if(mLanBody_EN == null){
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(strKey);
    }

    @Override
    protected String getWordsByKey_CN_Simp(String strKey) {
        if(mLanBody_CN == null){
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(strKey);
    }

}
