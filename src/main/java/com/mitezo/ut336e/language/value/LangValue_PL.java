/*
 * Holds the Polish display texts as public static String fields, one field per label, prompt or
 * message, grouped by screen area under short section markers. No method runs here; each value is
 * a plain literal assigned when the class initializes and is read by field name. The fields are
 * not final, so any code can assign a different text at run time, and because they are static that
 * change is shared rather than held per instance. Field names, their order and the section markers
 * match LangValue_SV one for one, so the same name yields the Swedish counterpart of each Polish
 * text.
 */
package com.mitezo.ut336e.language.value;

/**
 * Declares only static fields and no methods, so the texts are read straight off the class with no
 * instance needed.
 */
public class LangValue_PL {
    /**
     * These first three fields sit before any section marker; they label a range, a pressure
     * difference and a temperature-difference alarm.
     */
    public static String range = "Zakres";
    public static String press_delta = "Różnica ciśnienia";
    public static String temp_delta_alarm = "Alarm różnicy temperatur";

    /**
     * The date field holds the word for day, while the full-date label is Sett_datetime_date
     * further down.
     */
    public static String language = "Język";
    public static String date = "Dzień";
    public static String month = "Miesiąc";
    public static String year = "Rok";
    public static String hour = "Godzina";
    public static String minute = "Minuta";
    public static String second = "Sekunda";
    /**
     * Prompts that ask the user to pick a date and a time, to go with the part labels above.
     */
    public static String select_date = "Proszę wybrać datę";
    public static String select_time = "Proszę wybrać czas";
    public static String report = "Raport";
    public static String export_time = "Czas eksportu";

    //公共
    public static String Com_Confirm = "Dobrze";
    /**
     * Together with Com_Confirm just above, this forms the shared confirm/cancel pair, and
     * Com_success is the shared success message.
     */
    public static String Com_Cancel = "Anuluj";
    public static String Com_success = "Sukces!";
    /**
     * The five Setting_test_mode texts name the measuring modes: vacuum gauge, temperature
     * difference, evacuation, pressure–temperature and pressure hold test.
     */
    public static String Setting_test_mode_336V = "Miernik próżniowy";
    public static String Setting_test_mode_diff = "Różnica temperatur";
    public static String Setting_test_mode_evacuation = "Podciśnienie";
    public static String Setting_test_mode_pt = "Ciśnienie Temperatura";
    public static String Setting_test_mode_leak = "Test ciśnienia utrzymywania";
    public static String measurement = "Pomiar";
    public static String measurement_mode = "Tryb pomiaru";

    //名字
    public static String Sett_deviceName_336E = "Cyfrowy kolektor";
    /**
     * The device names keep model numbers such as 336V inside the text, so those parts stay
     * unchanged in LangValue_SV.
     */
    public static String Sett_deviceName_336V = "Miernik próżniowy 336V";
    public static String Sett_deviceName_320i = "Bezprzewodowe zaciski temperaturowe";
    //HOME

    public static String Home_title = "Ciśnienie i temperatura";
    /**
     * Title text for refrigerant editing, and the line-chart label after it.
     */
    public static String Home_title_editRef = "Edycja czynnika chłodniczego";
    public static String Home_chart = "Wykres liniowy";
    /**
     * This two-part message reads in order: the first text says the list of frequently used
     * refrigerants is full, the second asks to cancel some and then set again.
     */
    public static String Ref_collection_full = "Często używany chłodnik jest wypełniony";
    public static String Ref_collection_full_please_cancel_other = "Proszę anulować część, a następnie ustawić";
    //对应键值
    public static String Value_temp_L = "Temperatura po stronie niskiego ciśnienia";
    public static String Value_temp_H = "Temperatura po stronie wysokiego ciśnienia";
    /**
     * Value_hot_L and Value_hot_H hold the bare channel tags T1 and T2, which are identical in
     * LangValue_SV.
     */
    public static String Value_hot_L = "T1";
    public static String Value_hot_H = "T2";
    public static String Value_pressure_L = "Niskie ciśnienie";
    public static String Value_pressure_H = "Wysokie ciśnienie";
    public static String Value_evaHot_L = "Temperatura parowania";
    public static String Value_evaHot_H = "Temperatura kondensacji";
    /**
     * The superHot pair does not hold two kinds of superheat: the _L field holds superheat and the
     * _H field holds subcooling, so check the value rather than the name when choosing one.
     */
    public static String Value_superHot_L = "Przegrzanie";
    public static String Value_superHot_H = "Stopień przechłodzenia";
    /**
     * Text meaning not assigned, for a value slot with nothing bound to it.
     */
    public static String Value_Null = "Nieprzypisany";

    //卡片

    public static String Press_Keep_range = "Zakres utrzymywania";
    /**
     * Card texts for start pressure, data sheet, end pressure and notes; Press_Keep_range above
     * labels the hold range.
     */
    public static String Start_press = "Ciśnienie początkowe";
    public static String Data_sheet = "Karta danych";
    public static String End_press = "Koniec ciśnienia";
    public static String Exegesis = "Uwagi";

    //菜单
    public static String Sett_main_title = "Menu";
    public static String Sett_main_unit = "Jednostki";
    public static String Sett_main_Display = "Wyświetlacz";
    public static String Sett_main_dateTime = "Data i godzina";
    public static String Sett_main_plateMode = "Tryb tarczy";
    public static String Sett_main_alarm = "Alarm";
    /**
     * Sett_main_Bee holds the menu text for the sound setting, and Sett_main_LED the
     * indicator-light setting.
     */
    public static String Sett_main_Bee = "Zgłośnik";
    public static String Sett_main_LED = "Wskaźnik LED";
    public static String Sett_main_doublePanel = "Podwójne pokrętło";
    public static String Sett_main_HotComp = "Kompensacja temperatury";
    /**
     * Sett_main_storageSpace holds text meaning device data, and Sett_main_testMode holds just the
     * word for mode.
     */
    public static String Sett_main_storageSpace = "Dane o urządzeniu";
    public static String Sett_main_reSet = "Zerowanie";
    public static String Sett_main_testMode = "Tryb";
    public static String Sett_main_recordFolder = "Zapisywanie danych";
    /**
     * The three unit labels cover pressure, temperature and vacuum.
     */
    public static String Sett_main_unit_press = "Jednostka ciśnienia";
    public static String Sett_main_unit_hot = "Jednostka temperatury";
    public static String Sett_main_unit_vacuo = "Jednostka próżniowa";
    /**
     * recTotalTime holds the text for timed measurement, and shutdown the text for automatic
     * power-off.
     */
    public static String Sett_main_recTotalTime = "Pomiar okresowy";
    public static String Sett_main_shutdown = "Automatyczne wyłączenie";

    //设备信息
    public static String Sett_devInfo_title = "Informacje o urządzeniu";
    public static String Sett_devInfo_name = "Nazwa";
    public static String Sett_devInfo_type = "Model";
    public static String Sett_devInfo_refVersion = "Wersja chłodnika";
    /**
     * SN stays as the plain abbreviation, identical in LangValue_SV.
     */
    public static String Sett_devInfo_sn = "SN";

    //蓝牙
    public static String Sett_connectedDeviceTitle = "UT336E Podłączone urządzenia";
    /**
     * Although the section marker is the Bluetooth one, the fields after the disconnect text are
     * display settings: brightness, screen off, screen wake and the breathing-screen text.
     */
    public static String Disconnect_device = "Odłącz połączenie";
    public static String Sett_disp_brightness = "Jasność";
    public static String Sett_disp_screenOff = "Ekran wyłączony";
    public static String Sett_disp_AutoScreenOn = "Budzenie ekranu";
    public static String Screen_off = "Ekran Oddychający";

    //升级固件
    public static String Sett_upgradeFirmware = "Aktualizacja oprogramowania układowego";
    /**
     * Upgrade result texts: success, failure, and already on the newest version.
     */
    public static String Sett_upgrade_success = "Sukces uaktualnienia";
    public static String Sett_upgrade_failed = "Aktualizacja nie powiodła się";
    public static String Sett_upgrade_newest = "Obecnie najnowsza wersja";
    /**
     * A multi-step instruction: press OK, wait 2 seconds, then long-press the power button on the
     * side of the device; the 2-second wait exists here only as words, and nothing in this class
     * times or enforces it.
     */
    public static String Sett_upgrade_goBootloaderTips = "Kliknij OK, poczekaj 2 sekundy, a następnie długo naciśnij przycisk zasilania po stronie urządzenia, aby przejść do trybu szczoteczki!";

    //数据导入导出
    public static String Data_downloading = "Eksport danych";


    //备注
    public static String Remark_addPhoto = "Dodaj zdjęcie";
    /**
     * Remark_info labels recorded information, and Rep_repName names the report template while
     * keeping the model number UT336E.
     */
    public static String Remark_info = "Informacje rejestrujące";
    public static String Rep_repName = "Szablon raportu UT336E";


    /**
     * The limits of four photos and four cards appear only inside the message texts; nothing in
     * this class counts photos or cards.
     */
    public static String photo = "Zdjęcie";
    public static String delete_photo = "Usuń zdjęcie";
    public static String only_add_4_photo = "Dodaj maksymalnie 4 zdjęcia";
    public static String card_max_count_4 = "Maksymalnie cztery karty.";

    /**
     * Labels for recorded data: current value, temperature, pressure, type, time and number.
     */
    public static String Rec_data_current = "Bieżący";
    public static String Rec_data_hot = "Temperatura";
    public static String Rec_data_press = "Ciśnienie";
    public static String Rec_data_pressType = "Typ";
    public static String Rec_data_time = "Czas";
    public static String Rec_data_num = "Numer";

    /**
     * Measurement info labels: refrigerant, start time, end time, recording duration and recording
     * interval.
     */
    public static String Rec_info_title = "Informacje o pomiarze";
    public static String Rec_info_refType = "Czynniki chłodnicze";
    public static String Rec_info_BeginTime = "Czas rozpoczęcia";
    public static String Rec_info_endTime = "Czas zakończenia";
    public static String Rec_info_durTime = "Czas zapisu";
    public static String Rec_info_intervalTime = "Interval nagrywania";

    /**
     * The export choices name their formats in the text itself: Excel as .csv, PDF, or both at
     * once.
     */
    public static String Rec_expExcel = "Eksport do pliku Excel (.csv)";
    public static String Rec_expPdf = "Eksport do pliku PDF";
    public static String Rec_expPdfExcel = "Eksport do PDF, Excel (.csv)";


    /**
     * Confirmation text for zeroing, phrased as a question.
     */
    public static String SetZero_confirmTips = "Upewnij się, że chcesz zerować?";

    /**
     * Factory reset and data deletion each have a label plus a tip text; Sett_dataDeleteTips is
     * the in-progress message with a trailing ellipsis.
     */
    public static String Sett_importData = "Import danych";
    public static String Sett_resetFactory = "Przywróć ustawienia fabryczne";
    public static String Sett_resetFactoryTips = "Ta operacja przywraca ustawienia fabryczne";
    public static String Sett_deleteData = "Usuń dane";
    public static String Sett_deleteDataTips = "Pewnie usunąć dane?";
    public static String Sett_dataDeleteTips = "Wymazywanie danych....";

    public static String Sett_datetime_title = "Data i godzina";
    /**
     * The date and system-time labels sit beside an automatic-setting label for the date and time
     * screen.
     */
    public static String Sett_datetime_date = "Data";
    public static String Sett_datetime_systemTime = "Czas systemowy";
    public static String Sett_datetime_autoSet = "Automatyczne ustawienie";

    //下位机更新
    public static String Sett_upgrading_fm = "Aktualizacja oprogramowania sprzętowego";
    /**
     * Progress texts for firmware, UI and refrigerant-data upgrades.
     */
    public static String Sett_upgrading_ui = "Aktualizacja UI";
    public static String Sett_upgrading_ref = "Aktualizacja chłodnika";


    //报警
    public static String Sett_alarm_status = "Status";
    /**
     * Labels for the upper and lower alarm limits.
     */
    public static String Sett_alarm_upSetLab = "Górny limit";
    public static String Sett_alarm_downSetLab = "Dolny limit";
    /**
     * The four limit tips carry their ranges as literal text between full-width brackets, -1.0 to
     * 60.0 bar for pressure and -50 to 120.0 ℃ for temperature; nothing here ties these numbers to
     * any check, so a range change must be written into each string by hand, here and in
     * LangValue_SV.
     */
    public static String Sett_alarm_heightPressLimitTips = "Zakres wysokiego ciśnienia（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "Zakres temperatury wysokiego ciśnienia（-50~120.0℃）";
    public static String Sett_alarm_lowPressLimitTips = "Zakres wartości ciśnienia niskiego ciśnienia（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Zakres temperatury niskiego ciśnienia（-50~120.0℃）";
    public static String Sett_alarm_inputHint = "Wprowadzenie...";
    /**
     * Message text stating that Bluetooth is off.
     */
    public static String bluetooth_disconnect = "Bluetooth jest wyłączony.!";
    /**
     * Target and largest-value labels, tied to the 336V only by the field names.
     */
    public static String Sett_target_336v = "Cel";
    public static String Sett_targetMax_336v = "Największy";
    public static String evacuation = "Próżnia";
    /**
     * Label for a channel.
     */
    public static String passage = "Kanał";

    /**
     * A file-name label and, below it, the error text for an empty name.
     */
    public static String file_name = "Nazwa pliku";

    public static String file_name_no_empty = "Nazwa pliku nie może być pusta";

    /**
     * The 40-character limit is stated only in this text.
     */
    public static String input_limit_40 = "Wprowadź maksymalnie 40 znaków";

}
