/*
 * Serves the English texts by key. The first String lookup builds a HashMap from LangValue_En via
 * LangHelp and runs LangHelp.initLangKey on LangKey; the map is then reused. Absent keys return
 * null and all int keys return "".
 */
package com.mitezo.ut336e.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.value.LangValue_En;

import java.util.HashMap;
import java.util.Map;

public class LanBody_EN implements LangObj_Base {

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
        LangHelp.initLangMap(langMap, LangValue_En.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }
}
