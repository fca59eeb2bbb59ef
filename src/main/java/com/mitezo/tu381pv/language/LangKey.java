/*
 * Holds the lookup keys for UI text, one public static String per label, for the home, settings,
 * record, report and remark screens. Most values repeat the field name, while some hold Chinese
 * words instead. Some different fields hold the same value, so a lookup by value returns the same
 * text for them.
 */
package com.mitezo.tu381pv.language;

/**
 * The class has only static fields and the default constructor. The fields are not final, so any
 * code may reassign a key while the app runs, and lookups made afterward use the new value.
 */
public class LangKey {

    /**
     * Home screen titles. Home_DataTable's value is Chinese text rather than its own name.
     */
    public static String Home_title = "Home_title";
    public static String Home_chart = "Home_chart";
    public static String Home_DataTable = "数据表";

    /**
     * Column labels for the data table and chart values: time, irradiance, T1, T2, tilt angle,
     * number and compass direction. All except T1 and T2 are Chinese words.
     */
    public static String Home_ValueType_dataTime  = "时间";
    public static String Home_ValueType_Irr       = "辐照度";
    public static String Home_ValueType_T1        = "T1";
    public static String Home_ValueType_T2        = "T2";
    public static String Home_ValueType_Angle     = "倾角";
    public static String Home_ValueType_Num       = "编号";
    public static String Home_ValueType_Compass   = "方位";

    /**
     * Shared dialog button keys, also used by other screens.
     */
    public static String Com_Cancel = "Com_Cancel";
    public static String Com_Confirm = "Com_Confirm";



    /**
     * Connection state and device name texts shown on the home screen, held as Chinese words.
     */
    public static String Home_deviceName = "太阳辐照度计";
    public static String Home_connected = "连接成功";
    public static String Home_disConnectTips = "断开连接";
    public static String Home_disConnect= "已断开连接";
    public static String Com_no = "Com_no";
    public static String Com_yes = "Com_yes";
    public static String Home_recordStopedTips = "设备数据记录已停止";

    public static String Com_success = "Com_success";

    /**
     * Keys for the user info settings page: company, report name, contact, user and remark.
     */
    public static String Sett_userInfo_title = "Sett_userInfo_title";
    public static String Sett_userInfo_company = "Sett_userInfo_company";
    public static String Sett_userInfo_repName = "Sett_userInfo_repName";
    public static String Sett_userInfo_contact = "Sett_userInfo_contact";
    public static String Sett_userInfo_user = "Sett_userInfo_user";
    public static String Sett_userInfo_remark = "Sett_userInfo_remark";

    /**
     * Keys for the main settings list: units, record mode and related entries.
     */
    public static String Sett_main_title = "Sett_main_title";
    public static String Sett_main_unit = "Sett_main_unit";
    public static String Sett_main_unit_Irr = "辐照度单位";
    public static String Sett_main_unit_hot = "Sett_main_unit_hot";
    public static String Sett_main_RecMode = "Sett_main_RecMode";
    public static String Sett_Hot = "Sett_Hot";

    public static String Sett_main_alarm = "Sett_main_alarm";
    public static String Sett_main_recordFolder = "Sett_main_recordFolder";
    public static String Sett_main_recInterval = "Sett_main_recInterval";
    /**
     * Sett_main_CalSet, Sett_main_Buzzer and Sett_main_AngleAlarm carry the same value as
     * Sett_main_RecMode, so they look up the same words.
     */
    public static String Sett_main_CalSet = "Sett_main_RecMode";
    public static String Sett_main_devInfo = "Sett_main_devInfo";
    /**
     * This value joins a key name and Chinese text with an ampersand, and the whole string is used
     * as given.
     */
    public static String Sett_main_dateTime = "Sett_main_dateTime&时间";
    public static String Sett_main_LED = "Sett_main_LED";
    public static String Sett_main_Buzzer = "Sett_main_RecMode";
    public static String Sett_main_AngleAlarm = "Sett_main_RecMode";
    public static String Sett_main_storageSpace = "Sett_main_storageSpace";
    public static String Sett_main_shutdown = "Sett_main_shutdown";
    public static String Sett_main_reSet = "Sett_main_reSet";

    /**
     * Keys for the date and time settings page, including the automatic setting option.
     */
    public static String Sett_datetime_title = "Sett_datetime_title";
    public static String Sett_datetime_autoSet = "Sett_datetime_autoSet";
    public static String Sett_datetime_systemTime = "Sett_datetime_systemTime";
    public static String Sett_datetime_date = "Sett_datetime_date";
    public static String Sett_datetime_time = "Sett_datetime_time";

    /**
     * Device information page keys. The software version label is Chinese text.
     */
    public static String Sett_devInfo_title = "Sett_devInfo_title";
    public static String Sett_devInfo_name = "Sett_devInfo_name";
    public static String Sett_devInfo_type = "Sett_devInfo_type";
    public static String Sett_devInfo_sn = "Sett_devInfo_sn";
    public static String Sett_devInfo_softVersion = "软件版本";
    public static String Sett_deviceName_381PV = "Sett_deviceName_381PV";

    /**
     * Alarm limit settings: upper and lower bound labels, an input hint, and the vibrate and sound
     * switches as Chinese words.
     */
    public static String Sett_alarm_Title = "Sett_alarm_Title";
    public static String Sett_alarm_upSetLab = "Sett_alarm_upSetLab";
    public static String Sett_alarm_downSetLab = "Sett_alarm_downSetLab";
    public static String Sett_alarm_inputHint = "Sett_alarm_inputHint";
    public static String Sett_alarm_Vibrate = "震动";
    public static String Sett_alarm_Sound = "声音";

    /**
     * Firmware, factory reset and data delete or import actions, each with a tips key for its
     * confirmation text.
     */
    public static String Sett_upgradeFirmware = "Sett_upgradeFirmware";
    public static String Sett_resetFactory = "Sett_resetFactory";
    public static String Sett_resetFactoryTips = "Sett_resetFactoryTips";
    public static String Sett_deleteData = "Sett_deleteData";
    public static String Sett_deleteDataTips = "Sett_deleteDataTips";

    public static String Sett_dataDeleteTips = "Sett_dataDeleteTips";
    public static String Sett_dataImportingTips = "Sett_dataImportingTips";
    public static String Sett_dataDeleteTips_2 = "Sett_dataDeleteTips_2";
    public static String Sett_dataImportingTips_2 = "Sett_dataImportingTips_2";
    public static String Sett_importData = "Sett_importData";
    /**
     * Record screen keys: info title, interval, begin, end and duration, then table columns.
     */
    public static String Rec_title = "Rec_title";
    public static String Rec_info_title = "Rec_info_title";
    public static String Rec_info_intervalTime = "Rec_info_intervalTime";
    public static String Rec_info_BeginTime = "Rec_info_BeginTime";
    public static String Rec_info_endTime = "Rec_info_endTime";
    public static String Rec_info_durTime = "Rec_info_durTime";
    public static String Rec_data_num = "Rec_data_num";
    public static String Rec_data_time = "Rec_data_time";
    public static String Rec_data_hot = "Rec_data_hot";

    /**
     * Export choices: Excel, PDF, or both.
     */
    public static String Rec_expExcel = "Rec_expExcel";
    public static String Rec_expPdf = "Rec_expPdf";
    public static String Rec_expPdfExcel = "Rec_expPdfExcel";

    public static String Rep_repName = "Rep_repName";

    public static String Remark_title = "Remark_title";
    public static String Remark_info = "Remark_info";
    /**
     * This value is Chinese text that states a 300-character limit for remarks.
     */
    public static String Remark_inputLimitTips = "备注不能超出最大字符长度300";

    public static String Remark_addPhoto = "Remark_addPhoto";

    /**
     * Names of the two record modes: loop recording and stop when full.
     */
    public static String Sett_RecMode_Loop = "循环记录";
    public static String Sett_RecMode_FullStop = "记录满停止";

    /**
     * Text shown when there is no recorded data.
     */
    public static String Com_NoDataTips = "无记录数据";

    /**
     * Firmware upgrade status texts: already newest, upgrading, and failed.
     */
    public static String Sett_upgrade_newest = "当前已是最新版本";
    public static String Sett_upgrade_ing = "正在升级固件";
    public static String Sett_upgrade_failed = "升级失败";

}
