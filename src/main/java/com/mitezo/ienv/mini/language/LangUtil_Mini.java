/*
 * Supplies English and Simplified Chinese text for the mini app by filling in the four
 * LangUtil_Base hooks, one per language for int keys and one per language for String keys. The one
 * shared instance is created on the first getInstance call. Each language body is created on the
 * first lookup in that language and then reused by both of that language's overloads.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.mini.language.body.LanBody_CN;
import com.mitezo.ienv.mini.language.body.LanBody_EN;

public class LangUtil_Mini extends LangUtil_Base {
    private static LangUtil_Base instance;
    LanBody_CN mLanBody_CN;
    LanBody_EN mLanBody_EN;

    public static LangUtil_Mini getInstance() {
        if(instance == null){
            instance = new LangUtil_Mini();
        }
        // The field is typed as LangUtil_Base, which is why the cast is needed. The cast succeeds
        // because this private field is assigned only here.
        return (LangUtil_Mini) instance;
    }

    @Override
    protected String getWordsByKey_Eng(int key) {
        if(mLanBody_EN == null){
            mLanBody_EN = new LanBody_EN();
        }

        return mLanBody_EN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if(mLanBody_CN == null){
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_Eng(String key) {
        if(mLanBody_EN == null){
            mLanBody_EN = new LanBody_EN();
        }

        return mLanBody_EN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        if(mLanBody_CN == null){
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(key);
    }
}
