/*
 * Persists the module's settings in one shared-preferences file through SharedPrefUtil. Integer
 * settings (language, unit, shutdown, CCF type and value, mode) are saved as plain ints under
 * their own keys. RecordParam, MeasureParam, ReportParam_Pdf and DeviceInfo are turned into JSON
 * with Gson and saved as strings. Every getter catches exceptions and falls back to 0 or to a
 * newly built object. Each set_ method reports success as a boolean instead of throwing. Hold
 * status has no key of its own: it is stored inside the saved RecordParam.
 */
package com.mitezo.ienv.ut381a.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ienv.ut381a.bean.DeviceInfo;
import com.mitezo.ienv.ut381a.bean.MeasureParam;
import com.mitezo.ienv.ut381a.bean.ModuleParam;
import com.mitezo.ienv.ut381a.bean.RecordParam;

public class ModuleConfig {

    /**
     * File name shared by every key below. Changing it would leave all earlier saved settings
     * unread.
     */
    private static String file_config = "file_config_381a";

    /**
     * Only langType is copied from param. set_langType catches its own exceptions, so this method
     * returns true even when saving fails. It returns false only when an exception happens here,
     * such as a null param.
     */
    public static boolean initModuleConfig(Context context, ModuleParam param) {
        try {
            ModuleConfig.set_langType(context, param.langType);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keys are the names values are stored under. Renaming one stops earlier saved values from
     * being read back.
     */
    private static String key_langType = "key_langType";

    /**
     * Returns 0 if the read throws; the exception is only printed.
     */
    public static int get_langType(Context context) {
        int langType = 0;
        try {
            langType = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return langType;
    }

    /**
     * Returns true only when saveInt finished without throwing.
     */
    public static boolean set_langType(Context context, int langType) {
        boolean result = false;
        try {
            // saveInt takes the context before the file name, while getInt, getString and
            // saveString take the file name first.
            SharedPrefUtil.saveInt(context, file_config, key_langType, langType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_unitType = "key_unitType";

    /**
     * Read the same way as the language setting; an exception during the read gives 0.
     */
    public static int get_unitType(Context context) {
        int unitType = 0;
        try {
            unitType = SharedPrefUtil.getInt(file_config, context, key_unitType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unitType;
    }

    /**
     * Returns false only if saveInt throws. The value is stored as given, with no range check.
     */
    public static boolean set_unitType(Context context, int unitType) {
        boolean result = false;
        try {
            SharedPrefUtil.saveInt(context, file_config, key_unitType, unitType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_shutdownType = "key_shutdownType";

    /**
     * An exception during the read yields 0, the same as the other int settings.
     */
    public static int get_shutdownType(Context context) {
        int shutdownType = 0;
        try {
            shutdownType = SharedPrefUtil.getInt(file_config, context, key_shutdownType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shutdownType;
    }

    /**
     * Returns false only if saveInt throws.
     */
    public static boolean set_shutdownType(Context context, int shutdownType) {
        boolean result = false;
        try {
            SharedPrefUtil.saveInt(context, file_config, key_shutdownType, shutdownType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_CCFType = "key_CCFType";

    /**
     * Falls back to 0 when the read throws.
     */
    public static int get_CCFType(Context context) {
        int CCFType = 0;
        try {
            CCFType = SharedPrefUtil.getInt(file_config, context, key_CCFType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CCFType;
    }

    /**
     * Returns true once saveInt completes.
     */
    public static boolean set_CCFType(Context context, int CCFType) {
        boolean result = false;
        try {
            SharedPrefUtil.saveInt(context, file_config, key_CCFType, CCFType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String key_CCFValue = "key_CCFValue";

    /**
     * Falls back to 0 when the read throws.
     */
    public static int get_CCFValue(Context context) {
        int CCFValue = 0;
        try {
            CCFValue = SharedPrefUtil.getInt(file_config, context, key_CCFValue, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CCFValue;
    }

    /**
     * Returns false only if saveInt throws.
     */
    public static boolean set_CCFValue(Context context, int CCFValue) {
        boolean result = false;
        try {
            SharedPrefUtil.saveInt(context, file_config, key_CCFValue, CCFValue);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_Mode = "key_Mode";

    /**
     * Falls back to 0 when the read throws.
     */
    public static int get_Mode(Context context) {
        int Mode = 0;
        try {
            Mode = SharedPrefUtil.getInt(file_config, context, key_Mode, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Mode;
    }

    /**
     * Returns false only if saveInt throws.
     */
    public static boolean set_Mode(Context context, int Mode) {
        boolean result = false;
        try {
            SharedPrefUtil.saveInt(context, file_config, key_Mode, Mode);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String key_RecordParam = "key_RecordParam";

    /**
     * Reads the stored JSON string and parses it with Gson. If the parse gives null, or any
     * exception occurs, a new RecordParam is returned instead. So callers never get null, but the
     * default object is not saved back.
     */
    public static RecordParam get_RecordParam(Context context) {
        RecordParam recordParam = null;
        try {
            String paramTemp = SharedPrefUtil.getString(file_config, context, key_RecordParam, "");

            Gson gson = new Gson();
            // Malformed JSON makes Gson throw; the catch below handles it.
            recordParam = gson.fromJson(paramTemp, RecordParam.class);
            if(recordParam!=null){
                return recordParam;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordParam=new RecordParam();
        return recordParam;
    }

    /**
     * Stores a full snapshot of param and replaces the previous JSON, with no merge. Gson writes a
     * null param as the text null, which get_RecordParam parses back to null and then replaces
     * with a default.
     */
    public static boolean set_RecordParam(Context context, RecordParam param) {
        boolean result = false;
        try {
            Gson gson = new Gson();
            String strTemp = gson.toJson(param);

            SharedPrefUtil.saveString(file_config, context, key_RecordParam, strTemp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String key_MeasureParam= "key_MeasureParam";

    /**
     * Same fallback as get_RecordParam: a null parse result or any exception yields a fresh
     * MeasureParam.
     */
    public static MeasureParam get_MeasureParam(Context context) {
        MeasureParam measureParam = null;
        try {
            String paramTemp= SharedPrefUtil.getString(file_config, context, key_MeasureParam, "");
            Gson gson = new Gson();
            measureParam = gson.fromJson(paramTemp, MeasureParam.class);
            if(measureParam!=null){
                return measureParam;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        measureParam=new MeasureParam();
        return measureParam;
    }

    /**
     * Replaces the stored MeasureParam JSON as a whole. Returns false only if serializing or
     * saving throws.
     */
    public static boolean set_MeasureParam(Context context, MeasureParam param) {
        boolean result = false;
        try {
            Gson gson = new Gson();
            String strTemp = gson.toJson(param);

            SharedPrefUtil.saveString(file_config, context, key_MeasureParam, strTemp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_ReportParam = "key_ReportParam";

    public static ReportParam_Pdf get_ReportParam(Context context) {
        // The local variable has the same name as the class. ReportParam_Pdf.class and new
        // ReportParam_Pdf() still refer to the type, because only a type name can stand in those
        // positions.
        ReportParam_Pdf ReportParam_Pdf = null;
        try {
            String paramTemp = SharedPrefUtil.getString(file_config, context, key_ReportParam, "");

            Gson gson = new Gson();
            ReportParam_Pdf = gson.fromJson(paramTemp, ReportParam_Pdf.class);
            if(ReportParam_Pdf!=null){
                return ReportParam_Pdf;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportParam_Pdf=new ReportParam_Pdf();
        return ReportParam_Pdf;
    }

    /**
     * Replaces the stored report settings JSON; returns false if an exception is caught.
     */
    public static boolean set_ReportParam(Context context, ReportParam_Pdf param) {
        boolean result = false;
        try {
            Gson gson = new Gson();
            String strTemp = gson.toJson(param);

            SharedPrefUtil.saveString(file_config, context, key_ReportParam, strTemp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private static String key_DeviceInfo = "key_DeviceInfo";

    /**
     * Returns a new DeviceInfo when nothing parses to an object or the read throws.
     */
    public static DeviceInfo get_DeviceInfo(Context context) {
        DeviceInfo deviceInfo = null;
        try {
            String paramTemp = SharedPrefUtil.getString(file_config, context, key_DeviceInfo, "");

            Gson gson = new Gson();
            deviceInfo = gson.fromJson(paramTemp, DeviceInfo.class);
            if(deviceInfo!=null){
                return deviceInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfo=new DeviceInfo();
        return deviceInfo;
    }

    /**
     * Overwrites the stored DeviceInfo JSON as a whole.
     */
    public static boolean set_DeviceInfo(Context context, DeviceInfo param) {
        boolean result = false;
        try {
            Gson gson = new Gson();
            String strTemp = gson.toJson(param);

            SharedPrefUtil.saveString(file_config, context, key_DeviceInfo, strTemp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Read-modify-write: loads the stored RecordParam, or a default one, changes only holdStatus
     * and saves the whole object back. Its other fields keep their stored values. get_RecordParam
     * never returns null, so the assignment always has an object to write to. The boolean from
     * set_RecordParam is not passed on.
     */
    public static void setHoldStatus(Context context,int holdStatus){
        RecordParam recordParam=get_RecordParam(context);
        recordParam.holdStatus= holdStatus;
        set_RecordParam(context,recordParam);
    }

    /**
     * Reads holdStatus from the stored RecordParam. When nothing valid is stored, the value comes
     * from the field in a newly built RecordParam.
     */
    public static int getHoldStatus(Context context){
        int holdStatus=0;
        try {
            RecordParam recordParam=get_RecordParam(context);
            holdStatus=recordParam.holdStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holdStatus;
    }

}
