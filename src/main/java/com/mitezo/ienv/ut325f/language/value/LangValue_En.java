/*
 * Holds the English display text as public static String fields, which LanBody_EN passes to
 * LangHelp.initLangMap. The field set is the same as in LangValue_Cn, in a slightly different
 * order, so adding or renaming a text means doing it in both classes under one name. The fields
 * are not final, so any code may reassign them at runtime.
 */
package com.mitezo.ienv.ut325f.language.value;

public class LangValue_En {

    // Public
    public static String Com_yes = "Yes";
    public static String Com_no = "No";
    public static String Com_success = "Success!";

    // Main_Settings
    public static String SetMain_title = "Setting";
    public static String SetMain_comment = "Comment";
    public static String SetMain_unit = "Unit";
    /**
     * Many values in this class carry leading and trailing spaces. Those spaces are part of the
     * string and are returned exactly as written, unlike the Chinese values, which have none.
     */
    public static String SetMain_history = " Data record ";
    public static String SetMain_import = " UT325F data import ";
    public static String SetMain_autoShutdown = " Automatic shutdown ";
    public static String SetMain_dur = " Continuous measurement time ";
    public static String SetMain_disconnect = "Disconnect";
    public static String SetMain_interval = " Storage interval ";
    public static String SetMain_pyodType = " Thermocouple type ";
    public static String SetMain_pyodExt = " Thermocouple compensation ";
    public static String SetMain_hz = " Power frequency anti-interference ";
    public static String SetMain_alarm = " Alarm limit ";
    public static String SetMain_store = " UT325F storage space ";
    public static String SetMain_reset = " Factory reset ";
    public static String SetMain_resetTips = " Whether to Factory reset ";

    //SetAlarm
    public static String SetAlarm_title = "Alarm";
    public static String SetAlarm_min = "DownSet";
    public static String SetAlarm_max = "Upset";
    public static String SetAlarm_inputHint = "Input...";


    // Waiting
    public static String Imp_importing = " Data is being imported ";
    public static String Imp_success = " Import completed ";
    public static String Imp_false = " Import failed ";
    public static String Imp_keepConTips = " Please ensure that the device remains associated with the phone ";

    public static String Remark_title = "Remark";
    public static String Remark_info = " Recorded information ";
    public static String Remark_addPhoto = " Add photos ";
    public static String Remark_photoLimitTips = " You can only add up to 3 photos ";

    // Excel
    public static String Excel_time = "Time";
    public static String Excel_number = "Number";
    /**
     * Unlike WK_Tag_Current, this label ends with a colon.
     */
    public static String WK_lab_current = "Current:";
    public static String WK_lab_comment = "Comment";
    public static String WK_btn_Photo = "Photo";
    public static String WK_btn_PhotoDelete = "Delete photo";

    /**
     * These export labels give only the format names, while the Chinese values also put a word
     * before them.
     */
    public static String WK_btn_Exp_Pdf = "Pdf";
    public static String WK_btn_Exp_Excel = "Excel";
    public static String WK_btn_Exp_ExcelPdf = "Pdf and Excel";

    // 报告
    public static String Rep_deviceInfo = "DeviceInfo:";
    public static String Rep_deviceName = "DeviceName:";
    public static String Rep_user = "User:";
    public static String Rep_unit = "unit:";
    public static String Rep_startTime = "StartTime:";
    public static String Rep_endTime = "EndTime:";
    public static String Rep_frequency = "Frequency:";
    public static String Rep_count = "Count:";
    public static String Rep_measureData = "MeasureData:";
    public static String Rep_alarm = "Alarm:";
    public static String Rep_pyodType = "Type:";
    public static String Rep_pyodExt = "Compensation:";

    public static String Browser_deviceName = "DeviceName:";
    public static String Browser_beginTime = "Start Time:";
    public static String Browser_endTime = "End Time:";
    public static String Browser_frequency = "frequency:";
    public static String Browser_count = "count:";
    /**
     * Starts with a space, unlike the other Browser_ labels.
     */
    public static String Browser_alarm = " Alarm settings:";
    public static String Browser_pyodType = "ThermocoupleType:";
    public static String Browser_pyodCompensate = "Thermocouple compensation:";

    // Tag
    public static String WK_Tag_Current = "Current";
    public static String WK_Tag_Min = "Min";
    public static String WK_Tag_Max = "Max";
    public static String WK_Tag_Avg = "Avg";

    public static String WK_sentDialog_title = "Send Title";
    /**
     * Differs from Com_yes, whereas the Chinese class uses one text for both keys.
     */
    public static String WK_sentDialog_submit = "Sure";
    public static String WK_sentDialog_cancel = "Cancel";
    public static String SetDeleteData = " Data Delete ";
    public static String SetDeviceVersion = " Software version ";
    /**
     * Uses a full-width colon like the Chinese value. The range is display text only and is not
     * checked here.
     */
    public static String SetCompensationRange = " Compensation range：-5.0℃~5.0℃";
}
