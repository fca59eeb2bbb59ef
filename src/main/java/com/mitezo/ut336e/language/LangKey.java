/*
 * Holds the keys for translated interface text as public static String fields, grouped roughly by
 * screen: general words, common buttons, record export, test modes, home values, settings, device
 * and user info, and record details. Most values equal their field name. Some hold literal Chinese
 * display text instead, and two add a trailing question mark to the name.
 */
package com.mitezo.ut336e.language;

/**
 * Being static but not final, these fields are not compile-time constants. They cannot be case
 * labels in a switch, and an assignment anywhere changes the value every reader sees.
 */
public class LangKey {

	/**
	 * Changing a value changes the string callers receive, while renaming a field only changes
	 * Java references.
	 */
	public static String language = "language";
	public static String year = "year";
	public static String month = "month";
	public static String date = "date";
	public static String hour = "hour";
	public static String minute = "minute";
	public static String second = "second";

	/**
	 * Picker titles for choosing a date and a time, separate from the single date and time word
	 * keys above.
	 */
	public static String select_date = "select_date";
	public static String select_time = "select_time";

	public static String passage = "passage";
	public static String measurement = "measurement";
	public static String report = "report";
	/**
	 * The numbers in these names are part of the key text only; nothing in this class enforces the
	 * limits they mention.
	 */
	public static String only_add_4_photo = "only_add_4_photo";
	public static String delete_photo = "delete_photo";
	public static String card_max_count_4 = "card_max_count_4";
	public static String input_limit_40 = "input_limit_40";
	public static String file_name_no_empty = "file_name_no_empty";
	public static String temp_delta_alarm = "temp_delta_alarm";
	public static String press_delta = "press_delta";
	public static String range = "range";
	public static String file_name = "file_name";
	public static String export_time = "export_time";
	public static String photo = "photo";

	public static String evacuation = "evacuation";
	public static String measurement_mode = "measurement_mode";
	public static String bluetooth_disconnect = "bluetooth_disconnect";



	public static String Com_Cancel = "Com_Cancel";
	public static String Com_Confirm = "Com_Confirm";
	public static String Com_success = "Com_success";

	/**
	 * Keys for exporting records to Excel, PDF or both, plus the report name and the downloading
	 * notice.
	 */
	public static String Rec_expExcel  = "Rec_expExcel";
	public static String Rec_expPdf  = "Rec_expPdf";
	public static String Rec_expPdfExcel  = "Rec_expPdfExcel";
	public static String Rep_repName  = "Rep_repName";
	public static String Data_downloading  = "Data_downloading";


	/**
	 * Test mode names; the last one breaks the pattern, since its value is the Chinese text for
	 * "vacuum gauge", not a key name.
	 */
	public static String Setting_test_mode_leak  = "Setting_test_mode_leak";
	public static String Setting_test_mode_pt  = "Setting_test_mode_pt";
	public static String Setting_test_mode_diff  = "Setting_test_mode_diff";
	public static String Setting_test_mode_evacuation  = "Setting_test_mode_evacuation";
	public static String Setting_test_mode_336V  = "真空表";

	public static String Press_Keep_range  = "Press_Keep_range";
	/**
	 * The value is the name plus a trailing question mark, so a lookup by value must use that
	 * longer string; Sett_deleteDataTips below has the same form.
	 */
	public static String SetZero_confirmTips  = "SetZero_confirmTips?";
	public static String Home_chart  = "Home_chart";
	public static String Exegesis  = "Exegesis";
	public static String Screen_off  = "Screen_off";
	public static String Remark_addPhoto  = "Remark_addPhoto";
	public static String Value_evaHot_H  = "Value_evaHot_H";
	public static String Value_evaHot_L  = "Value_evaHot_L";
	public static String Value_superHot_H  = "Value_superHot_H";
	public static String Value_superHot_L  = "Value_superHot_L";
	public static String Value_pressure_H  = "Value_pressure_H";
	public static String Value_pressure_L  = "Value_pressure_L";
	public static String Value_hot_H  = "Value_hot_H";
	public static String Value_hot_L  = "Value_hot_L";
	public static String Value_temp_H  = "Value_temp_H";
	public static String Value_temp_L  = "Value_temp_L";
	public static String Value_Null  = "Value_Null";

	/**
	 * Title keys for the home screen, one of them for editing the reference.
	 */
	public static String Home_title = "Home_title";
	public static String Home_title_editRef = "Home_title_editRef";


	/**
	 * Alarm setting keys: the limit hints for heat and pressure, the up and down setting labels,
	 * the input hint and the status label.
	 */
	public static String Sett_alarm_heightHotLimitTips  = "Sett_alarm_heightHotLimitTips";
	public static String Sett_alarm_lowHotLimitTips  = "Sett_alarm_lowHotLimitTips";
	public static String Sett_alarm_heightPressLimitTips  = "Sett_alarm_heightPressLimitTips";
	public static String Sett_alarm_lowPressLimitTips  = "Sett_alarm_lowPressLimitTips";
	public static String Sett_alarm_downSetLab  = "Sett_alarm_downSetLab";
	public static String Sett_alarm_upSetLab  = "Sett_alarm_upSetLab";
	public static String Sett_alarm_inputHint  = "Sett_alarm_inputHint";
	public static String Sett_alarm_status  = "Sett_alarm_status";

	/**
	 * Main settings menu keys, each value equal to its name.
	 */
	public static String Sett_main_title  = "Sett_main_title";
	public static String Sett_main_testMode  = "Sett_main_testMode";
	public static String Sett_main_plateMode  = "Sett_main_plateMode";
	public static String Sett_main_doublePanel  = "Sett_main_doublePanel";
	public static String Sett_main_alarm  = "Sett_main_alarm";
	public static String Sett_main_unit  = "Sett_main_unit";
	public static String Sett_main_unit_press  = "Sett_main_unit_press";
	public static String Sett_main_unit_hot  = "Sett_main_unit_hot";
	public static String Sett_main_dateTime  = "Sett_main_dateTime";
	public static String Sett_main_Display  = "Sett_main_Display";
	public static String Sett_main_recordFolder  = "Sett_main_recordFolder";
	public static String Sett_main_recTotalTime  = "Sett_main_recTotalTime";
	public static String Sett_main_storageSpace  = "Sett_main_storageSpace";
	public static String Sett_main_reSet  = "Sett_main_reSet";
	public static String Sett_main_shutdown  = "Sett_main_shutdown";
	public static String Sett_main_LED  = "Sett_main_LED";
	public static String Sett_main_Bee  = "Sett_main_Bee";
	public static String Sett_main_HotComp  = "Sett_main_HotComp";
	/**
	 * Holds Chinese display text for the connected devices title, prefixed with a model name,
	 * instead of a key name.
	 */
	public static String Sett_connectedDeviceTitle  = "UT336E已连接设备";



	/**
	 * Device information keys, from the panel title to its individual fields.
	 */
	public static String Sett_devInfo_title  = "Sett_devInfo_title";
	public static String Sett_devInfo_name  = "Sett_devInfo_name";
	public static String Sett_devInfo_sn  = "Sett_devInfo_sn";
	public static String Sett_devInfo_type  = "Sett_devInfo_type";
	public static String Sett_devInfo_refVersion  = "Sett_devInfo_refVersion";

	/**
	 * User information keys for the panel title and its fields.
	 */
	public static String Sett_userInfo_title  = "Sett_userInfo_title";
	public static String Sett_userInfo_user  = "Sett_userInfo_user";
	public static String Sett_userInfo_company  = "Sett_userInfo_company";
	public static String Sett_userInfo_contact  = "Sett_userInfo_contact";
	public static String Sett_userInfo_remark  = "Sett_userInfo_remark";
	public static String Sett_userInfo_repName  = "Sett_userInfo_repName";


	public static String Sett_dataDeleteTips  = "Sett_dataDeleteTips";
	public static String Sett_deleteData  = "Sett_deleteData";
	public static String Sett_deleteDataTips  = "Sett_deleteDataTips?";
	public static String Sett_disp_AutoScreenOn  = "Sett_disp_AutoScreenOn";
	public static String Sett_disp_brightness  = "Sett_disp_brightness";
	public static String Sett_disp_screenOff  = "Sett_disp_screenOff";
	public static String Sett_importData  = "Sett_importData";
	public static String Sett_resetFactory  = "Sett_resetFactory";
	public static String Sett_resetFactoryTips  = "Sett_resetFactoryTips";
	public static String Sett_datetime_title  = "Sett_datetime_title";
	public static String Sett_datetime_date  = "Sett_datetime_date";
	public static String Sett_datetime_autoSet  = "Sett_datetime_autoSet";
	public static String Sett_datetime_systemTime  = "Sett_datetime_systemTime";
	public static String Sett_upgradeFirmware  = "Sett_upgradeFirmware";
	/**
	 * From here to Sett_upgrading_ref, the values are literal Chinese upgrade messages. The first
	 * tells the user to tap confirm, wait 2 seconds, then long-press the device's power button to
	 * enter flashing mode. The rest read: upgrade failed, upgrade succeeded, already the latest
	 * version, and upgrading the UI, the firmware or the refrigerant data.
	 */
	public static String Sett_upgrade_goBootloaderTips  = "请点击确定后，等待2秒，接着长按设备端电源按钮，进入刷机模式!";
	public static String Sett_upgrade_failed  = "升级失败";
	public static String Sett_upgrade_success  = "升级成功";
	public static String Sett_upgrade_newest  = "当前已是最新版本";
	public static String Sett_upgrading_ui  = "正在升级UI";
	public static String Sett_upgrading_fm  = "正在升级固件";
	public static String Sett_upgrading_ref  = "正在升级冷媒";
	/**
	 * Record information and data column keys, whose values go back to equalling their names.
	 */
	public static String Rec_info_title  = "Rec_info_title";
	public static String Rec_info_durTime  = "Rec_info_durTime";
	public static String Rec_info_BeginTime  = "Rec_info_BeginTime";
	public static String Rec_info_endTime  = "Rec_info_endTime";
	public static String Rec_info_refType  = "Rec_info_refType";
	public static String Rec_info_intervalTime  = "Rec_info_intervalTime";
	public static String Rec_data_time  = "Rec_data_time";
	public static String Rec_data_current  = "Rec_data_current";
	public static String Rec_data_press  = "Rec_data_press";
	public static String Rec_data_hot  = "Rec_data_hot";
	public static String Rec_data_pressType  = "Rec_data_pressType";
	public static String Rec_data_num  = "Rec_data_num";
	public static String Data_sheet  = "Data_sheet";
	public static String Remark_info  = "Remark_info";
	public static String Disconnect_device  = "Disconnect_device";
	public static String Ref_collection_full  = "Ref_collection_full";
	public static String Ref_collection_full_please_cancel_other  = "Ref_collection_full_please_cancel_other";
	/**
	 * Chinese text for "maximum" and "target". Among the following device names, only the 336V
	 * entry is literal Chinese ("vacuum gauge 336V"), and Sett_main_unit_vacuo reads "vacuum
	 * unit".
	 */
	public static String Sett_targetMax_336v  = "最大";
	public static String Sett_target_336v  = "目标";
	public static String Sett_deviceName_320i  = "Sett_deviceName_320i";
	public static String Sett_deviceName_336V  = "真空表336V";
	public static String Sett_deviceName_336E  = "Sett_deviceName_336E";
	public static String Sett_main_unit_vacuo  = "真空单位";



	/**
	 * Start and end pressure keys, whose values equal their names.
	 */
	public static String Start_press = "Start_press";
	public static String End_press = "End_press";

}
