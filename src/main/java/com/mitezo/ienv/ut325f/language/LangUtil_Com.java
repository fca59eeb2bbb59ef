/*
 * Singleton text source: int-key lookups are passed to the LanBody_EN and LanBody_CN tables, each
 * created lazily, while string-key lookups always return null.
 */
package com.mitezo.ienv.ut325f.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.ut325f.language.body.LanBody_CN;
import com.mitezo.ienv.ut325f.language.body.LanBody_EN;

public class LangUtil_Com extends LangUtil_Base {
	/**
	 * Typed as LangUtil_Base, so getInstance casts it back; it is created on the first call and
	 * reused after that.
	 */
	private static LangUtil_Base instance;

	LanBody_CN mLanBody_CN;
	LanBody_EN mLanBody_EN;

	public static LangUtil_Com getInstance() {
		if (instance == null)
			instance = new LangUtil_Com();
		return (LangUtil_Com) instance;
	}
	@Override
	protected String getWordsByKey_Eng(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_Eng(int key) {
		// The table is built on the first English lookup and reused afterwards; the Chinese table
		// below works the same way and is never built if no Chinese text is asked for.
		if(mLanBody_EN == null){
			mLanBody_EN = new LanBody_EN();
		}
		return mLanBody_EN.getWordsByKey(key);
	}


	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_CN_Simp(int key) {
		if(mLanBody_CN == null){
			mLanBody_CN = new LanBody_CN();
		}
		return  mLanBody_CN.getWordsByKey(key);
	}


}
