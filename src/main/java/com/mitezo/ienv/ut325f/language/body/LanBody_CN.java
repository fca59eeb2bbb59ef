/*
 * Serves Chinese UI text by string key from a map that is built on the first string lookup, by
 * passing a new map and LangValue_Cn to LangHelp.initLangMap and registering LangKey through
 * LangHelp.initLangKey.
 */
package com.mitezo.ienv.ut325f.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CN implements LangObj_Base {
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
        // A key not in the map gives null from the HashMap. The integer overload always gives an
        // empty string.
        return langMap.get(key);
    }

    public boolean initMap() {
        langMap = new HashMap<String, String>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }

}
