/*
 * Builds and caches one ConfigBean in a static field the first time getConfigBean runs. It fills
 * the bean from five entries in one shared-preferences file: an int, plus four objects stored as
 * Gson JSON strings. Later calls return the same object but refresh langType from the common
 * module's config. saveConfigBean writes the cached bean's five fields back to the same keys. It
 * must run after getConfigBean, because with mConfigBean null the first read throws inside its try
 * and nothing is saved.
 */
package com.mitezo.tu381pv.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.tu381pv.bean.ConfigBean;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.bean.RecordParam;
import com.mitezo.tu381pv.bean.ReportParam;

public class ModuleConfig {

    private static ConfigBean mConfigBean;
    private static String key_langType = "key_langType";
    private static String key_RecordParam = "key_RecordParam";
    private static String key_MeasureParam = "key_MeasureParam";
    private static String key_PanelSetParam = "key_PanelSetParam";
    private static String key_ReportParam = "key_ReportParam";

    /**
     * Only the first call reads preferences. Each call after that returns the same instance, so
     * callers share it, and their edits stay in memory until saveConfigBean.
     */
    public static ConfigBean getConfigBean(Context mContext) {
        try {
            if (mConfigBean == null) {
                mConfigBean = new ConfigBean();
                mConfigBean.langType = get_langType(mContext);//语言
                mConfigBean.mMeasureParam = get_MeasureParam(mContext);//测量设置
                mConfigBean.mRecordParam = get_RecordParam(mContext);//录制设置
                mConfigBean.mPanelSetParam = get_PanelSetParam(mContext);//面板设置
                mConfigBean.mReportParam = get_ReportParam(mContext);//报表设置
            }

            //获取通用配置的语言类型
            int langType = com.mitezo.common.config.ModuleConfig.get_langType(mContext);
            // This overwrites the locally stored language on every call, so the common module's
            // value always wins. If that read throws, the catch keeps the bean's existing langType
            // and the bean is still returned.
            mConfigBean.langType = langType;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mConfigBean;
    }

    public static void saveConfigBean(Context mContext) {
        try {
            // Each set_ method catches its own exceptions, so one failed write does not stop the
            // later ones. The langType written here is the value copied from the common config.
            set_langType(mContext, mConfigBean.langType);//语言
            set_RecordParam(mContext, mConfigBean.mRecordParam);//录制设置
            set_MeasureParam(mContext, mConfigBean.mMeasureParam);//测量设置
            set_PanelSetParam(mContext, mConfigBean.mPanelSetParam);//面板设置
            set_ReportParam(mContext, mConfigBean.mReportParam);//报表设置
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region 系统配置

    /**
     * 获取语言类型
     */
    private static int get_langType(Context mContext) {
        int langType = 0;
        try {
            // A missing key yields 0.
            langType = SharedPrefUtil.getInt(file_config, mContext, key_langType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return langType;
    }

    /**
     * 保存语言类型
     */
    private static boolean set_langType(Context mContext, int langType) {
        boolean result = false;
        try {
            // The boolean returned here is true when the save call completes without throwing;
            // saveConfigBean ignores it.
            SharedPrefUtil.saveInt(mContext, file_config, key_langType, langType);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    //endregion

    //region 录制设置

    /**
     * 保存录制设置
     */
    private static boolean set_RecordParam(Context mContext, RecordParam be) {
        boolean result = false;
        try {
            // Gson serialises the whole object, so fields added to RecordParam are stored without
            // changing this method. The same applies to the other three set_ methods.
            String jsonInfo = new Gson().toJson(be);
            SharedPrefUtil.saveString(file_config, mContext, key_RecordParam, jsonInfo);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取录制设置
     */
    private static RecordParam get_RecordParam(Context mContext) {
        RecordParam mBean = null;
        try {
            // When the key is missing, the empty default makes Gson return null, so the code falls
            // through to a freshly constructed RecordParam. Malformed JSON throws, is printed, and
            // takes the same fallback. This method therefore never returns null, and the other
            // three get_ methods work the same way.
            String jsonInfo = SharedPrefUtil.getString(file_config, mContext, key_RecordParam, "");
            mBean = new Gson().fromJson(jsonInfo, RecordParam.class);
            if (mBean != null) return mBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBean = new RecordParam();
        return mBean;
    }
    //endregion

    //region 测量设置

    /**
     * 保存测量设置
     */
    private static boolean set_MeasureParam(Context mContext, MeasureParam be) {
        boolean result = false;
        try {
            String jsonInfo = new Gson().toJson(be);
            SharedPrefUtil.saveString(file_config, mContext, key_MeasureParam, jsonInfo);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取测量设置
     */
    private static MeasureParam get_MeasureParam(Context mContext) {
        MeasureParam mBean = null;
        try {
            // Stored JSON whose fields no longer match MeasureParam parses without error: Gson
            // skips unknown names and leaves missing fields at the constructor's values.
            String jsonInfo = SharedPrefUtil.getString(file_config, mContext, key_MeasureParam, "");
            mBean = new Gson().fromJson(jsonInfo, MeasureParam.class);
            if (mBean != null) return mBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBean = new MeasureParam();
        return mBean;
    }
    //endregion

    //region 面板设置

    /**
     * 获取面板设置
     */
    private static PanelSetParam get_PanelSetParam(Context mContext) {
        PanelSetParam mBean = null;
        try {
            String jsonInfo = SharedPrefUtil.getString(file_config, mContext, key_PanelSetParam, "");
            mBean = new Gson().fromJson(jsonInfo, PanelSetParam.class);
            if (mBean != null) return mBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBean = new PanelSetParam();
        return mBean;
    }

    /**
     * 保存面板设置
     */
    private static boolean set_PanelSetParam(Context mContext, PanelSetParam be) {
        boolean result = false;
        try {
            String jsonInfo = new Gson().toJson(be);
            SharedPrefUtil.saveString(file_config, mContext, key_PanelSetParam, jsonInfo);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    //endregion

    //region 报表设置

    /**
     * 保存报表设置
     */
    private static boolean set_ReportParam(Context mContext, ReportParam be) {
        boolean result = false;
        try {
            String jsonInfo = new Gson().toJson(be);
            SharedPrefUtil.saveString(file_config, mContext, key_ReportParam, jsonInfo);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取报表设置
     */
    private static ReportParam get_ReportParam(Context mContext) {
        ReportParam mBean = null;
        try {
            String jsonInfo = SharedPrefUtil.getString(file_config, mContext, key_ReportParam, "");
            mBean = new Gson().fromJson(jsonInfo, ReportParam.class);
            if (mBean != null) return mBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBean = new ReportParam();
        return mBean;
    }
    //endregion
    private static String file_config = "file_config_381pv";
}
