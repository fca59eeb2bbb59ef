/*
 * Serves the lookups that LangUtil_ut336p routes through getWordsByKey_CN_Simp. It builds its map
 * from LangValue_Cn via LangHelp on the first String lookup. A key with no entry returns null, and
 * every int key returns an empty string.
 */
package com.mitezo.ut336p.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CN implements LangObj_Base {

    protected Map<String, String> langMap;

    @Override
    public String getWordsByKey( int key) {
        return "";
    }

    @Override
    public String getWordsByKey( String key) {
        if (langMap == null) {
            initMap();
        }
        return langMap.get(key);
    }

    public boolean initMap() {
        // A further call to initMap replaces the current map with a new one.
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);
        LangHelp.initLangKey(LangKey.class);
        return true;
    }


}
