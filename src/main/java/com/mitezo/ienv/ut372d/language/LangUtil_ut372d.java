/*
 * Supplies LangUtil_Base with the ut372d word lookups: one lazily created instance answers English
 * and simplified-Chinese requests, by int or String key, by forwarding them to LanBody_EN and
 * LanBody_CN objects that are built on first use.
 */
package com.mitezo.ienv.ut372d.language;

import com.mitezo.common.language.LangUtil_Base;
import com.mitezo.ienv.ut372d.language.body.LanBody_CN;
import com.mitezo.ienv.ut372d.language.body.LanBody_EN;

public class LangUtil_ut372d extends LangUtil_Base {
	/**
	 * Typed as the base class, but only getInstance assigns it, and always with a LangUtil_ut372d,
	 * so the cast on return cannot fail.
	 */
	private static LangUtil_Base instance;

	public static LangUtil_ut372d getInstance() {
		if (instance == null) {
			instance = new LangUtil_ut372d();
		}
		return (LangUtil_ut372d) instance;
	}



	/**
	 * Each body is created by the first lookup in its language and then shared by the int and
	 * String overloads.
	 */
	LanBody_EN mLanBody_EN;
	LanBody_CN mLanBody_CN;

	@Override
	protected String getWordsByKey_Eng(int key) {
		if(mLanBody_EN == null) {
			mLanBody_EN = new LanBody_EN();
		}
		return mLanBody_EN .getWordsByKey(key);
	}

	@Override
	protected String getWordsByKey_CN_Simp(int key) {
		if(mLanBody_CN == null) {
			mLanBody_CN = new LanBody_CN();
		}
		return mLanBody_CN .getWordsByKey(key);
	}





	@Override
	protected String getWordsByKey_Eng(String key) {
		if(mLanBody_EN == null) {
			mLanBody_EN = new LanBody_EN();
		}
		return mLanBody_EN .getWordsByKey(key);
	}

	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		if(mLanBody_CN == null) {
			mLanBody_CN = new LanBody_CN();
		}
		return mLanBody_CN .getWordsByKey(key);
	}
}
