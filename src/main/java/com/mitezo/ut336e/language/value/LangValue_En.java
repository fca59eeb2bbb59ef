/*
 * Holds the English user-interface text as public static String fields, one field per label,
 * prompt or message, grouped under the section comments. No logic runs here: each string is read
 * by field name, and since no field is final, a value can be reassigned at runtime. Identifiers
 * largely match LangValue_ES, but some exist in only one of the two classes.
 */
package com.mitezo.ut336e.language.value;

//英语语言文件
public class LangValue_En {
    //公共
    public static String Com_Confirm = "Sure";
    public static String Com_Cancel = "Cancel";
    public static String Com_success = "Success!";

    //主界面
    public static String Home_title = "Pressure & Temperature";
    public static String Home_chart = "Line Chart";
    public static String Home_title_editRef = "Refrigerants Edit";

    //制冷剂
    public static String Ref_collection_full = "The commonly used refrigerant is full";
    public static String Ref_collection_full_please_cancel_other = "Please cancel some parts before making the Settings";

    //按住范围
    public static String Press_Keep_range ="Range Hold";


    //开始压力测试
    public static String Start_press = "Start Pressure";

    //结束压力测试
    public static String End_press = "End stress";

    //关闭屏幕
    public static String Screen_off = "Screen off";


    //记录
    public static String Rec_data_num = "Number";
    public static String Rec_data_hot = "Temperature";
    public static String Rec_data_press = "Pressure";
    public static String Rec_data_pressType = "Type";
    public static String Rec_data_time = "Time";
    public static String Rec_data_current = "Current";

    //记录info
    public static String Rec_info_title = "Measurement Information";
    public static String Rec_info_refType = "Refrigerants";
    public static String Rec_info_intervalTime = "Record interval";
    public static String Rec_info_BeginTime = "Start time";
    public static String Rec_info_endTime = "End time";
    public static String Rec_info_durTime = "Record Time";

    //探测备注
    public static String Remark_addPhoto = "Add photos";
    public static String Remark_info = "Record information";

    //注释
    public static String Exegesis = "Notes";

    //导出
    public static String Rec_expExcel = "Export to Excel (.csv)";
    public static String Rec_expPdf = "Export to PDF";
    public static String Rec_expPdfExcel = "Export to PDF, Excel (.csv)";

    //数据表
    public static String Data_sheet = "Data Sheet";


    /////////////////////////////////////////////////设置
    //主设置
    public static String Sett_main_title = "Menu";
    public static String Sett_main_dateTime = "Date & Time";
    public static String Sett_main_Bee = "Buzzer";
    public static String Sett_main_LED = "LED Indicator";
    public static String Sett_main_Display = "Display";
    public static String Sett_main_unit = "Unit";
    public static String Sett_main_alarm = "Alarm";
    public static String Sett_main_recTotalTime = "Timing Measurement";
    public static String Sett_main_plateMode = "Dial mode";
    public static String Sett_main_storageSpace = "Equipment data";
    public static String Sett_main_recordFolder = "Data recording";
    public static String Sett_main_shutdown = "Automatic shutdown";
    public static String Sett_main_unit_press = "Pressure Unit";
    public static String Sett_main_unit_hot = "Temperature Unit";
    public static String Sett_main_unit_vacuo = "Vacuum unit";
    public static String Sett_main_testMode = "Mode";
    public static String Sett_main_reSet = "Zeroing";
    public static String Sett_main_HotComp = "Temperature compensation";
    public static String Sett_main_doublePanel = "Dual Dial";

    //显示设置
    public static String Sett_disp_AutoScreenOn = "Screen Wake-up";
    public static String Sett_disp_brightness = "Brightness";
    public static String Sett_disp_screenOff = "Screen Off";

    //日期设置
    public static String Sett_datetime_title = "Date and Time";
    public static String Sett_datetime_systemTime = "System time";
    public static String Sett_datetime_autoSet = "Automatic Settings";
    public static String Sett_datetime_date = "Date";

    //设备名称
    public static String Sett_deviceName_336E = "Digital Manifold";
    public static String Sett_deviceName_320i = "Wireless temperature clamp";
    public static String Sett_deviceName_336V = "Vacuum gauge 336V";


    //连接设备
    public static String Sett_connectedDeviceTitle = "UT336E connected device";

    //断开连接
    public static String Disconnect_device = "Disconnect";

    //设备信息
    public static String Sett_devInfo_title = "Equipment information";
    public static String Sett_devInfo_name = "Name";
    public static String Sett_devInfo_type ="Model";
    public static String Sett_devInfo_sn = "SN";
    public static String Sett_devInfo_refVersion = "Refrigerant version";

    //报警器设置
    public static String Sett_alarm_status ="State";
    public static String Sett_alarm_downSetLab = "Lower Limit";
    public static String Sett_alarm_upSetLab = "Upper Limit";
    public static String Sett_alarm_inputHint = "Input...";
    /**
     * The tips embed the ranges -1.0 to 60.0 bar and -50 to 120.0 ℃ as plain text with full-width
     * parentheses. These numbers match LangValue_ES and must be kept in step with it by hand.
     */
    public static String Sett_alarm_heightPressLimitTips = "High-pressure pressure value range（-1.0~60.0bar）";
    public static String Sett_alarm_lowPressLimitTips = "Low-pressure pressure value range（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "High-pressure temperature range（-50~120.0℃）";
    public static String Sett_alarm_lowHotLimitTips = "Low-pressure temperature range（-50~120.0℃）";

    //用户信息
    public static String Sett_userInfo_title = "User Information";
    public static String Sett_userInfo_user = "User";
    public static String Sett_userInfo_company = "Company";
    public static String Sett_userInfo_contact = "Contact";
    public static String Sett_userInfo_remark = "Remarks";
    public static String Sett_userInfo_repName = "Title";

    //数据导出
    public static String Data_downloading ="Data export in progress";

    //恢复出厂值
    public static String Sett_resetFactory ="Factory reset";
    public static String Sett_resetFactoryTips ="This operation restores the factory settings";
    //删除数据
    public static String Sett_deleteData  ="Delete Data";
    public static String Sett_deleteDataTips  ="Confirm the deletion of data?";


    //删除数据
    public static String Sett_dataDeleteTips = "The data is being erased....";

    //导入数据
    public static String Sett_importData = "Data import";

    //设备清零
    public static String SetZero_confirmTips = "Make sure to reset to zero?";

    //语言
    public static String language = "Language";

    /**
     * The _H/_L suffix marks the high- or low-pressure side. As in LangValue_ES, Value_hot_H is
     * "T2", Value_hot_L is "T1", and Value_superHot_H is subcooling, not superheat.
     */
    public static String Value_pressure_H = "High Pressure";
    public static String Value_pressure_L = "Low Pressure";
    public static String Value_hot_H = "T2";
    public static String Value_hot_L = "T1";
    public static String Value_temp_H = "High-Pressure Temperature";
    public static String Value_temp_L = "Low-Pressure Temperature";
    public static String Value_superHot_H = "Subcooling";
    public static String Value_superHot_L = "Superheat";
    public static String Value_evaHot_H = "Condensation Temperature";
    public static String Value_evaHot_L = "Evaporation Temperature";
    /**
     * Label for a slot with no value assigned.
     */
    public static String Value_Null = "Not Assigned";


    //测试模式
    public static String Setting_test_mode_leak = "Pressure Test";
    public static String Setting_test_mode_evacuation = "Evacuation";
    public static String Setting_test_mode_diff = "Delta T";
    /**
     * The pressure-temperature mode is labelled "Refrigeration" here, while its Spanish
     * counterpart names pressure and temperature.
     */
    public static String Setting_test_mode_pt = "Refrigeration";
    public static String Setting_test_mode_336V = "Vacuum gauge";


    //公共
    public static String year = "Year";
    public static String month = "Month";
    public static String date = "Date";
    public static String hour = "Hour";
    public static String minute = "Minute";
    public static String second = "Second";


    //升级提示
    public static String Sett_upgrade_newest = "The current version is already the latest version";
    public static String Sett_upgradeFirmware = "Firmware Update";

    /**
     * Connection-loss message. It sits apart from the upgrade strings but uses the same identifier
     * as in LangValue_ES.
     */
    public static String bluetooth_disconnect = "Bluetooth has been disconnected.!";

    public static String Sett_upgrade_failed = "Upgrade failed";
    public static String Sett_upgrade_success = "Upgrade successful";
    /**
     * The 2-second wait before entering flashing mode is stated only in this text. The Spanish
     * string carries the same number.
     */
    public static String Sett_upgrade_goBootloaderTips = "Please click OK and wait for 2 seconds, then long press the power button on the device to enter the flashing mode!";

    public static String Sett_upgrading_fm = "Upgrading firmware";
    public static String Sett_upgrading_ref = "Upgrading refrigerant";
    public static String Sett_upgrading_ui = "Upgrading UI";


    /**
     * Target and maximum labels for the 336V gauge.
     */
    public static String Sett_targetMax_336v = "Maximum";
    public static String Sett_target_336v = "Target";

    public static String Rep_repName = "UT336E report template";

    /**
     * The 40-character limit is written into the message only.
     */
    public static String input_limit_40 = "Enter Maximum 40 Character";

    public static String photo = "Photo";
    public static String select_time = "Please select the time";
    public static String select_date = "Please select the date";
    /**
     * Both the picture limit and the card limit are 4, expressed in the text and not checked here.
     */
    public static String only_add_4_photo = "Add up to 4 pictures at most";
    public static String card_max_count_4 = "A maximum of four cards are allowed";
    public static String delete_photo = "Delete the picture";
    /**
     * Export-file labels, including the message for an empty file name.
     */
    public static String file_name = "File name";
    public static String file_name_no_empty = "The file name cannot be empty";
    public static String measurement = "Measurement";
    public static String temp_delta_alarm = "Temperature Difference Alarm";
    public static String press_delta = "Pressure difference";
    public static String measurement_mode = "Measurement mode";
    public static String range = "Range";
    public static String passage = "Passage";
    public static String export_time = "Export time";
    public static String report = "Report";

    /**
     * "Vacuum" is kept separate from Setting_test_mode_evacuation ("Evacuation"), so the two
     * labels can differ.
     */
    public static String evacuation = "Vacuum";
}
