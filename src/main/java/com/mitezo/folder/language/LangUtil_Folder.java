/*
 * Lazily created singleton that serves folder-screen words: it builds one English and one
 * Simplified Chinese body on the first lookup in each language and passes every lookup on to that
 * body.
 */
package com.mitezo.folder.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.folder.language.body.LanBody_CN;
import com.mitezo.folder.language.body.LanBody_EN;

public class LangUtil_Folder extends LangUtil_Base {
    /**
     * Declared as the base type but only ever assigned a LangUtil_Folder here, so the cast in
     * getInstance holds.
     */
    private static LangUtil_Base instance;

    public static LangUtil_Folder getInstance() {
        if (instance == null) {
            instance = new LangUtil_Folder();
        }
        return (LangUtil_Folder) instance;
    }

    LanBody_EN mLanBody_EN;

    /**
     * Returns "" for any index, because LanBody_EN answers the int lookup with an empty string;
     * the Chinese int overload below behaves the same way.
     */
    @Override
    protected String getWordsByKey_Eng(int langIndex) {
        if (mLanBody_EN == null) {
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(langIndex);
    }


    LanBody_CN mLanBody_CN;

    @Override
    protected String getWordsByKey_CN_Simp(int langIndex) {
        if (mLanBody_CN == null) {
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(langIndex);
    }


    @Override
    protected String getWordsByKey_Eng(String key) {
        if (mLanBody_EN == null) {
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(key);
    }


    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        if (mLanBody_CN == null) {
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(key);
    }


}
