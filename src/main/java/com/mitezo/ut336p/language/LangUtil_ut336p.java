/*
 * Provides one shared translator that takes the language from the module's saved config and
 * returns text for a key. getWordStrByType reads langType from ModuleConfig and hands it, with the
 * key, to the base class. The four overrides answer English and Simplified Chinese lookups by
 * creating each LanBody object on first use and reusing it for both int and String keys.
 */
package com.mitezo.ut336p.language;

import android.content.Context;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.body.LanBody_CN;
import com.mitezo.ut336p.language.body.LanBody_EN;

public class LangUtil_ut336p extends LangUtil_Base {
    /**
     * Each body is created on its first lookup and kept by the singleton, so its map is built once
     * rather than on every call.
     */
    LanBody_CN mLanBody_CN;
    LanBody_EN mLanBody_EN;

    /**
     * The field is typed as the base class but only assigned here, so the cast in getInstance
     * always succeeds.
     */
    private static LangUtil_Base instance;

    public static LangUtil_ut336p getInstance() {
        if (instance == null) {
            instance = new LangUtil_ut336p();
        }
        return (LangUtil_ut336p) instance;
    }


    public String getWordStrByType(Context context, String key) {
        return getWordStrByType(context, ModuleConfig.getConfigBean(context).langType, key);
    }

    @Override
    protected String getWordsByKey_Eng(int key) {
        if(mLanBody_EN==null) {
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if(mLanBody_CN==null) {
            mLanBody_CN = new LanBody_CN();
        }
        return mLanBody_CN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_Eng(String key) {
        if(mLanBody_EN==null) {
            mLanBody_EN = new LanBody_EN();
        }
        return mLanBody_EN.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CN_Simp(String key) {
        if(mLanBody_CN==null) {
            mLanBody_CN = new LanBody_CN();
        }

        return mLanBody_CN.getWordsByKey(key);
    }
}
