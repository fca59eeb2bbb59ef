/*
 * Supplies Czech interface text by key: the first string lookup builds a map from LangValue_CZ
 * through LangHelp, then LangHelp.initLangKey runs on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_CZ;

import java.util.HashMap;
import java.util.Map;

/**
 * 捷克语言文件类
 *
 */
public class LanBody_CZ implements LangObj_Base {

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
        // Each call replaces the map with a new one, so calling initMap again drops earlier
        // entries; it always returns true.
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_CZ.class);
        //初始化LangKey的值
        LangHelp.initLangKey(LangKey.class);
        return true;
    }

}
