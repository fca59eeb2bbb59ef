/*
 * Serves English text by string key from a HashMap built lazily through LangHelp from
 * LangValue_En, with LangKey also passed in; integer keys always give an empty string.
 */
package com.mitezo.ienv.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.value.LangValue_En;

import java.util.HashMap;
import java.util.Map;

public class LangObj_En implements LangObj_Base {

    protected Map<String, String> langMap;

    @Override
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

    /**
     * Because this is public, each call replaces langMap with a new map and drops any entries
     * already loaded.
     */
    public boolean initMap() {
        langMap = new HashMap<String, String>(100);
        LangHelp.initLangMap(langMap, LangValue_En.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }


}
