/*
 * Holds the English text for the same UT381A screens, under the same field names as LangValue_Cn,
 * so a label can be read from either class by the same name. The fields are public, static and not
 * final, so any code can reassign them. Unlike the Chinese set, many values carry leading or
 * trailing spaces, and the report labels have no colon, so layout or string comparison code may
 * see different lengths between the two languages.
 */
package com.mitezo.ienv.ut381a.language.value;

public class LangValue_En {

    public static String Com_success = "Success!";

    public static String WK_btn_PhotoDelete
            = "Delete photo";
    public static String WK_btn_Photo
            = "Photo";
    public static String WK_btn_Exp_ExcelPdf
            = "Pdf and Excel";
    public static String WK_btn_Exp_Pdf
            = "Pdf";
    public static String WK_btn_Exp_Excel
            = "Excel";
    public static String WK_sentDialog_cancel
            = "Cancel";
    /**
     * "Sure" is the confirm label paired with "Cancel" in the send dialog.
     */
    public static String WK_sentDialog_submit
            = "Sure";
    public static String WK_sentDialog_title
            = "Send Title";
    /**
     * No padding spaces here, while the Chinese value has two spaces on each side.
     */
    public static String WK_settingTips_unAble
            = "Data recording, please stop recording";

    public static String SetMain_title
            = "Setting";
    public static String SetMain_unit
            = "Unit";
    public static String SetMain_comment
            = "Comment";
    /**
     * The surrounding spaces belong to the value; code that compares or measures these labels must
     * allow for them.
     */
    public static String SetMain_dur
            = " Continuous measurement time ";
    public static String SetMain_hz
            = " Power frequency anti-interference ";
    public static String SetMain_color
            = " Color correction coefficient";
    public static String SetMain_manu
            = "Manual recording mode";
    public static String SetMain_alarm
            = " Alarm limit ";
    public static String SetMain_autoShutdown
            = " Automatic shutdown ";
    public static String SetMain_zero
            = "Zero calibration";
    public static String SetMain_history
            = " Data record ";
    public static String SetMain_import
            = " UT381A data import ";
    public static String SetMain_store
            = " UT381A storage space ";
    public static String SetMain_interval
            = " Storage interval ";
    public static String SetMain_reset
            = " Factory reset ";
    public static String SetMain_resetTips
            = " Whether to Factory reset ";
    public static String SetMain_disconnect
            = "Disconnect";

    public static String Excel_number
            = "Number";
    public static String Excel_value
            = "Value";
    public static String Excel_time
            = "Time";
    public static String Excel_illuminance
            = "Illuminance";

    public static String Remark_info
            = " recorded information ";
    public static String Remark_title
            = "Notes";
    public static String Remark_inputLimitTips
            = " The length of the note cannot exceed 40 characters ";
    public static String Remark_addPhoto
            = " Add photos ";

    public static String SetAlarm_title
            = "Alarm";
    /**
     * "DownSet" and "Upset" are the labels for the lower and upper alarm limits.
     */
    public static String SetAlarm_min
            = "DownSet";
    public static String SetAlarm_max
            = "Upset";
    public static String SetAlarm_inputHint
            = "Input...";
    /**
     * The text mixes a full-width comma with ASCII text; only the message is stated here, the
     * range is not checked in this class.
     */
    public static String SetAlarm_inputLimitTips
            = " Input value range [0,40000]，The upper limit value needs to be greater than the lower limit value.";

    public static String SetZero_confirmTips
            = " Zero calibration or not ?";
    public static String SetZero_wrongValueTips
            = " Please check if the sensor protective cap is properly covered!";
    public static String SetZero_Success
            = " Zero calibration successful ";

    public static String SetDeviceVersion
            = " Software version ";
    public static String SetDeleteData
            = " Data Delete ";

    /**
     * Report labels have no trailing colon, unlike the Chinese ones, so any separator must be
     * added where they are printed.
     */
    public static String Rep_deviceInfo = "DeviceInfo";
    public static String Rep_deviceName = "DeviceName";
    public static String Rep_frequency = "Frequency";
    /**
     * Rep_unit and Rep_alarm start lowercase while the other report labels are capitalized.
     */
    public static String Rep_unit = "unit";
    public static String Rep_startTime = "StartTime";
    public static String Rep_endTime = "EndTime";
    public static String Rep_count = "Count";
    public static String Rep_measureData = "MeasureData";
    public static String Rep_user = "User";
    public static String Rep_alarm = "alarm";
    public static String Com_yes = "Yes";
    public static String Com_no = "No";

    /**
     * The factor after the underscore matches the Chinese list, for example green 1.216 and yellow
     * 0.815; only the base entry starts with a space.
     */
    public static String SetColor_base = " Standard Light Source_1.0";
    public static String SetColor_Blue = "R_LED blue_1.475";
    public static String SetColor_Green = "R_LED green_1.216";
    public static String SetColor_Yellow = "R_LED yellow_0.815";
    public static String SetColor_Red = "R_LED red_0.516";
    public static String SetColor_purple = "R_LED purple_1.148";
    public static String SetColor_custom = "custom";

    /**
     * Declared in a different order from LangValue_Cn, but with the same field names, so lookups
     * by name are not affected.
     */
    public static String Browser_frequency = "frequency:";
    public static String Browser_deviceName = "DeviceName:";
    public static String Browser_beginTime = "Start Time:";
    public static String Browser_endTime = "End Time:";
    public static String Browser_count = "count:";
    /**
     * Browser labels end in a colon, unlike the report labels above.
     */
    public static String Browser_alarm = " Alarm settings:";
    public static String Imp_success = " Import completed ";
    public static String Imp_false = " Import failed ";
    public static String Imp_importing = " Data is being imported ";
    public static String Imp_keepConTips = " Please ensure that the device remains associated with the phone ";

}
