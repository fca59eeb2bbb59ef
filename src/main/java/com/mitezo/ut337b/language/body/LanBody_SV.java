/*
 * Supplies Swedish interface text by key, building the map from LangValue_SV on the first string
 * lookup, then running LangHelp.initLangKey on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_SV;

import java.util.HashMap;
import java.util.Map;

/**
 * 瑞典语言文件类
 *
 */
public class LanBody_SV implements LangObj_Base {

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
		LangHelp.initLangMap(langMap, LangValue_SV.class);
		// 初始化LangKey的值
		LangHelp.initLangKey(LangKey.class);
		// The return value is fixed at true and does not depend on the LangHelp calls.
		return true;
	}

}
