/*
 * Holds the Polish display text for the app as public static String fields, one per user-facing
 * label, grouped by screen under the Chinese section comments: common buttons, count modes,
 * cleanroom classes, home and detail tabs, record export, presets, report, user, measurement,
 * device, settings, final check, sampling modes, Wi-Fi and remarks. The class has no methods or
 * constructor logic. Values are set when the class is initialized, and because no field is final,
 * any code can reassign one at run time. LangValue_SV declares the same field names in the same
 * order, one to one.
 */
package com.mitezo.ut337b.language.value;

public class LangValue_PL {

    /*******通用********/
    public static String Com_yes = "Dobrze.";
    public static String Com_no = "Nie";
    public static String Com_Cancel = "Anuluj";
    public static String Com_Confirm = "Dobrze.";
    public static String Com_SwitchOn = "Otwórz.";
    public static String Com_SwitchOff = "Zamknij";
    public static String Com_success = "Sukces!";

    //测量模式
    public static String CountMode_01 ="Łączny(#)";
    public static String CountMode_02 ="Łączny(#/m³)";
    public static String CountMode_03 ="Różnica(#)";
    /**
     * This value ends with a space, unlike the three labels above it. The space stays part of the
     * string for any concatenation, length or equality check.
     */
    public static String CountMode_04 ="Różnica(#/m³) ";

    //等级+导航
    public static String Level_ISO_4 ="ISO 4";
    public static String Level_ISO_5 ="ISO 5";
    public static String Level_ISO_6 ="ISO 6";
    public static String Level_ISO_7 ="ISO 7";
    public static String Level_ISO_8 ="ISO 8";
    public static String Level_ISO_9 ="ISO 9";
    public static String Level_EMP_A_atRest ="A At Rest";
    public static String Level_EMP_A_inOperate ="A In Operation";
    public static String Level_EMP_B_atRest ="B At Rest";
    public static String Level_EMP_B_inOperate ="B In Operation";
    public static String Level_EMP_C_atRest ="C At Rest";
    public static String Level_EMP_C_inOperate ="C In Operation";
    public static String Level_EMP_D_atRest ="D At Rest";
    public static String Level_EMP_D_inOperate ="D In Operation";



    /*******首页*******/
    public static String  Home_detailTab ="Szczegóły";
    public static String  Home_avgTab ="Środek";
    public static String  Home_imgBtn ="Zdjęcie";
    public static String  Home_remarkBtn ="Komentarz";
    /****tabData***/
    public  static  String Detail_pointNum =  "Punkt ";
    public  static  String Detail_channel =  "Kanał";
    public  static  String Detail_countType =  "Liczba";
    public  static  String Detail_countNum =   "Czas ";

    public  static  String Detail_sampleResult =  "Wyniki pr\u00f3bkowania";
    public  static  String Detail_sampleDuration =  "Czasy pr\u00f3bkowania";
    public  static  String Detail_sampleFlow =  "Przepływ próbkowania";
    public  static  String Detail_sampleMode =  "Próbkowanie";

    public  static  String Detail_sampleDateTime =  "Czasy próbkowania";
    public  static  String Detail_area =  "Obszar";
    public  static  String Detail_standardTAG =  "Minimum:";

    //abg
    public  static  String Detail_avgTitle =  "Średnie stężenie cząstek w każdym punkcie próbkowania";
    public static String Detail_avgPoint = "Punkt próbkowania";
    public static String Detail_avgCountUnit = "Liczba：";
    public static String Detail_avgPassStatus = "Wyniki";
    public static String Detail_avgLevel = "Klasa";
    public static String Detail_avgStatus = "Stan";
    public static String Detail_avgMaxDensity = "Maks. stężenie cząstek";

    //----自定义数据-----
    public  static  String Detail_sampleDateTime2 =  "Data i czas";
    public  static  String Detail_sampleFlow2 =  "Objętość";

    //添加备注
    public static  String Detail_menuDataTitle="Próbkowanie danych";

    /*******记录*******/
    public static String Rec_expPdf = "Eksportuj do pliku PDF";
    public static String Rec_expExcel = "Eksportuj do pliku Excel";
    /**
     * Joins the two export formats of the lines above into one label rather than building it from
     * them.
     */
    public static String Rec_expPdfExcel = "Eksportuj do pliku PDF, Excel";

    /*******预设*******/
    //层
    public static String  PreSet_title = "Tryb";
    public static String  PreSet_name = "Nazwa";
    public static String  PreSet_channel = "Kanał";
    public static String  PreSet_pointNum = "Punkt próbkowania";
    public static String  PreSet_channelName = "Rozmiar cząstki";
    public static String  PreSet_channelAlarm = "Alarm";
    public static String  PreSet_channelDisplay = "Wyświetlacz";
    /**
     * Starts with a lower-case letter, unlike the other labels in this group.
     */
    public static String  PreSet_channelAlarmValue = "próg";

    //采样设置
    public static String PreSet_countMode = "Liczba";
    public static String PreSet_sampleMode = "Próbkowanie";
    public static String PreSet_area = "Obszar";
    public static String PreSet_durationTime = "Czasy próbkowania";
    public static String PreSet_countNum = "Czas próbkowania";
    public static String PreSet_intervalTime = "Interwał próbkowania";
    public static String PreSet_delayTime = "Czas opóźnienia";
    //等级+导航
    public static String PreSet_levelArea = "Obszar";
    public static String PreSet_level = "Klasa";
    public static String PreSet_levelStand = "Standard odniesienia";
    public static String PreSet_levelMinVolume = "Min. objętość próbkowania";
    public static String PreSet_levelMinTime = "Min. czas próbkowania";
    public static String PreSet_levelMinPoint = "Min. punkt próbkowania";
    public static String PreSet_levelMaxPartSize = "Maks. rozmiar cząstki";

    /*******报告*******/
    public static String Rep_repTypeName = "_****_Raport z badań";
    public static String Rep_detailLab = "Szczegóły";


    /**********用户**************/
    public static String UserInfo_title = "Informacje o użytkowniku";
    public static String UserInfo_user = "Użytkownik";
    public static String UserInfo_company = "Firma";
    public static String UserInfo_contact = "Kontakt";
    public static String UserInfo_remark = "Komentarz";
    public static String UserInfo_repTitle = "Tytuł";

    /**********测量**************/
    public static String MeasureInfo_title = "Informacje o pomiarze";
    public static String MeasureInfo_remark ="Komentarz";
    /**********仪器**************/
    public static String DeviceInfo_title="Informacje o urządzeniu";
    public static String DeviceInfo_name="Nazwa";
    public static String DeviceInfo_newName="Zmień nazwę urządzenia\n";
    public static String DeviceInfo_type="Model";
    public static String DeviceInfo_calDate="Data kalibracji";
    public static String DeviceInfo_softVersion="Wersja oprogramowania";
    public static String DeviceInfo_hardVersion="Wersja sprzętowa";
    /**
     * Kept as the untranslated abbreviation, identical in LangValue_SV.
     */
    public static String DeviceInfo_SN="SN";

    /**********设置**************/
    public static String Setting_title = "Ustawienia";
    public static String Setting_language = "Ustawienia języka";
    public static String Setting_SystemTime = "Czas systemowy";
    public static String Setting_Time = "Czas";
    public static String Setting_Date = "Data";
    public static String Setting_factoryReset = "Reset do ustawień fabrycznych";
    /**
     * The two Tips values are full sentences, unlike the short labels around them.
     */
    public static String Setting_factoryResetTips = "Czy na pewno chcesz przywrócić ustawienia fabryczne?";
    public static String Setting_cleanData = "Czyszczenie danych";
    public static String Setting_cleanDataTips = "Usuń trwale wszystkie dane";
    public static String Setting_measureTips = "Wskazówki dotyczące pomiaru";
    public static String Setting_upgrade = "Aktualizacje oprogramowania sprzętowego\n";
    //set1
    public static String Setting_devInfo = "Urządzenie";
    public static String Setting_Area = "Obszar";
    public static String Setting_unit = "Jednostka";
    public static String Setting_display = "Wyświetlacz";
    public static String Setting_particle = "Cząstka";
    public static String Setting_auto = "Automatyczne";
    public static String Setting_storageSpace = "Pamięć";
    public static String Setting_alarm = "Alarm";
    public static String Setting_buzzer = "Brzęczyk";
    public static String Setting_volume = "Objętość";
    public static String Setting_LED = "Wskaźnik LED";
    public static String Setting_preSet = "Tryb";
    public static String Setting_dateTime = "Data i czas";
    public static String Setting_autoShutdown = "Automatyczne wyłączenie";
    public static String Setting_autoScreen = "Automatyczne wyłączanie ekranu";
    public static String Setting_autoStore = "Automatyczne zapisywanie";
    public static String Setting_hot = "Temperatura";
    public static String Setting_hum = "Wilgotność względna";
    public static String Setting_dewPointHot = "Temp. punktu rosy";


    public static String Setting_DeviceName_Display = "Licznik cząstek";

    //终检类型
    public static String CheckType_OK = "Kwalifikowane";
    public static String CheckType_Failed = "Niekwalifikowane";

    /*****采样模式*****/
    public static String SamplingMode_ISO14644 = "ISO14644-1:2015";
    public static String SamplingMode_EUGMP_ISO= "EUGMP-ISO:2015";
    public static String SamplingMode_Zero = "Samooczyszczanie";
    public static String SamplingMode_Filter = "Wydajność filtra";
    public static String SamplingMode_continue = "Ciągły";
    public static String SamplingMode_menu = "Instrukcja";
    public static String SamplingMode_auto = "Automatyczny";


    //----wifi设置----
    public static String Setting_WiFi = "WiFi";
    public static String Setting_editWifiName = "Zmiana nazwy Wi-Fi";
    public static String Setting_editWifiPwd = "Zmiana hasła Wi-Fi";

    /*****备注界面******/
    public static String  Remark_info="Informacje rejestrujące";
    public static String  Remark_title="Komentarz";
    /**
     * Last field of the class; a label added to either language class needs the same name in the
     * other to keep the pair matched.
     */
    public static String  Remark_addPhoto="Dodaj zdjęcie";

}
