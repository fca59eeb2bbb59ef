/*
 * Supplies word lookups for the ut381a language layer by passing integer keys to an English or a
 * Simplified Chinese word table, each built on first use. Callers reach it through getInstance,
 * which creates one object lazily and keeps it in a field typed as the base class.
 */
package com.mitezo.ienv.ut381a.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.ut381a.language.body.LanBody_CN;
import com.mitezo.ienv.ut381a.language.body.LanBody_EN;

public class LangUtil_Com extends LangUtil_Base
{
    private static LangUtil_Base instance;

    public static LangUtil_Com getInstance ()
    {
        if (instance == null)
        { instance = new LangUtil_Com();}

        return((LangUtil_Com)instance);
    }

    LanBody_EN mLanBody_EN;
    LanBody_CN mLanBody_CN;

    @Override
    protected String getWordsByKey_Eng(int wordsKey)
    {
        // The English table is built on the first English lookup and reused afterwards.
        if(mLanBody_EN == null)
        { mLanBody_EN = new LanBody_EN(); }

        return (mLanBody_EN.getWordsByKey(wordsKey));
    }

    @Override
    protected String getWordsByKey_CN_Simp(int wordsKey)
    {
        if(mLanBody_CN == null)
        { mLanBody_CN = new LanBody_CN(); }

        return (mLanBody_CN.getWordsByKey(wordsKey));
    }

    @Override
    protected String getWordsByKey_CN_Simp(String wordsKey)
    {
        // String keys are not served here; both string lookups return null.
        return null;
    }

    @Override
    protected String getWordsByKey_Eng(String wordsKey)
    {
        return null;
    }
}
