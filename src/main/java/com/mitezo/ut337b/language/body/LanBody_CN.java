/*
 * Supplies Simplified Chinese interface text by key, building a lookup map from LangValue_Cn on
 * the first string lookup and then running LangHelp.initLangKey on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_Cn;

import java.util.HashMap;
import java.util.Map;

/**
 * 简体中文语言文件类
 *
 */
public class LanBody_CN implements LangObj_Base {

    /**
     * Package-private and null until initMap runs, unlike the protected field in the other
     * language classes.
     */
    Map<String, String> langMap;

    @Override
    public String getWordsByKey(int i) {
        return "";
    }

    @Override
    public String getWordsByKey(String key) {
        // On the first lookup the map is built; a key with no entry, null included, returns null.
        if (langMap == null) {
            initMap();
        }
        return langMap.get(key);
    }

    public boolean initMap() {
        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_Cn.class);

        //初始化LangKey的值
        LangHelp.initLangKey(LangKey.class);
        return true;
    }

}
