/*
 * Supplies German interface text by key, building its map from LangValue_DE on the first string
 * lookup, then running LangHelp.initLangKey on LangKey.
 */
package com.mitezo.ut337b.language.body;

import com.mitezo.common.language.LangHelp;
import com.mitezo.common.language.LangObj_Base;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.value.LangValue_DE;
import com.mitezo.ut337b.language.value.LangValue_En;

import java.util.HashMap;
import java.util.Map;

/**
 * 德国语言文件类
 *
 */
public class LanBody_DE implements LangObj_Base {

    protected Map<String, String> langMap;

    @Override
    public String getWordsByKey(int i) {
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
        // Creating this instance makes Java initialize LangValue_En and its static fields before
        // the German map is built; the object itself is dropped.
        new LangValue_En();

        langMap = new HashMap<>(100);
        LangHelp.initLangMap(langMap, LangValue_DE.class);
        //初始化LangKey的值
        LangHelp.initLangKey(LangKey.class);
        return true;
    }

}
