/*
 * Reads and writes the user's language type as an int under one key in the "file_config_common"
 * SharedPreferences file, through SharedPrefUtil.
 */
package com.mitezo.common.config;

import android.content.Context;

import com.mitezo.common.util.SharedPrefUtil;

/**公用配置：保存、读取用户UI配置，如语言类型
 */
public class ModuleConfig {

    //保存用户UI配置：语言类型等
    private static String file_config = "file_config_common";
    private static String key_langType = "key_langType";
    private static String key_modeId = "key_modeId";

    /**
     * Returns 0 when nothing is stored or the read throws; LangHelp treats 0 as following the
     * phone's system language.
     */
    public static int get_langType(Context context) {
        int langId = 0;
        try {
            langId = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return langId;//默认自动
    }

    /**
     * Returns true only when saveInt returned without throwing.
     */
    public static boolean set_langType(Context context,int langId) {
        boolean res = false;
        try{
            SharedPrefUtil.saveInt(context, file_config, key_langType, langId);
            res = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }
}
