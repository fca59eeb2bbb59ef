/*
 * Serves the Czech texts by key. The first String lookup builds a HashMap through LangHelp from
 * LangValue_CS, also runs LangHelp.initLangKey on LangKey, then reuses the map. A missing key
 * gives null and any int key gives "".
 */
package com.mitezo.ut336e.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.value.LangValue_CS;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CS implements LangObj_Base {
    @Override
    public String getWordsByKey(int key) {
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

    public boolean initMap() {
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_CS.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }
}
