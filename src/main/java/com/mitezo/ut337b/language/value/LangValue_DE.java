/*
 * Holds the German display text for the particle counter app as public static String fields, with
 * exactly the same field names and screen grouping as LangValue_Cn. A caller switching language
 * can therefore read the same name from either class. It has no methods. The fields are not final,
 * so a label reassigned at run time changes the text for every later reader. Several German labels
 * are much longer than their Chinese counterparts, so views that show them need room or wrapping.
 */
package com.mitezo.ut337b.language.value;

/**
 * com.mitezo.ut337b.language.value LangValue_DE
 * ut337b com.mitezo.ut337b.language.value
 *
 * @description 德语语言类
 */


public class LangValue_DE
{
    static public String Setting_Date = "Datum";
    static public String Setting_Time = "Uhrzeit";

    static public String Setting_particle = "Partikel";
    static public String Setting_volume = "Volumen";
    static public String Setting_unit ="Einheit";
    static public String Setting_Area ="Fläche";

    static public String Setting_light = "Helligkeit";
    static public String Setting_autoScreen = "Auto Bildschirm Aus";
    static public String Setting_alarm = "Alarm";
    static public String Setting_autoStore = "Auto Speichern";

    static public String Setting_dewPointHot = "Taupunkt-Temp.";

    static public String Setting_language = "Spracheinstellung";
    /**
     * Datum&Uhrzeit joins the two words with an ampersand and no spaces; the same text is reused
     * for Detail_sampleDateTime2.
     */
    static public String Setting_dateTime = "Datum&Uhrzeit";
    static public String Setting_measureTips = "Tipps zur Messung";
    static public String Setting_display = "Anzeige";
    static public String Setting_storageSpace = "Speichern";
    static public String Setting_devInfo = "Gerät";
    static public String Setting_upgrade = "Firmware-Update";
    static public String Setting_factoryReset = "Werksreset";

    static public String Setting_title = "Einstellungen";
    static public String Setting_DeviceName_Display = "Partikelzähler";
    static public String Setting_preSet = "Modus";
    static public String Setting_hot = "Temperatur";
    static public String Setting_hum = "Relative Luftfeuchtigkeit";
    static public String Setting_auto = "Auto Einstellungen";
    static public String Setting_WiFi = "WiFi";
    static public String Setting_editWifiName = "Wi-Fi Name ändern";
    static public String Setting_editWifiPwd = "Wi-Fi Passwort ändern";
    static public String Setting_cleanData = "Daten bereinigen";
    /**
     * Unlike the Chinese version, this warning has no line break, so it shows as one line unless
     * the view wraps it.
     */
    static public String Setting_cleanDataTips = "Alle Daten unwiderruflich löschen";
    static public String Setting_factoryResetTips = "Möchten Sie die Werkseinstellungen wiederherstellen?";
    static public String Setting_autoShutdown = "Automatisches Abschalten";
    static public String Setting_buzzer = "Summer";
    static public String Setting_LED = "LED-Anzeige";
    static public String Setting_SystemTime = "Systemzeit";

    static public String Com_no = "Nein";
    /**
     * Com_yes and Com_Confirm hold the same word, as in the Chinese class, so either gives the
     * same confirm button.
     */
    static public String Com_yes = "Bestätigen";

    static public String Com_success = "Erfolg!";
    static public String Com_Confirm = "Bestätigen";
    static public String Com_Cancel = "Stornieren";
    static public String Com_SwitchOn = "Öffnen";
    static public String Com_SwitchOff = "Schließen";

    /** 主页面*/

    /** UI 文本*/
    static public String Home_detailTab = "Datails";
    static public String Home_avgTab = "Mittelwert";
    static public String Home_imgBtn = "Bild";
    static public String Home_remarkBtn = "Anmerkung";

    /** 数据详情格式文本*/
    static public String Detail_sampleMode = "Probenahme";
    static public String Detail_sampleFlow = "Probenahmefluss";
    static public String Detail_sampleFlow2 = "Volumen";
    static public String Detail_sampleDuration ="Probenahmeuhrzeit";
    static public String Detail_sampleDateTime = "Probenahmedatum";//采样开始时间
    static public String Detail_sampleDateTime2 = "Datum&Uhrzeit";
    static public String Detail_sampleResult = "Probenahmeergebnisse";
    static public String Detail_countType = "Zählung";
    static public String Detail_countNum = "Probenahmezeiten";
    static public String Detail_pointNum = "Probenpunkte";
    static public String Detail_channel = "Kanal";
    /**
     * Ends in an ASCII colon, so a caller appends only the value after it.
     */
    static public String Detail_standardTAG = "Minimum:";
    static public String Detail_area = "Fläche";

    /** 数据详情平均值文本*/
    static public String Detail_avgTitle = "Durchschnittliche Partikelkonzentration an jeder Probenahmestelle";
    static public String Detail_avgPoint = "Probenahmestelle";
    static public String Detail_avgLevel = "Klasse";
    static public String Detail_avgPassStatus = "Ergebnis";
    static public String Detail_avgStatus = "Status";
    /**
     * Ends in a full-width colon, as the Chinese class does, rather than the ASCII colon used by
     * Detail_standardTAG.
     */
    static public String Detail_avgCountUnit = "Zählung：";
    static public String Detail_avgMaxDensity = "Max. Partikel-Konzentration";

    /** 数据详情默认UI显示文本*/
    static public String Detail_menuDataTitle = "Stichproben-Daten";

    /** 模式设置 */
    static public String PreSet_pointNum = "Probenahmestelle";

    static public String PreSet_level = "Klasse";
    static public String PreSet_area = "Fläche";
    static public String PreSet_delayTime = "Verzögerungszeit";
    static public String PreSet_countNum = "Probenahmezeiten";
    static public String PreSet_countMode = "Zählung";
    static public String PreSet_intervalTime = "Probenahme-Intervall";
    static public String PreSet_sampleMode = "Probenahme";
    static public String PreSet_channelName = "Partikelgröße";
    /**
     * PreSet_channelDisplay holds the same text as Setting_display, Anzeige.
     */
    static public String PreSet_channelDisplay = "Anzeige";
    static public String PreSet_channelAlarm = "Alarm";
    static public String PreSet_channelAlarmValue = "Schwellenwert";
    /**
     * PreSet_title is the same word as Setting_preSet, so the mode screen title and its menu entry
     * read alike here, while the Chinese class uses different text for the two.
     */
    static public String PreSet_title = "Modus";

    static public String PreSet_durationTime = "Probenahmeuhrzeit";//采样时间

    static public String PreSet_name = "Name";
    static public String PreSet_levelStand = "Referenzstandard";
    static public String PreSet_levelArea = "Fläche";
    static public String PreSet_levelMaxPartSize = "Max. Partikelgröße";
    static public String PreSet_levelMinVolume = "Min. Probenahmevolumen";

    static public String PreSet_levelMinTime = "Min. Probenahmeuhrzeit";

    static public String PreSet_levelMinPoint = "Min. Probenahmestelle";
    static public String PreSet_channel = "Kanal";

    /** 浓度等级列表*/
    static public String Level_ISO_4 = "ISO 4";
    static public String Level_ISO_5 = "ISO 5";
    static public String Level_ISO_6 = "ISO 6";
    static public String Level_ISO_7 = "ISO 7";
    static public String Level_ISO_8 = "ISO 8";
    static public String Level_ISO_9 = "ISO 9";
    /**
     * Each grade from A to D has an In Operation entry and an At Rest entry, matching the field
     * suffixes and the eight-entry order of the Chinese class.
     */
    static public String Level_EMP_A_inOperate = "A In Operation";
    static public String Level_EMP_A_atRest = "A At Rest";
    static public String Level_EMP_B_inOperate = "B In Operation";
    static public String Level_EMP_B_atRest = "B At Rest";
    static public String Level_EMP_C_inOperate = "C In Operation";
    static public String Level_EMP_C_atRest = "C At Rest";
    static public String Level_EMP_D_inOperate = "D In Operation";
    static public String Level_EMP_D_atRest = "D At Rest";

    /** 界面模式列表*/
    static public String SamplingMode_auto ="Automatisch";
    static public String SamplingMode_Filter ="Filter-Effizienz";
    static public String SamplingMode_Zero ="Selbstreinigen";
    static public String SamplingMode_menu="Manuell";
    static public String SamplingMode_continue="Kontinuierlich";


    /** 标准列表*/
    static public String SamplingMode_ISO14644 ="ISO14644-1:2015";
    static public String SamplingMode_EUGMP_ISO ="EUGMP-ISO:2015";



    /** Remark Activity*/
    static public String Remark_info = "Aufzeichnung der Informationen";
    static public String Remark_title = "Anmerkung";
    static public String Remark_addPhoto = "Fügen Sie ein Foto hinzu";

    /** Report Activity*/
    static public String Rep_detailLab = "Datails";

    /**
     * The literal **** between underscores stays in the text as written; nothing here replaces it.
     */
    static public String Rep_repTypeName = "Probenahme_****_Prüfbericht";

    /**
     * Three export choices: Excel alone, PDF alone, and both formats in one label.
     */
    static public String Rec_expExcel = "Als Excel exportieren";
    static public String Rec_expPdf = "Als PDF exportieren";
    static public String Rec_expPdfExcel = "Als PDF, Excel exportieren";

    /** RecView*/
    static public String CheckType_OK = "Qualifiziert";//结果
    static public String CheckType_Failed = "Nicht qualifiziert";//结果

    /** 计数方式*/
    static public String CountMode_01 = "Kumulativ(#)";
    /**
     * The superscript-three character in m³ must be supported by the display font and any export
     * format.
     */
    static public String CountMode_02 = "Kumulativ(#/m³)";
    static public String CountMode_03 = "Differenz(#)";
    /**
     * Ends with a trailing space after the parenthesis, as the Chinese CountMode_04 does, so
     * comparisons or length checks see the extra character.
     */
    static public String CountMode_04 = "Differenz(#/m³) ";

    /** 用户信息*/
    static public String UserInfo_title = "Benutzerinformation";
    static public String UserInfo_company = "Firma";
    static public String UserInfo_contact = "Kontakt";
    static public String UserInfo_user = "Benutzer";
    static public String UserInfo_repTitle = "Überschrift";
    static public String UserInfo_remark = "Anmerkung";

    /** 测量信息*/
    static public String MeasureInfo_title = "Messinformation";
    static public String MeasureInfo_remark = "Anmerkung";

    /** 设备信息*/
    static public String DeviceInfo_title = "Geräteinformation";
    static public String DeviceInfo_name = "Name";
    static public String DeviceInfo_newName = "Gerätename ändern";
    static public String DeviceInfo_type = "Modell";

    /**
     * DeviceInfo_SN holds the bare abbreviation SN, while the Chinese class spells out the term.
     */
    static public String DeviceInfo_SN = "SN";
    static public String DeviceInfo_calDate = "Kalibrierungsdatum";
    static public String DeviceInfo_softVersion = "Softwareversion";
    /**
     * Last device info label. A field added to only one of the two language classes breaks the
     * one-to-one name match that lets callers read the same name from either.
     */
    static public String DeviceInfo_hardVersion = "Hartwaresoftware-Version";






}
