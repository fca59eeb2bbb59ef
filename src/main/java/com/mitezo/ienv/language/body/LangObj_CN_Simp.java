/*
 * Serves Simplified Chinese text by string key from a HashMap built on the first string lookup
 * through LangHelp from LangValue_Cn, with LangKey also passed in; integer keys always give an
 * empty string.
 */
package com.mitezo.ienv.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LangObj_CN_Simp implements LangObj_Base {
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
        // A key with no entry yields null, as HashMap.get does.
        return langMap.get(key);
    }

    private boolean initMap() {
        langMap = new HashMap<String, String>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }
}
