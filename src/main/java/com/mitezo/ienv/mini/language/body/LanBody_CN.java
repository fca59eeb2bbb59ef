/*
 * Serves Simplified Chinese text. The first String lookup builds a HashMap from LangValue_Cn
 * through LangHelp.initLangMap, and every later lookup reads that same map.
 */
package com.mitezo.ienv.mini.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

public class LanBody_CN implements LangObj_Base {

    protected Map<String,String> langMap;

    @Override
    public String getWordsByKey(int id) {

        // Int keys are not supported: every id returns an empty string.
        return "";
    }

    @Override
    public String getWordsByKey(String key) {
        if(langMap == null){
            initMap();
        }
        // A key that is not in the map returns null from HashMap.get, not the empty string that
        // the int overload returns.
        return langMap.get(key);
    }

    public boolean initMap(){
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);

        /* -------------------------------  LangKeys  -------------------------------*/
        LangHelp.initLangKey(LangKey.class);

        return true;
    }
}
