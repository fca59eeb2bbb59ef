package com.mitezo.ut337b.language.value;

/**
 * Holds the Italian text for each on-screen label, with the same field names as LangValue_FR. The
 * fields are public, static and not final, so any code can reassign one at runtime. Keep the two
 * classes' field sets in step.
 */
public class LangValue_IT {
    // 通用 Comune
    public static String Com_success= "Successo!";          //提醒 Successo
    public static String Com_SwitchOn= "Apri";              //开机 Apri
    public static String Com_SwitchOff= "Chiudi";          //关机 Chiudi
    public static String Com_Confirm= "Conferma";              //确认 Conferma
    public static String Com_Cancel= "Annulla";            //取消 Annulla
    public static String Com_yes= "Confermare";                //确定 Confermare
    public static String Com_no= "No";                    //否   No

    // 首页 Pagina iniziale
    public static String Home_avgTab= "Media";              //平均 Media
    public static String Home_detailTab= "Dettagli";        //明细 Dettagli
    public static String Home_imgBtn= "Immagine";           //图片 Immagine
    public static String Home_remarkBtn= "Osservazione";          //备注 Osservazione

    // 平均值 Media
    public static String Detail_avgPoint= "Punto di campionamento";        //采样点 Punto di campionamento
    public static String Detail_avgStatus= "Stato";        //状态 Stato
    public static String Detail_avgPassStatus= "Risultati";        //合格情况 Risultati
    /**
     * The trailing colon is the full-width form, not the ASCII colon used in Detail_standardTAG.
     * String handling that looks for ":" will not find it.
     */
    public static String Detail_avgCountUnit= "Conteggio：";       //采样量（单位（#或#/m³） Conteggio
    public static String Detail_avgLevel= "Classe";          //等级 Classe
    public static String Detail_avgTitle= "Concentrazione media di particelle in ciascun punto di campionamento";    //各采样点粒子平均浓度 Concentrazione media di particelle in ciascun punto di campionamento
    public static String Detail_avgMaxDensity= "Max. Concentrazione di particelle";     //最大浓度 Max. Concentrazione di particelle

    // 明细 Dati campionati
    public static String Detail_sampleDateTime2= "Data e ora";        //采样日期&时间 Campione Data & Ora
    public static String Detail_sampleDateTime= "Data di campionamento";         //采样日期 Data di campionamento
    public static String Detail_sampleDuration= "Tempo di campionamento";          //采样时间 Tempo di campionamento
    public static String Detail_sampleFlow2= "Volume";            //流量 Volume
    public static String Detail_sampleFlow= "Flusso di campionamento";             //采样流量 Flusso di campionamento
    public static String Detail_sampleResult= "Risultati del campionamento";         //判定结果 Risultati del campionamento
    public static String Detail_countType= "Conteggio";     //计数类型 Conteggio
    /**
     * The trailing space is part of the value. Unlike French, this label and Detail_countType use
     * different words here.
     */
    public static String Detail_countNum= "Tempi ";          //计数 Tempi
    public static String Detail_channel= "Canale";           //道 Canale
    public static String Detail_standardTAG= "Minimo:";          //标准TAG Minimo
    /**
     * The trailing space keeps a gap before an appended index. For example, "Punto " + 3 gives
     * "Punto 3".
     */
    public static String Detail_pointNum= "Punto ";           //取样点x：（序号）
    public static String Detail_sampleMode= "Campionamento";         //采样模式 Campionamento
    public static String Detail_menuDataTitle= "dati campionati";     //菜单明细-样本数据标题 dati campionati
    public static String Detail_area= "Area";               //取样点x：x㎡（序号）

    // 备注 Osservazione
    public static String Remark_addPhoto= "Aggiungi una foto";        //添加照片 Aggiungi una foto
    public static String Remark_info= "Registrare le informazioni";           //录制信息 Registrare le informazioni
    public static String Remark_title= "Osservazione";    //备注 Osservazione

    //标准值 Standard value
    public static String Level_ISO_4= "ISO 4";
    public static String Level_ISO_5= "ISO 5";
    public static String Level_ISO_6= "ISO 6";
    public static String Level_ISO_7= "ISO 7";
    public static String Level_ISO_8= "ISO 8";
    public static String Level_ISO_9= "ISO 9";

    public static String Level_EMP_A_inOperate= "A In Operation";
    public static String Level_EMP_A_atRest= "A At Rest";
    public static String Level_EMP_B_inOperate= "B In Operation";
    public static String Level_EMP_B_atRest= "B At Rest";
    public static String Level_EMP_C_inOperate= "C In Operation";
    public static String Level_EMP_C_atRest= "C At Rest";
    public static String Level_EMP_D_inOperate= "D In Operation";
    public static String Level_EMP_D_atRest= "D At Rest";

    //合格值 Qualificato
    public static String CheckType_OK= "Qualificato";
    public static String CheckType_Failed= "Non qualificato";


    // 预设 Preimpostazioni
    public static String PreSet_title= "Modalità";    //模式 Preimpostazioni
    public static String PreSet_level= "Classe";   //等级 Classe
    public static String PreSet_channel= "Canale";   //道 Canale
    public static String PreSet_levelStand= "Standard di riferimento";    //标准 Standard di riferimento
    public static String PreSet_levelArea= "Area";     //面积 Area
    /**
     * The trailing space is part of the value. PreSet_levelMinVolume also ends in a space.
     */
    public static String PreSet_levelMaxPartSize= "Dimensione massima delle particelle ";    //最大粒径 Dimensione massima delle particelle
    public static String PreSet_levelMinPoint= "Min. Punto di campionamento";    //采样点数 Min. Punto di campionamento
    public static String PreSet_levelMinTime= "Tempo min. di campionamento min.";   //最小采样时间 Tempo min. di campionamento min.
    public static String PreSet_levelMinVolume= "Volume min. di campionamento ";    //最小采样体积 Volume min. di campionamento

    public static String PreSet_name= "Nome";       //名称 Nome
    public static String PreSet_area= "Area";       //面积 Area
    public static String PreSet_countMode= "Conteggio";    //计数模式 Conteggio
    public static String PreSet_countNum= "Tempi di campionamento";    //计数数量 Tempi di campionamento
    public static String PreSet_channelName= "Dimensione delle particelle";    //粒径道名称 Dimensione delle particelle
    public static String PreSet_channelAlarmValue= "Soglia";    //阈值 Soglia
    public static String PreSet_channelAlarm= "Allarme";     //报警 Allarme
    public static String PreSet_channelDisplay= "Display";  //显示 Display
    public static String PreSet_sampleMode= "Campionamento";    //采样模式 Campionamento
    public static String PreSet_pointNum= "Punto di campionamento";      //采样点数 Punto di campionamento
    public static String PreSet_durationTime= "Tempo di campionamento";     //采样时间 Tempo di campionamento
    public static String PreSet_intervalTime= "Intervallo di campionamento";    //采样间隔 Intervallo di campionamento
    public static String PreSet_delayTime= "Tempo di ritardo";      //采样延时 Tempo di ritardo

    // 计数模式 Conteggio
    public static String CountMode_01= "Cumulativo(#)";
    public static String CountMode_02= "Cumulativo(#/m³)";
    public static String CountMode_03= "Differenza(#)";
    /**
     * The trailing space is part of the value, so this label is one character longer than
     * CountMode_02.
     */
    public static String CountMode_04= "Differenza(#/m³) ";

    public static String SamplingMode_auto= "Automatica";          //自动 Automatica
    public static String SamplingMode_menu= "Manuale";          //手动 Manuale
    public static String SamplingMode_continue= "Continuo";      //持续 Continuo
    /**
     * The standard names in SamplingMode_ISO14644 and SamplingMode_EUGMP_ISO are kept identical to
     * the French class.
     */
    public static String SamplingMode_ISO14644= "ISO14644-1:2015";
    public static String SamplingMode_Filter= "Efficienza del filtro";      //过滤效率 Efficienza del filtro
    public static String SamplingMode_Zero= "Autopurificante";          //校零 Autopurificante
    public static String SamplingMode_EUGMP_ISO= "EUGMP-ISO:2015";

    // 用户信息 Informazioni sull'utente
    public static String UserInfo_user= "Utente";      //用户 Utente
    public static String UserInfo_title= "Informazioni sull'utente";     //标题 Informazioni sull'utente
    public static String UserInfo_remark= "Osservazione";    //备注 Osservazione
    public static String UserInfo_company= "Azienda";   //单位 Azienda
    public static String UserInfo_repTitle= "Titolo";     //报告标题 Titolo
    public static String UserInfo_contact= "Contatto";       //联系方式 Contatto

    // 记录 Registrazioni
    public static String Rec_expExcel= "Esportazione in Excel";    //导出Excel Esportazione in Excel
    public static String Rec_expPdf= "Esportazione in PDF";     //导出Pdf Esportazione in PDF
    public static String Rec_expPdfExcel= "Esportazione in PDF, Excel";   //导出Excel/pdf报告 Esportazione in PDF, Excel

    // 报告 Relazione
    public static String Rep_repTypeName= "Campionamento_****_Relazione di prova";    //识别码-报告类型-报告 Campionamento_****_Relazione di prova
    public static String Rep_detailLab= "Dettagli";         //明细 Dettagli

    // 采样信息 Informazioni sulla misurazione
    public static String MeasureInfo_title= "Informazioni sulla misurazione";        //采样信息 Informazioni sulla misurazione
    public static String MeasureInfo_remark= "Osservazione";         //备注 Osservazione

    // 系统设置 Impostazioni di sistema
    public static String Setting_title= "Impostazioni";   //设置 Impostazioni
    public static String Setting_upgrade= "Aggiornamento del firmware";     //固件升级 Aggiornamento del firmware
    public static String Setting_dateTime= "Data e ora";       //日期时间 Data e ora
    public static String Setting_language= "Impostazione della lingua";     //语言 Impostazione della lingua
    public static String Setting_DeviceName_Display= "Contatore di particelle";   //自定义显示设备名 Contatore di particelle
    public static String Setting_hot= "Temperatura";          //温度 Temperatura
    public static String Setting_dewPointHot= "Temperatura del punto di rugiada";     //露点 Temperatura del punto di rugiada
    public static String Setting_hum= "Umidità relativa";          //湿度 Umidità relativa
    public static String Setting_SystemTime= "ora del sistema";   //系统时间 ora del sistema
    public static String Setting_display= "Display";          //屏显设置 Display
    public static String Setting_particle= "Particella";         //粒子 Particella
    public static String Setting_autoScreen= "Spegnimento automatico dello schermo";            //自动息屏 Spegnimento automatico dello schermo
    public static String Setting_light= "Luminosità";           //亮度 Luminosità
    public static String Setting_buzzer= "Cicalino";           //蜂鸣器 Cicalino
    public static String Setting_LED= "Indicatore LED";              //指示灯 Indicatore LED
    public static String Setting_autoShutdown= "Spegnimento automatico";        //自动关机 Spegnimento automatico
    public static String Setting_autoStore= "Salvataggio automatico";         //自动保存 Salvataggio automatico
    public static String Setting_storageSpace= "Memorizzazione";      //存储空间 Memorizzazione
    public static String Setting_measureTips= "Suggerimenti per la misurazione";      //测量提示 Suggerimenti per la misurazione
    public static String Setting_cleanData= "Cancella dati";      //清除数据 Cancella dati
    /**
     * The trailing space is part of the value. This text is shown before all stored data is
     * cleared.
     */
    public static String Setting_cleanDataTips= "Cancella definitivamente tutti i dati ";     //是否清除所有数据 Cancella definitivamente tutti i dati
    public static String Setting_factoryReset= "Ripristino delle impostazioni di fabbrica";     //恢复出厂设置 Ripristino delle impostazioni di fabbrica
    public static String Setting_factoryResetTips= "Volete ripristinare le impostazioni di fabbrica?";    //是否所有数据全部恢复初始默认值 Volete ripristinare le impostazioni di fabbrica?
    public static String Setting_devInfo= "Dispositivo";       //设备信息 Dispositivo
    public static String Setting_unit= "Unità";    //计量单位 Unità
    public static String Setting_preSet= "Modalità";  //预设 Modalità

    public static String Setting_alarm= "Allarme";
    public static String Setting_volume= "Volume";
    public static String Setting_Date= "Data";          //弹出时间设置
    public static String Setting_Time= "Ora";
    public static String Setting_WiFi= "WiFi";          //弹出wifi设置
    public static String Setting_editWifiName= "Modifica del nome Wi-Fi";
    public static String Setting_editWifiPwd= "Modifica password Wi-Fi";
    public static String Setting_Area= "Area";            //弹出面积设置
    public static String Setting_auto= "Automatico";
    // 设备信息 Dispositivo
    public static String DeviceInfo_name= "Nome";          //仪器名称 Nome
    public static String DeviceInfo_newName= "Modifica il nome del dispositivo";           //新名称 Modifica il nome del dispositivo
    public static String DeviceInfo_type= "Modello";              //仪器型号 Modello
    public static String DeviceInfo_SN= "SN";              //仪器编号 SN
    public static String DeviceInfo_calDate= "Data di calibrazione";          //校准日期 Data di calibrazione
    public static String DeviceInfo_hardVersion= "Versione hardware";        //硬件版本 Versione hardware
    public static String DeviceInfo_softVersion= "Versione software";        //软件版本 Versione software
    /**
     * This value is longer than Setting_devInfo, although both keys label device information.
     */
    public static String DeviceInfo_title= "Informazioni sul dispositivo";           //设备信息 Informazioni sul dispositivo
}
