/*
 * Keeps this module's settings in one shared-preferences file. The language, mode and unit types
 * are stored as plain ints. The record, measure and PDF report parameter objects are stored as
 * Gson JSON strings. Each getter and setter catches any exception, prints it and falls back
 * instead of throwing. Int getters fall back to 0, object getters to a newly constructed default
 * object, and setters to false. initModuleConfig copies only the language type out of a
 * ModuleParam.
 */
package com.mitezo.ienv.ut372d.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ienv.ut372d.bean.MeasureParam;
import com.mitezo.ienv.ut372d.bean.ModuleParam;
import com.mitezo.ienv.ut372d.bean.RecordParam;

public class ModuleConfig {
    /**
     * Name of the preferences file that every key below is read from and written to. Changing it
     * makes previously saved settings unreachable.
     */
    private static String file_config = "file_config_372d";

    private static String key_langType = "key_langType";

    private static String key_MeasureParam = "key_MeasureParam";
    private static String key_RecordParam = "key_RecordParam";
    private static String key_ReportParam = "key_ReportParam";

    private static String key_modeId = "key_modeId";
    public static String key_modeType = "key_modeType";
    public static String key_unitType = "key_unitType";


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //保存配置项
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean initModuleConfig(Context context, ModuleParam moduleParam){
        // A null moduleParam throws on the next line and yields false. The boolean that
        // set_langType returns is not checked, so a failed save inside it still gives true here.
        boolean ret = false;

        try {
            set_langType(context, moduleParam.langType);
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    public static int get_langType(Context context){
        int ret = 0;

        try {
            // Returns 0 when the key has never been saved. Any error also returns 0.
            ret = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    public static boolean set_langType(Context context, int langType){
        boolean ret = false;

        try {
            // saveInt takes the context first and the file name second, the reverse of getInt's
            // argument order.
            SharedPrefUtil.saveInt(context,file_config, key_langType, langType);
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    ///////////////////////////////////////////////////
    public static RecordParam get_RecordParam(Context context){
        RecordParam ret = null;

        try {
            // With nothing saved, the empty default makes Gson return null, so the method falls
            // through to a default RecordParam. Malformed JSON throws, the exception is caught,
            // and the same default is returned.
            final String json = SharedPrefUtil.getString(file_config, context, key_RecordParam, "");
            ret = new Gson().fromJson(json, RecordParam.class);
            if(ret != null){
                return ret;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return new RecordParam();
    }

    public static boolean set_RecordParam(Context context, RecordParam params){
        boolean ret = false;

        try {
            // saveString takes the file name before the context, unlike saveInt. A null params is
            // written as the text "null", which reads back as null and so as a default object.
            SharedPrefUtil.saveString(file_config,context, key_RecordParam, new Gson().toJson(params));
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    ///////////////////////////////////////////////////

    public static MeasureParam get_MeasureParam(Context context){
        MeasureParam ret = null;

        try {
            // Same fallback as the record parameters: an empty or unparsable value gives a new
            // MeasureParam.
            final String json = SharedPrefUtil.getString(file_config, context, key_MeasureParam, "");
            ret = new Gson().fromJson(json, MeasureParam.class);
            if(ret != null){
                return ret;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return new MeasureParam();
    }

    public static boolean set_MeasureParam(Context context, MeasureParam params){
        boolean ret = false;

        try {
            SharedPrefUtil.saveString(file_config,context, key_MeasureParam, new Gson().toJson(params));
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    ///////////////////////////////////////////////////

    public static ReportParam_Pdf get_ReportParam(Context context){
        ReportParam_Pdf ret = null;

        try {
            // An empty or unparsable value gives a new ReportParam_Pdf.
            final String json = SharedPrefUtil.getString(file_config, context, key_ReportParam, "");
            ret = new Gson().fromJson(json, ReportParam_Pdf.class);
            if(ret != null){
                return ret;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return new ReportParam_Pdf();
    }

    public static boolean set_ReportParam(Context context, ReportParam_Pdf params){
        boolean ret = false;

        try {
            SharedPrefUtil.saveString(file_config,context, key_ReportParam, new Gson().toJson(params));
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int getModeType(Context context){
        int ret = 0;

        try {
            // Returns 0 when no mode type has been saved or the read fails.
            ret = SharedPrefUtil.getInt(file_config, context, key_modeType, 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    public static boolean setModeType(Context context, int modeType){
        boolean ret = false;

        try {
            SharedPrefUtil.saveInt(context,file_config, key_modeType, modeType);
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int getUnitType(Context context){
        int ret = 0;

        try {
            // Returns 0 when no unit type has been saved or the read fails.
            ret = SharedPrefUtil.getInt(file_config, context, key_unitType, 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * The parameter is named modeType, but it carries the unit type and is written under
     * key_unitType.
     */
    public static boolean setUnitType(Context context, int modeType){
        boolean ret = false;

        try {
            SharedPrefUtil.saveInt(context, file_config, key_unitType, modeType);
            ret = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }


}
