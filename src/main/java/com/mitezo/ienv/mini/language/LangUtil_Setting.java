/*
 * Maps integer word keys to English or Simplified Chinese text for the setting, record, PDF,
 * about, alarm and measurement screens. Each key is a static int taken from the inherited WK_base
 * counter when the class is initialised. The two overridden int lookups compare an incoming key
 * against those fields in turn and return the matching literal. getInstance hands out one shared
 * object, created on the first call and kept in a static field. The String-key overloads return
 * null, so this class yields text only for int keys.
 */
package com.mitezo.ienv.mini.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Setting extends LangUtil_Base{
	
	//combine lang key
	public static int WK_Setting_Title = WK_base ++;
	
	public static int WK_COM_dialog_deleteTips = WK_base ++;
	public static int WK_COM_dialog_saveTips = WK_base ++;
	public static int WK_COM_dialog_yes = WK_base ++;
	public static int WK_COM_dialog_no = WK_base ++;
	public static int WK_COM_save_success = WK_base ++;
	public static int WK_COM_save = WK_base ++;
	public static int WK_COM_clean= WK_base ++;

	public static int WK_Record_head = WK_base ++;//记录
	public static int WK_Record_interval = WK_base ++;//记录间隔
	public static int WK_Record_stop = WK_base ++;//记录时长
	
	public static int WK_PDF_head = WK_base ++;//pdf
	public static int WK_PDF_Customer = WK_base ++;//客户信息
	public static int WK_PDF_Company = WK_base ++;//公司信息
	public static int WK_PDF_Customer_name = WK_base ++;//客户名称
	public static int WK_PDF_Customer_phone = WK_base ++;//电话号码
	public static int WK_PDF_Customer_address = WK_base ++;//客户地址
	public static int WK_PDF_Customer_email = WK_base ++;//电子邮件
	public static int WK_PDF_Customer_desc = WK_base ++;//描述
	
	public static int WK_PDF_Company_name = WK_base ++;//公司名称
	public static int WK_PDF_Company_phone = WK_base ++;//传真号码
	public static int WK_PDF_Company_address = WK_base ++;//公司地址
	public static int WK_PDF_Company_email = WK_base ++;//电子邮件
	public static int WK_PDF_Company_addr_net = WK_base ++;//公司网站
	public static int WK_PDF_Company_name_it = WK_base ++;//技术人员姓名
	public static int WK_PDF_Company_phone_it = WK_base ++;//技术人员电话
	
	public static int WK_About_head = WK_base ++;//about	
	public static int WK_About_Language = WK_base ++;//language	
	public static int WK_About_help = WK_base ++;	
	public static int WK_About_help_updatecheck = WK_base ++;
	public static int WK_Connect_head = WK_base ++;	

	/**
	 * These two keys are declared after the About group, so their numbers follow WK_Connect_head,
	 * yet both lookup methods test them near the top. The order of tests does not matter, because
	 * every key here holds a distinct number.
	 */
	public static int WK_lang_title = WK_base ++;
	public static int WK_lang_auto = WK_base ++;//language	
	
	public static int WK_Measure_head = WK_base ++;//测量
	//风速
	public static int WK_Measure_unit_1_wind = WK_base ++;
	public static int WK_Measure_unit_2_wind = WK_base ++;
	
	public static int WK_Measure_min_1_wind = WK_base ++;
	public static int WK_Measure_min_2_wind = WK_base ++;
	public static int WK_Measure_max_1_wind = WK_base ++;
	public static int WK_Measure_max_2_wind = WK_base ++;
	
	//报警
	public static int WK_alarm_switch_wind = WK_base ++;
	public static int WK_alarm_switch_humidity = WK_base ++;
	public static int WK_alarm_switch_sound = WK_base ++;
	public static int WK_alarm_switch_light = WK_base ++;
	public static int WK_alarm_switch_temp = WK_base ++;
	
	//湿度	
	public static int WK_Measure_unit_1_humity = WK_base ++;
	public static int WK_Measure_unit_2_humity= WK_base ++;
	public static int WK_Measure_min_1_humity= WK_base ++;
	public static int WK_Measure_min_2_humity= WK_base ++;
	public static int WK_Measure_max_1_humity= WK_base ++;
	public static int WK_Measure_max_2_humity= WK_base ++;
	
	//声音	
	public static int WK_Measure_unit_1_sound = WK_base ++;
	public static int WK_Measure_unit_2_sound = WK_base ++;
	public static int WK_Measure_min_1_sound = WK_base ++;
	public static int WK_Measure_min_2_sound = WK_base ++;
	public static int WK_Measure_max_1_sound = WK_base ++;
	public static int WK_Measure_max_2_sound = WK_base ++;
	
	//亮度	
	public static int WK_Measure_unit_1_light = WK_base ++;
	public static int WK_Measure_unit_2_light = WK_base ++;
	public static int WK_Measure_min_1_light = WK_base ++;
	public static int WK_Measure_min_2_light = WK_base ++;
	public static int WK_Measure_max_1_light = WK_base ++;
	public static int WK_Measure_max_2_light = WK_base ++;

	
	/**
	 * The field is typed as the base class and cast on return. The cast holds because getInstance
	 * is the only place this private field is assigned, and it always assigns a LangUtil_Setting.
	 */
	private static LangUtil_Base instance = null;
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static LangUtil_Setting getInstance(){
		if (instance == null) {
			instance = new LangUtil_Setting();
		}
		return (LangUtil_Setting) instance;
	}
	
	/**
	 * Walks a chain of equality tests and returns the literal of the first key that matches; since
	 * no two keys share a number, at most one test can match. Every key declared above has a
	 * branch here and in getWordsByKey_CN_Simp. A new key needs a branch in both methods, or that
	 * language falls through to "..".
	 */
	@Override
	protected String getWordsByKey_Eng(int key) {
		
		if (WK_Setting_Title == key){
			return "Setting";
		}
		
		// WK_lang_title and WK_About_Language are separate keys that return the same "Language"
		// text, and the Chinese method also gives both the same word.
		if (WK_lang_title == key){
			return "Language";
		}
		
		if (WK_lang_auto == key){
			return "Follow system";
		}
		
		if (WK_COM_dialog_deleteTips == key){
			return "Sure to delete?";
		}
		
		if (WK_COM_dialog_saveTips == key){
			return "Sure to save?";
		}
		
		if (WK_COM_dialog_yes == key){
			return "Yes";
		}
		
		if (WK_COM_dialog_no == key){
			return "No";
		}
		
		if (WK_COM_save_success == key){
			return "Save successfully!";
		}
		
		if (WK_COM_save == key){
			return "Save";
		}
		
		if (WK_COM_clean== key){
			return "Clean";
		}
		
		if (WK_Record_head == key){
			return "Record";
		}
		
		if (WK_Record_interval == key){
			return "Interval";
		}
		
		if (WK_Record_stop== key){
			return "Duration";
		}
		
		//PDF
		if (WK_PDF_head== key){
			return "PDF";
		}
		
		if (WK_PDF_Customer == key){
			return "Customer information";
		}
		
		if (WK_PDF_Company== key){
			return "Company information";
		}
		
		if (WK_PDF_Customer_name== key){
			return "Customer Name";
		}
		
		if (WK_PDF_Customer_address== key){
			return "Customer Address";
		}
		
		if (WK_PDF_Customer_email== key){
			return "Customer Email";
		}
		
		if (WK_PDF_Customer_phone== key){
			return "Customer Phone";
		}
		
		if (WK_PDF_Customer_desc== key){
			return "Descriptor";
		}
		
		
		if (WK_PDF_Company_name== key){
			return "Company name";
		}
		
		if (WK_PDF_Company_address== key){
			return "Company Address";
		}
		
		if (WK_PDF_Company_addr_net== key){
			return "Company net";
		}
		
		if (WK_PDF_Company_email== key){
			return "Company Email";
		}
		
		if (WK_PDF_Company_phone== key){
			return "Company phone";
		}
		
		if (WK_PDF_Company_name_it== key){
			return "Technicians";
		}
		
		if (WK_PDF_Company_phone_it== key){
			return "Technicians Phone";
		}

		
		//about
		if (WK_About_head== key){
			return "About";
		}
		
		//language
		if (WK_About_Language== key){
			return "Language";
		}
		
		if (WK_About_help== key){
			return "Help";
		}
		
		// WK_Connect_head returns a disconnect label in both languages, not a connection heading.
		if (WK_Connect_head== key){
			return "Disconnect";
		}
		if(WK_About_help_updatecheck== key){
			return "Version update";
		}
		
		//湿度
		if (WK_alarm_switch_humidity == key){
			return "Humidity Alarm";
		}
		//噪声
		if (WK_alarm_switch_sound == key){
			return "Sound Alarm";
		}
		//亮度
		if (WK_alarm_switch_light == key){
			return "Light Alarm";
		}
		//风速
		if (WK_alarm_switch_wind == key){
			return "Wind Alarm";
		}
		//温度
		if (WK_alarm_switch_temp == key){
			return "Temp Alarm";
		}
		
		//测量
		if (WK_Measure_head == key){
			return "Measurd";
		}
		//风速
		if (WK_Measure_unit_1_wind == key){
			return "Wind Speed Unit";
		}
		if (WK_Measure_unit_2_wind == key){
			return "Temp Unit";
		}
		if (WK_Measure_min_1_wind == key){
			return "Wind Min Alarm";
		}
		if (WK_Measure_min_2_wind == key){
			return "Temp Min Alarm";
		}
		if (WK_Measure_max_1_wind == key){
			return "Wind Max Alarm";
		}
		if (WK_Measure_max_2_wind == key){
			return "Temp Max Alarm";
		}
		//湿度
		if (WK_Measure_unit_1_humity == key){
			return "Humidity Unit";
		}
		if (WK_Measure_unit_2_humity == key){
			return "Temp Unit";
		}
		if (WK_Measure_min_1_humity == key){
			return "Humidity Min Alarm";
		}
		if (WK_Measure_min_2_humity == key){
			return "Temp Min Alarm";
		}
		if (WK_Measure_max_1_humity == key){
			return "Humidity Max Alarm";
		}
		if (WK_Measure_max_2_humity == key){
			return "Temp Max Alarm";
		}
		//噪声
		if (WK_Measure_unit_1_sound == key){
			return "Sound Unit";
		}
		// This is the one _2_ unit key whose text is not about temperature.
		if (WK_Measure_unit_2_sound == key){
			return "Sampling rate";
		}
		if (WK_Measure_min_1_sound == key){
			return "Sound Min Alarm";
		}
		if (WK_Measure_min_2_sound == key){
			return "Temp Min Alarm";
		}
		if (WK_Measure_max_1_sound == key){
			return "Sound Max Alarm";
		}
		if (WK_Measure_max_2_sound == key){
			return "Temp Max Alarm";
		}
		
		//亮度
		if (WK_Measure_unit_1_light == key){
			return "Light Unit";
		}
		// Returns one space character rather than an empty string, so a caller testing this text
		// for emptiness sees a non-empty value.
		if (WK_Measure_unit_2_light == key){
			return " ";
		}
		if (WK_Measure_min_1_light == key){
			return "Light Min Alarm";
		}
		if (WK_Measure_min_2_light == key){
			return "Temp Min Alarm";
		}
		if (WK_Measure_max_1_light == key){
			return "Light Max Alarm";
		}
		if (WK_Measure_max_2_light == key){
			return "Temp Max Alarm";
		}
		
		
		// Fallback for any int that matches none of the fields above. Returning ".." rather than
		// null means this method never hands a null to its caller.
		return "..";
	}

	/**
	 * Tests the same keys in the same order as getWordsByKey_Eng, returning Simplified Chinese
	 * text instead.
	 */
	@Override
	protected String getWordsByKey_CN_Simp(int key) {
		
		if (WK_Setting_Title == key){
			return "设置";
		}
		
		if (WK_lang_title == key){
			return "语言";
		}
		
		if (WK_lang_auto == key){
			return "跟随系统";
		}
		
		if (WK_COM_dialog_deleteTips == key){
			return "确定要删除?";
		}
		
		if (WK_COM_dialog_saveTips == key){
			return "确定要保存修改?";
		}
		
		// The yes/no keys map to confirm/cancel wording here, while the English method returns
		// plain Yes/No.
		if (WK_COM_dialog_yes == key){
			return "确定";
		}
		
		if (WK_COM_dialog_no == key){
			return "取消";
		}
		
		if (WK_COM_save_success == key){
			return "保存成功!";
		}
		
		if (WK_COM_save == key){
			return "保存";
		}
		
		if (WK_COM_clean == key){
			return "清空";
		}
		
		if (WK_Record_head == key){
			return "记录";
		}
		
		if (WK_Record_interval == key){
			return "间隔";
		}
		
		if (WK_Record_stop == key){
			return "记录时长";
		}

		//PDF
		if (WK_PDF_head== key){
			return "PDF";
		}
		
		if (WK_PDF_Customer == key){
			return "客户信息";
		}
		
		if (WK_PDF_Company== key){
			return "公司信息";
		}
		
		if (WK_PDF_Customer_name== key){
			return "客户名称";
		}
		
		if (WK_PDF_Customer_address== key){
			return "客户地址";
		}
		
		if (WK_PDF_Customer_email== key){
			return "电子邮件";
		}
		
		if (WK_PDF_Customer_phone== key){
			return "电话号码";
		}
		
		if (WK_PDF_Customer_desc== key){
			return "描述";
		}
		
		if (WK_PDF_Company_name== key){
			return "公司名称";
		}
		
		if (WK_PDF_Company_address== key){
			return "公司地址";
		}
		
		if (WK_PDF_Company_addr_net== key){
			return "公司网站";
		}
		
		if (WK_PDF_Company_email== key){
			return "公司电子邮箱";
		}
		
		if (WK_PDF_Company_phone== key){
			return "公司电话";
		}
		
		if (WK_PDF_Company_name_it== key){
			return "技术人员姓名";
		}
		
		if (WK_PDF_Company_phone_it== key){
			return "技术人员电话";
		}

		
		//关于
		if (WK_About_head== key){
			return "关于";
		}
		
		//语言
		if (WK_About_Language== key){
			return "语言";
		}
		
		if (WK_About_help== key){
			return "帮助";
		}
		
		if (WK_Connect_head== key){
			return "断开连接";
		}
		
		if(WK_About_help_updatecheck== key){
			return "检查更新";
		}
		
		//湿度
		if (WK_alarm_switch_humidity == key){
			return "湿度报警";
		}
		//噪声
		if (WK_alarm_switch_sound == key){
			return "噪音报警";
		}
		//亮度
		if (WK_alarm_switch_light == key){
			return "照度报警";
		}
		//风速
		if (WK_alarm_switch_wind == key){
			return "风速报警";
		}
		//温度
		if (WK_alarm_switch_temp == key){
			return "温度报警";
		}
		//测量
		if (WK_Measure_head == key){
			return "测量";
		}
		//风速
		if (WK_Measure_unit_1_wind == key){
			return "风速单位";
		}
		if (WK_Measure_unit_2_wind == key){
			return "温度单位";
		}
		if (WK_Measure_min_1_wind == key){
			return "风速最小预警";
		}
		if (WK_Measure_min_2_wind == key){
			return "温度最小预警";
		}
		if (WK_Measure_max_1_wind == key){
			return "风速最大预警";
		}
		if (WK_Measure_max_2_wind == key){
			return "温度最大预警";
		}
		
		//湿度
		if (WK_Measure_unit_1_humity == key){
			return "湿度单位";
		}
		if (WK_Measure_unit_2_humity == key){
			return "温度单位";
		}
		if (WK_Measure_min_1_humity == key){
			return "湿度最小预警";
		}
		if (WK_Measure_min_2_humity == key){
			return "温度最小预警";
		}
		if (WK_Measure_max_1_humity == key){
			return "湿度最大预警";
		}
		if (WK_Measure_max_2_humity == key){
			return "温度最大预警";
		}
		//声音
		if (WK_Measure_unit_1_sound == key){
			return "噪度单位";
		}
		if (WK_Measure_unit_2_sound == key){
			return "采集频率";
		}
		if (WK_Measure_min_1_sound == key){
			return "噪度最小预警";
		}
		if (WK_Measure_min_2_sound == key){
			return "温度最小预警";
		}
		if (WK_Measure_max_1_sound == key){
			return "噪度最大预警";
		}
		if (WK_Measure_max_2_sound == key){
			return "温度最大预警";
		}
		//亮光
		if (WK_Measure_unit_1_light == key){
			return "亮度单位";
		}
		if (WK_Measure_unit_2_light == key){
			return " ";
		}
		if (WK_Measure_min_1_light == key){
			return "亮度最小预警";
		}
		if (WK_Measure_min_2_light == key){
			return "温度最小预警";
		}
		if (WK_Measure_max_1_light == key){
			return "亮度最大预警";
		}
		if (WK_Measure_max_2_light == key){
			return "温度最大预警";
		}
		
		// Same ".." fallback as the English method, so an unknown key produces identical output in
		// both languages.
		return "..";
	}
	
	/**
	 * Both String-key overloads return null for every key, unlike the int versions, which fall
	 * back to "..". Text from this class is available only through the int keys.
	 */
	@Override
	protected String getWordsByKey_Eng(String key){
		return null;
	}
	
	@Override
	protected String getWordsByKey_CN_Simp(String key){
		return null;
	}
}
