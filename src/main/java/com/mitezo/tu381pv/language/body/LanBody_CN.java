/*
 * Chinese text provider: its first string lookup calls initMap, which builds a map through
 * LangHelp from LangValue_Cn and LangKey, and later lookups read that map.
 */
package com.mitezo.tu381pv.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CN implements LangObj_Base {

    protected Map<String, String> langMap;

    /**
     * The numeric key overload ignores its argument and returns an empty string.
     */
    @Override
    public String getWordsByKey(int key) {
        return "";
    }

    @Override
    public String getWordsByKey(String key) {

        if (langMap == null){
            initMap();
        }

        return langMap.get(key);
    }

    public boolean initMap() {

        langMap =  new HashMap<String, String>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);

        LangHelp.initLangKey(LangKey.class);

        return true;
    }
}
