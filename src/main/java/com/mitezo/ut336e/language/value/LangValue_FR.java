/*
 * Holds the French text for settings, alarm limits, device info, firmware upgrade, record export
 * and measurement screens, one public static String field per message, grouped by prefixes such as
 * Sett_, Rec_, Value_ and Home_. Nothing here computes anything: a caller reads a field by name.
 * LangValue_IT declares the same field names, so each message has an Italian counterpart under the
 * same name. The fields are static and not final, so there is one copy per class, any code can
 * reassign it at run time, and every later read sees the new text.
 */
package com.mitezo.ut336e.language.value;

/**
 * Has no constructor or methods; fields are reached through the class, as in
 * LangValue_FR.Com_Cancel, so creating an instance adds nothing.
 */
public class LangValue_FR {
    public static String Com_Cancel = "Annuler";
    public static String Com_success = "succès!";
    public static String Com_Confirm = "déterminer";

    /**
     * Sett_main_ fields label the entries of the main settings menu; the three Sett_main_unit_
     * fields further down share the prefix but are declared apart, next to the alarm group.
     */
    public static String Sett_main_title = "Menu";
    public static String Sett_main_dateTime = "Date & Heure";
    public static String Sett_main_recordFolder = "Enregistrement des données";
    public static String Sett_main_reSet = "Remise à zéro";
    public static String Sett_main_unit = "Unités";
    public static String Sett_main_testMode = "modèle";
    public static String Sett_main_Display = "Affichage";
    public static String Sett_main_alarm = "alarme";
    public static String Sett_main_Bee = "Buzzer";
    public static String Sett_main_LED = "Voyant LED";
    public static String Sett_main_recTotalTime = "Mesure programmée";
    public static String Sett_main_HotComp = "Compensation de température";
    public static String Sett_main_plateMode = "Mode de cadran";
    public static String Sett_main_doublePanel = "Double cadran";
    public static String Sett_main_shutdown = "Arrêt automatique";
    public static String Sett_main_storageSpace = "Données d'équipement";

    /**
     * Sett_datetime_title holds "Date et heure" while Sett_main_dateTime holds "Date & Heure", so
     * the two are separate texts and editing one leaves the other unchanged.
     */
    public static String Sett_datetime_title = "Date et heure";
    public static String Sett_datetime_autoSet = "Configuration automatique";
    public static String Sett_datetime_systemTime = "Mise à l'heure automatique du système";
    public static String Sett_datetime_date = "date";

    //报警设置
    public static String Sett_alarm_status = "Etat";
    /**
     * The ranges -1.0 to 60.0 bar and -50 to 120.0 ℃ exist here only as displayed text inside
     * full-width parentheses; nothing in this class checks an input against them, so if the
     * accepted limits change, these four tips and their Italian counterparts have to be edited to
     * match.
     */
    public static String Sett_alarm_lowPressLimitTips = "Plage de valeurs de pression basse pression（-1.0~60.0bar）";
    public static String Sett_alarm_heightPressLimitTips = "Plage de valeurs de pression haute pression（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Plage de valeurs de température basse pression（-50~120.0℃）";
    public static String Sett_alarm_heightHotLimitTips = "Plage de valeurs de température haute pression（-50~120.0℃）";
    /**
     * Lower and upper limit labels are paired with the tips above, and inputHint is the
     * placeholder shown before a value is typed.
     */
    public static String Sett_alarm_downSetLab = "Limite inférieure";
    public static String Sett_alarm_upSetLab = "Limite supérieure";
    public static String Sett_alarm_inputHint = "Entrée...";

    public static String Sett_main_unit_press = "Unité de pression";
    public static String Sett_main_unit_hot = "Unité de température";
    public static String Sett_main_unit_vacuo = "Unités de vide";

    public static String Sett_disp_brightness = "Luminosité";
    public static String Sett_disp_screenOff = "Ecran éteint";
    public static String Sett_disp_AutoScreenOn = "Réveil de l'écran";

    /**
     * One display name per device type, told apart by the suffix; Sett_targetMax_336v and
     * Sett_target_336v below carry the same suffix.
     */
    public static String Sett_deviceName_336E = "Collecteur numérique";
    public static String Sett_deviceName_320i = "Pinces de température sans fil";
    public static String Sett_deviceName_336V = "Compteur de vide 336v";

    public static String Sett_targetMax_336v = "Max";
    public static String Sett_target_336v = "Objectifs";

    public static String Sett_connectedDeviceTitle = "Ut336e appareils connectés";

    public static String Sett_devInfo_title = "Informations sur l'appareil";
    public static String Sett_devInfo_type = "Modèle";
    public static String Sett_devInfo_name = "Nom";
    public static String Sett_devInfo_refVersion = "Version fluide froid";
    public static String Sett_devInfo_sn = "SN";

    public static String Sett_userInfo_title = "Information utilisateur";
    /**
     * Setting_test_mode_evacuation holds "Vide", the same text as the evacuation field near the
     * end, but they are separate fields and change independently.
     */
    public static String Setting_test_mode_pt = "Température de la pression";
    public static String Setting_test_mode_evacuation = "Vide";
    public static String Setting_test_mode_leak = "Test de maintien de la pression";
    public static String Setting_test_mode_diff = "Différence de température";
    public static String Setting_test_mode_336V = "Table à vide";

    public static String Sett_userInfo_user = "Utilisateur";
    public static String Sett_userInfo_contact = "Contact";
    public static String Sett_userInfo_company = "Entreprise";
    public static String Sett_userInfo_remark = "Remarque";
    public static String Sett_userInfo_repName = "Titre";

    /**
     * Sett_dataDeleteTips is a progress message while Sett_deleteDataTips is a question, so the
     * two differ only in word order of their names.
     */
    public static String Sett_dataDeleteTips = "Les données sont effacées....";
    public static String Sett_deleteDataTips = "Déterminer la suppression des données?";
    public static String Sett_deleteData = "Supprimer les données";
    public static String Sett_importData = "Importation de données";

    public static String Sett_upgradeFirmware = "Mise à jour du micrologiciel";
    public static String Sett_upgrading_ui = "Mise à niveau de l'UI";
    public static String Sett_upgrading_fm = "Mise à niveau du firmware";
    public static String Sett_upgrading_ref = "Mise à niveau des médias froids";
    public static String Sett_upgrade_success = "Mise à niveau réussie";
    public static String Sett_upgrade_failed = "Échec de la mise à niveau";
    public static String Sett_upgrade_newest = "Actuellement la dernière version";
    /**
     * The two-second wait and the long press of the power button are instructions in the text
     * only; no delay or key handling lives here.
     */
    public static String Sett_upgrade_goBootloaderTips = "S'il vous plaît appuyez sur OK, attendez 2 secondes, puis appuyez longuement sur le bouton d'alimentation de l'extrémité de l'appareil pour entrer en mode machine à brosser!";

    public static String Sett_resetFactory = "Restaurer les paramètres d'usine";
    public static String Sett_resetFactoryTips = "Cette opération rétablit les paramètres d'usine";

    public static String Home_title = "Pression & température";
    public static String Home_title_editRef = "Editer réfrigérants ";
    public static String Home_chart = "Graphique linéaire";

    public static String SetZero_confirmTips = "Déterminer pour effacer zéro?";

    public static String Data_downloading = "Dans l'exportation de données";
    public static String Data_sheet = "Fiche technique";

    public static String Rep_repName = "Modèle de rapport ut336e";

    public static String Rec_expPdfExcel = "Exporter en PDF, Excel (.csv)";
    public static String Rec_expPdf = "Exporter en PDF";
    public static String Rec_expExcel = "Exporter en Excel (.csv)";

    /**
     * Short labels for one recorded sample: its number, pressure, pressure type, time, temperature
     * and current reading.
     */
    public static String Rec_data_num = "Numéro";
    public static String Rec_data_press = "La pression";
    public static String Rec_data_pressType = "Type";
    public static String Rec_data_time = "Temps";
    public static String Rec_data_hot = "Température";
    public static String Rec_data_current = "Actuellement";

    /**
     * Value_Null holds the text for a slot with nothing assigned; the Value_ pairs that follow end
     * in _L for the low-pressure side and _H for the high-pressure side.
     */
    public static String Value_Null = "Non attribué";
    public static String Value_pressure_L = "Basse pression";
    public static String Value_pressure_H = "Haute pression";
    public static String Value_temp_L = "Température à basse pression";
    public static String Value_temp_H = "Température de haute pression";
    public static String Value_evaHot_L = "Température d'évaporation";
    public static String Value_evaHot_H = "Température de condensation";
    /**
     * Going by the text, Value_superHot_L is superheat but Value_superHot_H is subcooling, not a
     * second superheat.
     */
    public static String Value_superHot_L = "Surchauffe";
    public static String Value_superHot_H = "Sous-refroidissement";
    /**
     * T1 and T2 are kept as symbols, identical in the Italian class.
     */
    public static String Value_hot_L = "T1";
    public static String Value_hot_H = "T2";

    public static String Rec_info_title = "Information sur la mesure";
    public static String Rec_info_BeginTime = "Heure de début";
    public static String Rec_info_endTime = "Heure de fin";
    public static String Rec_info_durTime = "Enregistrer la durée";
    public static String Rec_info_intervalTime = "Intervalle d'enregistrement";
    /**
     * The value ends in two spaces, which stay in place when the text is shown or joined with
     * other text.
     */
    public static String Rec_info_refType = "Réfrigérants  ";

    public static String Remark_info = "Informations enregistrées";

    /**
     * Ref_collection_full says the favourite refrigerant list is full, and the next field tells
     * the user to remove an entry before adding one.
     */
    public static String Ref_collection_full = "Réfrigérant habituel plein";
    public static String Ref_collection_full_please_cancel_other = "Veuillez annuler la section avant de la configurer";

    public static String Screen_off = "Écran d'intérêt";
    public static String Press_Keep_range = "Maintien de la plage";
    public static String Start_press = "Pression de démarrage";
    public static String End_press = "Fin de la pression";

    //蓝牙没有连接
    public static String bluetooth_disconnect = "Bluetooth est déconnecté!";
    public static String Disconnect_device = "Déconnecter";

    public static String Remark_addPhoto = "Ajouter une photo";


    /**
     * Single date and time unit words; date here is "Jour", unlike Sett_datetime_date, which is
     * "date".
     */
    public static String year = "Année";
    public static String month = "Mois";
    public static String date = "Jour";
    public static String hour = "Heure";
    public static String minute = "Minute";
    public static String second = "Seconde";

    /**
     * The cap of 4 images is only stated in the text; no count is kept here.
     */
    public static String only_add_4_photo = "Ajouter jusqu'à 4 images";
    public static String delete_photo = "Supprimer une image";
    public static String photo = "Photo";

    //罗盘Label
    public static String press_delta = "Différence de pression";
    /**
     * press_delta and temp_delta_alarm name a pressure difference and a temperature difference
     * alarm, with range as the label for their span.
     */
    public static String temp_delta_alarm = "Alarme différence de température";
    public static String range = "Plage";

    public static String select_date = "Veuillez sélectionner une date";
    public static String select_time = "Veuillez sélectionner une heure";
    public static String measurement_mode = "Mode de mesure";

    /**
     * The 40-character limit is only text; file_name_no_empty is the message for a blank file name
     * and file_name its field label.
     */
    public static String input_limit_40 = "Entrer 40 caractère au maximum";
    public static String file_name_no_empty = "Le nom du fichier ne peut pas être vide";
    public static String file_name = "Nom du fichier";
    public static String export_time = "Temps d'exportation";

    /**
     * The limit of 4 cards is stated in the text only, like the photo limit above.
     */
    public static String card_max_count_4  = "Cartes jusqu'à 4";

    public static String passage = "Le canal";
    public static String measurement = "Mesure";

    public static String evacuation = "Vide";
    //导航览语言
    public static String report = "Rapport";
    /**
     * Exegesis holds "Notes", so the field name and its text differ.
     */
    public static String Exegesis = "Notes";

    ///语言切换
    public static String language  = "Langue";

}
