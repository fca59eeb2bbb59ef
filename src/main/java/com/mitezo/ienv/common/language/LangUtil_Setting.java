/*
 * Supplies the English and Simplified Chinese display strings for a settings screen, looked up by
 * integer word keys. Each key is a static int taken in turn from the inherited counter WK_base
 * when the class initializes, so the keys declared here are all distinct. getInstance hands out
 * one shared object. The two overridden lookup methods map a key to its text through if-else
 * chains and return ".." for any key they do not recognise.
 */
package com.mitezo.ienv.common.language;

/**
 * Holds the key constants for the settings, record, PDF, about, connect, language and measure
 * sections, plus the per-language lookup overrides of LangUtil_Base.
 */
public class LangUtil_Setting extends LangUtil_Base {
    /**
     * Static initializers run in textual order, so the keys are numbered in declaration order. If
     * WK_base is N when this class initializes, WK_Setting_Title is N, WK_COM_save is N+1,
     * WK_COM_clean is N+2, and the last key, WK_Measure_max_2_light, is N+51. That leaves WK_base
     * at N+52. Inserting a key shifts every later number, but lookups still match because they
     * compare against these same fields.
     */
    public static int WK_Setting_Title = WK_base++;
    public static int WK_COM_save = WK_base++;
    public static int WK_COM_clean = WK_base++;

    /**
     * Record section keys: the section heading, the recording interval and the stop setting, which
     * the Chinese text renders as a recording duration.
     */
    public static int WK_Record_head = WK_base++;
    public static int WK_Record_interval = WK_base++;
    public static int WK_Record_stop = WK_base++;

    /**
     * PDF section keys: a heading, customer and company group titles, five customer fields, and
     * seven company fields that include a website and technician name and phone.
     */
    public static int WK_PDF_head = WK_base++;
    public static int WK_PDF_Customer = WK_base++;
    public static int WK_PDF_Company = WK_base++;
    public static int WK_PDF_Customer_name = WK_base++;
    public static int WK_PDF_Customer_phone = WK_base++;
    public static int WK_PDF_Customer_address = WK_base++;
    public static int WK_PDF_Customer_email = WK_base++;
    public static int WK_PDF_Customer_desc = WK_base++;
    public static int WK_PDF_Company_name = WK_base++;
    public static int WK_PDF_Company_phone = WK_base++;
    public static int WK_PDF_Company_address = WK_base++;
    public static int WK_PDF_Company_email = WK_base++;
    public static int WK_PDF_Company_addr_net = WK_base++;
    public static int WK_PDF_Company_name_it = WK_base++;
    public static int WK_PDF_Company_phone_it = WK_base++;

    /**
     * About section keys, including an update-check entry; the connect, language-title and measure
     * heading keys follow as single keys.
     */
    public static int WK_About_head = WK_base++;
    public static int WK_About_Language = WK_base++;
    public static int WK_About_help = WK_base++;
    public static int WK_About_help_updatecheck = WK_base++;

    public static int WK_Connect_head = WK_base++;

    public static int WK_lang_title = WK_base++;

    public static int WK_Measure_head = WK_base++;
    /**
     * Each measure group (wind, humity, sound, light) has six keys in this order: unit 1, unit 2,
     * then the minimum and maximum warning labels for each unit. In the texts, unit 2 is
     * temperature for wind and humity and "Fast/Slow" for sound and light.
     */
    public static int WK_Measure_unit_1_wind = WK_base++;
    public static int WK_Measure_unit_2_wind = WK_base++;
    public static int WK_Measure_min_1_wind = WK_base++;
    public static int WK_Measure_min_2_wind = WK_base++;
    public static int WK_Measure_max_1_wind = WK_base++;
    public static int WK_Measure_max_2_wind = WK_base++;

    public static int WK_Measure_unit_1_humity = WK_base++;
    public static int WK_Measure_unit_2_humity = WK_base++;
    public static int WK_Measure_min_1_humity = WK_base++;
    public static int WK_Measure_min_2_humity = WK_base++;
    public static int WK_Measure_max_1_humity = WK_base++;
    public static int WK_Measure_max_2_humity = WK_base++;

    public static int WK_Measure_unit_1_sound = WK_base++;
    public static int WK_Measure_unit_2_sound = WK_base++;
    public static int WK_Measure_min_1_sound = WK_base++;
    public static int WK_Measure_min_2_sound = WK_base++;
    public static int WK_Measure_max_1_sound = WK_base++;
    public static int WK_Measure_max_2_sound = WK_base++;

    public static int WK_Measure_unit_1_light = WK_base++;
    public static int WK_Measure_unit_2_light = WK_base++;
    public static int WK_Measure_min_1_light = WK_base++;
    public static int WK_Measure_min_2_light = WK_base++;
    public static int WK_Measure_max_1_light = WK_base++;
    public static int WK_Measure_max_2_light = WK_base++;


    /**
     * Declared as the base type, so getInstance casts it. The cast cannot fail, because the only
     * assignment in this class stores a LangUtil_Setting.
     */
    private static LangUtil_Base instance = null;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     * Calling this static method initializes the class first, so all key fields are numbered
     * before any lookup.
     */
    public static LangUtil_Setting getInstance() {
        if (instance == null) {
            instance = new LangUtil_Setting();
        }
        return (LangUtil_Setting) instance;
    }

    /**
     * Returns the English text for a key by testing it against each key field in turn; the first
     * match wins. Because the keys are distinct, the order of the tests does not change the
     * result, even though it differs from the declaration order. For example, with WK_base at N on
     * entry to class init, key N+1 yields "Save".
     */
    @Override
    protected String getWordsByKey_Eng(int key) {

        if (WK_Setting_Title == key) {
            return "Setting";
        } else if (WK_lang_title == key) {
            return "Language";
        } else if (WK_COM_save == key) {
            return "Save";
        } else if (WK_COM_clean == key) {
            return "Clean";
        } else if (WK_Record_head == key) {
            return "Record";
        } else if (WK_Record_interval == key) {
            return "interval";
        } else if (WK_Record_stop == key) {
            return "stop";
        } else if (WK_PDF_head == key) {
            return "PDF";
        } else if (WK_PDF_Customer == key) {
            return "Customer";
        } else if (WK_PDF_Company == key) {
            return "Company";
        } else if (WK_PDF_Customer_name == key) {
            return "Customer Name";
        } else if (WK_PDF_Customer_address == key) {
            return "Customer Address";
        } else if (WK_PDF_Customer_email == key) {
            return "Customer Email";
        } else if (WK_PDF_Customer_phone == key) {
            return "Customer Phone";
        } else if (WK_PDF_Customer_desc == key) {
            return "Descriptor";
        } else if (WK_PDF_Company_name == key) {
            return "Company name";
        } else if (WK_PDF_Company_address == key) {
            return "Company Address";
        } else if (WK_PDF_Company_addr_net == key) {
            return "Company net";
        } else if (WK_PDF_Company_email == key) {
            return "Company Email";
        } else if (WK_PDF_Company_phone == key) {
            return "Company phone";
        } else if (WK_PDF_Company_name_it == key) {
            return "Company it name";
        } else if (WK_PDF_Company_phone_it == key) {
            return "Company it phone";
        } else if (WK_About_head == key) {
            return "About";
        } else if (WK_About_Language == key) {
            return "Language";
        } else if (WK_About_help == key) {
            return "Help";
        } else if (WK_Connect_head == key) {
            return "DisConnect";
        } else if (WK_About_help_updatecheck == key) {
            return "Update check";
        } else if (WK_Measure_head == key) {
            return "Measurd";
        } else if (WK_Measure_unit_1_wind == key) {
            return "Wind Rate";
        } else if (WK_Measure_unit_2_wind == key) {
            return "Hot Temp";
        } else if (WK_Measure_min_1_wind == key) {
            return "Wind Min Warm";
        } else if (WK_Measure_min_2_wind == key) {
            return "Temp Min Warm";
        } else if (WK_Measure_max_1_wind == key) {
            return "Wind Max Warm";
        } else if (WK_Measure_max_2_wind == key) {
            return "Temp Max Warm";
        } else if (WK_Measure_unit_1_humity == key) {
            return "Humt Rate";
        } else if (WK_Measure_unit_2_humity == key) {
            return "Hot Temp";
        } else if (WK_Measure_min_1_humity == key) {
            return "Humt Min Warm";
        } else if (WK_Measure_min_2_humity == key) {
            return "Temp Min Warm";
        } else if (WK_Measure_max_1_humity == key) {
            return "Humt Max Warm";
        } else if (WK_Measure_max_2_humity == key) {
            return "Temp Max Warm";
        } else if (WK_Measure_unit_1_sound == key) {
            return "Sound Rate";
        } else if (WK_Measure_unit_2_sound == key) {
            return "Fast/Slow";
        } else if (WK_Measure_min_1_sound == key) {
            return "Sound Min Warm";
        } else if (WK_Measure_min_2_sound == key) {
            return "Temp Min Warm";
        } else if (WK_Measure_max_1_sound == key) {
            return "Sound Max Warm";
        } else if (WK_Measure_max_2_sound == key) {
            return "Temp Max Warm";
        } else if (WK_Measure_unit_1_light == key) {
            return "Light Rate";
        } else if (WK_Measure_unit_2_light == key) {
            return "Fast/Slow";
        } else if (WK_Measure_min_1_light == key) {
            return "Light Min Warm";
        } else if (WK_Measure_min_2_light == key) {
            return "Temp Min Warm";
        } else if (WK_Measure_max_1_light == key) {
            return "Light Max Warm";
        } else if (WK_Measure_max_2_light == key) {
            return "Temp Max Warm";
        } else {
            return "..";
        }
    }

    /**
     * Simplified Chinese counterpart of the English lookup. It covers the same key set in nearly
     * the same test order and has the same ".." fallback. A key added to one method needs a
     * matching branch in the other, or that language shows "..".
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        if (WK_Setting_Title == key) {
            return "设置";
        } else if (WK_lang_title == key) {
            return "语言";
        } else if (WK_COM_save == key) {
            return "保存";
        } else if (WK_COM_clean == key) {
            return "清空";
        } else if (WK_Record_head == key) {
            return "记录";
        } else if (WK_Record_interval == key) {
            return "间隔";
        } else if (WK_Record_stop == key) {
            // Here the stop key reads as a recording duration rather than as a stop command.
            return "记录时长";
        } else if (WK_PDF_head == key) {
            return "PDF";
        } else if (WK_PDF_Customer == key) {
            return "客户信息";
        } else if (WK_PDF_Company == key) {
            return "公司信息";
        } else if (WK_PDF_Customer_name == key) {
            return "客户名称";
        } else if (WK_PDF_Customer_address == key) {
            return "客户地址";
        } else if (WK_PDF_Customer_email == key) {
            // The customer email and phone labels carry no customer prefix in Chinese, unlike the
            // company email and phone labels further down.
            return "电子邮件";
        } else if (WK_PDF_Customer_phone == key) {
            return "电话号码";
        } else if (WK_PDF_Customer_desc == key) {
            return "描述";
        } else if (WK_PDF_Company_name == key) {
            return "公司名称";
        } else if (WK_PDF_Company_address == key) {
            return "公司地址";
        } else if (WK_PDF_Company_addr_net == key) {
            return "公司网站";
        } else if (WK_PDF_Company_email == key) {
            return "公司电子邮箱";
        } else if (WK_PDF_Company_phone == key) {
            return "公司电话";
        } else if (WK_PDF_Company_name_it == key) {
            return "技术人员姓名";
        } else if (WK_PDF_Company_phone_it == key) {
            return "技术人员电话";
        } else if (WK_About_head == key) {
            return "关于";
        } else if (WK_About_Language == key) {
            return "语言";
        } else if (WK_About_help == key) {
            return "帮助";
        } else if (WK_Connect_head == key) {
            return "断开连接";
        } else if (WK_About_help_updatecheck == key) {
            return "检查更新";
        } else if (WK_Measure_head == key) {
            return "测量";
        } else if (WK_Measure_unit_1_wind == key) {
            return "风速";
        } else if (WK_Measure_unit_2_wind == key) {
            return "温度";
        } else if (WK_Measure_min_1_wind == key) {
            return "风速最小预警";
        } else if (WK_Measure_min_2_wind == key) {
            return "温度最小预警";
        } else if (WK_Measure_max_1_wind == key) {
            return "风速最大预警";
        } else if (WK_Measure_max_2_wind == key) {
            return "温度最大预警";
        } else if (WK_Measure_unit_1_humity == key) {
            return "湿度";
        } else if (WK_Measure_unit_2_humity == key) {
            return "温度";
        } else if (WK_Measure_min_1_humity == key) {
            return "湿度最小预警";
        } else if (WK_Measure_min_2_humity == key) {
            return "温度最小预警";
        } else if (WK_Measure_max_1_humity == key) {
            return "湿度最大预警";
        } else if (WK_Measure_max_2_humity == key) {
            return "温度最大预警";
        } else if (WK_Measure_unit_1_sound == key) {
            return "噪度";
        } else if (WK_Measure_unit_2_sound == key) {
            // The sound and light unit-2 keys return the same Latin "Fast/Slow" text as the
            // English method.
            return "Fast/Slow";
        } else if (WK_Measure_min_1_sound == key) {
            return "噪度最小预警";
        } else if (WK_Measure_min_2_sound == key) {
            return "温度最小预警";
        } else if (WK_Measure_max_1_sound == key) {
            return "噪度最大预警";
        } else if (WK_Measure_max_2_sound == key) {
            return "温度最大预警";
        } else if (WK_Measure_unit_1_light == key) {
            return "亮度";
        } else if (WK_Measure_unit_2_light == key) {
            return "Fast/Slow";
        } else if (WK_Measure_min_1_light == key) {
            return "亮度最小预警";
        } else if (WK_Measure_min_2_light == key) {
            return "温度最小预警";
        } else if (WK_Measure_max_1_light == key) {
            return "亮度最大预警";
        } else if (WK_Measure_max_2_light == key) {
            return "温度最大预警";
        } else {
            return "..";
        }
    }
}
