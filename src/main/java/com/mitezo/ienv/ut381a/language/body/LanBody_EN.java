/*
 * Serves English words from a map filled from LangValue_En on the first String lookup; the int
 * overload always returns an empty string.
 */
package com.mitezo.ienv.ut381a.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.value.LangValue_En;

import java.util.HashMap;
import java.util.Map;

public class LanBody_EN implements LangObj_Base {
    protected Map<String, String> langMap;

    public LanBody_EN() {
    }


    public String getWordsByKey(int key) {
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
        // Each call replaces the map with a new one that has an initial capacity of 100 entries.
        langMap = new HashMap<String, String>(100);
        LangHelp.initLangMap(langMap, LangValue_En.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }


}
