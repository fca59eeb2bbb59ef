/*
 * Holds the Czech display texts as public static String fields, one per text item, grouped roughly
 * by screen: shared buttons, record details, settings, home and record tables, measured values,
 * photos and reports, export, and date-time pickers. LanBody_CS passes this class to
 * LangHelp.initLangMap when it first builds its lookup map. The fields are not final, so any code
 * can reassign a text. Some different fields hold the same text, so editing one of them leaves its
 * twin unchanged.
 */
package com.mitezo.ut336e.language.value;

public class LangValue_CS {
    /**
     * Texts for the generic cancel and confirm buttons and a short success message.
     */
    public static String Com_Cancel = "Zrušit";
    public static String Com_Confirm = "Potvrdit";
    public static String Com_success = "úspěch!";

    /**
     * Labels for the details of a saved measurement record: start and end time, recorded duration,
     * logging interval, refrigerant, and the panel title.
     */
    public static String Rec_info_BeginTime = "Čas zahájení";
    public static String Rec_info_endTime = "Čas ukončení";
    public static String Rec_info_durTime = "Záznam času";
    public static String Rec_info_intervalTime = "Interval záznamu";
    public static String Rec_info_refType = "Chladiva";
    public static String Rec_info_title = "Informace o měření";
    public static String Remark_info = "Informace o záznamu";
    public static String Remark_addPhoto = "Přidat fotografii";
    /**
     * Alarm settings texts: the lower and upper limit labels, an input hint and a status label.
     */
    public static String Sett_alarm_downSetLab = "Dolní limit";
    public static String Sett_alarm_inputHint = "Vstupní...";
    public static String Sett_alarm_status = "Stav";
    public static String Sett_alarm_upSetLab = "Horní limit";
    /**
     * The ranges in these four tips exist only as text: -50 to 120.0 ℃ for both temperature tips,
     * and -1.0 to 60.0 bar for both pressure tips. A range enforced elsewhere needs a matching
     * edit here. The brackets are full-width characters, not ASCII ones.
     */
    public static String Sett_alarm_heightHotLimitTips = "Rozsah teplot vysokého tlaku（-50~120.0℃）";
    public static String Sett_alarm_heightPressLimitTips = "Rozsah hodnot vysokého tlaku（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Rozsah teplot nízkého tlaku（-50~120.0℃）";
    public static String Sett_alarm_lowPressLimitTips = "hodnota nízkého tlaku v rozsahu（-1.0~60.0bar）";
    public static String Sett_connectedDeviceTitle = "UT336E Připojená zařízení";
    /**
     * Sett_dataDeleteTips and Sett_deleteDataTips below differ only in word order but hold
     * different texts. The first is a deletion-in-progress message and the second is a
     * confirmation question.
     */
    public static String Sett_dataDeleteTips = "Data jsou vymazána....";
    public static String Sett_datetime_autoSet = "Automatické nastavení";
    public static String Sett_datetime_title = "Datum a čas";
    public static String Sett_datetime_date = "Datum";
    public static String Sett_datetime_systemTime = "Systémový čas";
    public static String Sett_deleteData = "Odstranění dat";
    public static String Sett_deleteDataTips = "Určitě smazat data?";
    public static String Sett_devInfo_name = "Název";
    public static String Sett_devInfo_sn = "SN";
    public static String Sett_devInfo_type = "Model";
    public static String Sett_devInfo_title = "Informace o zařízení";
    public static String Sett_devInfo_refVersion = "Verze chladicího prostředku";
    public static String Sett_disp_AutoScreenOn = "Probuzení obrazovky";
    public static String Sett_disp_brightness = "Jas";
    public static String Sett_disp_screenOff = "Obrazovka vypnuta";
    public static String Sett_importData = "Import dat";
    public static String Sett_main_alarm = "Alarm";
    /**
     * Holds the same text as Sett_datetime_title above, so both labels read alike.
     */
    public static String Sett_main_dateTime = "Datum a čas";
    public static String Sett_main_Display = "Displej";
    public static String Sett_main_HotComp = "Kompenzace teploty";
    public static String Sett_main_LED = "LED indikátor";
    public static String Sett_main_recTotalTime = "Pravidelné měření";
    public static String Sett_main_recordFolder = "Záznam dat";
    public static String Sett_main_reSet = "Nulování";
    public static String Sett_main_shutdown = "Automatické vypnutí";
    public static String Sett_main_storageSpace = "Data zařízení";
    public static String Sett_main_testMode = "Režim";
    public static String Sett_main_title = "Menu";
    public static String Sett_main_unit = "jednotky";
    public static String Sett_main_unit_hot = "Jednotka teploty";
    public static String Sett_main_unit_press = "Jednotka tlaku";
    public static String Sett_main_unit_vacuo = "Vakuové jednotky";
    public static String Sett_main_Bee = "Zvukovač";
    public static String Sett_main_doublePanel = "Dvojitý číselník";
    public static String Sett_main_plateMode = "Režim číselníku";
    public static String Sett_resetFactory = "Obnovení továrního nastavení";
    public static String Sett_resetFactoryTips = "Tato operace obnoví tovární nastavení";
    public static String Sett_upgradeFirmware = "Aktualizace firmwaru";
    public static String Sett_upgrade_failed = "Aktualizace selhala";
    public static String Sett_upgrade_success = "Upgrade byl úspěšný";
    public static String Sett_upgrade_newest = "V současné době je nejnovější verze";
    /**
     * The 2-second wait is written only into this instruction text, so nothing here sets an actual
     * delay.
     */
    public static String Sett_upgrade_goBootloaderTips = "Klikněte na OK, počkejte 2 sekundy, poté dlouho stiskněte tlačítko napájení na straně zařízení a přejděte do režimu kartáče!";
    public static String Sett_upgrading_ui = "Aktualizace uživatelského rozhraní";
    /**
     * Holds the same text as Sett_upgradeFirmware.
     */
    public static String Sett_upgrading_fm = "Aktualizace firmwaru";
    public static String Sett_upgrading_ref = "Aktualizace chladicího prostředku";
    public static String Sett_userInfo_company = "Společnost";
    public static String Sett_userInfo_contact = "Kontakt";
    public static String Sett_userInfo_remark = "Poznámky";
    public static String Sett_userInfo_repName = "Název";
    public static String Sett_userInfo_title = "Informace pro uživatele";
    public static String Sett_userInfo_user = "Uživatel";
    public static String Sett_target_336v = "Cíl";
    public static String Sett_targetMax_336v = "Největší";
    public static String SetZero_confirmTips = "Ujistěte se, že vyčistíte?";
    /**
     * Names of the measurement modes. Setting_test_mode_evacuation and the field evacuation
     * further down hold the same text.
     */
    public static String Setting_test_mode_336V = "Vakuový měřič";
    public static String Setting_test_mode_diff = "Rozdíl teplot";
    public static String Setting_test_mode_evacuation = "Vakuum";
    public static String Setting_test_mode_leak = "Test udržení tlaku";
    public static String Setting_test_mode_pt = "Teplota tlaku";
    public static String Sett_deviceName_336E = "Digitální rozdělovač";
    public static String Sett_deviceName_320i = "Bezdrátové teplotní klipy";
    public static String Sett_deviceName_336V = "Vakuový měřič 336V";
    public static String Home_title = "Tlak a teplota";
    /**
     * These two texts pair up when the list of frequently used refrigerants has no free place: the
     * first says the list is full, and the second asks the user to cancel an entry before setting
     * another.
     */
    public static String Ref_collection_full = "Běžně používaná chladicí látka je plná";
    public static String Ref_collection_full_please_cancel_other = "Zrušte prosím část a nastavte ji.";
    public static String Home_chart = "Čárový graf";
    public static String Home_title_editRef = "Upravit chladiva";
    public static String Rec_data_num = "Číslo";
    public static String Rec_data_pressType = "Type";
    public static String Rec_data_press = "Tlak";
    public static String Rec_data_hot = "Teplota";
    public static String Rec_data_current = "Aktuální";
    public static String Rec_data_time = "Čas";

    /**
     * Channel names for the measured values: low and high pressure, the temperature on each side,
     * and the text for a channel with nothing assigned.
     */
    public static String Value_pressure_L = "Nízký tlak";
    public static String Value_pressure_H = "Vysoký tlak";
    public static String Value_temp_L = "Teplota nízkého tlaku";
    public static String Value_temp_H = "Teplota vysokého tlaku";
    public static String Value_Null = "Nepřiřazeno";

    /**
     * The _H field holds T2 and the _L field holds T1, so the low side is the first probe.
     */
    public static String Value_hot_H = "T2";
    public static String Value_hot_L = "T1";
    public static String Value_evaHot_L = "Teplota vypařování";
    public static String Value_evaHot_H = "Teplota kondenzace";

    /**
     * The low-side field holds the word for superheat and the high-side field holds the word for
     * subcooling.
     */
    public static String Value_superHot_L = "Přehřátí";
    public static String Value_superHot_H = "Podchlazení";
    public static String report = "Zpráva";

    public static String photo = "Foto";
    public static String delete_photo = "Odstranit obrázek";
    /**
     * The limits of 4 pictures, 4 cards and 40 characters are plain text in these strings, so a
     * changed limit elsewhere needs the matching number edited here.
     */
    public static String only_add_4_photo = "Přidat až 4 obrázky";
    public static String card_max_count_4 = "Nejvíce 4 karty.";
    public static String measurement = "Měření";
    public static String input_limit_40 = "Zadejte maximálně 40 znaků";
    public static String Rep_repName = "UT336E šablona zprávy";
    public static String passage = "Kanál";
    public static String evacuation = "Vakuum";
    public static String temp_delta_alarm = "Alarm rozdílu teplot";
    public static String press_delta = "Rozdíl tlaku";

    public static String file_name_no_empty = "Název souboru nemůže být prázdný";
    public static String file_name = "Název souboru";
    public static String export_time = "Čas exportu";
    /**
     * Export labels for the combined option and the two single-format options. Each Excel text
     * names the .csv extension.
     */
    public static String Rec_expPdfExcel = "Export do PDF, Excelu (.csv)";
    public static String Rec_expPdf = "Export do PDF";
    public static String Rec_expExcel = "Export do Excelu (.csv)";
    public static String Data_sheet = "Datový list";

    public static String Data_downloading = "Export dat";
    public static String range = "Rozsah";
    public static String measurement_mode = "Režim měření";
    public static String language = "Jazyky";
    public static String Disconnect_device = "Odpojit";
    /**
     * Holds the same text as Sett_userInfo_remark.
     */
    public static String Exegesis = "Poznámky";
    public static String Screen_off = "Oddychová obrazovka";
    public static String Press_Keep_range = "Podržení rozsahu";
    public static String Start_press = "Počáteční tlak";
    public static String End_press = "Ukončení tlaku";
    public static String month = "Měsíc";
    public static String bluetooth_disconnect = "Bluetooth je vypnuto.!";
    /**
     * Labels for the date and time pickers. The field named date holds the word for day, and
     * month, year, hour, minute and second follow the same pattern.
     */
    public static String select_date = "Vyberte prosím datum";
    public static String select_time = "Vyberte čas";
    public static String year = "Rok";
    public static String date = "Den";
    public static String hour = "Hodina";

    public static String minute = "Minuta";

    public static String second = "Sekunda";


}
