/*
 * English display strings for the UT381PV app, one static text per field, grouped by prefix: Com,
 * Rep, Home, Rec, Remark and Sett. The field names match LangValue_Cn, except Sett_main_reSet,
 * which only the Chinese class declares. LanBody_EN hands this class to LangHelp.initLangMap to
 * build its lookup map. The fields are not final and can be reassigned at runtime. Their order
 * differs from the Chinese class, so pair entries by name.
 */
package com.mitezo.tu381pv.language.value;

public class LangValue_En {

    public static String Com_Confirm = "Confirm";
    public static String Com_yes = "Yes";
    public static String Com_Cancel = "Cancel";
    public static String Com_no = "No";

    public static String Com_success = "Success!";
    public static String Com_NoDataTips = "No record data.";



    /**
     * The model name UT381PV is part of the text, as it is in Home_title below.
     */
    public static String Rep_repName = "UT381PV report template";


    public static String Home_title = "UT381PV";
    public static String Home_deviceName = "Solar Irradiance Meter";
    public static String Home_chart = "Line chart";
    public static String Home_connected = "Connected";
    /**
     * Home_disConnect and Home_disConnectTips hold different texts, DisConnected and DisConnect,
     * so choose the key by the wording needed.
     */
    public static String Home_disConnect = "DisConnected";

    public static String Home_DataTable = "Data Table";
    /**
     * These seven labels are private, so, unlike the surrounding fields, other classes cannot
     * refer to them in source.
     */
    private static String Home_ValueType_Num = "NO.";
    private static String Home_ValueType_T1 = "T1";
    private static String Home_ValueType_T2 = "T2";
    private static String Home_ValueType_Irr = "Irradiance";
    private static String Home_ValueType_Angle = "Angle";
    private static String Home_ValueType_Compass = "Compass";
    private static String Home_ValueType_dataTime = "Time";

    public static String Home_disConnectTips = "DisConnect";
    public static String Home_recordStopedTips = "Device data recording has stopped";


    public static String Rec_title = "Records";
    public static String Rec_info_title = "Measurement information";
    public static String Rec_info_BeginTime = "Start time";
    public static String Rec_info_endTime = "End time";
    public static String Rec_info_durTime = "Recording time";
    public static String Rec_info_intervalTime = "Record interval";
    /**
     * Rec_data_num writes No. while Home_ValueType_Num writes NO.; each key keeps its own casing.
     */
    public static String Rec_data_num = "No.";
    public static String Rec_data_time = "Time";
    public static String Rec_data_hot = "Temperature";

    public static String Rec_expPdf = "Export pdf";
    public static String Rec_expExcel = "Export Excel";
    public static String Rec_expPdfExcel = "Export Pdf and Excel";


    public static String Remark_title = "Remark";
    public static String Remark_info = "Record information";
    public static String Remark_addPhoto = "Add photo";
    /**
     * The text ends with a newline that the Chinese version lacks, and its limit of 300 is literal
     * text to keep in step with LangValue_Cn.
     */
    public static String Remark_inputLimitTips = "The note cannot exceed the maximum character length of 300\n";






    /**
     * Unlike LangValue_Cn, this class places the unit, angle-alarm and date-time menu labels
     * later, near the end.
     */
    public static String Sett_main_title = "Menu";


    public static String Sett_main_shutdown = "Automatic shutdown";
    public static String Sett_main_recInterval = "Record interval";
    public static String Sett_RecMode_Loop = "Loop";
    public static String Sett_RecMode_FullStop = "Full Stop";

    public static String Sett_main_RecMode = "Record mode";
    public static String Sett_main_LED = "LED indicator";
    public static String Sett_main_Buzzer = "Buzzer";
    public static String Sett_main_CalSet = "Compass set";
    public static String Sett_main_alarm = "Alarm";

    /**
     * This holds the same text as Home_deviceName, so change both together if the device name
     * changes.
     */
    public static String Sett_deviceName_381PV = "Solar Irradiance Meter";

    public static String Sett_main_devInfo = "Device information";
    public static String Sett_userInfo_title = "User Information";
    public static String Sett_userInfo_user = "User";
    public static String Sett_userInfo_company = "Company";
    public static String Sett_userInfo_contact = "Telephone";
    public static String Sett_userInfo_remark = "Note";
    public static String Sett_userInfo_repName = "Title";
    public static String Sett_devInfo_title = "Device information";
    public static String Sett_devInfo_name = "Name";
    public static String Sett_devInfo_sn = "SN";
    public static String Sett_devInfo_type = "Model";
    public static String Sett_devInfo_softVersion = "Soft version";

    public static String Sett_main_recordFolder = "Data recording";
    public static String Sett_main_storageSpace = "Device data";
    public static String Sett_deleteData = "Delete data";
    /**
     * No Sett_main_reSet entry follows here, though LangValue_Cn declares one at this point.
     */
    public static String Sett_importData = "Import Data";

    public static String Sett_deleteDataTips = "Sure to delete the data?";

    public static String Sett_resetFactory = "Reset Factory";
    public static String Sett_resetFactoryTips = "This operation restores factory Settings";

    public static String Sett_upgradeFirmware = "Firmware Upgrade";

    public static String Sett_upgrade_failed = "Upgrade failed";
    public static String Sett_upgrade_ing = "Firmware updating";
    public static String Sett_upgrade_newest = "The current version is already the latest.";

    public static String Sett_dataDeleteTips = "The data is being erased....";
    /**
     * Both _2 messages are identical and end in a full-width exclamation mark, the same character
     * the Chinese texts use.
     */
    public static String Sett_dataDeleteTips_2 = "Keep the device connected！";
    public static String Sett_dataImportingTips = "Data is being imported....";
    public static String Sett_dataImportingTips_2 = "Keep the device connected！";

    public static String Sett_datetime_title = "Date and time";
    public static String Sett_datetime_systemTime = "System time";
    public static String Sett_datetime_autoSet = "Automatic setting";
    public static String Sett_datetime_date = "Date";
    public static String Sett_datetime_time = "Time";


    public static String Sett_alarm_Title = "Alarm";
    public static String Sett_alarm_upSetLab= "Upper limit";
    public static String Sett_alarm_downSetLab= "Lower limit";
    public static String Sett_alarm_inputHint = "Input...";

    public static String Sett_alarm_Vibrate = "Vibrate";
    public static String Sett_alarm_Sound = "Sound";


    public static String Sett_main_unit = "Unit";
    public static String Sett_main_unit_hot = "Hot unit";
    /**
     * This is the same word as Home_ValueType_Irr, but the two keys are separate, so editing one
     * leaves the other unchanged.
     */
    public static String Sett_main_unit_Irr = "Irradiance";

    public static String Sett_Hot = "Temperature";
    /**
     * Sett_main_dateTime uses an ampersand, while Sett_datetime_title spells out "and"; the two
     * are separate keys.
     */
    public static String Sett_main_AngleAlarm = "Angle alarm";
    public static String Sett_main_dateTime = "Date & Time";


}
