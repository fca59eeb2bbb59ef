/*
 * Supplies display text for a settings screen in Simplified Chinese and English, keyed by integer
 * ids. Each public static int key takes the next value of the inherited counter WK_base while the
 * class initializes, so the keys in this class are consecutive in declaration order and distinct
 * from one another. A caller gets the shared object through getInstance and passes one of these
 * keys to a language-specific lookup. The lookup walks an if/else chain comparing the key against
 * the fields and returns the matching text, or ".." when none matches. The String-keyed lookups
 * return null for every key.
 */
package com.mitezo.ienv.ut372d.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Setting extends LangUtil_Base {
    /**
     * Holds the one shared object; it stays null until getInstance first runs.
     */
    private static LangUtil_Setting instance = null;

    /**
     * Creates the object on the first call and returns that same object on every later call. This
     * class has no instance fields, so the lookups give the same result no matter which instance
     * they are called on.
     */
    public static LangUtil_Setting getInstance() {
        if (instance == null) {
            instance = new LangUtil_Setting();
        }
        return instance;
    }
    	/**
    	 * Each key reads the current WK_base and then increments it (post-increment), in textual
    	 * order during static initialization. For example, if WK_base is 40 when this class
    	 * initializes, WK_Setting_Title gets 40, WK_COM_dialog_deleteTips 41,
    	 * WK_COM_dialog_saveTips 42, and so on down the list. Inserting a key in the middle shifts
    	 * the number of every later key, so a numeric key value kept elsewhere would then name a
    	 * different text.
    	 */
    	public static int WK_Setting_Title 		= WK_base++;

		/**
		 * These keys are not final and so are not compile-time constants. That is why the lookups
		 * below compare them with == in an if/else chain: Java switch case labels need constant
		 * expressions.
		 */
		public static int WK_COM_dialog_deleteTips 		= WK_base++;
		public static int WK_COM_dialog_saveTips 		= WK_base++;
		public static int WK_COM_dialog_yes 		= WK_base++;
		public static int WK_COM_dialog_no 		= WK_base++;
		public static int WK_COM_save_success 		= WK_base++;
		public static int WK_COM_save 		= WK_base++;
		public static int WK_COM_clean  = WK_base++;

		public static int WK_Record_head  = WK_base++;
		public static int WK_Record_interval  = WK_base++;
		public static int WK_Record_stop  = WK_base++;

		public static int WK_PDF_head  = WK_base++;
		public static int WK_PDF_Customer  = WK_base++;
		public static int WK_PDF_Company  = WK_base++;
		public static int WK_PDF_Customer_name  = WK_base++;
		public static int WK_PDF_Customer_phone  = WK_base++;
		public static int WK_PDF_Customer_address  = WK_base++;
		public static int WK_PDF_Customer_email  = WK_base++;
		public static int WK_PDF_Customer_desc  = WK_base++;
		public static int WK_PDF_Company_name  = WK_base++;
		public static int WK_PDF_Company_phone  = WK_base++;
		public static int WK_PDF_Company_address  = WK_base++;
		public static int WK_PDF_Company_email  = WK_base++;
		public static int WK_PDF_Company_addr_net  = WK_base++;
		public static int WK_PDF_Company_name_it  = WK_base++;
		public static int WK_PDF_Company_phone_it  = WK_base++;

		public static int WK_About_head  = WK_base++;
		public static int WK_About_Language  = WK_base++;
		public static int WK_About_help  = WK_base++;

		/**
		 * The update-check key is declared after the About group but is tested after
		 * WK_Connect_head in the lookups. Because every key holds a distinct number, the order of
		 * the branches does not change which text is returned.
		 */
		public static int WK_About_help_updatecheck  = WK_base++;

		public static int WK_Connect_head  = WK_base++;

		public static int WK_lang_title  = WK_base++;
		public static int WK_lang_auto  = WK_base++;

		public static int WK_Measure_head  = WK_base++;
		public static int WK_Measure_unit_1_wind  = WK_base++;
		public static int WK_Measure_unit_2_wind  = WK_base++;

		public static int WK_Measure_min_1_wind   = WK_base++;
		public static int WK_Measure_min_2_wind   = WK_base++;

		public static int WK_Measure_max_1_wind   = WK_base++;
		public static int WK_Measure_max_2_wind   = WK_base++;

		/**
		 * The alarm-switch keys sit between the wind and humidity measure groups, so their numbers
		 * fall inside that run. The lookups test them in a different order than they are declared,
		 * which is harmless for the same reason of distinct values.
		 */
		public static int WK_alarm_switch_wind   = WK_base++;
		public static int WK_alarm_switch_humidity   = WK_base++;
		public static int WK_alarm_switch_sound   = WK_base++;
		public static int WK_alarm_switch_light   = WK_base++;
		public static int WK_alarm_switch_temp   = WK_base++;

		/**
		 * Each measure group (humity, sound, light) follows the wind pattern of unit, min and max
		 * keys numbered 1 and 2. The lookups decide separately what text each of those six keys
		 * shows for each group.
		 */
		public static int WK_Measure_unit_1_humity  = WK_base++;
		public static int WK_Measure_unit_2_humity  = WK_base++;
		public static int WK_Measure_min_1_humity   = WK_base++;
		public static int WK_Measure_min_2_humity   = WK_base++;
		public static int WK_Measure_max_1_humity   = WK_base++;
		public static int WK_Measure_max_2_humity   = WK_base++;

		public static int WK_Measure_unit_1_sound  = WK_base++;
		public static int WK_Measure_unit_2_sound  = WK_base++;
		public static int WK_Measure_min_1_sound   = WK_base++;
		public static int WK_Measure_min_2_sound   = WK_base++;
		public static int WK_Measure_max_1_sound   = WK_base++;
		public static int WK_Measure_max_2_sound   = WK_base++;

		public static int WK_Measure_unit_1_light  = WK_base++;
		public static int WK_Measure_unit_2_light  = WK_base++;
		public static int WK_Measure_min_1_light   = WK_base++;
		public static int WK_Measure_min_2_light   = WK_base++;
		public static int WK_Measure_max_1_light   = WK_base++;
		public static int WK_Measure_max_2_light   = WK_base++;


	/**
	 * Tests the key against each field in turn and returns the Simplified Chinese text of the
	 * first match. A number that belongs to none of these fields, such as one below
	 * WK_Setting_Title, falls through to the final "..". Different keys may share the same text:
	 * WK_lang_title and WK_About_Language both return the same word, so a label can be reworded
	 * for one of them without affecting the other.
	 */
	protected String getWordsByKey_CN_Simp(int key) {
		// The title check comes first only by placement. Any key could come first with the same
		// result, because no two fields compare equal.
		if(WK_Setting_Title == key)
			return "设置";
		else if(WK_lang_title==key
				){
			return "语言";
		}
		else if(WK_lang_auto==key){
			return "跟随系统";
		}

		else if(WK_COM_dialog_deleteTips == key)
			return "确定要删除?";
		else if(WK_COM_dialog_saveTips == key)
			return "确定要保存修改?";
		else if(WK_COM_dialog_yes == key)
			return "确定";
		else if(WK_COM_dialog_no == key)
			return "取消";
		else if(WK_COM_save_success == key)
			return "保存成功!";
		else if(WK_COM_save == key)
			return "保存";
		else if(WK_COM_clean == key)
			return "清空";
		else if(WK_Record_head == key)
			return "记录";
		else if(WK_Record_interval == key)
			return "间隔";
		else if(WK_Record_stop == key)
			return "记录时长";
		else if(WK_PDF_head == key)
			return "PDF";
		else if(WK_PDF_Customer == key)
			return "客户信息";
		else if(WK_PDF_Company == key)
			return "公司信息";
		else if(WK_PDF_Customer_name == key)
			return "客户名称";
		else if(WK_PDF_Customer_address == key)
			return "客户地址";
		else if(WK_PDF_Customer_email == key)
			return "电子邮件";
		else if(WK_PDF_Customer_phone == key)
			return "电话号码";

		else if(WK_PDF_Customer_desc == key)
			return "描述";

		else if(WK_PDF_Company_name == key)
			return "公司名称";
		else if(WK_PDF_Company_address == key)
			return "公司地址";
		else if(WK_PDF_Company_addr_net == key)
			return "公司网站";
		else if(WK_PDF_Company_email == key)
			return "公司电子邮箱";

		else if(WK_PDF_Company_phone == key)
			return "公司电话";
		else if(WK_PDF_Company_name_it == key)
			return "技术人员姓名";
		else if(WK_PDF_Company_phone_it == key)
			return "技术人员电话";
		else if(WK_About_head == key)
			return "关于";
		else if(WK_About_Language == key)
			return "语言";
		else if(WK_About_help == key)
			return "帮助";
		else if(WK_Connect_head == key)
			return "断开连接";
		else if(WK_About_help_updatecheck == key)
			return "检查更新";
		else if(WK_alarm_switch_humidity == key)
			return "湿度报警";
		else if(WK_alarm_switch_sound == key)
			return "噪音报警";
		else if(WK_alarm_switch_light == key)
			return "照度报警";
		else if(WK_alarm_switch_wind == key)
			return "风速报警";
		else if(WK_alarm_switch_temp == key)
			return "温度报警";
		else if(WK_Measure_head == key)
			return "测量";
		else if(WK_Measure_unit_1_wind == key)
			return "风速单位";
		else if(WK_Measure_unit_2_wind == key)
			return "温度单位";
		else if(WK_Measure_min_1_wind == key)
			return "风速最小预警";
		else if(WK_Measure_min_2_wind == key)
			return  "温度最小预警";
		else if(WK_Measure_max_1_wind == key)
			return "风速最大预警";
		else if(WK_Measure_max_2_wind == key)
			return  "温度最大预警";
		else if(WK_Measure_unit_1_humity == key)
			return "湿度单位";
		else if(WK_Measure_unit_2_humity == key)
			return "温度单位";
		else if(WK_Measure_min_1_humity == key)
			return "湿度最小预警";
		else if(WK_Measure_min_2_humity == key)
			return  "温度最小预警";
		else if(WK_Measure_max_1_humity == key)
			return "湿度最大预警";
		else if(WK_Measure_max_2_humity == key)
			return  "温度最大预警";
		else if(WK_Measure_unit_1_sound == key)
			return "噪度单位";
		else if(WK_Measure_unit_2_sound == key)
			return "采集频率";
		else if(WK_Measure_min_1_sound == key)
			return "噪度最小预警";
		else if(WK_Measure_min_2_sound == key)
			return  "Temp Min Warm";
		else if(WK_Measure_max_1_sound == key)
			return "噪度最大预警";
		else if(WK_Measure_max_2_sound == key)
			return  "Temp Max Warm";
		else if(WK_Measure_unit_1_light == key)
			return "亮度单位";
		else if(WK_Measure_unit_2_light == key)
			return " ";
		else if(WK_Measure_min_1_light == key)
			return "亮度最小预警";
		else if(WK_Measure_min_2_light == key)
			return  "Temp Min Warm";
		else if(WK_Measure_max_1_light == key)
			return "亮度最大预警";
		else if(WK_Measure_max_2_light == key)
			return  "Temp Max Warm";

		else
			return "..";
	}

	/**
	 * The String-keyed overload returns null for every input. Through this class, text can be
	 * reached only with the int keys.
	 */
	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		return null;
	}

	/**
	 * The English lookup mirrors the Chinese chain branch for branch, with the same ".." fallback.
	 * A key added to the field list needs a branch in both methods; otherwise the language that
	 * lacks the branch returns "..", as any unmatched int does.
	 */
	protected String getWordsByKey_Eng(int key) {
		// The same comparison by value applies here: the key is matched against the field values
		// as they were set at class initialization, so a caller has to pass the field itself
		// rather than a remembered number.
		if(WK_Setting_Title == key)
			return "Setting";
		else if(WK_lang_title==key
				){
			return "Language";
		}
		else if(WK_lang_auto==key){
			return "Follow system";
		}

		else if(WK_COM_dialog_deleteTips == key)
			return "Sure to delete?";
		else if(WK_COM_dialog_saveTips == key)
			return "Sure to save?";
		else if(WK_COM_dialog_yes == key)
			return "Yes";
		else if(WK_COM_dialog_no == key)
			return "No";
		else if(WK_COM_save_success == key)
			return "Save successfully!";
		else if(WK_COM_save == key)
			return "Save";
		else if(WK_COM_clean == key)
			return "Clean";
		else if(WK_Record_head == key)
			return "Record";
		else if(WK_Record_interval == key)
			return "Interval";
		else if(WK_Record_stop == key)
			return "Duration";
		else if(WK_PDF_head == key)
			return "PDF";
		else if(WK_PDF_Customer == key)
			return "Customer information";
		else if(WK_PDF_Company == key)
			return "Company information";
		else if(WK_PDF_Customer_name == key)
			return "Customer Name";
		else if(WK_PDF_Customer_address == key)
			return "Customer Address";
		else if(WK_PDF_Customer_email == key)
			return "Customer Email";
		else if(WK_PDF_Customer_phone == key)
			return "Customer Phone";

		else if(WK_PDF_Customer_desc == key)
			return "Descriptor";

		else if(WK_PDF_Company_name == key)
			return "Company name";
		else if(WK_PDF_Company_address == key)
			return "Company Address";
		else if(WK_PDF_Company_addr_net == key)
			return "Company net";
		else if(WK_PDF_Company_email == key)
			return "Company Email";

		else if(WK_PDF_Company_phone == key)
			return "Company phone";
		else if(WK_PDF_Company_name_it == key)
			return "Technicians";
		else if(WK_PDF_Company_phone_it == key)
			return "Technicians Phone";
		else if(WK_About_head == key)
			return "About";
		else if(WK_About_Language == key)
			return "Language";
		else if(WK_About_help == key)
			return "Help";
		else if(WK_Connect_head == key)
			return "Disconnect";
		else if(WK_About_help_updatecheck == key)
			return "Version update";
		else if(WK_alarm_switch_humidity == key)
			return "Humidity Alarm";
		else if(WK_alarm_switch_sound == key)
			return "Sound Alarm";
		else if(WK_alarm_switch_light == key)
			return "Light Alarm";
		else if(WK_alarm_switch_wind == key)
			return "Wind Alarm";
		else if(WK_alarm_switch_temp == key)
			return "Temp Alarm";
		else if(WK_Measure_head == key)
			return "Measurd";
		else if(WK_Measure_unit_1_wind == key)
			return "Wind Speed Unit";
		else if(WK_Measure_unit_2_wind == key)
			return "Temp Unit";
		else if(WK_Measure_min_1_wind == key)
			return "Wind Min Alarm";
		else if(WK_Measure_min_2_wind == key)
			return  "Temp Min Alarm";
		else if(WK_Measure_max_1_wind == key)
			return "Wind Max Alarm";
		else if(WK_Measure_max_2_wind == key)
			return  "Temp Max Alarm";
		else if(WK_Measure_unit_1_humity == key)
			return "Humidity Unit";
		else if(WK_Measure_unit_2_humity == key)
			return "Temp Unit";
		else if(WK_Measure_min_1_humity == key)
			return "Humidity Min Alarm";
		else if(WK_Measure_min_2_humity == key)
			return  "Temp Min Alarm";
		else if(WK_Measure_max_1_humity == key)
			return "Humidity Max Alarm";
		else if(WK_Measure_max_2_humity == key)
			return  "Temp Max Alarm";
		else if(WK_Measure_unit_1_sound == key)
			return "Sound Unit";
		else if(WK_Measure_unit_2_sound == key)
			return "Sampling rate";
		else if(WK_Measure_min_1_sound == key)
			return "Sound Min Alarm";
		else if(WK_Measure_min_2_sound == key)
			return  "Temp Min Alarm";
		else if(WK_Measure_max_1_sound == key)
			return "Sound Max Alarm";
		else if(WK_Measure_max_2_sound == key)
			return  "Temp Max Alarm";
		else if(WK_Measure_unit_1_light == key)
			return "Light Unit";
		else if(WK_Measure_unit_2_light == key)
			return " ";
		else if(WK_Measure_min_1_light == key)
			return "Light Min Alarm";
		else if(WK_Measure_min_2_light == key)
			return  "Temp Min Alarm";
		else if(WK_Measure_max_1_light == key)
			return "Light Max Alarm";
		else if(WK_Measure_max_2_light == key)
			return  "Temp Max Alarm";

		else
			return "..";
	}

	/**
	 * As in the Chinese overload, a String key always yields null here, whatever its value.
	 */
	@Override
	protected String getWordsByKey_Eng(String key) {
		return null;
	}

}
