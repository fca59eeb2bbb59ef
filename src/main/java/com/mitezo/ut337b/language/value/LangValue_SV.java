/*
 * Holds the Swedish display text for the app as public static String fields, one per user-facing
 * label, under the same Chinese section comments and field names, in the same order, as
 * LangValue_PL. No method reads or builds them; values are set at class initialization, and since
 * none is final, any code can reassign them while running. Some labels differ in form from the
 * Polish class, for example in trailing spaces, newlines and capitalization, so code that checks
 * string length or equality sees different results per language.
 */
package com.mitezo.ut337b.language.value;

public class LangValue_SV {

    /*******通用********/
    public static String Com_yes = "Okej";
    public static String Com_no = "Nej";
    public static String Com_Cancel = "Avbryt";
    public static String Com_Confirm = "Okej";
    public static String Com_SwitchOn = "Öppna";
    public static String Com_SwitchOff = "Stäng";
    public static String Com_success = "Framgångsrikt!";


    //测量模式
    public static String CountMode_01 ="Kumulativ(#)";
    public static String CountMode_02 ="Kumulativ(#/m³)";
    public static String CountMode_03 ="Skillnad(#)";
    /**
     * Like the Polish value, this label keeps a trailing space that the three before it lack.
     */
    public static String CountMode_04 ="Skillnad(#/m³) ";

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
    public static String  Home_detailTab ="Detaljer";
    public static String  Home_avgTab ="Medelvärde";
    public static String  Home_imgBtn ="Bild";
    public static String  Home_remarkBtn ="Anmärkning";
    /****tabData***/
    public  static  String Detail_pointNum =  "Punkt";
    public  static  String Detail_channel =  "Kanal";
    public  static  String Detail_countType =  "Antal";
    /**
     * Lower-case, unlike the other labels in this group.
     */
    public  static  String Detail_countNum =   "nummer";

    public  static  String Detail_sampleResult =  "Provtagningsresultat";
    public  static  String Detail_sampleDuration =  "Provtagningstid";
    public  static  String Detail_sampleFlow =  "Provtagningsflöde";
    public  static  String Detail_sampleMode =  "Provtagning";

    public  static  String Detail_sampleDateTime =  "Provtagningstid";
    public  static  String Detail_area =  "Area";
    public  static  String Detail_standardTAG =  "Minimum:";

    //abg
    public  static  String Detail_avgTitle =  "Genomsnittlig partikelkoncentration vid varje provtagningspunkt";
    public static String Detail_avgPoint = "Provtagningspunkt";
    public static String Detail_avgCountUnit = "Antal：";
    public static String Detail_avgPassStatus = "Resultat";
    public static String Detail_avgLevel = "Klass";
    public static String Detail_avgStatus = "Status";
    public static String Detail_avgMaxDensity = "Max. Partikelkoncentration";

    //----自定义数据-----
    public  static  String Detail_sampleDateTime2 =  "Datum & tid";
    public  static  String Detail_sampleFlow2 =  "Volym";

    //添加备注
    public static  String Detail_menuDataTitle="Provtagningsdata";

    /*******记录*******/
    public static String Rec_expPdf = "Exportera till PDF";
    public static String Rec_expExcel = "Exportera till Excel";
    public static String Rec_expPdfExcel = "Exportera till PDF, Excel";

    /*******预设*******/
    //层
    public static String  PreSet_title = "Läge";
    public static String  PreSet_name = "Namn";
    public static String  PreSet_channel = "Kanal";
    public static String  PreSet_pointNum = "Provtagningspunkt";
    public static String  PreSet_channelName = "Partikelstorlek";
    public static String  PreSet_channelAlarm = "Alarm";
    public static String  PreSet_channelDisplay = "Skärm";
    /**
     * Capitalized and plural, while the Polish counterpart starts lower-case.
     */
    public static String  PreSet_channelAlarmValue = "Tröskelvärden";

    //采样设置
    public static String PreSet_countMode = "Antal";
    public static String PreSet_sampleMode = "Provtagning";
    public static String PreSet_area = "Area";
    public static String PreSet_durationTime = "Provtagningstid";
    public static String PreSet_countNum = "Provtagningstider";
    public static String PreSet_intervalTime = "Provtagningsintervall";
    public static String PreSet_delayTime = "Fördröjningstid";
    //等级+导航
    public static String PreSet_levelArea = "Area";
    public static String PreSet_level = "Klass";
    public static String PreSet_levelStand = "Referensstandard";
    public static String PreSet_levelMinVolume = "Min. Provtagningsvolym";
    public static String PreSet_levelMinTime = "Min. Provtagningstid";
    public static String PreSet_levelMinPoint = "Min. Provtagningspunkt";
    public static String PreSet_levelMaxPartSize = "Max. Partikelstorlek";

    /*******报告*******/
    public static String Rep_repTypeName = "_****_Testrapport";
    public static String Rep_detailLab = "Detaljer";


    /**********用户**************/
    public static String UserInfo_title = "Användarinformation";
    public static String UserInfo_user = "Användare";
    public static String UserInfo_company = "Företag";
    public static String UserInfo_contact = "Kontakta oss";
    public static String UserInfo_remark = "Anmärkning";
    public static String UserInfo_repTitle = "Titel";

    /**********测量**************/
    public static String MeasureInfo_title = "Mätningsinformation";
    public static String MeasureInfo_remark ="Anmärkning";
    /**********仪器**************/
    public static String DeviceInfo_title="Enhetsinformation";
    public static String DeviceInfo_name="Namn";
    /**
     * No trailing newline, unlike the Polish DeviceInfo_newName and Setting_upgrade, so the two
     * languages differ in length and equality for these labels.
     */
    public static String DeviceInfo_newName="Ändra enhetsnamn";
    public static String DeviceInfo_type="Modell";
    public static String DeviceInfo_calDate="Kalibreringsdatum";
    public static String DeviceInfo_softVersion="Programvaruversion";
    public static String DeviceInfo_hardVersion="Hårdvaruversion";
    public static String DeviceInfo_SN="SN";

    /**********设置**************/
    public static String Setting_title = "Inställningar";
    public static String Setting_language = "Språkinställning";
    public static String Setting_SystemTime = "Systemtid";
    public static String Setting_Time = "Tid";
    public static String Setting_Date = "Datum";
    public static String Setting_factoryReset = "Fabriksåterställning";
    public static String Setting_factoryResetTips = "Är du säker på att du vill återställa fabriksinställningarna?";
    public static String Setting_cleanData = "Data rensning";
    public static String Setting_cleanDataTips = "Permanent radering av all data";
    public static String Setting_measureTips = "Mättips";
    public static String Setting_upgrade = "Firmware-uppdateringar";
    //set1
    public static String Setting_devInfo = "Enhet";
    public static String Setting_Area = "Area";
    public static String Setting_unit = "Enhet";
    public static String Setting_display = "Skärm";
    public static String Setting_particle = "Partikel";
    public static String Setting_auto = "Auto";
    public static String Setting_storageSpace = "Lagring";
    public static String Setting_alarm = "Alarm";
    public static String Setting_buzzer = "Summer";
    public static String Setting_volume = "Volym";
    public static String Setting_LED = "LED-indikator";
    public static String Setting_preSet = "Läge";
    public static String Setting_dateTime = "Datum & tid";
    public static String Setting_autoShutdown = "Automatisk avstängning";
    public static String Setting_autoScreen = "Automatisk skärmavstängning";
    public static String Setting_autoStore = "Auto-spara";
    public static String Setting_hot = "Temperatur";
    public static String Setting_hum = "Relativ luftfuktighet";
    public static String Setting_dewPointHot = "Daggpunktstemp.";


    public static String Setting_DeviceName_Display = "Partikelräknare";

    //终检类型
    public static String CheckType_OK = "Kvalificerad";
    public static String CheckType_Failed = "Okvalificerad";

    /*****采样模式*****/
    public static String SamplingMode_ISO14644 = "ISO14644-1:2015";
    public static String SamplingMode_EUGMP_ISO= "EUGMP-ISO:2015";
    public static String SamplingMode_Zero = "Självrenande";
    public static String SamplingMode_Filter = "Filtereffektivitet";
    public static String SamplingMode_continue = "Kontinuerlig";
    public static String SamplingMode_menu = "Manuell";
    public static String SamplingMode_auto = "Automatisk";


    //----wifi设置----
    public static String Setting_WiFi = "WiFi";
    public static String Setting_editWifiName = "Ändra WiFi-namn";
    public static String Setting_editWifiPwd = "Ändra WiFi-lösenord";

    /*****备注界面******/
    public static String  Remark_info="Logga information";
    public static String  Remark_title="Anmärkning";
    /**
     * Last field; its Polish counterpart has the same name, keeping the two classes matched name
     * for name.
     */
    public static String  Remark_addPhoto="Lägg till foton";

}
