/*
 * Holds the Swedish display texts as public static String fields, using the same field names,
 * order and section markers as LangValue_PL, so each name gives the Swedish version of the
 * matching Polish text. The values are literals set when the class initializes, and no method runs
 * here. Because the fields are static and not final, code anywhere can assign a new text, and that
 * change is shared, not kept per instance. The channel tags T1 and T2 and the SN abbreviation hold
 * exactly the same text as in the Polish class.
 */
package com.mitezo.ut336e.language.value;

/**
 * Declares only static fields and no methods, so no instance is ever needed.
 */
public class LangValue_SV {
    /**
     * The leading three fields come before any section marker: range, pressure difference and a
     * temperature-difference alarm.
     */
    public static String range = "Område";
    public static String press_delta = "Tryckskillnad";
    public static String temp_delta_alarm = "Larm för temperaturskillnad";

    /**
     * The date field holds the word for day; the full-date label is Sett_datetime_date lower down.
     */
    public static String language = "Språk";
    public static String date = "Dag";
    public static String month = "Månad";
    public static String year = "År";
    public static String hour = "Timme";
    public static String minute = "Minut";
    public static String second = "Sekund";

    /**
     * Prompts asking the user to choose a date and a time.
     */
    public static String select_date = "Välj ett datum";
    public static String select_time = "Välj tid";
    public static String report = "Rapport";
    public static String export_time = "Tid för export";


    //公共
    public static String Com_Confirm = "Okej.";
    /**
     * Com_Confirm above and this field form the shared confirm/cancel pair.
     */
    public static String Com_Cancel = "Avbryt";
    public static String Com_success = "Framgångsrikt!";
    /**
     * Names of the five measuring modes, in the same order as in LangValue_PL.
     */
    public static String Setting_test_mode_336V = "Vakuum mätare";
    public static String Setting_test_mode_diff = "Temperaturskillnad";
    public static String Setting_test_mode_evacuation = "Vakuum";
    public static String Setting_test_mode_pt = "Tryck temperatur";
    public static String Setting_test_mode_leak = "Tryckhållningstest";
    public static String measurement = "Mått";
    public static String measurement_mode = "Mätningsläge";
    //名字
    public static String Sett_deviceName_336E = "Digitalt grenrör";
    public static String Sett_deviceName_336V = "Vakuumklass 336V";
    public static String Sett_deviceName_320i = "Trådlösa temperaturklämmar";
    //HOME

    public static String Home_title = "Tryck och temperatur";
    /**
     * Title used for refrigerant editing, followed by the line-chart label.
     */
    public static String Home_title_editRef = "Redigera köldmedium";
    public static String Home_chart = "Linjediagram";
    /**
     * The second text of this pair follows on from the first: the list of common refrigerants is
     * full, so cancel some and set again.
     */
    public static String Ref_collection_full = "Vanliga kylmedel är fulla";
    public static String Ref_collection_full_please_cancel_other = "Vänligen avbryt delen och inställ";

    //对应键值
    public static String Value_temp_L = "Lågtryckstemperatur";
    public static String Value_temp_H = "Högtryckstemperatur";
    /**
     * Bare channel tags that are not translated.
     */
    public static String Value_hot_L = "T1";
    public static String Value_hot_H = "T2";
    public static String Value_pressure_L = "Lågt tryck";
    public static String Value_pressure_H = "Högt tryck";
    public static String Value_evaHot_L = "Avdunstningstemperatur";
    public static String Value_evaHot_H = "Kondensationstemperatur";
    /**
     * This pair holds superheat for _L and subcooling for _H, so pick by value, not by name.
     */
    public static String Value_superHot_L = "Överhettning";
    public static String Value_superHot_H = "Underkylning";
    /**
     * Text meaning not assigned.
     */
    public static String Value_Null = "Inte tilldelad";

    //卡片

    public static String Press_Keep_range = "Räckviddshållning";
    /**
     * Card texts for start pressure, data sheet, end pressure and notes.
     */
    public static String Start_press = "Starttryck";
    public static String Data_sheet = "Datablad";
    public static String End_press = "Avsluta trycket";
    public static String Exegesis = "Anteckningar";

    //菜单
    public static String Sett_main_title = "Meny";
    /**
     * The main menu texts follow the same order as LangValue_PL, from units down to automatic
     * shutdown.
     */
    public static String Sett_main_unit = "Enheter";
    public static String Sett_main_Display = "Display";
    public static String Sett_main_dateTime = "Datum och tid";
    public static String Sett_main_plateMode = "Urvalsläge";
    public static String Sett_main_alarm = "Larm";
    public static String Sett_main_Bee = "Beener";
    public static String Sett_main_LED = "LED-indikator";
    public static String Sett_main_doublePanel = "Dubbel knapp";
    public static String Sett_main_HotComp = "Temperaturkompensation";
    /**
     * Holds text meaning equipment data, whatever the name suggests.
     */
    public static String Sett_main_storageSpace = "Utrustningsdata";
    public static String Sett_main_reSet = "Nollställning";
    public static String Sett_main_testMode = "Mönster";
    public static String Sett_main_recordFolder = "Dataregistrering";
    /**
     * The three unit labels cover pressure, temperature and vacuum.
     */
    public static String Sett_main_unit_press = "Tryckenhet";
    public static String Sett_main_unit_hot = "Temperaturenhet";
    public static String Sett_main_unit_vacuo = "Vakuum enhet";
    public static String Sett_main_recTotalTime = "Tidsinställd mätning";
    public static String Sett_main_shutdown = "Avstäng automatiskt";

    //设备信息
    public static String Sett_devInfo_title = "Utrustningsinformation";
    /**
     * Device info labels for name, model and refrigerant version.
     */
    public static String Sett_devInfo_name = "Namn";
    public static String Sett_devInfo_type = "Modell";
    public static String Sett_devInfo_refVersion = "kylmedelsversion";
    /**
     * Plain abbreviation, identical in both classes.
     */
    public static String Sett_devInfo_sn = "SN";

    //蓝牙
    public static String Sett_connectedDeviceTitle = "UT336E Anslutna enheter";
    /**
     * After the disconnect text, this section holds display settings: brightness, screen off,
     * screen wake and the breathing-screen text.
     */
    public static String Disconnect_device = "Koppla från";
    public static String Sett_disp_brightness = "Ljusstyrka";
    public static String Sett_disp_screenOff = "Stäng av skärm";
    public static String Sett_disp_AutoScreenOn = "Väck upp skärm";
    public static String Screen_off = "Odningsskärm";

    //升级固件
    public static String Sett_upgradeFirmware = "Uppdatering av firmware";
    /**
     * Upgrade outcome texts: success, failure, and already the newest version.
     */
    public static String Sett_upgrade_success = "Uppgraderingen lyckades";
    public static String Sett_upgrade_failed = "Uppgraderingen misslyckades";
    public static String Sett_upgrade_newest = "För närvarande är den senaste versionen";
    /**
     * The 2-second wait before the long press exists here only as instruction text; this class
     * times nothing.
     */
    public static String Sett_upgrade_goBootloaderTips = "Vänligen klicka på OK, vänta 2 sekunder, tryck sedan långt på strömknappen på enhetens sida och gå in i borstelläge!";

    //数据导入导出
    public static String Data_downloading = "Exporterar data";


    //备注
    public static String Remark_addPhoto = "Lägg till foton";
    /**
     * Label for logged information.
     */
    public static String Remark_info = "Logga information";
    public static String Rep_repName = "UT336E报告模板";


    public static String photo = "Foto";
    public static String delete_photo = "Ta bort bilder";
    /**
     * The limits of four photos and four cards live only in these texts; no count is checked here.
     */
    public static String only_add_4_photo = "Lägg till upp till fyra bilder";
    public static String card_max_count_4 = "Kort är högst fyra.";

    /**
     * Labels for recorded data columns, ending with the lower-case word for number.
     */
    public static String Rec_data_current = "Nuvarande";
    public static String Rec_data_hot = "Temperatur";
    public static String Rec_data_press = "Tryck";
    public static String Rec_data_pressType = "Typ";
    public static String Rec_data_time = "Tid";
    public static String Rec_data_num = "nummer";

    /**
     * Measurement info labels: refrigerant, start, end, duration and interval.
     */
    public static String Rec_info_title = "Mätinformation";
    public static String Rec_info_refType = "Köldmedium";
    public static String Rec_info_BeginTime = "Starttid";
    public static String Rec_info_endTime = "Sluttid";
    public static String Rec_info_durTime = "Registreringstid";
    public static String Rec_info_intervalTime = "Spelningsintervall";

    /**
     * Export choices that name their formats in the text: Excel as .csv, PDF, or both.
     */
    public static String Rec_expExcel = "Exportera till Excel (.csv)";
    public static String Rec_expPdf = "Exportera till PDF";
    public static String Rec_expPdfExcel = "Exportera till PDF, Excel (.csv)";


    /**
     * Zeroing confirmation, phrased as a question.
     */
    public static String SetZero_confirmTips = "Säker på att rensa noll?";

    /**
     * Import, factory reset and delete texts, each action paired with a tip; the last one is an
     * in-progress message ending in an ellipsis.
     */
    public static String Sett_importData = "Import av data";
    public static String Sett_resetFactory = "Återställ fabriksinställningar";
    public static String Sett_resetFactoryTips = "Denna operation återställer fabriksinställningarna";
    public static String Sett_deleteData = "Radera data";
    public static String Sett_deleteDataTips = "Bestäm att data tas bort?";
    public static String Sett_dataDeleteTips = "Data raderas....";

    /**
     * Date and time screen labels, including automatic setting.
     */
    public static String Sett_datetime_title = "Datum och tid";
    public static String Sett_datetime_date = "Datum";
    public static String Sett_datetime_systemTime = "Systemtid";
    public static String Sett_datetime_autoSet = "Automatiska inställningar";

    //下位机更新
    public static String Sett_upgrading_fm = "Uppgraderar firmware";
    /**
     * Progress texts for UI and refrigerant upgrades, following the firmware one above.
     */
    public static String Sett_upgrading_ui = "Uppgraderar användargränssnittet";
    public static String Sett_upgrading_ref = "Uppgraderar kylmedel";


    //报警
    public static String Sett_alarm_status = "Tillstånd";
    /**
     * Upper and lower alarm limit labels.
     */
    public static String Sett_alarm_upSetLab = "Övre gräns";
    public static String Sett_alarm_downSetLab = "Nedre gräns";
    /**
     * The ranges, -1.0 to 60.0 bar and -50 to 120.0 ℃, are literal text in full-width brackets;
     * any change must be made in each of the four strings and in LangValue_PL.
     */
    public static String Sett_alarm_heightPressLimitTips = "Högtrycksvärden（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "Högtryckstemperatursområde（-50~120.0℃）";
    public static String Sett_alarm_lowPressLimitTips = "Lågtrycksvärden（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Temperaturvärden för lågt tryck（-50~120.0℃）";
    /**
     * Input placeholder ending in an ellipsis.
     */
    public static String Sett_alarm_inputHint = "Ingång...";
    /**
     * Message stating that Bluetooth is disconnected.
     */
    public static String bluetooth_disconnect = "Bluetooth är frånkopplad!";
    /**
     * Target and largest-value labels, linked to the 336V only by name.
     */
    public static String Sett_target_336v = "Mål";
    public static String Sett_targetMax_336v = "Största";
    /**
     * The word for vacuum, the same text as Setting_test_mode_evacuation, and then the plural word
     * for channels.
     */
    public static String evacuation = "Vakuum";
    public static String passage = "Kanaler";

    /**
     * A file-name label and its empty-name error below.
     */
    public static String file_name = "Filnamn";

    public static String file_name_no_empty = "Filnamnet kan inte vara tomt";

    /**
     * The 40-character limit is stated only in this text.
     */
    public static String input_limit_40 = "Ange maximalt 40 tecken";

}
