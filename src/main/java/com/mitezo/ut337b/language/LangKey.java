/*
 * Holds the static String fields used as language entries for this device. Most values repeat
 * their field's own name, such as "Setting_title"; some instead hold the display text itself, such
 * as the ISO level names. Fields are grouped by screen: common buttons, settings, presets, home,
 * detail, user and device info, sampling and count modes, reports and cleanroom levels.
 */
package com.mitezo.ut337b.language;

public class LangKey {
    private static String WK_base = "0";
    /**
     * Common words shared by dialogs and switches. These fields are static but not final, so javac
     * does not inline their values into other classes, and every read sees the current value.
     */
    public static String Com_no = "Com_no";
    public static String Com_yes = "Com_yes";
    public static String Com_Confirm = "Com_Confirm";
    public static String Com_SwitchOn = "打开";
    public static String Com_SwitchOff = "关闭";
    public static String Com_success = "Com_success";
    public static String Com_Cancel = "Com_Cancel";
    public static String CheckType_Failed = "CheckType_Failed";
    public static String CheckType_OK = "CheckType_OK";

    /**
     * Setting_Area and Setting_title belong to the settings entries; Setting_DeviceName_Display
     * holds display text rather than a key name.
     */
    public static String Setting_Area = "Setting_Area";
    public static String Setting_title = "Setting_title";
    public static String Setting_DeviceName_Display = "尘埃粒子计数器";

    //Setting
    public static String Setting_language = "Setting_language";
    /**
     * Entries for the settings list, one per item, and for the date, time, display, alarm and
     * storage sub-settings.
     */
    public static String Setting_unit = "Setting_unit";
    public static String Setting_preSet = "Setting_preSet";
    public static String Setting_measureTips = "Setting_measureTips";
    public static String Setting_autoShutdown = "Setting_autoShutdown";
    public static String Setting_autoStore = "Setting_autoStore";
    public static String Setting_dateTime = "Setting_dateTime";
    public static String Setting_display = "Setting_display";
    public static String Setting_factoryReset = "Setting_factoryReset";
    public static String Setting_factoryResetTips = "Setting_factoryResetTips";
    public static String Setting_cleanData = "Setting_cleanData";
    public static String Setting_cleanDataTips = "Setting_cleanDataTips";
    public static String Setting_WiFi = "Setting_WiFi";
    public static String Setting_editWifiName = "Setting_editWifiName";
    public static String Setting_editWifiPwd = "Setting_editWifiPwd";
    public static String Setting_upgrade = "Setting_upgrade";
    public static String Setting_devInfo = "Setting_devInfo";
    public static String Setting_SystemTime = "Setting_SystemTime";
    public static String Setting_Date = "Setting_Date";
    public static String Setting_Time = "Setting_Time";
    public static String Setting_particle = "Setting_particle";
    public static String Setting_autoScreen = "Setting_autoScreen";
    public static String Setting_auto = "Setting_auto";
    public static String Setting_light = "Setting_light";
    public static String Setting_volume = "Setting_volume";
    public static String Setting_alarm = "Setting_alarm";
    public static String Setting_storageSpace = "Setting_storageSpace";
    public static String Setting_hum = "Setting_hum";
    public static String Setting_dewPointHot = "Setting_dewPointHot";
    public static String Setting_hot = "Setting_hot";
    public static String Setting_buzzer = "Setting_buzzer";
    public static String Setting_LED = "Setting_LED";
    /*---------------------------*/

    public static String PreSet_title = "PreSet_title";
    /**
     * Entries for the measurement preset editor: sampling mode, channel, count mode, timing, and
     * the per-level limits and channel alarms.
     */
    public static String PreSet_name = "PreSet_name";
    public static String PreSet_level = "PreSet_level";
    public static String PreSet_area = "PreSet_area";
    public static String PreSet_sampleMode = "PreSet_sampleMode";
    public static String PreSet_channel = "PreSet_channel";
    public static String PreSet_countMode = "PreSet_countMode";
    public static String PreSet_countNum = "PreSet_countNum";
    public static String PreSet_delayTime = "PreSet_delayTime";
    public static String PreSet_pointNum = "PreSet_pointNum";
    public static String PreSet_intervalTime = "PreSet_intervalTime";
    public static String PreSet_durationTime = "PreSet_durationTime";
    public static String PreSet_levelStand = "PreSet_levelStand";
    public static String PreSet_levelArea = "PreSet_levelArea";
    public static String PreSet_levelMinVolume = "PreSet_levelMinVolume";
    public static String PreSet_levelMaxPartSize = "PreSet_levelMaxPartSize";
    public static String PreSet_levelMinPoint = "PreSet_levelMinPoint";
    public static String PreSet_levelMinTime = "PreSet_levelMinTime";
    public static String PreSet_channelAlarm = "PreSet_channelAlarm";
    public static String PreSet_channelAlarmValue = "PreSet_channelAlarmValue";
    public static String PreSet_channelDisplay = "PreSet_channelDisplay";
    public static String PreSet_channelName = "PreSet_channelName";
    /*---------------------------*/

    public static String Home_avgTab = "Home_avgTab";
    /**
     * Tab and button labels of the home screen.
     */
    public static String Home_detailTab = "Home_detailTab";
    public static String Home_remarkBtn = "Home_remarkBtn";
    public static String Home_imgBtn = "Home_imgBtn";

    /**
     * Entries for the sample detail view; Detail_sampleDateTime2 and Detail_menuDataTitle hold
     * display text instead of a key name.
     */
    public static String Detail_menuDataTitle = "采样数据";
    public static String Detail_sampleDateTime = "Detail_sampleDateTime";
    public static String Detail_sampleDateTime2 = "日期&时间";
    public static String Detail_sampleDuration = "Detail_sampleDuration";
    public static String Detail_sampleFlow = "Detail_sampleFlow";
    public static String Detail_sampleFlow2 = "Detail_sampleFlow";
    public static String Detail_sampleMode = "Detail_sampleMode";
    public static String Detail_sampleResult = "Detail_sampleResult";
    public static String Detail_channel = "Detail_channel";
    public static String Detail_countType = "Detail_countType";
    public static String Detail_countNum = "Detail_countNum";
    public static String Detail_pointNum = "Detail_pointNum";

    /**
     * Entries for the average and pass-status summary of a result.
     */
    public static String Detail_avgTitle = "Detail_avgTitle";
    public static String Detail_standardTAG = "最小:";
    public static String Detail_area = "Detail_area";
    public static String Detail_avgPoint = "Detail_avgPoint";
    public static String Detail_avgLevel = "Detail_avgLevel";
    public static String Detail_avgCountUnit = "Detail_avgCountUnit";
    public static String Detail_avgMaxDensity = "Detail_avgMaxDensity";
    public static String Detail_avgStatus = "Detail_avgStatus";
    public static String Detail_avgPassStatus = "Detail_avgPassStatus";
    /*---------------------------*/

    public static String UserInfo_title = "UserInfo_title";
    /**
     * Entries for the user-info form; UserInfo_repTitle holds display text rather than its own
     * name.
     */
    public static String UserInfo_user = "UserInfo_user";
    public static String UserInfo_company = "UserInfo_company";
    public static String UserInfo_contact = "UserInfo_contact";
    public static String UserInfo_remark = "UserInfo_remark";
    public static String UserInfo_repTitle = "标题";
    /*---------------------------*/

    public static String DeviceInfo_title = "DeviceInfo_title";
    /**
     * Entries for the device information page: type, serial number, name, calibration date and
     * versions.
     */
    public static String DeviceInfo_type = "DeviceInfo_type";
    public static String DeviceInfo_SN = "DeviceInfo_SN";
    public static String DeviceInfo_name = "DeviceInfo_name";
    public static String DeviceInfo_newName = "DeviceInfo_newName";
    public static String DeviceInfo_calDate = "DeviceInfo_calDate";
    public static String DeviceInfo_hardVersion = "DeviceInfo_hardVersion";
    public static String DeviceInfo_softVersion = "DeviceInfo_softVersion";
    /*---------------------------*/

    public static String MeasureInfo_title = "MeasureInfo_title";
    /**
     * Entries for the measurement information title and remark.
     */
    public static String MeasureInfo_remark = "MeasureInfo_remark";
    /*---------------------------*/

    public static String SamplingMode_menu = "SamplingMode_menu";
    /**
     * Names of the sampling modes offered in the sampling mode menu.
     */
    public static String SamplingMode_auto = "SamplingMode_auto";
    public static String SamplingMode_continue = "SamplingMode_continue";
    public static String SamplingMode_Filter = "SamplingMode_Filter";
    public static String SamplingMode_Zero = "SamplingMode_Zero";
    public static String SamplingMode_EUGMP_ISO = "SamplingMode_EUGMP_ISO";
    public static String SamplingMode_ISO14644 = "SamplingMode_ISO14644";

    /**
     * The four count mode choices, numbered 01 to 04.
     */
    public static String CountMode_01 = "CountMode_01";
    public static String CountMode_02 = "CountMode_02";
    public static String CountMode_03 = "CountMode_03";
    public static String CountMode_04 = "CountMode_04";
    /*---------------------------*/

    public static String Rep_repTypeName = "Rep_repTypeName";
    /**
     * Entries used for report type name and detail labels.
     */
    public static String Rep_detailLab = "Rep_detailLab";
    /*---------------------------*/

    public static String Level_ISO_4 = "ISO 4";
    /**
     * Cleanroom level names: the ISO 4 to ISO 9 values are already the shown text, and each letter
     * grade has an at-rest and an in-operation entry.
     */
    public static String Level_ISO_5 = "ISO 5";
    public static String Level_ISO_6 = "ISO 6";
    public static String Level_ISO_7 = "ISO 7";
    public static String Level_ISO_8 = "ISO 8";
    public static String Level_ISO_9 = "ISO 9";
    public static String Level_EMP_A_atRest = "A级 静态";
    public static String Level_EMP_A_inOperate = "A级 动态";
    public static String Level_EMP_B_atRest = "B级 静态";
    public static String Level_EMP_B_inOperate = "B级 动态";
    public static String Level_EMP_C_atRest = "C级 静态";
    public static String Level_EMP_C_inOperate = "C级 动态";
    public static String Level_EMP_D_atRest = "D级 静态";
    public static String Level_EMP_D_inOperate = "D级 动态";

}
