/*
 * Stores the module's settings in one shared-preferences file through SharedPrefUtil: an int
 * language type and six setting objects, each kept as a JSON string under its own key. Every
 * getter reads the string and parses it with a new Gson. It returns a fresh default object when
 * nothing is stored, when parsing yields null, or when any exception is thrown, so getters never
 * return null. Every setter turns its object into JSON and writes it, returning true only if no
 * exception is thrown. Gson matches JSON keys to field names, so a renamed field reads back with
 * its default value.
 */
package com.mitezo.ienv.ut325f.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;
import com.mitezo.ienv.ut325f.bean.DeviceInfo;
import com.mitezo.ienv.ut325f.bean.MeasureParam;
import com.mitezo.ienv.ut325f.bean.ModuleParam;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.RecordParam;

/**
 * 提供对模块进行配置存储
 * 通道设置 面板设置
 */

public class ModuleConfig {
    /**
     * Every key below lives in this file, so changing its name makes every getter fall back to
     * defaults.
     */
    private static String file_config = "file_config_325f";
    private static String key_modeId = "key_modeId";
    private static String key_langType = "key_langType";
    private static String key_RecordParam = "key_RecordParam";
    private static String key_MeasureParam = "key_MeasureParam";
    private static String key_ReportParam = "key_ReportParam";
    private static String key_PanelSetParam = "key_PanelSetParam";
    private static String key_ChannelSetParam = "key_ChannelSetParam";
    private static String key_DeviceInfo = "key_DeviceInfo";

    /**
     * Stores only the language type, not moduleId. Returns false if anything throws, including a
     * null moduleParam, whose field read fails inside the try.
     */
    public static boolean initModuleConfig(Context context, ModuleParam moduleParam)
    {
        boolean isSuccess = false;
        try
        {
            //语言----------------------------------------------------------------------|-
            int langType = moduleParam.langType;
            set_langType(context,langType);
            isSuccess = true;
            //语言----------------------------------------------------------------------|-

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns the stored language type, or 0 when none is stored or the read throws.
     */
    public static int get_langType(Context context)
    {
        int langType = 0;
        try
        {
            langType = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return langType;
    }

    /**
     * saveInt takes the context first and the file name second, the reverse of getInt and
     * saveString here.
     */
    public static boolean set_langType(Context context, int langType)
    {
        boolean isSuccess = false;
        try
        {
            SharedPrefUtil.saveInt(context, file_config, key_langType, langType);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Example: with nothing saved, the empty default string parses to null, so a new RecordParam
     * comes back with a 1000 ms interval, a 30000 ms duration and the name "1 sec". Stored text
     * that is not valid JSON for this class throws, and that is caught and gives the same default.
     */
    public static RecordParam get_RecordParam(Context context)
    {
        RecordParam mRecordParam = null;
        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_RecordParam, "");
            Gson gson = new Gson();
            // Gson builds the object with its no-argument constructor, so any field missing from
            // the stored JSON keeps its initializer value.
            mRecordParam = gson.fromJson(jsonStr, RecordParam.class);
            if(null != mRecordParam)
            {
                return mRecordParam;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached on null or on an exception, so the caller always gets a usable object.
        return new RecordParam();
    }

    /**
     * Saves the whole object as JSON, replacing what was stored. A null object is written as the
     * JSON text null, which the getter parses back to null and so replaces with a default.
     */
    public static boolean set_RecordParam(Context context, RecordParam mRecordParam)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            // Gson skips static fields by default, so MIN_Duration is not written.
            String jsonStr = gson.toJson(mRecordParam);
            SharedPrefUtil.saveString(file_config, context, key_RecordParam, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Same pattern as get_RecordParam. The fallback is a new MeasureParam whose four channel
     * objects are already created.
     */
    public static MeasureParam get_MeasureParam(Context context)
    {
        MeasureParam mMeasureParam = null;

        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_MeasureParam, "");
            Gson gson = new Gson();
            mMeasureParam = gson.fromJson(jsonStr, MeasureParam.class);
            if(null != mMeasureParam)
            {
                return mMeasureParam;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new MeasureParam();
    }

    /**
     * Writes all four channel parameter objects and the warm-mode flag into one JSON string.
     */
    public static boolean set_MeasureParam(Context context, MeasureParam mMeasureParam)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mMeasureParam);
            SharedPrefUtil.saveString(file_config, context, key_MeasureParam, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Same fallback rule. The default is whatever ReportParam_Pdf's own constructor builds.
     */
    public static ReportParam_Pdf get_ReportParam(Context context)
    {
        ReportParam_Pdf mReportParam = null;

        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_ReportParam, "");
            Gson gson = new Gson();
            mReportParam = gson.fromJson(jsonStr, ReportParam_Pdf.class);
            if(null != mReportParam)
            {
                return mReportParam;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new ReportParam_Pdf();
    }

    /**
     * Overwrites the stored report settings as a single JSON string.
     */
    public static boolean set_ReportParam(Context context, ReportParam_Pdf mReportParam)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mReportParam);
            SharedPrefUtil.saveString(file_config, context, key_ReportParam, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Falls back to a PanelSetParam whose fields are all zero.
     */
    public static PanelSetParam get_PanelSetParam(Context context)
    {
        PanelSetParam mPanelSetParam = null;
        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_PanelSetParam, "");
            Gson gson = new Gson();
            mPanelSetParam = gson.fromJson(jsonStr,PanelSetParam.class);
            if(null != mPanelSetParam)
            {
                return mPanelSetParam;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new PanelSetParam();
    }

    public static boolean set_PanelSetParam(Context context, PanelSetParam mPanelSetParam)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mPanelSetParam);
            SharedPrefUtil.saveString(file_config, context, key_PanelSetParam, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * The default ChannelSetParam has every type and offset at zero. The static offset limits are
     * not stored or read here.
     */
    public static ChannelSetParam get_ChannelSetParam(Context context)
    {
        ChannelSetParam mChannelSetParam = null;
        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_ChannelSetParam, "");
            Gson gson = new Gson();
            mChannelSetParam = gson.fromJson(jsonStr,ChannelSetParam.class);
            if(null != mChannelSetParam)
            {
                return mChannelSetParam;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new ChannelSetParam();
    }

    /**
     * Only the eight per-channel ints are written, because Gson leaves out the static offset
     * values.
     */
    public static boolean set_ChannelSetParam(Context context, ChannelSetParam mChannelSetParam)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mChannelSetParam);
            SharedPrefUtil.saveString(file_config, context, key_ChannelSetParam, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * With nothing stored, both strings in the returned DeviceInfo are null.
     */
    public static DeviceInfo get_DeviceInfo(Context context)
    {
        DeviceInfo mDeviceInfo = null;
        try
        {
            String jsonStr = SharedPrefUtil.getString(file_config, context, key_DeviceInfo, "");
            Gson gson = new Gson();
            mDeviceInfo = gson.fromJson(jsonStr,DeviceInfo.class);
            if(null != mDeviceInfo)
            {
                return mDeviceInfo;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new DeviceInfo();
    }

    /**
     * Overwrites any previous device info under its single key.
     */
    public static boolean set_DeviceInfo(Context context, DeviceInfo mDeviceInfo)
    {
        boolean isSuccess = false;
        try
        {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mDeviceInfo);
            SharedPrefUtil.saveString(file_config, context, key_DeviceInfo, jsonStr);
            isSuccess = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
