/*
 * Holds the Italian counterparts of the French messages, field for field under the same names, for
 * menus, alarms, device details, upgrades, exports and measurement labels. Each value is a public
 * static String that is not final, so it can be reassigned at run time and the change is seen by
 * every later read. The class only stores text and performs no work.
 */
package com.mitezo.ut336e.language.value;

/**
 * Only static fields, no methods; read them through the class name, as in
 * LangValue_IT.Com_Confirm.
 */
public class LangValue_IT {
    public static String Com_Cancel = "Annulla";
    public static String Com_success = "Successo!";
    public static String Com_Confirm = "Determinare";

    /**
     * Sett_main_ entries name the main settings menu items; the unit entries sharing this prefix
     * sit further down beside the alarm group.
     */
    public static String Sett_main_title = "Menu";
    public static String Sett_main_dateTime = "Data e ora";
    public static String Sett_main_recordFolder = "Registrazione dati";
    public static String Sett_main_reSet = "Azzeramento";
    public static String Sett_main_unit = "Unità";
    public static String Sett_main_testMode = "Modello";
    public static String Sett_main_Display = "Display";
    public static String Sett_main_alarm = "Allarme";
    public static String Sett_main_Bee = "Sonicatore";
    public static String Sett_main_LED = "Indicatore LED";
    public static String Sett_main_recTotalTime = "Misurazione programmata";
    public static String Sett_main_HotComp = "Compensazione della temperatura";
    public static String Sett_main_plateMode = "Modalità quadrante";
    public static String Sett_main_doublePanel = "Doppio quadrante";

    public static String Sett_main_shutdown = "Spegnimento automatico";
    public static String Sett_main_storageSpace = "Dati dell'apparecchiatura";

    /**
     * Holds "Data e ora", the same text as Sett_main_dateTime, yet the two are separate fields.
     */
    public static String Sett_datetime_title = "Data e ora";
    public static String Sett_datetime_autoSet = "Impostazione automatica";
    public static String Sett_datetime_systemTime = "Ora del sistema";
    public static String Sett_datetime_date = "Data";

    //报警设置
    public static String Sett_alarm_status = "Stato";
    /**
     * The bar and ℃ ranges here are part of the message only, written with full-width parentheses;
     * any change to the real limits needs these four tips and the French ones edited by hand.
     */
    public static String Sett_alarm_lowPressLimitTips = "Intervalo di bassa pressione（-1.0~60.0bar）";
    public static String Sett_alarm_heightPressLimitTips = "Valori di pressione ad alta pressione（-1.0~60.0bar）";
    public static String Sett_alarm_lowHotLimitTips = "Intervalo di temperatura a bassa pressione（-50~120.0℃）";
    public static String Sett_alarm_heightHotLimitTips = "Intervalo di temperatura ad alta pressione（-50~120.0℃）";
    /**
     * Labels for the lower and upper alarm limit, with inputHint as the empty-field placeholder.
     */
    public static String Sett_alarm_downSetLab = "Limite inferiore";
    public static String Sett_alarm_upSetLab = "Limite superiore";
    public static String Sett_alarm_inputHint = "Ingresso...";

    public static String Sett_main_unit_press = "Unità di pressione";
    public static String Sett_main_unit_hot = "Unità di temperatura";
    public static String Sett_main_unit_vacuo = "Unità vuoto";

    public static String Sett_disp_brightness = "Luminosità";
    public static String Sett_disp_screenOff = "Schermo spento";
    public static String Sett_disp_AutoScreenOn = "Schermo di risveglio";

    /**
     * Device display names told apart by suffix; the target fields below carry the same suffix.
     */
    public static String Sett_deviceName_336E = "Collettore digitale";
    public static String Sett_deviceName_320i = "Pinze di temperatura wireless";
    public static String Sett_deviceName_336V = "Orologio vuoto 336V";

    public static String Sett_targetMax_336v = "Massimo";
    public static String Sett_target_336v = "Obiettivo";

    public static String Sett_connectedDeviceTitle = "UT336E Dispositivi collegati";

    public static String Sett_devInfo_title = "Informazioni sul dispositivo";
    public static String Sett_devInfo_type = "Modello";
    public static String Sett_devInfo_name = "Nome";
    public static String Sett_devInfo_refVersion = "Versione refrigerante";
    public static String Sett_devInfo_sn = "SN";

    public static String Sett_userInfo_title = "Informazioni sull'utente";
    /**
     * Setting_test_mode_evacuation and evacuation near the end both hold "Vuoto" but are
     * independent fields.
     */
    public static String Setting_test_mode_pt = "Temperatura di pressione";
    public static String Setting_test_mode_evacuation = "Vuoto";
    public static String Setting_test_mode_leak = "Test di mantenimento della pressione";
    public static String Setting_test_mode_diff = "Differenza di temperatura";
    public static String Setting_test_mode_336V = "Tabella del vuoto";

    public static String Sett_userInfo_user = "Utente";
    public static String Sett_userInfo_contact = "Contatto";
    public static String Sett_userInfo_company = "Azienda";
    public static String Sett_userInfo_remark = "Nota";
    public static String Sett_userInfo_repName = "Titolo";

    public static String Sett_dataDeleteTips = "I dati vengono cancellati....";
    public static String Sett_deleteDataTips = "Verifica la cancellazione dei dati?";
    public static String Sett_deleteData = "Cancella i dati";
    public static String Sett_importData = "Importazione dati";

    /**
     * Sett_upgradeFirmware and Sett_upgrading_fm hold identical text, so editing one does not
     * update the other.
     */
    public static String Sett_upgradeFirmware = "Aggiornamento del firmware";
    public static String Sett_upgrading_ui = "Aggiornamento dell' interfaccia utente";
    public static String Sett_upgrading_fm = "Aggiornamento del firmware";
    public static String Sett_upgrading_ref = "Aggiornamento del refrigeratore";
    public static String Sett_upgrade_success = "Aggiornamento riuscito";
    public static String Sett_upgrade_failed = "L'aggiornamento non è riuscito";
    public static String Sett_upgrade_newest = "Attualmente è la versione più recente";
    /**
     * The wait of 2 seconds and the long press are told to the user in text; no timing is enforced
     * here.
     */
    public static String Sett_upgrade_goBootloaderTips = "Si prega di fare clic su OK, aspettare 2 secondi, quindi premere a lungo il pulsante di alimentazione del dispositivo per entrare in modalità spazzola!";

    public static String Sett_resetFactory = "Ripristina le impostazioni di fabbrica";
    public static String Sett_resetFactoryTips = "Questa operazione ripristina le impostazioni di fabbrica";

    public static String Home_title = "Pressione e temperatura";
    public static String Home_title_editRef = "Modifica dei refrigeranti";
    public static String Home_chart = "Grafico della linea";

    public static String SetZero_confirmTips = "Assicurati di cancellare?";

    public static String Data_downloading = "Esportazione dei dati";
    public static String Data_sheet = "Foglio dati";

    public static String Rep_repName = "Modello di rapporto UT336E";

    public static String Rec_expPdfExcel = "Esportazione in PDF, Excel (.csv)";
    public static String Rec_expPdf = "Esportazione in PDF";
    public static String Rec_expExcel = "Esportazione in Excel (.csv)";

    /**
     * Labels for a recorded sample: number, pressure, pressure type, time, temperature and current
     * reading.
     */
    public static String Rec_data_num = "Numero";
    public static String Rec_data_press = "Pressione";
    public static String Rec_data_pressType = "Tipo";
    public static String Rec_data_time = "Tempo";
    public static String Rec_data_hot = "Temperatura";
    public static String Rec_data_current = "Corrente";

    /**
     * Value_Null is the text for an unassigned slot; the following pairs end in _L for the
     * low-pressure side and _H for the high-pressure side.
     */
    public static String Value_Null = "Non assegnato";
    public static String Value_pressure_L = "Bassa pressione";
    public static String Value_pressure_H = "Alta pressione";
    public static String Value_temp_L = "Temperatura di bassa pressione";
    public static String Value_temp_H = "Temperatura di alta pressione";
    public static String Value_evaHot_L = "Temperatura di evaporazione";
    public static String Value_evaHot_H = "Temperatura di condensazione";
    /**
     * Going by the text, the _L entry is superheat and the _H entry is subcooling.
     */
    public static String Value_superHot_L = "Surriscaldamento";
    public static String Value_superHot_H = "Sottoraffreddamento";
    /**
     * T1 and T2 are symbols, identical in the French class.
     */
    public static String Value_hot_L = "T1";
    public static String Value_hot_H = "T2";

    public static String Rec_info_title = "Informazioni sulla misurazione";
    public static String Rec_info_BeginTime = "Ora di inizio";
    public static String Rec_info_endTime = "Ora di fine";
    public static String Rec_info_durTime = "Tempo di registrazione";
    public static String Rec_info_intervalTime = "Intervalo di registrazione";
    public static String Rec_info_refType = "Refrigeranti";

    public static String Remark_info = "Informazioni di registrazione";

    /**
     * A full favourite refrigerant list is reported here, and the next field asks the user to
     * remove an entry first.
     */
    public static String Ref_collection_full = "Il refrigerante utilizzato è pieno";
    public static String Ref_collection_full_please_cancel_other = "Si prega di cancellare la sezione e poi impostare";

    public static String Screen_off = "Schermo";
    public static String Press_Keep_range = "Mantenimento dell'intervallo";
    public static String Start_press = "Pressione iniziale";
    public static String End_press = "Finisci la pressione";

    //蓝牙没有连接
    public static String bluetooth_disconnect = "Bluetooth è disconnesso.!";
    public static String Disconnect_device = "Scollegarsi";

    /**
     * The value ends in a space, kept when it is shown or joined.
     */
    public static String Remark_addPhoto = "Aggiungi foto ";

    /**
     * Unit words for date and time pickers; date holds "Data", the same text as
     * Sett_datetime_date.
     */
    public static String year = "Anno";
    public static String month = "Mese";
    public static String date = "Data";
    public static String hour = "Ora";
    public static String minute = "Minuto";
    public static String second = "Secondo";

    /**
     * The maximum of 4 images is only mentioned in the text; nothing here counts photos.
     */
    public static String only_add_4_photo = "Aggiungi fino a 4 immagini";
    public static String delete_photo = "Elimina immagini";
    public static String photo = "Foto";

    //罗盘Label
    public static String press_delta = "Differenza di pressione";
    public static String temp_delta_alarm = "Allarme differenza di temperatura";
    public static String range = "Intervallo";

    public static String select_date = "Seleziona la data";
    public static String select_time = "Seleziona l'ora";
    public static String measurement_mode = "Modalità di misurazione";

    /**
     * The limit of 40 characters lives only in this message; the next fields cover a blank file
     * name and the file name and export time labels.
     */
    public static String input_limit_40 = "Immette il massimo di 40 caratteri";
    public static String file_name_no_empty = "Il nome del file non può essere vuoto";
    public static String file_name = "Nome del file";
    public static String export_time = "Tempo di esportazione";

    /**
     * States a cap of four cards as text only.
     */
    public static String card_max_count_4  = "Possono essere al massimo quattro carte.";

    public static String passage = "Canale";
    public static String measurement = "Misura";

    public static String evacuation = "Vuoto";
    //导航览语言
    public static String report = "Rapporto";
    /**
     * Exegesis holds "Note", so its name and text differ.
     */
    public static String Exegesis = "Note";

    ///语言切换
    public static String language  = "lingua";
}
