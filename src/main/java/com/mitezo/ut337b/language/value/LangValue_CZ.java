/*
 * Holds the Czech interface text as public static String fields, grouped by a prefix naming a
 * screen or feature such as Setting_, PreSet_ or Detail_. LanBody_CZ hands this class to
 * LangHelp.initLangMap when it builds its lookup map. The fields are not final, so any code may
 * reassign a value at run time, and later readers then see the new text. The class has no methods;
 * the fields are its only state.
 */
package com.mitezo.ut337b.language.value;

/**
 * 捷克语界面文字变量类
 * 设置中选择了对应语言，此类对应的string变量就初始化对应的属性值，在界面对应取值显示
 *
 */
public class LangValue_CZ {

    /**
     * Result labels for a check that fails and one that passes.
     */
    public static String CheckType_Failed = "Nekvalifikovaný";
    public static String CheckType_OK = "Kvalifikovaný";
    public static String Com_Cancel = "Zrušit";
    /**
     * Com_Confirm and Com_yes hold the same text, so the two cannot be told apart on screen,
     * though each stays a separate field with its own name.
     */
    public static String Com_Confirm = "Dobře.";
    public static String Com_SwitchOff = "Zavřít";
    public static String Com_SwitchOn = "Otevři.";
    public static String Com_no = "Ne.";
    public static String Com_success = "Úspěch!";
    public static String Com_yes = "Dobře.";
    /**
     * The four count modes pair cumulative or differential counting with a raw particle count (#)
     * or particles per cubic metre (#/m³); CountMode_04 ends in a space that is part of its value.
     */
    public static String CountMode_01 = "Kumulativní(#)";
    public static String CountMode_02 = "Kumulativní(#/m³)";
    public static String CountMode_03 = "Rozdíl(#)";
    public static String CountMode_04 = "Rozdíl(#/m³) ";
    public static String Detail_area = "Oblast";
    public static String Detail_avgCountUnit = "Počet：";
    public static String Detail_avgLevel = "Třída";
    public static String Detail_avgMaxDensity = "Max. koncentrace částic";
    public static String Detail_avgPassStatus = "Výsledky";
    public static String Detail_avgPoint = "Místo odběru vzorků";
    public static String Detail_avgStatus = "Stav";
    public static String Detail_avgTitle = "Průměrná koncentrace částic v každém místě odběru vzorků";
    public static String Detail_channel = "Kanál";
    public static String Detail_countNum = "Doby";
    public static String Detail_countType = "Počet";
    public static String Detail_menuDataTitle = "Údaje o vzorku";
    public static String Detail_pointNum = "Místo";
    public static String Detail_sampleDateTime = "Datum odběru vzorků";
    /**
     * Detail_sampleDateTime2 and Detail_sampleFlow2 are shorter labels, date and time and volume,
     * beside the longer forms above them.
     */
    public static String Detail_sampleDateTime2 = "Datum a čas";
    public static String Detail_sampleDuration = "Doba odběru vzorků";
    public static String Detail_sampleFlow = "Průtok odběru vzorků";
    public static String Detail_sampleFlow2 = "Objem";
    public static String Detail_sampleMode = "Odběr vzorků";
    public static String Detail_sampleResult = "Výsledky odběru vzorků";
    public static String Detail_standardTAG = "Minimální:";
    public static String DeviceInfo_SN = "SN";
    public static String DeviceInfo_calDate = "Datum kalibrace";
    public static String DeviceInfo_hardVersion = "Verze hardwaru";
    public static String DeviceInfo_name = "Název";
    public static String DeviceInfo_newName = "Změna názvu zařízení";
    public static String DeviceInfo_softVersion = "Verze softwaru";
    public static String DeviceInfo_title = "Informace o zařízení";
    public static String DeviceInfo_type = "Model";
    public static String Home_avgTab = "Průměr";
    public static String Home_detailTab = "Podrobnosti";
    public static String Home_imgBtn = "Obrázek";
    public static String Home_remarkBtn = "Poznámka";
    /**
     * Grade labels combine a letter from A to D with an at-rest or in-operation state, written in
     * English words.
     */
    public static String Level_EMP_A_atRest = "A At Rest";
    public static String Level_EMP_A_inOperate = "A In Operation";
    public static String Level_EMP_B_atRest = "B At Rest";
    public static String Level_EMP_B_inOperate = "B In Operation";
    public static String Level_EMP_C_atRest = "C At Rest";
    public static String Level_EMP_C_inOperate = "C In Operation";
    public static String Level_EMP_D_atRest = "D At Rest";
    public static String Level_EMP_D_inOperate = "D In Operation";
    /**
     * ISO class labels 4 through 9 carry only the class number, with no Czech words in them.
     */
    public static String Level_ISO_4 = "ISO 4";
    public static String Level_ISO_5 = "ISO 5";
    public static String Level_ISO_6 = "ISO 6";
    public static String Level_ISO_7 = "ISO 7";
    public static String Level_ISO_8 = "ISO 8";
    public static String Level_ISO_9 = "ISO 9";
    public static String MeasureInfo_remark = "Poznámka";
    public static String MeasureInfo_title = "Informace o měření";
    public static String PreSet_area = "Oblast";
    public static String PreSet_channel = "Kanál";
    /**
     * The PreSet_channel fields label per-channel settings: the alarm, its threshold value, the
     * display, and the particle size.
     */
    public static String PreSet_channelAlarm = "Alarm";
    public static String PreSet_channelAlarmValue = "Prahová hodnota";
    public static String PreSet_channelDisplay = "Zobrazení";
    public static String PreSet_channelName = "Velikost částic";
    public static String PreSet_countMode = "Počet";
    public static String PreSet_countNum = "Doby odběru vzorků";
    public static String PreSet_delayTime = "Doba zpoždění";
    public static String PreSet_durationTime = "Doba odběru vzorků";
    public static String PreSet_intervalTime = "Interval odběru vzorků";
    public static String PreSet_level = "Třída";
    public static String PreSet_levelArea = "Oblast";
    /**
     * Limit labels for a class: largest particle size, fewest sampling points, shortest sampling
     * time and smallest sample volume.
     */
    public static String PreSet_levelMaxPartSize = "Max. velikost částic";
    public static String PreSet_levelMinPoint = "Min. bod odběru vzorku";
    public static String PreSet_levelMinTime = "Min. doba odběru vzorků";
    public static String PreSet_levelMinVolume = "Min. objem vzorku";
    public static String PreSet_levelStand = "Referenční standard";
    public static String PreSet_name = "Název";
    public static String PreSet_pointNum = "Místo odběru vzorků";
    public static String PreSet_sampleMode = "Odběr vzorků";
    public static String PreSet_title = "Režim";
    /**
     * Export choices: Excel only, PDF only, or both together.
     */
    public static String Rec_expExcel = "Export do Excelu";
    public static String Rec_expPdf = "Export do PDF";
    public static String Rec_expPdfExcel = "Export do PDF, Excelu";
    public static String Remark_addPhoto = "Přidat fotografii";
    public static String Remark_info = "Informace o záznamu";
    public static String Remark_title = "Poznámka";
    public static String Rep_detailLab = "Podrobnosti";
    public static String Rep_repTypeName = "_****_Testovací zpráva";
    /**
     * The two standards-based modes carry the standard's name and year in their text, while the
     * others name a behaviour: filter efficiency, self-cleaning, automatic, continuous or manual.
     */
    public static String SamplingMode_EUGMP_ISO = "EUGMP-ISO:2015";
    public static String SamplingMode_Filter = "Účinnost filtru";
    public static String SamplingMode_ISO14644 = "ISO14644-1:2015";
    public static String SamplingMode_Zero = "Samočistící";
    public static String SamplingMode_auto = "Automatický";
    public static String SamplingMode_continue = "Kontinuální";
    public static String SamplingMode_menu = "Ručně";
    public static String Setting_Area = "Oblast";
    public static String Setting_Date = "Datum";
    public static String Setting_DeviceName_Display = "Počítadlo částic";
    public static String Setting_LED = "LED indikátor";
    public static String Setting_SystemTime = "Systémový čas";
    public static String Setting_Time = "Čas";
    public static String Setting_WiFi = "WiFi";
    public static String Setting_alarm = "Alarm";
    /**
     * Setting_auto and Setting_cleanDataTips both end with a space that belongs to the value and
     * counts in any comparison or length check.
     */
    public static String Setting_auto = "Automatické ";
    public static String Setting_autoScreen = "Automatické vypnutí obrazovky";
    public static String Setting_autoShutdown = "Automatické vypnutí VYPNUTO";
    public static String Setting_autoStore = "Automatické ukládání";
    public static String Setting_buzzer = "Bzučák";
    public static String Setting_cleanData = "Vymazání dat";
    public static String Setting_cleanDataTips = "Trvale odstranit všechna data ";
    public static String Setting_dateTime = "Datum a čas";
    public static String Setting_devInfo = "Zařízení";
    public static String Setting_dewPointHot = "Teplota rosného bodu";
    public static String Setting_display = "Displej";
    public static String Setting_editWifiName = "Změna názvu Wi-Fi";
    public static String Setting_editWifiPwd = "Změna hesla Wi-Fi";
    public static String Setting_factoryReset = "Obnovení továrního nastavení";
    /**
     * Phrased as a question asking whether the factory settings should be restored.
     */
    public static String Setting_factoryResetTips = "Určitě chcete obnovit tovární nastavení?";
    public static String Setting_hot = "Teplota";
    public static String Setting_hum = "Relativní vlhkost";
    public static String Setting_language = "Nastavení jazyka";
    public static String Setting_light = "Jas";
    public static String Setting_measureTips = "Tipy pro měření";
    public static String Setting_particle = "Částice";
    public static String Setting_preSet = "Režim";
    public static String Setting_storageSpace = "Úložiště";
    public static String Setting_title = "Nastavení";
    public static String Setting_unit = "Jednotka";
    public static String Setting_upgrade = "Aktualizace firmwaru";
    public static String Setting_volume = "Objem";
    /**
     * The UserInfo fields label user details: company, contact, remark, report title, user, and
     * the section heading.
     */
    public static String UserInfo_company = "Společnost";
    public static String UserInfo_contact = "Kontaktujte nás";
    public static String UserInfo_remark = "Poznámka";
    public static String UserInfo_repTitle = "Název";
    public static String UserInfo_title = "Informace o uživateli";
    public static String UserInfo_user = "Uživatel";

}
