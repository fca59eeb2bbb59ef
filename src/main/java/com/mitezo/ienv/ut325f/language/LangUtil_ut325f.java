/*
 * Looks up UI words for this module by key in the chosen language. LangUtil_Base picks the
 * language and calls one of the four overrides, with int or String keys, for English or Simplified
 * Chinese. Each override creates its language body the first time it is needed and asks it for the
 * word. The object is a lazily created single instance.
 */
package com.mitezo.ienv.ut325f.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.ut325f.language.body.LanBody_CN;
import com.mitezo.ienv.ut325f.language.body.LanBody_EN;

public class LangUtil_ut325f extends LangUtil_Base {


    /**
     * Typed as the base class, which is why getInstance casts the value back to LangUtil_ut325f.
     */
    private static LangUtil_Base instance;


    // ==========================================================以下为单例模式===================================

    LanBody_CN mLanBody_CN;
    /**
     * Both bodies start as null and are only built on the first lookup in their language, so a
     * session that only uses Chinese never creates the English body.
     */
    LanBody_EN mLanBody_EN;

    /**
     * Creates the instance on the first call without locking and returns the same object after
     * that.
     */
    public static LangUtil_ut325f getInstance() {

        if (instance == null) {
            instance = new LangUtil_ut325f();
        }
        return (LangUtil_ut325f) instance;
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

    /**
     * The String-key overloads share the same lazily built bodies as the int-key ones, so
     * whichever is called first creates the body.
     */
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
