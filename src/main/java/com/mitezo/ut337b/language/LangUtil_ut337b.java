/*
 * Looks up translated words for this device through one shared LangUtil_Base subclass. Each
 * override supplies one language to the base class by asking a per-language LanBody object for the
 * word behind a key. The base class decides which override runs. A body is built only the first
 * time its language is asked for and is then kept in its field for later lookups. English and
 * Simplified Chinese also accept int keys, and each pair of overloads shares one body.
 */
package com.mitezo.ut337b.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ut337b.language.body.LanBody_CN;
import com.mitezo.ut337b.language.body.LanBody_CZ;
import com.mitezo.ut337b.language.body.LanBody_DE;
import com.mitezo.ut337b.language.body.LanBody_EN;
import com.mitezo.ut337b.language.body.LanBody_ES;
import com.mitezo.ut337b.language.body.LanBody_FR;
import com.mitezo.ut337b.language.body.LanBody_IT;
import com.mitezo.ut337b.language.body.LanBody_PL;
import com.mitezo.ut337b.language.body.LanBody_SV;

public class LangUtil_ut337b extends LangUtil_Base {
    /**
     * Typed as LangUtil_Base, yet only getInstance assigns it, and always with a LangUtil_ut337b,
     * so the cast on return always succeeds.
     */
    private static LangUtil_Base instance;

    public static LangUtil_ut337b getInstance() {
        // Check-then-create has no lock, so the instance is shared only when the first call comes
        // from a single thread, such as the UI thread.
        if (instance == null) {
            instance = new LangUtil_ut337b();
        }
        return (LangUtil_ut337b) instance;
    }

    /**
     * Each field stays null until its language is first looked up; languages that are never used
     * never load their word tables.
     */
    LanBody_EN mLanBody_EN;
    LanBody_CN mLanBody_CN;
    LanBody_FR mLanBody_FR;
    LanBody_DE mLanBody_DE;
    LanBody_IT mLanBody_IT;
    LanBody_ES mLanBody_ES;
    LanBody_SV mLanBody_SV;
    LanBody_PL mLanBody_PL;
    LanBody_CZ mLanBody_CZ;

    @Override
    protected String getWordsByKey_Eng(int keyStr) {
        // Int-key English lookups reuse the same LanBody_EN as the String overload, so either one
        // creates it.
        if (mLanBody_EN == null) {
            mLanBody_EN = new LanBody_EN();
        }

        return mLanBody_EN.getWordsByKey(keyStr);
    }

    @Override
    protected String getWordsByKey_CN_Simp(int keyStr) {
        // The int-key and String-key Chinese overloads share one LanBody_CN, built by whichever
        // overload runs first.
        if (mLanBody_CN == null) {
            mLanBody_CN = new LanBody_CN();
        }

        return mLanBody_CN.getWordsByKey(keyStr);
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

    @Override
    protected String getWordsByKey_FR(String key) {
        if (mLanBody_FR == null) {
            mLanBody_FR = new LanBody_FR();
        }

        return mLanBody_FR.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_DE(String key) {
        if (mLanBody_DE == null) {
            mLanBody_DE = new LanBody_DE();
        }

        return mLanBody_DE.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_IT(String key) {
        if (mLanBody_IT == null) {
            mLanBody_IT = new LanBody_IT();
        }

        return mLanBody_IT.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_ES(String key) {
        if (mLanBody_ES == null) {
            mLanBody_ES = new LanBody_ES();
        }

        return mLanBody_ES.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_SV(String key) {
        if (mLanBody_SV == null) {
            mLanBody_SV = new LanBody_SV();
        }

        return mLanBody_SV.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_PL(String key) {
        if (mLanBody_PL == null) {
            mLanBody_PL = new LanBody_PL();
        }

        return mLanBody_PL.getWordsByKey(key);
    }

    @Override
    protected String getWordsByKey_CS(String key) {
        // The CS hook is served by LanBody_CZ, created on first use like the other bodies.
        if (mLanBody_CZ == null) {
            mLanBody_CZ = new LanBody_CZ();
        }

        return mLanBody_CZ.getWordsByKey(key);
    }

}
