/*
 * Copies the app-level settings kept by the sibling ModuleConfig into each device module's own
 * configuration, so every module reads the same language and report settings. Each method returns
 * true only when every copy succeeded; an exception stops the sequence, leaves the modules already
 * written holding the new value, and returns false.
 */
package com.mitezo.ienv.config;

import android.content.Context;

import com.mitezo.common.bean.ReportParam_Pdf;

public class ConfigHelper {
    public static boolean set_langTypeType_All(Context mContext){
        boolean result = false;
        try {
            // The stored language code comes back as 0 when nothing was saved or the read failed,
            // and that 0 is then copied to every module.
            int langType=ModuleConfig.get_langType(mContext);

            com.mitezo.common.config.ModuleConfig.set_langType(mContext,langType);
            com.mitezo.ienv.mini.config.ModuleConfig.set_langType(mContext,langType);
            com.mitezo.ienv.ut372d.config.ModuleConfig.set_langType(mContext,langType);
            com.mitezo.ienv.ut325f.config.ModuleConfig.set_langType(mContext,langType);
            com.mitezo.ienv.ut381a.config.ModuleConfig.set_langType(mContext,langType);

            // These two modules take the language through their MainHelper with a null second
            // argument rather than through a ModuleConfig.
            com.mitezo.ienv.ut382a.MainHelper.setLangType(mContext,null,langType);
            com.mitezo.ut336p.MainHelper.setLangType(mContext,null,langType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean set_ReportParam_All(Context mContext){
        boolean result = false;
        try {
            // Never null: an unsaved or unreadable value yields a default ReportParam_Pdf, which
            // is copied to the four modules below as is.
            ReportParam_Pdf reportParam_pdf=ModuleConfig.get_ReportParam(mContext);

            com.mitezo.ienv.mini.config.ModuleConfig.set_ReportParam(mContext,reportParam_pdf);
            com.mitezo.ienv.ut372d.config.ModuleConfig.set_ReportParam(mContext,reportParam_pdf);
            com.mitezo.ienv.ut325f.config.ModuleConfig.set_ReportParam(mContext,reportParam_pdf);
            com.mitezo.ienv.ut381a.config.ModuleConfig.set_ReportParam(mContext,reportParam_pdf);

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
