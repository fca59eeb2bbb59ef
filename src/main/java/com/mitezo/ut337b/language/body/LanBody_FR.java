/*
 * Supplies French interface text by key, filling a map from LangValue_FR on the first string
 * lookup and then running LangHelp.initLangKey on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_FR;

import java.util.HashMap;
import java.util.Map;

/**
 * 法语语言文件类
 *
 */
public class LanBody_FR implements LangObj_Base {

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
		// Returns null for any key that has no entry, a null key included.
		return langMap.get(key);
	}

	public boolean initMap() {
		langMap = new HashMap<>(100);
		LangHelp.initLangMap(langMap, LangValue_FR.class);
		// 初始化LangKey的值
		LangHelp.initLangKey(LangKey.class);
		return true;
	}

}
