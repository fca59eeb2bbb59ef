/*
 * Serves the Spanish texts by key. The first String lookup makes LangHelp fill a HashMap from
 * LangValue_ES and run LangHelp.initLangKey on LangKey; later calls reuse the map. Unknown keys
 * give null and int keys give "".
 */
package com.mitezo.ut336e.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.value.LangValue_ES;

import java.util.HashMap;
import java.util.Map;

public class LanBody_ES implements LangObj_Base {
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
        LangHelp.initLangMap(langMap, LangValue_ES.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }
}
