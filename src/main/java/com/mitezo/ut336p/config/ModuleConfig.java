/*
 * Keeps one cached ConfigBean, built lazily from the SharedPreferences file "file_config_336p".
 * The language is stored there as an int, and each parameter object is stored as Gson JSON under
 * its own key. getConfigBean loads the bean once and then returns the same object, so every caller
 * sees the others' edits. Those edits reach storage only when saveConfigBean runs. Refrigerant
 * data is kept apart from the bean and is read or written directly on each call.
 */
package com.mitezo.ut336p.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ut336p.bean.ConfigBean;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.RecordParam;
import com.mitezo.ut336p.bean.RefrigerantData;
import com.mitezo.ut336p.bean.ReportParam;

public class ModuleConfig {
    /**
     * Stays null until the first getConfigBean. saveConfigBean dereferences it, so getConfigBean
     * must run first; otherwise the save throws, the outer catch prints the exception and nothing
     * is written.
     */
    private static ConfigBean mConfigBean;
    private static String file_config           = "file_config_336p";
    private static String key_langType          = "key_langType";
    private static String key_modeId            = "key_modeId";
    private static String key_ReportParam       = "key_ReportParam";
    private static String key_RecordParam       = "key_RecordParam";
    private static String key_PanelSetParam     = "key_PanelSetParam";
    private static String key_RefrigerantData   = "key_RefrigerantData";
    private static String key_MeasureParam      = "key_MeasureParam";

    public static ConfigBean getConfigBean(Context context) {
        try {
            if (mConfigBean == null) {
                // Each getter catches its own errors and returns a default, so the bean gets a
                // value for every field even when storage is empty or corrupt.
                mConfigBean = new ConfigBean();
                mConfigBean.langType     = get_langType(context);
                mConfigBean.mMeasureParam = get_MeasureParam(context);
                mConfigBean.mRecordParam = get_RecordParam(context);
                mConfigBean.mPanelSetParam = get_PanelSetParam(context);
                mConfigBean.mReportParam = get_ReportParam(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mConfigBean;
    }

    public static void saveConfigBean(Context context){
        try {
            // Each setter catches its own exception and returns false, and that result is ignored
            // here, so one failed save does not stop the later ones.
            set_langType(context,mConfigBean.langType);
            set_RecordParam(context,mConfigBean.mRecordParam);
            set_MeasureParam(context,mConfigBean.mMeasureParam);
            set_PanelSetParam(context,mConfigBean.mPanelSetParam);
            set_ReportParam(context,mConfigBean.mReportParam);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //语言设置
    private static int get_langType(Context context) {
        // Returns 0 both when the key is missing and when reading fails.
        int state = 0;
        try {
            state = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    private static boolean set_langType(Context context, int unit) {
        try {
            SharedPrefUtil.saveInt(context, file_config, key_langType, unit);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //记录仪参数设置
    private static boolean set_RecordParam(Context context, RecordParam mRecordParam) {
        try {
            // Gson writes a null object as the text "null", which fromJson later reads back as
            // null, so the getter then falls back to a default object.
            String jsonSport = new Gson().toJson(mRecordParam);
            SharedPrefUtil.saveString(file_config, context, key_RecordParam, jsonSport);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //记录仪参数设置
    private static RecordParam get_RecordParam(Context context) {
        try {
            // A missing key yields "", and Gson's fromJson of an empty string returns null. That
            // case, and malformed JSON (which throws and is caught), both end in a new default
            // RecordParam.
            String jsonSport = SharedPrefUtil.getString(file_config, context, key_RecordParam, "");
            RecordParam outDailyRecord = new Gson().fromJson(jsonSport, RecordParam.class);
            if (null != outDailyRecord) return outDailyRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default is a fresh object and is not written back until saveConfigBean runs.
        return new RecordParam();
    }

    //测量参数设置
    private static MeasureParam get_MeasureParam(Context context) {
        try {
            String jsonSport = SharedPrefUtil.getString(file_config, context, key_MeasureParam, "");
            MeasureParam outDailyRecord = new Gson().fromJson(jsonSport, MeasureParam.class);
            if (null != outDailyRecord) return outDailyRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam();
    }

    private static boolean set_MeasureParam(Context context, MeasureParam sportDetail) {
        try {
            String jsonSport = new Gson().toJson(sportDetail);
            SharedPrefUtil.saveString(file_config, context, key_MeasureParam, jsonSport);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //设备参数设置
    private static PanelSetParam get_PanelSetParam(Context context) {
        try {
            String jsonSport = SharedPrefUtil.getString(file_config, context, key_PanelSetParam, "");
            PanelSetParam outDailyRecord = new Gson().fromJson(jsonSport, PanelSetParam.class);
            if (null != outDailyRecord) return outDailyRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PanelSetParam();
    }
    //设备参数设置
    private static boolean set_PanelSetParam(Context context, PanelSetParam outDailyRecord) {
        try {
            String json = new Gson().toJson(outDailyRecord);
            SharedPrefUtil.saveString(file_config, context, key_PanelSetParam, json);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //报告生成设置
    private static boolean set_ReportParam(Context context, ReportParam outDailyRecord) {
        try {
            String json = new Gson().toJson(outDailyRecord);
            SharedPrefUtil.saveString(file_config, context, key_ReportParam, json);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //报告生成设置
    private static ReportParam get_ReportParam(Context context) {
        try {
            String jsonSport = SharedPrefUtil.getString(file_config, context, key_ReportParam, "");
            ReportParam outDailyRecord = new Gson().fromJson(jsonSport, ReportParam.class);
            if (null != outDailyRecord) return outDailyRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReportParam();
    }

    //保存冷煤设置数据
    public static boolean set_RefrigerantData(Context context, RefrigerantData data){
        try {
            String json = new Gson().toJson(data);
            SharedPrefUtil.saveString(file_config, context, key_RefrigerantData, json);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static RefrigerantData get_RefrigerantData(Context context){
        try {
            String jsonSport = SharedPrefUtil.getString(file_config, context, key_RefrigerantData, "");
            RefrigerantData data = new Gson().fromJson(jsonSport, RefrigerantData.class);
            if (null != data) return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns a new default when the key is missing, the stored text is "null" or parsing
        // fails.
        return new RefrigerantData();
    }

}
