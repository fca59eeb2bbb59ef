/*
 * Keeps one lazily loaded ConfigBean for the module, stored as a Gson JSON string under a single
 * key in a SharedPreferences file. getConfigBean loads it on first use, and callers change the
 * returned instance in place. saveConfigBean then writes that same cached instance back, so it
 * needs a getConfigBean call before it.
 */
package com.mitezo.ut337b.config;

import android.content.Context;
import android.net.Network;

import com.google.gson.Gson;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ut337b.bean.ConfigBean;
import com.mitezo.ut337b.bean.ModuleParam;

public class ModuleConfig {

    /**
     * Read by RecBrowserPanel, which adds generated records to a report when this is set.
     */
    public static boolean isTestMode = false;

    public static Network myNetwork;

    private static String file_config = "file_config_ut337b";

    private static String key_ConfigBean = "key_ConfigBean";

    private static ConfigBean mConfigBean;

    /**
     * Overwrites the language with the caller's value and stores it at once; any failure is
     * printed and returned as false.
     */
    public static boolean initModuleConfig(Context context, ModuleParam param) {
        try {
            ConfigBean configBean = getConfigBean(context);
            configBean.langType = param.langType;
            saveConfigBean(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static ConfigBean getConfigBean(Context context) {
        try {
            // Loaded only once, so every caller gets the same object and sees the changes made by
            // the others.
            if (mConfigBean == null) {
                mConfigBean = getObj_ConfigBean(context);
                // The language held by the common module config replaces whatever was stored here.
                mConfigBean.langType = com.mitezo.common.config.ModuleConfig.get_langType(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mConfigBean;
    }

    public static boolean saveConfigBean(Context context) {
        try {
            return setObj_ConfigBean(context, mConfigBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static ConfigBean getObj_ConfigBean(Context context) {
        try {
            String str = SharedPrefUtil.getString(file_config, context, key_ConfigBean, "");
            // Gson returns null for the empty default string used when nothing has been saved, so
            // a first run falls through to a fresh ConfigBean.
            ConfigBean cacheParam = new Gson().fromJson(str, ConfigBean.class);
            if (cacheParam != null) {
                return cacheParam;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ConfigBean();
    }

    private static boolean setObj_ConfigBean(Context context, ConfigBean obj) {
        try {
            SharedPrefUtil.saveString(file_config, context, key_ConfigBean, new Gson().toJson(obj));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
