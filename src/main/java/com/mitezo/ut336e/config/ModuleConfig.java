/*
 * Stores the app's settings in one preference file through SharedPrefUtil. The language is kept as
 * an int and each settings object as a Gson JSON string under its own key. getConfigBean loads
 * them into one static ConfigBean on first use and hands out that same cached instance afterwards.
 * Callers change its fields and call saveConfigBean to write them back. Refrigerant data, the
 * refrigerant collection and the four value-type slots bypass the cache and read or write the file
 * on every call. Failures are logged, and the getters answer with a default object or value.
 */
package com.mitezo.ut336e.config;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.util.SharedPrefUtil;
import com.mitezo.ut336e.bean.ConfigBean;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.RefCollectionBean;
import com.mitezo.ut336e.bean.RefrigerantData;
import com.mitezo.ut336e.bean.ReportParam;
import com.mitezo.ut336e.bean.ValueType;

/*
管理程序所有配置项
*/
public class ModuleConfig {
    /**
     * Every key below lives in this one file, so renaming it leaves earlier saved settings behind
     * under the old name.
     */
    private static String file_config = "file_config_336e";
    /**
     * Filled once by getConfigBean and kept for the life of the process. saveConfigBean writes
     * from it, so it must be non-null by then.
     */
    private static ConfigBean mConfigBean;

    private static String key_RefrigerantData = "key_RefrigerantData";
    private static String key_modeId = "key_modeId";
    private static String key_langType = "key_langType";
    private static String key_RecordParam = "key_RecordParam";

    private static String key_MeasureParam = "key_MeasureParam";
    private static String key_PanelSetParam = "key_PanelSetParam";
    private static String key_ReportParam = "key_ReportParam";

    private static String key_RefCollection = "key_RefCollection";

    //获取配置信息
    public static ConfigBean getConfigBean(Context context) {
        try {
            // Because the field is assigned before its parts are read, a failure midway would
            // leave a partly filled bean cached, and it would not be rebuilt.
            if (mConfigBean == null) {
                mConfigBean = new ConfigBean();

                //语言
                mConfigBean.langType = get_langType(context);

                mConfigBean.mMeasureParam = get_MeasureParam(context);

                mConfigBean.mRecordParam = get_RecordParam(context);

                mConfigBean.mPanelSetParam = get_PanelSetParam(context);

                mConfigBean.mReportParam = get_ReportParam(context);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only if the ConfigBean constructor itself threw on the first call.
        return mConfigBean;
    }

    //保存config
    public static void saveConfigBean(Context context) {
        try {
            // Requires getConfigBean to have run first. With mConfigBean null this line throws,
            // the catch logs it and nothing is written. Each setter below catches its own failure,
            // so one bad part does not stop the others from being saved.
            set_langType(context, mConfigBean.langType);

            set_RecordParam(context, mConfigBean.mRecordParam);

            set_MeasureParam(context, mConfigBean.mMeasureParam);

            set_PanelSetParam(context, mConfigBean.mPanelSetParam);

            set_ReportParam(context, mConfigBean.mReportParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int get_langType(Context context) {
        int lang = 0;
        try {
            // A missing key or any read error gives language type 0.
            lang = SharedPrefUtil.getInt(file_config, context, key_langType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lang;
    }

    private static boolean set_langType(Context context, int langType) {
        try {
            // saveInt takes the context first, while getInt and the string calls take the file
            // name first.
            SharedPrefUtil.saveInt(context, file_config, key_langType, langType);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean set_RecordParam(Context context, RecordParam param) {
        try {
            Gson gson = new Gson();
            // Gson writes a null param as "null", which reads back as null and so as a fresh
            // RecordParam.
            String str = gson.toJson(param);
            SharedPrefUtil.saveString(file_config, context, key_RecordParam, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static RecordParam get_RecordParam(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_RecordParam, "");
            Gson gson = new Gson();
            // Gson returns null for the empty default, so a missing key falls through to a new
            // RecordParam. Malformed JSON throws and ends at the same default.
            RecordParam param = gson.fromJson(data, RecordParam.class);
            if (param != null) {
                return param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RecordParam();
    }

    private static MeasureParam get_MeasureParam(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_MeasureParam, "");
            Gson gson = new Gson();
            // Same fallback as get_RecordParam: missing or malformed data gives a new
            // MeasureParam.
            MeasureParam param = gson.fromJson(data, MeasureParam.class);
            if (param != null) {
                return param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MeasureParam();
    }

    private static boolean set_MeasureParam(Context context, MeasureParam param) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(param);
            SharedPrefUtil.saveString(file_config, context, key_MeasureParam, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static PanelSetParam get_PanelSetParam(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_PanelSetParam, "");
            Gson gson = new Gson();
            // Missing or malformed data gives a new PanelSetParam.
            PanelSetParam param = gson.fromJson(data, PanelSetParam.class);
            if (param != null) {
                return param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PanelSetParam();
    }

    private static boolean set_PanelSetParam(Context context, PanelSetParam param) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(param);
            SharedPrefUtil.saveString(file_config, context, key_PanelSetParam, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean set_ReportParam(Context context, ReportParam param) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(param);
            SharedPrefUtil.saveString(file_config, context, key_ReportParam, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static ReportParam get_ReportParam(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_ReportParam, "");
            Gson gson = new Gson();
            // Missing or malformed data gives a new ReportParam.
            ReportParam param = gson.fromJson(data, ReportParam.class);
            if (param != null) {
                return param;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReportParam();
    }

    //保存最后一次制冷剂数据
    public static boolean set_RefrigerantData(Context context, RefrigerantData data) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(data);
            SharedPrefUtil.saveString(file_config, context, key_RefrigerantData, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //获取最后一次制冷剂数据
    public static RefrigerantData get_RefrigerantData(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_RefrigerantData, "");
            Gson gson = new Gson();
            RefrigerantData refrigerantData = gson.fromJson(data, RefrigerantData.class);
            // Missing or unreadable data yields a new RefrigerantData, never null.
            if (refrigerantData != null) {
                return refrigerantData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RefrigerantData();
    }

    //制冷剂收藏
    public static boolean set_RefCollectionList(Context context, RefCollectionBean bean) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(bean);
            // The whole collection is written as one JSON string and replaces what was stored. To
            // change a single entry, read it with get_RefCollection, edit it and write it back.
            SharedPrefUtil.saveString(file_config, context, key_RefCollection, str);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //制冷剂收藏
    public static RefCollectionBean get_RefCollection(Context context) {
        try {
            String data = SharedPrefUtil.getString(file_config, context, key_RefCollection, "");
            Gson gson = new Gson();
            RefCollectionBean bean = gson.fromJson(data, RefCollectionBean.class);
            // Returns a new RefCollectionBean when nothing is stored or the JSON is malformed.
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new RefCollectionBean();
    }

    public static int getValueType11(Context context) {
        try {
            // The four slots 11, 12, 21 and 22 default to ValueType.T_Low_press, T_Height_press,
            // T_Low_hot and T_Height_hot when never set. 0 is returned only if reading throws.
            return SharedPrefUtil.getInt(file_config, context, "value_type_11", ValueType.T_Low_press);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getValueType12(Context context) {
        try {
            return SharedPrefUtil.getInt(file_config, context, "value_type_12", ValueType.T_Height_press);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static int getValueType21(Context context) {
        try {
            return SharedPrefUtil.getInt(file_config, context, "value_type_21", ValueType.T_Low_hot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getValueType22(Context context) {
        try {
            return SharedPrefUtil.getInt(file_config, context, "value_type_22", ValueType.T_Height_hot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static void setValueType11(Context context, int valueType) {
        // Unlike the other setters, these have no try/catch, so a failure from saveInt reaches the
        // caller.
        SharedPrefUtil.saveInt(context, file_config, "value_type_11", valueType);
    }

    public static void setValueType12(Context context, int valueType) {
        SharedPrefUtil.saveInt(context, file_config, "value_type_12", valueType);
    }

    public static void setValueType21(Context context, int valueType) {
        SharedPrefUtil.saveInt(context, file_config, "value_type_21", valueType);
    }

    public static void setValueType22(Context context, int valueType) {
        SharedPrefUtil.saveInt(context, file_config, "value_type_22", valueType);
    }

}
