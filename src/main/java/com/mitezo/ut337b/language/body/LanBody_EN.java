/*
 * Supplies English interface text by key; the map is built from LangValue_En on the first string
 * lookup, after which LangHelp.initLangKey runs on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_En;

import java.util.HashMap;
import java.util.Map;

/**
 * 英文语言文件类
 *
 */
public class LanBody_EN implements LangObj_Base {

    protected Map<String, String> langMap;

    @Override
    public String getWordsByKey(int i) {
        // The numeric lookup ignores its argument and returns an empty string, never null.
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
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_En.class);
        //初始化LangKey的值
        LangHelp.initLangKey(LangKey.class);
        return true;
    }

}
