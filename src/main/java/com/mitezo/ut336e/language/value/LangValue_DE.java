/*
 * Holds the German user-interface text as public static String fields, using the same field names
 * as LangValue_Cn so that code can fetch a label by name in either language. There are no methods:
 * the class is a set of mutable static strings, shared across the process and open to reassignment
 * by any caller. The sections follow the Chinese table's headers, though fields within a section
 * are not always in the same order; for example, bluetooth_disconnect comes before
 * Disconnect_device here. Many German phrases are much longer than the Chinese text under the same
 * name, so one screen slot can receive text of very different lengths.
 */
package com.mitezo.ut336e.language.value;

/**
 * Only static fields are declared, so code reads them as LangValue_DE.name without creating an
 * instance.
 */
public class LangValue_DE {
    //*********************************************************************************************主界面
    public static String Home_title = "Druck & Temperatur";
    public static String Home_title_editRef = "Kältemittel Bearbeiten";
    public static String Home_chart = "Liniendiagramm";
    public static String Screen_off = "Ruheschirm";
    public static String Press_Keep_range = "Bereich halten";
    public static String Start_press = "Startdruck";
    public static String End_press = "Enddruck";
    public static String SetZero_confirmTips = "Sicher Null löschen?";

    /**
     * A two-word phrase here, where the Chinese table uses one character for the same name.
     */
    public static String Value_Null = "Nicht zugewiesen";
    public static String Value_pressure_H = "Hochdruck";
    public static String Value_pressure_L = "Niederdruck";
    /**
     * T1 and T2 are kept untranslated and match the Chinese table. _H maps to T2 and _L maps to
     * T1.
     */
    public static String Value_hot_H = "T2";
    public static String Value_hot_L = "T1";
    /**
     * As in LangValue_Cn, the superHot _H field holds the subcooling label and the _L field holds
     * the superheat label, regardless of what the names suggest.
     */
    public static String Value_superHot_H = "Unterkühlung";
    public static String Value_superHot_L = "Überhitzung";
    /**
     * These compound nouns are among the longest single labels in the table, a case for any
     * fixed-width place that shows them.
     */
    public static String Value_evaHot_H = "Kondensationstemperatur";
    public static String Value_evaHot_L = "Verdampfungstemperatur";
    public static String Value_temp_H = "Hochdruck-Temperatur";
    public static String Value_temp_L = "Niederdruck-Temperatur";
    public static String bluetooth_disconnect = "Bluetooth ist geschlossen.!";
    public static String Disconnect_device = "Trennen Sie die Verbindung";
    /**
     * The counts of 4 photos and 4 cards exist only inside the text. They change only when these
     * strings are edited alongside the Chinese ones.
     */
    public static String only_add_4_photo = "Hinzufügen von bis zu 4 Fotos";
    public static String card_max_count_4 = "Bis zu vier Karten.";

    //*********************************************************************************************设置界面
    public static String Sett_main_title = "Menü";
    public static String Sett_main_testMode = "Modus";
    public static String measurement_mode = "Messmodus";
    public static String Sett_main_Bee = "Summer";
    public static String Sett_main_LED = "LED-Anzeige";
    public static String Sett_main_dateTime = "Datum & Uhrzeit";
    public static String Sett_main_storageSpace = "Gerätedaten";
    public static String Sett_main_recordFolder = "Datenaufzeichnung";
    public static String Sett_main_unit = "Einheit";
    public static String Sett_main_unit_press = "Druckeinheit";
    public static String Sett_main_unit_hot = "Temperatureinheit";
    public static String Sett_main_unit_vacuo = "Vakuum-Einheit";
    public static String Sett_main_Display = "Anzeigen";
    public static String Sett_main_doublePanel = "Duales Zifferblatt";
    public static String Sett_main_shutdown = "Automatisches Ausschalten";
    public static String Sett_main_reSet = "Nullstellung";
    public static String Sett_main_alarm = "Alarm";
    public static String Sett_main_HotComp = "Temperaturkompensation";
    public static String Sett_main_plateMode = "Zifferblattmodus";
    public static String Sett_main_recTotalTime = "Timing-Messung";
    public static String language = "Sprache";

    //********************************************************************************显示
    public static String Sett_disp_brightness = "Helligkeit";
    public static String Sett_disp_screenOff = "Bildschirm aus";
    public static String Sett_disp_AutoScreenOn = "Bildschirm aktivieren";

    //********************************************************************************用户信息
    public static String Sett_userInfo_title = "Benutzerinformation";
    public static String Sett_userInfo_user = "Benutzer";
    public static String Sett_userInfo_company = "Firma";
    public static String Sett_userInfo_contact = "Kontakt";
    public static String Sett_userInfo_remark = "Bemerkung";
    public static String Sett_userInfo_repName = "Titel";

    //********************************************************************************日期与时间
    public static String Sett_datetime_title = "Datum und Uhrzeit";
    public static String Sett_datetime_date = "Datum";
    public static String year = "Jahr";
    public static String month = "Monat";
    public static String date = "Tag";
    public static String Sett_datetime_systemTime = "Systemzeit";
    public static String hour = "Stunde";
    public static String minute = "Minute";
    public static String second = "Sekunde";
    public static String Sett_datetime_autoSet = "Automatische Einstellung";

    //********************************************************************************数据删除
    public static String Sett_deleteData = "Daten löschen";
    public static String Sett_deleteDataTips = "Daten löschen?";
    public static String Sett_dataDeleteTips = "Daten werden gelöscht....";

    //********************************************************************************F升级
    public static String Sett_upgradeFirmware = "Firmware-Upgrade";
    public static String Sett_upgrading_fm = "Firmware wird aktualisiert";
    public static String Sett_upgrading_ref = "Kühlmittel werden aktualisiert";
    public static String Sett_upgrading_ui = "UI wird aktualisiert";
    public static String Sett_upgrade_newest = "Derzeit ist es die neueste Version.";
    public static String Sett_upgrade_failed = "Upgrade fehlgeschlagen";
    public static String Sett_upgrade_success = "Upgrade erfolgreich";
    /**
     * The longest string in this table. The 2-second wait and the long press of the power button
     * are written into the text, so a change to that procedure shows up only if this string and
     * its Chinese counterpart are both edited.
     */
    public static String Sett_upgrade_goBootloaderTips = "Bitte klicken Sie auf OK, warten Sie 2 Sekunden und drücken Sie dann länger die Power-Taste auf der Geräteseite, um in den Pinsel-Modus zu gelangen!!";

    //********************************************************************************恢复出厂设置
    public static String Sett_resetFactory = "Fabrikeinstellungen wiederherstellen";
    public static String Sett_resetFactoryTips = "Mit diesem Schritt werden die Werkseinstellungen wiederhergestellt";

    //********************************************************************************数据导入
    public static String Sett_importData = "Datenimport";

    //********************************************************************************设备信息
    public static String Sett_devInfo_title = "Geräteinformationen";
    public static String Sett_devInfo_name = "Name";
    public static String Sett_devInfo_type = "Modell";
    /**
     * Kept as the abbreviation SN, while the Chinese label is written out in full.
     */
    public static String Sett_devInfo_sn = "SN";
    public static String Sett_devInfo_refVersion = "Kühlmittelversion";

    //********************************************************************************UT336E已连接设备
    public static String Sett_connectedDeviceTitle = "UT336E angeschlossene Geräte";
    public static String Sett_deviceName_336E = "Digitaler Verteiler";
    public static String Sett_deviceName_320i = "Drahtlose Temperaturklemmen";
    public static String Sett_deviceName_336V = "Vakuumzähler 336V";

    //********************************************************************************Sett_336v
    public static String Sett_target_336v = "Ziel";
    public static String Sett_targetMax_336v = "maximal";

    //********************************************************************************报警设置
    public static String Sett_alarm_status = "Status";
    public static String Sett_alarm_upSetLab = "Obergrenze";
    public static String Sett_alarm_downSetLab = "Untergrenze";
    public static String Sett_alarm_inputHint = "Eingabe...";
    /**
     * The limit ranges of -1.0 to 60.0 bar and -50 to 120.0 ℃ are fixed text with fixed units.
     * They keep the full-width parentheses from the Chinese strings and do not track any limit or
     * unit held elsewhere.
     */
    public static String Sett_alarm_heightPressLimitTips = "Hochdruckwertbereich（-1.0~60.0bar）";
    public static String Sett_alarm_lowPressLimitTips = "Niederdruckwertbereich（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "Hochdruck-Temperaturbereich（-50~120.0℃）";
    public static String Sett_alarm_lowHotLimitTips = "Niedrigdrucktemperaturbereich（-50~120.0℃）";

    //*********************************************************************************************测试模式
    public static String Setting_test_mode_pt = "Drucktemperatur";
    public static String Setting_test_mode_diff = "Temperaturdifferenz";
    public static String Setting_test_mode_336V = "Vakuumzähler";
    public static String Setting_test_mode_leak = "Druckhaltetest";
    /**
     * Setting_test_mode_evacuation and evacuation both hold the same word here, while the Chinese
     * table gives them different text.
     */
    public static String Setting_test_mode_evacuation = "Vakuum";
    public static String evacuation = "Vakuum";
    public static String press_delta = "Druckdifferenz";
    public static String range = "Bereich";
    public static String temp_delta_alarm = "Temperaturdifferenzalarm";
    public static String passage = "Kanal";

    /****************************************常用**************************************************/
    public static String Rec_expExcel = "Als Excel (.csv) exportieren";
    public static String Rec_expPdf = "Als PDF exportieren";
    public static String Rec_expPdfExcel = "Als PDF, Excel (.csv) exportieren";
    public static String file_name_no_empty = "Der Dateiname darf nicht leer sein";
    public static String export_time = "Exportzeit";
    public static String file_name = "Dateiname";
    public static String report = "Bericht";
    public static String delete_photo = "Bild löschen";

    /***************** 数据记录（图表+数据）界面**************/
    //数据表
    public static String Data_sheet = "Datentabelle";
    /**
     * Data_downloading is a noun phrase here, while the Chinese text under this name reads as an
     * ongoing export.
     */
    public static String Data_downloading = "Datenexport";
    public static String Rec_data_num = "Nummer";
    public static String Rec_data_current = "aktuell";
    public static String Rec_data_press = "Druck";
    public static String Rec_data_hot = "Temperatur";
    public static String Rec_data_time = "Zeit";
    public static String Rec_data_pressType = "Typ";
    public static String Rec_info_title = "Messinformation";

    public static String Rec_info_refType = "Kältemittel";
    public static String Rec_info_intervalTime = "Aufzeichnungsintervall";
    public static String Rec_info_durTime = "Zeit aufzeichnen";
    public static String Rec_info_BeginTime = "Startzeit";
    public static String Rec_info_endTime = "Endzeit";

    public static String Remark_info = "Aufzeichnungsinformationen";
    public static String Remark_addPhoto = "Fotos hinzufügen";
    public static String photo = "Foto";

    public static String Exegesis = "Hinweise";
    public static String Rep_repName = "UT336E Berichtsvorlage";

    public static String Com_success = "Erfolg!";
    /**
     * Com_Confirm and Com_Cancel serve as the shared dialog button captions, for prompts such as
     * SetZero_confirmTips and Sett_deleteDataTips.
     */
    public static String Com_Confirm = "Bestimmen";
    public static String Com_Cancel = "Abbrechen";
    public static String measurement = "Messung";

    /**
     * The 40-character maximum is stated only in this text; nothing here enforces it.
     */
    public static String input_limit_40 = "Max. 40 Zeichen eingeben";

    /**
     * The two full-collection messages are separate fields, so they can be shown apart or
     * together.
     */
    public static String Ref_collection_full = "Häufig verwendetes Kältemittel ist voll";
    public static String Ref_collection_full_please_cancel_other = "Bitte löschen Sie den Abschnitt und stellen Sie ihn vor.";

    /**
     * The picker prompts are the last names in both tables, ending the German set in step with the
     * Chinese one.
     */
    public static String select_date = "Bitte wählen Sie ein Datum";
    public static String select_time = "Bitte wählen Sie die Zeit";

}
