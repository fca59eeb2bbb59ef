/*
 * Keeps app-wide settings, the language code and the PDF report parameters, in one
 * shared-preference file through SharedPrefUtil, with the report parameters stored as a Gson JSON
 * string. Every accessor catches its own exceptions, so callers get a default value or false
 * instead of a throw.
 */
package com.mitezo.ienv.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ienv.bean.ModuleParam;

public class ModuleConfig {

    /**
     * All keys below live in this one preference file; changing the file name or a key makes reads
     * miss values already saved under the old name.
     */
    private static String file_config = "file_config_app";
    private static String key_langType = "key_langType";
    public static boolean initModuleConfig(Context mContext, ModuleParam param){
        boolean result=false;
        try {
            // A null param throws here and is caught, so the method returns false.
            ModuleConfig.set_langType(mContext,param.langType);
            result=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static int get_langType(Context context){
        int result=0;
        try {
            // Returns 0 when the key is absent or the read throws.
            result=SharedPrefUtil.getInt(file_config,context,key_langType,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean set_langType(Context context,int langType){
        boolean result=false;
        try {
            SharedPrefUtil.saveInt(context,file_config, key_langType,langType);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private static String key_ReportParam = "key_ReportParam";
    public static ReportParam_Pdf get_ReportParam(Context context){
        ReportParam_Pdf result=null;
        try {

            // The empty default stands for a value that was never saved, which the isEmpty check
            // turns into the fallback object below.
            String str_res=SharedPrefUtil.getString(file_config,context,key_ReportParam,"");
            if(!TextUtils.isEmpty(str_res)){
                ReportParam_Pdf reportParam=new Gson().fromJson(str_res,ReportParam_Pdf.class);
                if(reportParam!=null){
                    result=reportParam;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Covers a missing value, JSON that parses to null and a parse exception alike, so callers
        // never receive null.
        if(result==null){
            result=new ReportParam_Pdf();
        }
        return result;
    }

    public static boolean set_ReportParam(Context context,ReportParam_Pdf reportParam_pdf){
        boolean result=false;
        try {
            // Gson writes a null argument as the JSON text null, which get_ReportParam later
            // parses to null and replaces with a default object.
            SharedPrefUtil.saveString(file_config,context, key_ReportParam,new Gson().toJson(reportParam_pdf));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
