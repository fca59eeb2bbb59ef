/*
 * Supplies Polish interface text by key, building the map from LangValue_PL on the first string
 * lookup, then running LangHelp.initLangKey on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_PL;

import java.util.HashMap;
import java.util.Map;

/**
 * 波兰语言文件类
 *
 */
public class LanBody_PL implements LangObj_Base {

	/**
	 * Stays null until initMap runs; being protected, a subclass may read or replace it.
	 */
	protected Map<String, String> langMap;

	@Override
	public String getWordsByKey(int i) {
		return "";
	}

	@Override
	public String getWordsByKey(String key) {
		if (langMap == null) {
			initMap();
		}
		return langMap.get(key);
	}

	public boolean initMap() {
		langMap = new HashMap<>(100);
		LangHelp.initLangMap(langMap, LangValue_PL.class);
		// 初始化LangKey的值
		LangHelp.initLangKey(LangKey.class);
		return true;
	}

}
