/*
 * Looks up Chinese words by string key in a map that is built on first use. getWordsByKey(String)
 * calls initMap while langMap is null, and initMap hands a new map with LangValue_Cn, then
 * LangKey, to LangHelp.
 */
package com.mitezo.ienv.ut372d.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

/**
 * 语言包的选择逻辑 <br/>
 * 
 */
public class LanBody_CN implements LangObj_Base {
	protected Map<String, String> langMap;

	public LanBody_CN() {
	}

	@Override
	public String getWordsByKey(int key) {
		// The int-keyed lookup does not use the map and returns an empty string for every key.
		return "";
	}

	@Override
	public String getWordsByKey(String key) {
		if(langMap==null){
			initMap();
		}
		// HashMap.get returns null for a key with no entry, so callers get null rather than a
		// fallback word.
		return langMap.get(key);
	}
	
	public boolean initMap(){
		langMap = new HashMap<String, String>(100);
		LangHelp.initLangMap(langMap, LangValue_Cn.class);
		LangHelp.initLangKey(LangKey.class);
		
		return true;
	}

}
