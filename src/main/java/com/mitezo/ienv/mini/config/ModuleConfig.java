/*
 * Saves and loads the module's settings through SharedPrefUtil, passing the same file_config name
 * on every call. The language type is kept as an int, and each settings object (recording, PDF
 * report and the four measurement types) is kept as one Gson JSON string under its own key. Each
 * object getter falls back to a newly built default when nothing is stored or parsing fails, so it
 * never returns null. Each setter overwrites the whole entry and returns false only when an
 * exception is caught.
 */
package com.mitezo.ienv.mini.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.bean.SysParam.ModuleParam;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;

public class ModuleConfig {

    /**
     * Every read and write uses this name; values saved under a different name or key are not read
     * back here.
     */
    private static String file_config = "file_config_mini";
    private static String key_langType = "key_langType";
    private static String key_modeId = "key_modeId";//界面显示模式

    private static String key_RecordParam = "key_RecordParam";
    private static String key_ReportParam = "key_ReportParam";
    private static String key_MeasureParam_Winder = "key_MeasureParam_Winder";
    private static String key_MeasureParam_Sound = "key_MeasureParam_Sound";
    private static String key_MeasureParam_Light = "key_MeasureParam_Light";
    private static String key_MeasureParam_Humidity = "key_MeasureParam_Humidity";


    /**
     * Saves only param.langType and ignores moduleId. It returns false only when reading param
     * throws, as with a null param, because set_langType catches its own failures and its boolean
     * is not checked.
     */
    public static boolean initModuleConfig(Context the, ModuleParam param) {
        boolean ret = false;
        try {
            int langType = param.langType;
            set_langType(the, langType);
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns 0 both when no language was saved and when the read throws, so callers cannot tell
     * the two cases apart.
     */
    public static int get_langType(Context the) {
        int value = 0;
        try {
            value = SharedPrefUtil.getInt(file_config, the, key_langType, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Returns true once saveInt returns normally. saveInt takes the Context first, unlike the
     * getInt and saveString calls in this class.
     */
    public static boolean set_langType(Context the, int value) {
        boolean ret = false;
        try {
            SharedPrefUtil.saveInt(the, file_config, key_langType, value);
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * On a first run the stored string is empty and Gson returns null for it, so a new RecordParam
     * with a 1000 ms interval and a 30000 ms duration is returned. Malformed JSON throws, is
     * caught here, and gives the same default.
     */
    public static RecordParam get_RecordParam(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_RecordParam, "");
            Gson gson= new Gson();
            // Gson builds the object through the no-argument constructor, so a field missing from
            // the stored JSON keeps its initializer. For example, a stored {"mInterval":2000}
            // comes back with mDuration 30000.
            RecordParam param = gson.fromJson(value, RecordParam.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RecordParam();
    }


    /**
     * The static MIN_Duration is not written, because Gson skips static fields by default. A null
     * param is saved as the text null, which reads back as a default object.
     */
    public static boolean set_RecordParam(Context the, RecordParam param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_RecordParam, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * Reads, parses and falls back in the same way as get_RecordParam, here for the PDF report
     * settings.
     */
    public static ReportParam_Pdf get_ReportParam(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_ReportParam, "");
            Gson gson= new Gson();
            ReportParam_Pdf param = gson.fromJson(value, ReportParam_Pdf.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReportParam_Pdf();
    }


    /**
     * Overwrites the report entry as a whole; returns false only if serializing or saving throws.
     */
    public static boolean set_ReportParam(Context the, ReportParam_Pdf param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_ReportParam, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * An empty, null-valued or unparsable entry returns a new MeasureParam_Winder with 0–100
     * ranges and both flags false.
     */
    public static MeasureParam_Winder get_MeasureParam_Winder(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_MeasureParam_Winder, "");
            Gson gson= new Gson();
            MeasureParam_Winder param = gson.fromJson(value, MeasureParam_Winder.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam_Winder();
    }


    /**
     * The speed and ℃ settings share one entry, so they are always saved together.
     */
    public static boolean set_MeasureParam_Winder(Context the, MeasureParam_Winder param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_MeasureParam_Winder, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * A first read returns value_min 0, value_max 100 and unitName_2 "fast".
     */
    public static MeasureParam_Sound get_MeasureParam_Sound(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_MeasureParam_Sound, "");
            Gson gson= new Gson();
            MeasureParam_Sound param = gson.fromJson(value, MeasureParam_Sound.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam_Sound();
    }


    /**
     * Saves every public field of the sound settings as one JSON string.
     */
    public static boolean set_MeasureParam_Sound(Context the, MeasureParam_Sound param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_MeasureParam_Sound, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }




    /**
     * Falls back to a new MeasureParam_Light with the unit "LUX" and a 0–100 range.
     */
    public static MeasureParam_Light get_MeasureParam_Light(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_MeasureParam_Light, "");
            Gson gson= new Gson();
            MeasureParam_Light param = gson.fromJson(value, MeasureParam_Light.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam_Light();
    }


    public static boolean set_MeasureParam_Light(Context the, MeasureParam_Light param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_MeasureParam_Light, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * The %RH and ℃ settings come back together from one entry.
     */
    public static MeasureParam_Humidity get_MeasureParam_Humidity(Context the) {
        try {
            String value = SharedPrefUtil.getString(file_config, the, key_MeasureParam_Humidity, "");
            Gson gson= new Gson();
            MeasureParam_Humidity param = gson.fromJson(value, MeasureParam_Humidity.class);
            if(param != null) return param;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam_Humidity();
    }


    /**
     * Replaces the whole entry, so both readings' ranges are saved even if only one of them
     * changed.
     */
    public static boolean set_MeasureParam_Humidity(Context the, MeasureParam_Humidity param) {
        boolean ret = false;
        try {
            Gson gson= new Gson();
            SharedPrefUtil.saveString(file_config, the, key_MeasureParam_Humidity, gson.toJson(param));
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



}
