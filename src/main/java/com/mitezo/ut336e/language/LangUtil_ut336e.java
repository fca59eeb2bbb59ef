/*
 * Gives the app one shared object that turns a text key into a word in the configured language.
 * getWordStrByType reads the language type from the module config and passes it, with the key, to
 * the inherited lookup. The overridden per-language hooks each create their language body on first
 * use and reuse it after that, so only languages that are actually requested are ever built.
 */
package com.mitezo.ut336e.language;

import android.content.Context;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.body.LanBody_CN;
import com.mitezo.ut336e.language.body.LanBody_CS;
import com.mitezo.ut336e.language.body.LanBody_DE;
import com.mitezo.ut336e.language.body.LanBody_EN;
import com.mitezo.ut336e.language.body.LanBody_ES;
import com.mitezo.ut336e.language.body.LanBody_FR;
import com.mitezo.ut336e.language.body.LanBody_IT;
import com.mitezo.ut336e.language.body.LanBody_PL;
import com.mitezo.ut336e.language.body.LanBody_SV;

public class LangUtil_ut336e extends LangUtil_Base {

    /**
     * Typed as the base class but assigned only in getInstance, so the cast on return always
     * succeeds.
     */
    private static LangUtil_Base mInstance;

    /**
     * The first call builds the instance and every later call returns that same object. The
     * constructor stays public, so other instances can still exist, each with its own bodies.
     */
    public static LangUtil_ut336e getInstance() {
        if (mInstance == null) {
            mInstance = new LangUtil_ut336e();
        }
        return (LangUtil_ut336e) mInstance;
    }

    public LangUtil_ut336e() {
    }

    //管理多种语言的类。
    LanBody_EN mLanBody_EN;  // 英语
    LanBody_CN mLanBody_CN;  //简体中文
    LanBody_FR mLanBody_FR;  //法文
    LanBody_DE mLanBody_DE;  //德文
    LanBody_IT mLanBody_IT;  //意大利
    LanBody_ES mLanBody_ES;  //西班牙
    LanBody_SV mLanBody_SV;  //瑞典
    LanBody_PL mLanBody_PL;  //波兰
    LanBody_CS mLanBody_CS;  //捷克

    /**
     * Fetches the config bean for this context on every call and forwards its langType, together
     * with the key, to the three-argument overload in LangUtil_Base.
     */
    public String getWordStrByType(Context context, String key) {
        return getWordStrByType(context, ModuleConfig.getConfigBean(context).langType, key);
    }

    /**
     * Int keys reach LanBody_EN, whose int lookup always returns "", so this hook yields an empty
     * string for any key; the simplified Chinese int hook below behaves the same.
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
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

    /**
     * Shares mLanBody_EN with the int hook. The first String lookup builds the English map, and a
     * key missing from that map gives null.
     */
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
        if (mLanBody_CS == null) {
            mLanBody_CS = new LanBody_CS();
        }
        return mLanBody_CS.getWordsByKey(key);
    }
}
