/*
 * Simplified Chinese word table: the first string lookup builds a map from LangValue_Cn, and later
 * lookups read that map; a key missing from the map yields null.
 */
package com.mitezo.folder.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CN implements LangObj_Base {

    @Override
    public String getWordsByKey(int langIndex) {
        return "";
    }

    protected Map<String, String> langMap;

    @Override
    public String getWordsByKey(String key) {
        if (langMap == null) {
            initMap();
        }
        return langMap.get(key);
    }

    /**
     * Always returns true; each call replaces langMap with a fresh map of initial capacity 100.
     */
    public boolean initMap() {
        langMap = new HashMap<String, String>(100);
        LangHelp.initLangKey(LangKey.class);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);
        return true;
    }
}
