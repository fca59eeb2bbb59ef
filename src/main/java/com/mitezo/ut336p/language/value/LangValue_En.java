/*
 * Holds the English text for each user-facing label, prompt and tip as public static String
 * fields, with one commented section per screen or feature. The class has no methods. Values are
 * literals set when the class initializes. Fields are not final, so any code can reassign one at
 * run time, and later reads of that field see the new text. Field names match LangValue_Cn one for
 * one, so a key added here needs a counterpart of the same name there.
 */
package com.mitezo.ut336p.language.value;

/**
 * English
 */
public class LangValue_En {
    // Home
    public static String Home_title = "Pressure & Temperature", Home_title_editRef = "Refrigerant Edit";
    public static String Home_RecStopTips = "Device data recording has stopped.";
    public static String Home_ConnectSuccessTips = "Connection successful.";
    public static String Home_disConnectTips = "Disconnect?";
    public static String Home_chart = "Line chart";
    public static String Home_NoRecord = "No recorded data";
    public static String Home_ScanLab_device = "Device";

    // Common
    public static String Com_Cancel = "Cancel", Com_Confirm = "Confirm", Com_success = "Success!";
    /**
     * Com_yes and Com_Confirm differ here (Yes versus Confirm), although the Chinese class gives
     * both the same word.
     */
    public static String Com_yes = "Yes", Com_no = "No";

    // Line chart
    public static String Value_pressure_H = "HP", Value_pressure_L = "LP";
    public static String Value_hot_H = "TH", Value_hot_L = "TL";
    public static String Value_evaHot_H = "CO", Value_evaHot_L = "EV";
    public static String Value_superHot_H = "SC", Value_superHot_L = "SH";
    /**
     * Value_Null is the two-character placeholder -- rather than an empty string, the same text as
     * RepAnnotation_Value_Null.
     */
    public static String Value_Null = "--", Value_doubleErrTips = "Cannot set duplicate numerical types!";


    // Fold
    public static String Fold_title = "Record", Fold_noSearchRecord = " No search data ";
    public static String Fold_selectBtn = "Select", Fold_cancelBtn = "Cancel";
    public static String Fold_onlyOneTips = " Only one record can be selected. ", Fold_deleteTips = " Are you sure you want to delete the selected data?";
    /**
     * The range [1,2] is written into the sentence as text and is not derived from any value, so
     * it has to be edited by hand here and in LangValue_Cn to keep the two in step.
     */
    public static String Fold_expLimitMax = " The number of records exported at a time cannot exceed the range: [1,2] ";
    public static String Fold_noSelectTips = "Please select", Fold_duplicateNameTips = "The name cannot be repeated, please check!";

    // Fold_bottom
    public static String FoldBottom_delete = "delete", FoldBottom_rename = "rename";
    public static String FoldBottom_mark = "mark", FoldBottom_exp = "export", FoldBottom_move = "move";

    // Record
    public static String Rec_title = "Records", Rec_expExcel = "Export Excel", Rec_expPdf = "Export pdf", Rec_expPdfExcel = "Export Pdf and Excel";
    public static String Rec_info_title = "Measurement information", Rec_info_refType = "Refrigerant", Rec_info_BeginTime = "Start time";
    public static String Rec_info_endTime = "End time", Rec_info_durTime = "Recording time", Rec_info_intervalTime = "Record interval";
    public static String Rec_data_num = "No.", Rec_data_pressType = "Type", Rec_data_pressType2 = "Pressure port";
    public static String Rec_data_press = "Pressure", Rec_data_hot = "Temperature";
    public static String Rec_data_refType = "Refrigerant", Rec_data_time = "Time";

    // Remark
    public static String Remark_title = "Remark", Remark_info = "Record information", Remark_addPhoto = "Add photo";

    // Report
    public static String Rep_repName = "UT336P report template", Rep_dataTable = "Data table", Rep_explanNote = "Explanatory note";
    /**
     * RepAnnotation_* spell out each short Value_* code, pairing by field suffix: HP with High
     * pressure, CO with Condensing Temperature, SH with Superheating, and so on. Renaming a code
     * on one side does not update the other.
     */
    public static String RepAnnotation_Value_pressure_H = "High pressure", RepAnnotation_Value_pressure_L = "Low pressure";
    public static String RepAnnotation_Value_hot_H = "High-pressure Temperature", RepAnnotation_Value_hot_L = "Low-pressure Temperature";
    public static String RepAnnotation_Value_evaHot_H = "Condensing Temperature", RepAnnotation_Value_evaHot_L = "Evaporating Temperature";
    public static String RepAnnotation_Value_superHot_H = "Subcooling", RepAnnotation_Value_superHot_L = "Superheating";
    public static String RepAnnotation_Value_Null = "--";

    // Set Zero
    public static String SetZero_confirmTips = "Sure reset to zero?", SetZero_successTips = "Zero success";

    // Settings
    public static String Sett_main_title = "Menu", Sett_main_devInfo = "Device information";
    public static String Sett_main_dateTime = "Date & Time", Sett_main_alarm = "Alarm";
    public static String Sett_main_unit = "Unit", Sett_main_unit_hot = "Hot unit";
    public static String Sett_main_unit_press = "Press unit", Sett_main_storageSpace = "Device data";
    public static String Sett_main_recordFolder = "Data recording", Sett_main_recInterval = "Record interval";
    /**
     * Sett_main_doublePanel ends with a trailing space that is stored as part of the text.
     */
    public static String Sett_main_doublePanel = "Dual-Dial ", Sett_main_plateMode = "Dial mode";
    public static String Sett_main_LED = "LED indicator", Sett_main_shutdown = "Automatic shutdown";
    public static String Sett_main_reSet = "Zeroing";

    // Device information
    public static String Sett_devInfo_title = "Device information", Sett_devInfo_type = "Model";
    public static String Sett_devInfo_sn = "SN", Sett_devInfo_name = "Name";
    public static String Sett_devInfo_softVersion = "Soft version", Sett_devInfo_refVersion = "Refrigerant version";
    public static String Sett_devInfo_pressType = "Measurement", Sett_devInfo_pressType_LP = "LP";
    public static String Sett_devInfo_pressType_HP = "HP", Sett_deviceName_336P = "Wireless Pressure Gauge";

    // Date and time
    public static String Sett_datetime_title = "Date and time", Sett_datetime_date = "Date";
    public static String Sett_datetime_time = "Time", Sett_datetime_systemTime = "System time";
    public static String Sett_datetime_autoSet = "Automatic setting";

    // Delete data
    public static String Sett_deleteData = "Delete data", Sett_deleteDataTips = "Sure to delete the data?";

    // Import data
    public static String Sett_importData = "Import Data";

    // Data_importing
    public static String Sett_dataImportingTips = "Data is being imported....";
    /**
     * Sett_dataImportingTips_2 and Sett_dataDeleteTips_2 hold the same sentence, including the
     * full-width exclamation mark, but they are separate fields that can be reworded
     * independently.
     */
    public static String Sett_dataImportingTips_2 = "Keep the device connected！";
    public static String Sett_dataImporting_cancel = "Cancel";
    /**
     * Sett_dataImporting_cancel repeats the text of Com_Cancel in its own field, so the import
     * dialog's button text can change without touching the common label.
     */
    public static String Sett_dataImporting_cancelTips = "Sure need cancel？";

    // Data_delete
    public static String Sett_dataDeleteTips = "The data is being erased....";
    public static String Sett_dataDeleteTips_2 = "Keep the device connected！";

    // Reset Factory
    public static String Sett_resetFactory = "Reset Factory", Sett_resetFactoryTips = "This operation restores factory Settings";

    // Firmware Upgrade
    public static String Sett_upgradeFirmware = "Firmware Upgrade";

    // User Information
    public static String Sett_userInfo_title = "User Information", Sett_userInfo_user = "User";
    public static String Sett_userInfo_company = "Company", Sett_userInfo_contact = "Telephone";
    public static String Sett_userInfo_remark = "Note", Sett_userInfo_repName = "Title";

    // Alarm
    public static String Sett_alarm_Title = "Alarm", Sett_alarm_sound = "Sound";
    public static String Sett_alarm_vibrate = "Vibrate", Sett_alarm_upSetLab = "Upper";
    public static String Sett_alarm_downSetLab = "Lower";
    /**
     * The four range tips embed both the limits and the units as text: pressure from -1.0 to 60.0
     * bar and temperature from -50 to 120.0 ℃. The first uses ASCII parentheses and the other
     * three use full-width ones, which only changes how the text looks.
     */
    public static String Sett_alarm_lowPressLimitTips = "Low pressure range (-1.0~60.0bar)";
    public static String Sett_alarm_heightPressLimitTips = "High pressure Pressure range（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Low pressure temperature range（-50~120.0℃）";
    public static String Sett_alarm_heightHotLimitTips = "High pressure temperature range（-50~120.0℃）";
    public static String Sett_alarm_inputHint = "Input...";
    public static String Sett_Press = "Pressure", Sett_Hot = "Temperature";
}
