/*
 * Supplies Italian interface text by key; initMap fills a map from LangValue_IT, and the first
 * string lookup calls it while the map is still null.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_IT;

import java.util.HashMap;
import java.util.Map;

/**
 * 意大利语言文件类
 *
 */
public class LanBody_IT implements LangObj_Base {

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
		LangHelp.initLangMap(langMap, LangValue_IT.class);
		// 初始化LangKey的值
		LangHelp.initLangKey(LangKey.class);
		return true;
	}

}
