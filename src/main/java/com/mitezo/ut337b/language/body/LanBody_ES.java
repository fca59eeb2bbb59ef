/*
 * Supplies Spanish interface text by key, filling a new map from LangValue_ES on the first string
 * lookup before LangHelp.initLangKey runs on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_ES;

import java.util.HashMap;
import java.util.Map;

/**
 * 西班牙语言文件类
 *
 */
public class LanBody_ES implements LangObj_Base {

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
		// The capacity of 100 only sizes the first table; the map still grows if more entries are
		// put in.
		langMap = new HashMap<>(100);
		LangHelp.initLangMap(langMap, LangValue_ES.class);

		// 初始化LangKey的值
		LangHelp.initLangKey(LangKey.class);
		return true;
	}

}
