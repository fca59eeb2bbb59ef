package com.mitezo.ut337b.language.value;

/**
 * Holds the French text for each on-screen label as a public static field. The fields are not
 * final, so any code can reassign one at runtime, and every later read sees the new text.
 * LangValue_IT declares the same field names, so a label added or renamed here needs the same
 * change there.
 */
public class LangValue_FR {
    // 通用 Commune
    public static String Com_success= "Succès!";                 //提醒 Succès
    public static String Com_SwitchOn= "Ouvrir";                 //开机 Démarrage
    public static String Com_SwitchOff= "Fermer";                //关机 Arrêt
    public static String Com_Confirm= "Confirmer";                 //确认 Confirmer
    public static String Com_Cancel= "Annuler";                  //取消 Annuler
    /**
     * Com_yes and Com_Confirm are separate keys with different text. Screens that read one are not
     * affected by changes to the other.
     */
    public static String Com_yes= "Déterminer";                     //确定 Déterminer
    public static String Com_no= "Non";                       //否   Non


    // 首页 Écran d'accueil
    public static String Home_avgTab= "Moyenne";                 //平均 Moyenne
    public static String Home_detailTab= "Détails";              //明细 Détails
    public static String Home_imgBtn= "Image";                  //图片 Image
    public static String Home_remarkBtn= "Remarque";                //备注 Remarque

    // 平均值 Moyenne
    public static String Detail_avgPoint= "Point d'échantillonnage";               //采样点 Point d'échantillonnage
    public static String Detail_avgStatus= "État";                 //状态 État
    public static String Detail_avgPassStatus= "Résultats";            //合格情况 Résultats
    /**
     * The trailing colon is the full-width form, not the ASCII colon in Detail_standardTAG. Code
     * that trims or splits on ":" will not match it.
     */
    public static String Detail_avgCountUnit= "Nombre：";               //采样量（单位（#或#/m³） Nombre
    public static String Detail_avgLevel= "Classe";                   //等级 Classe
    public static String Detail_avgTitle= "Concentration moyenne de particules à chaque point d'échantillonnage";              //各采样点粒子平均浓度 Concentration moyenne de particules à chaque point d'échantillonnage
    public static String Detail_avgMaxDensity= "Concentration Max.";            //最大浓度 Concentration Max.

    // 明细 Détails
    public static String Detail_sampleDateTime2= "Date & heure";             //采样日期&时间 Date & heure
    public static String Detail_sampleDateTime= "Date d'échantillonnage";              //采样日期 Date d'échantillonnage
    public static String Detail_sampleDuration= "Heure d'échantillonnage";              //采样时间 Heure d'échantillonnage
    /**
     * Detail_sampleFlow2 ("Volume") and Detail_sampleFlow (a flow-rate label) are separate keys
     * with different text. Each screen keeps its own wording.
     */
    public static String Detail_sampleFlow2= "Volume";                  //流量 Volume
    public static String Detail_sampleFlow= "Débit d'échantillonnage";                   //采样流量 Débit d'échantillonnage
    public static String Detail_sampleResult= "Résultats de l'échantillonnage";              //判定结果 Résultats de l'échantillonnage
    public static String Detail_countType= "Nombre";               //计数类型 Nombre
    /**
     * The text matches Detail_countType except for the trailing space. Trimming it changes any
     * text built by appending to this label.
     */
    public static String Detail_countNum= "Nombre ";                //计数 Nombre
    public static String Detail_channel= "Canal";                 //道 Canal
    public static String Detail_standardTAG= "Minimum:";                //标准TAG 限值：
    /**
     * The trailing space is part of the value and keeps a gap before whatever is appended. For
     * example, "Point " + 3 gives "Point 3"; without the space it would read "Point3".
     */
    public static String Detail_pointNum= "Point ";                 //取样点x：（序号）
    public static String Detail_sampleMode= "Échantillonnage";                //采样模式 Échantillonnage
    public static String Detail_menuDataTitle= "Échantillonnage Data";           //菜单明细-样本数据标题 Échantillonnage Data
    public static String Detail_area= "Zone";                     //取样点x：x㎡（序号）

    // 备注 Remarque
    public static String Remark_addPhoto= "Ajouter une photo";              //添加照片 Ajouter une photo
    public static String Remark_info= "Enregistrer les informations";                  //录制信息 Enregistrer les informations
    public static String Remark_title= "Remarque";                //备注 Remarque

    //标准值 Norme de référence
    public static String Level_ISO_4= "ISO 4";
    public static String Level_ISO_5= "ISO 5";
    public static String Level_ISO_6= "ISO 6";
    public static String Level_ISO_7= "ISO 7";
    public static String Level_ISO_8= "ISO 8";
    public static String Level_ISO_9= "ISO 9";

    /**
     * These grade labels hold the same English text in both language classes. The letter and the
     * inOperate or atRest part of each name match the letter and state in its text.
     */
    public static String Level_EMP_A_inOperate= "A In Operation";
    public static String Level_EMP_A_atRest= "A At Rest";
    public static String Level_EMP_B_inOperate= "B In Operation";
    public static String Level_EMP_B_atRest= "B At Rest";
    public static String Level_EMP_C_inOperate= "C In Operation";
    public static String Level_EMP_C_atRest= "C At Rest";
    public static String Level_EMP_D_inOperate= "D In Operation";
    public static String Level_EMP_D_atRest= "D At Rest";

    //合格值 Qualifié
    public static String CheckType_OK= "Qualifié";
    public static String CheckType_Failed= "Non qualifiés";


    // 预设 Préréglage
    public static String PreSet_title= "Mode ";               //模式 Préréglage
    public static String PreSet_level= "Classe";                //等级 Classe
    public static String PreSet_channel= "Canal";                //道 Canal
    public static String PreSet_levelStand= "Norme de référence";                //标准 Norme de référence
    public static String PreSet_levelArea= "Zone";                  //面积 Zone
    public static String PreSet_levelMaxPartSize= "Taille max. de particules";                //最大粒径 Taille max. de particules
    public static String PreSet_levelMinPoint= "Point min. d'échantillonnage";               //采样点数 Point min. d'échantillonnage
    public static String PreSet_levelMinTime= "Durée min. d'échantillonnage";                //最小采样时间 Durée min. d'échantillonnage
    public static String PreSet_levelMinVolume= "Volume min. d'échantillonnage";               //最小采样体积 Volume min. d'échantillonnage

    /**
     * The value ends in two spaces, and both are kept. Trimming changes the width and any text
     * appended after it.
     */
    public static String PreSet_name= "Nom  ";                    //名称 Nom
    public static String PreSet_area= "Surface";                    //面积 Surface
    public static String PreSet_countMode= "Nombre";                 //计数模式 Nombre
    public static String PreSet_countNum= "Nombre d'échantillonnage";                 //计数数量 Nombre d'échantillonnage
    public static String PreSet_channelName= "Taille de particule";                 //粒径道名称 Taille de particule
    public static String PreSet_channelAlarmValue= "Seuil";              //阈值 Seuil
    public static String PreSet_channelAlarm= "Alarme";                  //报警 Alarme
    public static String PreSet_channelDisplay= "Affichage";               //显示 Affichage
    public static String PreSet_sampleMode= "Échantillonnage";                 //采样模式 Échantillonnage
    public static String PreSet_pointNum= "Point d'échantillonnage";                   //采样点数 Point d'échantillonnage
    public static String PreSet_durationTime= "Heure d'échantillonnage";              //采样时间 Heure d'échantillonnage
    public static String PreSet_intervalTime= "Intervalle d'échantillonnage";             //采样间隔 Intervalle d'échantillonnage
    public static String PreSet_delayTime= "Délai retard";                   //采样延时 Délai retard

    // 计数模式 Nombre
    public static String CountMode_01= "Cumulatif(#)";
    public static String CountMode_02= "Cumulatif(#/m³)";
    public static String CountMode_03= "Différence(#)";
    /**
     * The trailing space is part of the value, so this label is one character longer than
     * CountMode_02.
     */
    public static String CountMode_04= "Différence(#/m³) ";

    public static String SamplingMode_auto= "Automatique";                       //自动 Automatique
    public static String SamplingMode_menu= "Manuel";                       //手动 Manuel
    public static String SamplingMode_continue= "Continu";                   //持续 Continu
    /**
     * The standard names in SamplingMode_ISO14644 and SamplingMode_EUGMP_ISO are kept identical
     * across both language classes.
     */
    public static String SamplingMode_ISO14644= "ISO14644-1:2015";
    public static String SamplingMode_Filter= "Efficacité du filtre";                   //过滤效率 Efficacité du filtre
    public static String SamplingMode_Zero= "Auto-épuration";                       //校零 Auto-épuration
    public static String SamplingMode_EUGMP_ISO= "EUGMP-ISO:2015";

    // 用户信息 Info. utilisateur
    public static String UserInfo_user= "Utilisateur";                   //用户 Utilisateur
    public static String UserInfo_title= "Informations utilisateur";                  //标题 Info. utilisateur
    public static String UserInfo_remark= "Remarque";                 //备注 Remarque
    public static String UserInfo_company= "Société";                //单位 Société
    public static String UserInfo_repTitle= "Titre";                  //报告标题 Titre
    public static String UserInfo_contact= "Nous contacter";                    //联系方式 Nous contacter

    // 记录 Dossiers
    public static String Rec_expExcel= "Exporter vers Excel";            //导出Excel Exporter vers Excel
    public static String Rec_expPdf= "Exporter au format PDF";              //导出Pdf Exporter au format PDF
    public static String Rec_expPdfExcel= "Exporter vers PDF, Excel";         //导出Excel/pdf报告 Exporter vers PDF, Excel

    // 报告 Rapport
    public static String Rep_repTypeName= "Échantillonnage_****_Rapport d'inspection";             //识别码-报告类型-报告 Échantillonnage_****_Rapport d'inspection
    public static String Rep_detailLab= "Détails";                  //明细 Détails

    // 采样信息 Informations mesure
    public static String MeasureInfo_title= "Informations mesure ";                 //采样信息 Informations mesure
    public static String MeasureInfo_remark= "Remarque";                 //备注 Remarque

    // 设置 Paramètre système
    public static String Setting_title= "Réglage";                  //设置 Paramètre système
    public static String Setting_upgrade= "Mise à jour du firmware";               //固件升级 Mise à jour du firmware
    public static String Setting_dateTime= "Date & heure";                //日期时间 Date & heure
    public static String Setting_language= "Réglage de langue";               //语言 Réglage de langue
    public static String Setting_DeviceName_Display= "Compteur de particules";      //自定义显示设备名 Compteur de particules
    public static String Setting_hot= "Température";                   //温度 Température
    public static String Setting_dewPointHot= "Temp. de rosée";              //露点 Temp. de rosée
    public static String Setting_hum= "Humidité relative";                   //湿度 Humidité relative
    public static String Setting_SystemTime= "Heure du système";              //系统时间 Heure du système
    public static String Setting_display= "Affichage";                   //屏显设置 Affichage
    public static String Setting_particle= "Particule";                  //粒子 Particule
    public static String Setting_autoScreen= "Extinction automatique de l'écran";               //自动息屏 Extinction automatique de l'écran
    public static String Setting_light= "Luminosité";                    //亮度 Luminosité
    public static String Setting_buzzer= "Bipeur";                    //蜂鸣器 Bipeur
    public static String Setting_LED= "Indicateur LED";                       //指示灯 Indicateur LED
    public static String Setting_autoShutdown= "Arrêt automatique";                //自动关机 Arrêt automatique
    /**
     * The trailing space is part of the value. Setting_auto also ends in a space.
     */
    public static String Setting_autoStore= "Sauvegarde auto ";                //自动保存 Sauvegarde auto
    public static String Setting_storageSpace= "Stockage";               //存储空间 Stockage
    public static String Setting_measureTips= "Conseils de mesure";               //测量提示 Conseils de mesure
    public static String Setting_cleanData= "Effacement de données";              //清除数据 Effacement de données
    /**
     * The trailing space is part of the value. This text is shown before all stored data is
     * cleared.
     */
    public static String Setting_cleanDataTips= "Effacer définitivement toutes les données ";         //是否清除所有数据 Effacer définitivement toutes les données
    public static String Setting_factoryReset= "Réinitialisation d'usine";             //恢复出厂设置 Réinitialisation d'usine
    public static String Setting_factoryResetTips= "Vous souhaitez rétablir les paramètres d'usine ?";        //是否所有数据全部恢复初始默认值 Vous souhaitez rétablir les paramètres d'usine ?
    public static String Setting_devInfo= "Appareil";                   //设备信息 Appareil
    public static String Setting_unit= "Unité";              //计量单位 Unité
    public static String Setting_preSet= "Mode ";                //预设 Mode

    public static String Setting_alarm= "Alarme";
    public static String Setting_volume= "Volume";
    /**
     * Setting_Date and Setting_Time are separate from Setting_dateTime, so each can be worded
     * independently.
     */
    public static String Setting_Date= "Date";         //弹出时间设置
    public static String Setting_Time= "Heure";
    public static String Setting_WiFi= "WiFi";          //弹出wifi设置
    public static String Setting_editWifiName= "Changement de nom Wi-Fi";
    public static String Setting_editWifiPwd= "Changement de mot de passe Wi-Fi";
    public static String Setting_Area= "Zone";                 //弹出面积设置
    public static String Setting_auto= "Réglage auto ";
    // 设备信息 Appareil
    public static String DeviceInfo_name= "Nom";                  //仪器名称 Nom
    public static String DeviceInfo_newName= "Modifier le nom de l'équipement";             //新名称 Modifier le nom de l'équipement
    public static String DeviceInfo_type= "Modèle";                   //仪器型号 Modèle
    public static String DeviceInfo_SN= "SN";                      //仪器编号 SN
    public static String DeviceInfo_calDate= "Date d'étalonnage";               //校准日期 Date d'étalonnage
    public static String DeviceInfo_hardVersion= "Version matérielle";             //硬件版本 Version matérielle
    public static String DeviceInfo_softVersion= "Version du logiciel";             //软件版本 Version du logiciel
    public static String DeviceInfo_title= "Appareil";                  //设备信息 Appareil
}
