/*
 * Supplies the English display text as public static String fields, in the same groups and under
 * the same field names as LangValue_ES. Callers can therefore swap between the two classes by
 * language and keep reading identical names. Each field holds one label, title, button or prompt.
 * The values are set when the class loads, but the fields are not final, so any code can reassign
 * them, and every later read sees the new text.
 */
package com.mitezo.ut337b.language.value;

/**
 * Only static fields are declared, so callers need no instance.
 */
public class LangValue_En {
    /**Common**/
    public static String Com_success = "Success!";
    /**
     * Com_yes and Com_Confirm hold different words here, while in the Spanish class both read the
     * same.
     */
    public static String Com_yes ="Yes";
    public static String Com_Confirm = "Confirm";
    public static String Com_no = "No";
    public static String Com_Cancel = "Cancel";
    /**
     * On and Off match the Spanish toggle pair of the same names, so keep the two classes aligned
     * when editing.
     */
    public static String Com_SwitchOn = "On";
    public static String Com_SwitchOff = "Off";

    /**Layout**/
    public static String CheckType_Failed = "Fail";
    /**
     * Fail and Pass are the two result labels, with the failing one declared first as in the
     * Spanish class.
     */
    public static String CheckType_OK = "Pass";

    /**Remark**/
    public static String Remark_title = "Remark";
    public static String Remark_info = "Record information";
    public static String Remark_addPhoto = "Add photo";

    /**UserInfo**/
    public static String UserInfo_title = "User Info";
    public static String UserInfo_user = "User";
    public static String UserInfo_company = "Company";
    public static String UserInfo_remark = "Remark";
    public static String UserInfo_contact = "Contact";
    public static String UserInfo_repTitle = "Title";

    /**PreSet**/
    public static String PreSet_title = "Mode Set";
    public static String PreSet_sampleMode = "Sampling";
    /**
     * PreSet_countNum and Detail_countNum share the text Sampling Times, and the pointNum pair
     * shares Sampling Point. They are separate fields, so edit both to keep the screens matching.
     */
    public static String PreSet_countNum = "Sampling Times";
    public static String PreSet_pointNum = "Sampling Point";
    public static String PreSet_countMode = "Count";
    public static String PreSet_durationTime = "Sampling Time";
    public static String PreSet_delayTime = "Delay Time";
    public static String PreSet_intervalTime = "Sampling Interval";
    public static String PreSet_channel = "Channel";
    public static String PreSet_channelName = "Particle Size";
    public static String PreSet_channelDisplay = "Display";
    public static String PreSet_channelAlarm = "Alarm";
    public static String PreSet_channelAlarmValue = "Threshold";
    public static String PreSet_level = "Class";
    public static String PreSet_area = "Area";
    public static String PreSet_name = "Name";
    public static String PreSet_levelStand = "Reference Standard";
    public static String PreSet_levelMaxPartSize = "Max. Particle Size";
    public static String PreSet_levelArea = "Area";
    public static String PreSet_levelMinPoint = "Min. Sampling Points";
    public static String PreSet_levelMinVolume = "Min. Sampling Volume";
    public static String PreSet_levelMinTime = "Min. Sampling Time";


    /**Detail**/
    public static String Detail_menuDataTitle = "Sampling Data";
    public static String Detail_sampleMode = "Sampling";
    public static String Detail_countType = "Count";
    public static String Detail_countNum = "Sampling Times";
    public static String Detail_area = "Area";
    public static String Detail_pointNum = "Sampling Point";
    public static String Detail_channel = "Channel";
    /**
     * In each pair the field ending in 2 is the shorter label: Date&time against Sampling Date,
     * and Volume against Sampling Flow.
     */
    public static String Detail_sampleDateTime2 = "Date&time";
    public static String Detail_sampleDateTime = "Sampling Date";
    public static String Detail_sampleDuration = "Sampling Time";
    public static String Detail_sampleFlow2 = "Volume";
    public static String Detail_sampleFlow = "Sampling Flow";
    public static String Detail_sampleResult = "Sampling Results";
    /**
     * standardTAG ends in an ASCII colon so a value can be joined straight after it.
     */
    public static String Detail_standardTAG = "Min:";

    /**Average**/
    public static String Detail_avgTitle = "Average particle concentration at each point";
    public static String Detail_avgMaxDensity = "Max. Particle Concentration";
    public static String Detail_avgLevel = "Class";
    public static String Detail_avgPoint = "Point";
    /**
     * avgCountUnit ends in a full-width colon rather than ASCII. Splitting or matching on ':' does
     * not find it, and the Spanish value uses ASCII.
     */
    public static String Detail_avgCountUnit = "Unit：";
    /**
     * avgPassStatus and avgStatus both read Result here, while the Spanish class gives them
     * different words.
     */
    public static String Detail_avgPassStatus = "Result";
    public static String Detail_avgStatus = "Result";


    /**Level**/
    public static String Level_ISO_4 = "ISO 4";
    public static String Level_ISO_5 = "ISO 5";
    public static String Level_ISO_6 = "ISO 6";
    public static String Level_ISO_7 = "ISO 7";
    public static String Level_ISO_8 = "ISO 8";
    public static String Level_ISO_9 = "ISO 9";
    public static String Level_EMP_A_atRest = "A At Rest";
    public static String Level_EMP_A_inOperate = "A In Operation";
    public static String Level_EMP_B_atRest = "B At Rest";
    public static String Level_EMP_B_inOperate = "B In Operation";
    public static String Level_EMP_C_atRest = "C At Rest";
    public static String Level_EMP_C_inOperate = "C In Operation";
    public static String Level_EMP_D_atRest = "D At Rest";
    public static String Level_EMP_D_inOperate = "D In Operation";

    /**SamplingMode**/
    public static String SamplingMode_menu = "Menual";
    public static String SamplingMode_auto = "Automatic";
    public static String SamplingMode_continue = "Continuous";
    public static String SamplingMode_EUGMP_ISO = "EUGMP-ISO:2015";
    public static String SamplingMode_ISO14644 = "ISO14644-1:2015";
    public static String SamplingMode_Filter = "Filter Efficiency";
    public static String SamplingMode_Zero = "Self-purifying";

    /**CountMode**/
    public static String CountMode_01 = "Accumulate(#)";
    public static String CountMode_02 = "Accumulate(#/m³)";
    public static String CountMode_03 = "Difference(#)";
    public static String CountMode_04 = "Difference(#/m³) ";

    /**Setting**/
    public static String Setting_title = "Settings";
    public static String Setting_devInfo = "Device";
    /**
     * Setting_preSet ends in a space, so it is not equal to the plain word Mode and adds a space
     * when joined with more text.
     */
    public static String Setting_preSet = "Mode ";
    public static String Setting_unit = "Unit";
    public static String Setting_cleanData = "Data Clean";
    public static String Setting_cleanDataTips = "Permanently delete all data";
    public static String Setting_alarm = "Alarm";
    public static String Setting_display = "Display";
    public static String Setting_buzzer = "Buzzer";
    public static String Setting_LED = "LED indicator";
    public static String Setting_auto = "Auto Settings";
    public static String Setting_autoScreen = "Auto Screen Off";
    public static String Setting_autoStore = "Auto Save";
    public static String Setting_dateTime = "Date and Time";
    public static String Setting_DeviceName_Display = "Particle Counter";
    public static String Setting_Date = "Date";
    public static String Setting_Time = "Time";
    public static String Setting_Area = "Area";
    public static String Setting_SystemTime = "System Time";
    public static String Setting_factoryReset = "Factory Reset";
    /**
     * factoryResetTips is phrased as a question, for a confirmation prompt before the reset.
     */
    public static String Setting_factoryResetTips = "Sure to restore factory settings?";
    public static String Setting_upgrade = "Upgrade";
    public static String Setting_storageSpace = "Storage";
    public static String Setting_autoShutdown = "Auto Power Off";
    public static String Setting_volume = "Volume";
    public static String Setting_light = "Brightness";
    public static String Setting_particle = "Particle";
    public static String Setting_hum = "Relative Humidity";
    public static String Setting_hot = "Temperature";
    public static String Setting_dewPointHot = "Dew-Point Temp";
    public static String Setting_measureTips = "Measure Tips";
    public static String Setting_language="Language Setting";

    /**
     * The three Wi-Fi fields are declared in a different order from the Spanish class, which does
     * not matter because each is read by name.
     */
    public static String Setting_WiFi = "WiFi";
    public static String Setting_editWifiName="Wifi Name";
    public static String Setting_editWifiPwd="Wifi pwd";

    /**DeviceInfo**/
    public static String DeviceInfo_title = "Device Info";
    public static String DeviceInfo_type = "Type";
    /**
     * DeviceInfo_SN holds S/N here and SN in the Spanish class.
     */
    public static String DeviceInfo_SN = "S/N";
    public static String DeviceInfo_hardVersion = "Hard Ver";
    public static String DeviceInfo_softVersion = "Soft Ver";
    public static String DeviceInfo_calDate = "Cal Date";
    public static String DeviceInfo_name = "Name";
    public static String DeviceInfo_newName = "Modify Name";

    /**MeasureInfo**/
    public static String MeasureInfo_title = "Measure Info";
    public static String MeasureInfo_remark = "Remark";

    /**Report**/
    public static String Rep_repTypeName = "Sampling _****_ Test Report";
    public static String Rep_detailLab = "Detail";

    /**Record**/
    public static String Rec_expPdf = "Export to PDF";
    public static String Rec_expExcel = "Export to Excel";
    /**
     * Rec_expPdfExcel has no space after its comma, unlike the Spanish value.
     */
    public static String Rec_expPdfExcel = "Export to Pdf,Excel";

    /**Home**/
    public static String Home_imgBtn = "Img";
    public static String Home_detailTab = "Detail";
    /**
     * Home_avgTab is the short tab label paired with Home_detailTab.
     */
    public static String Home_avgTab = "Avg";
    public static String Home_remarkBtn = "Remark";
}
