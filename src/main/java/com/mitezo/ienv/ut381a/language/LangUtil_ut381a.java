/*
 * A module-wide singleton that answers word lookups by handing them to an English or a Simplified
 * Chinese body. Each body is built on first use and reused afterwards.
 */
package com.mitezo.ienv.ut381a.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.ut381a.language.body.LanBody_CN;
import com.mitezo.ienv.ut381a.language.body.LanBody_EN;

public class LangUtil_ut381a extends LangUtil_Base {
    /**
     * The field is typed as the base class, so getInstance casts it; the cast holds because only
     * getInstance assigns the field, and it assigns this class.
     */
    private static LangUtil_Base instance;
    LanBody_EN mLanBody_EN;
    LanBody_CN mLanBody_CN;

    public static LangUtil_ut381a getInstance() {
        if (instance == null) {
            instance = new LangUtil_ut381a();
        }
        return (LangUtil_ut381a) instance;
    }

    @Override
    protected String getWordsByKey_Eng(int key) {
        // The int and String overloads share one body per language, so both reuse the same word
        // map.
        if (mLanBody_EN == null) {
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if (mLanBody_CN == null) {
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(key);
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
