/*
 * Holds the Spanish user-interface text as public static String fields, one field per label,
 * prompt or message, grouped by screen under the section comments. There is no logic here: each
 * string is read by its field name, and because no field is final, any value can be reassigned at
 * runtime. Most identifiers match those in LangValue_En, so the same label has the same name in
 * both classes. The two sets differ, though, so a field added to one class is not automatically
 * available in the other.
 */
package com.mitezo.ut336e.language.value;

//西班牙语言文件
public class LangValue_ES {
    //公共
    public static String Com_Confirm = "Determinar";
    public static String Com_Cancel = "Cancelar";
    /**
     * Com_yes holds the same text as Com_Confirm, so yes-prompts and confirm buttons read
     * identically. Com_yes and Com_no have no counterpart in LangValue_En.
     */
    public static String Com_yes = "Determinar";
    public static String Com_no = "No";
    public static String Com_success = "éxito!";

    //主界面
    public static String Home_title = "Presión & temperatura";
    public static String Home_chart = "Gráfico de líneas rotas";
    public static String Home_title_editRef = "Editar refrigerante";

    //测试模式
    public static String Setting_test_mode_leak = "Prueba de presión";
    /**
     * One label per measurement mode, including the one for the 336V vacuum gauge. LangValue_En
     * has the same five identifiers.
     */
    public static String Setting_test_mode_evacuation = "extraer el vacío";
    public static String Setting_test_mode_diff = "Diferencia de temperatura";
    public static String Setting_test_mode_pt = "Presión y temperatura";
    public static String Setting_test_mode_336V = "Medidor de vacío";

    //测试模式（336v）
    public static String Sett_target_336v = "Objetivo";
    public static String Sett_targetMax_336v = "Máximo";

    //亮度
    public static String Lighting = "brillo";

    //变量
    public static String Value_pressure_H = "Alta presión";
    public static String Value_pressure_L = "baja presión";
    /**
     * The high side maps to "T2" and the low side to "T1". LangValue_En uses the same two codes,
     * so they stay identical across languages.
     */
    public static String Value_hot_H = "T2";
    public static String Value_hot_L = "T1";
    public static String Value_temp_H = "Temperatura lateral de alta presión";
    public static String Value_temp_L = "Temperatura lateral de baja presión";
    /**
     * The _H/_L suffix marks the high- or low-pressure side, not the quantity itself.
     * Value_superHot_H is the subcooling label and Value_superHot_L is the superheat label.
     */
    public static String Value_superHot_H = "Grado de sobreenfriamiento";
    public static String Value_superHot_L = "Sobrecalentamiento";
    /**
     * In the same way, the high-side field is condensation temperature and the low-side field is
     * evaporation temperature.
     */
    public static String Value_evaHot_H = "Temperatura de condensación";
    public static String Value_evaHot_L = "Temperatura de evaporación";
    public static String Value_Null = "Nada";
    /**
     * Spelled differently from Setting_test_mode_evacuation, so the short vacuum label and the
     * mode name can be reworded independently.
     */
    public static String evacuation = "Vacío";


    //制冷剂
    public static String Ref_collection_full = "Refrigerante de uso común lleno";
    public static String Ref_collection_full_please_cancel_other = "Por favor, cancele la parte antes de configurar";

    //按住范围
    public static String Press_Keep_range = "Mantener el alcance";

    //开始压力测试
    public static String Start_press = "Empezar a presionar";

    //结束压力测试
    public static String End_press = "Presión final";

    //自动关机
    public static String Auto_poser_off = "Apagado automático";

    //关闭屏幕
    public static String Screen_off = "Pantalla de reposo";

    //记录
    public static String Rec_title = "registro";
    /**
     * Column headers for the record table. Rec_data_time shares its text with Sett_datetime_time.
     */
    public static String Rec_data_num = "número";
    public static String Rec_data_hot = "temperatura";
    public static String Rec_data_press = "estrés";
    public static String Rec_data_pressType = "tipo";
    public static String Rec_data_time = "tiempo";
    public static String Rec_data_current = "actual";

    //记录info
    public static String Rec_info_title = "Información de medición";
    public static String Rec_info_refType = "Refrigerante";
    public static String Rec_info_intervalTime = "Intervalo de registro";
    public static String Rec_info_BeginTime = "hora de inicio";
    public static String Rec_info_endTime = "hora de finalización";
    public static String Rec_info_durTime = "registrar el tiempo";

    //探测备注
    public static String Remark_title = "Nota";
    public static String Remark_addPhoto = "Añadir fotos";
    public static String Remark_info = "Registrar información";

    //数据表
    public static String Data_sheet = "Tabla de datos";

    //注释
    public static String Exegesis = "Anotaciones";

    //导出
    public static String Rec_expExcel = "Exportar Microsoft";
    /**
     * The combined export label names the formats of the two single-export labels around it, so
     * renaming either format means updating it too.
     */
    public static String Rec_expPdf = "Exportar PDF";
    public static String Rec_expPdfExcel = "Exportar PDF y Microsoft";
    /**
     * Report template title with the device model written in lowercase. LangValue_En spells the
     * model in uppercase.
     */
    public static String Rep_repName = "Plantilla de informe ut336e";

    /////////////////////////////////////////////////设置
    //主设置
    public static String Sett_main_title = "menú";
    public static String Sett_main_dateTime = "Fecha & hora";
    public static String Sett_main_devInfo = "Información del dispositivo";
    public static String Sett_main_Bee = "zumbador";
    public static String Sett_main_LED = "Indicador LED";
    public static String Sett_main_Display = "mostrar";
    public static String Sett_main_unit = "unidad";
    public static String Sett_main_alarm = "alarma";
    /**
     * Sett_main_recInterval holds the same text as Rec_info_intervalTime. Neither this field nor
     * Sett_main_devInfo has a counterpart in LangValue_En.
     */
    public static String Sett_main_recTotalTime = "Medición regular";
    public static String Sett_main_plateMode = "Modo de dial";
    public static String Sett_main_recInterval = "Intervalo de registro";
    public static String Sett_main_storageSpace = "Datos del dispositivo";
    public static String Sett_main_recordFolder = "Registro de datos";
    public static String Sett_main_shutdown = "Apagado automático";
    public static String Sett_main_unit_press = "Unidad de presión";
    public static String Sett_main_unit_hot = "Unidad de temperatura";
    public static String Sett_main_unit_vacuo = "Unidad de vacío";
    public static String Sett_main_testMode = "patrón";
    /**
     * Sett_main_reSet is the zeroing label, whose confirmation is SetZero_confirmTips. Restoring
     * factory settings is the separate Sett_resetFactory.
     */
    public static String Sett_main_reSet = "Poner cero";
    public static String Sett_main_HotComp = "Compensación de temperatura";
    public static String Sett_main_doublePanel = "Dial doble";

    //显示设置
    public static String Sett_disp_AutoPowerOff = "Apagado automático";
    public static String Sett_disp_AutoScreenOn = "Despertar en la pantalla";
    public static String Sett_disp_brightness = "brillo";
    public static String Sett_disp_screenOff = "Apagar la pantalla";

    //日期设置
    public static String Sett_datetime_title = "Fecha y hora";
    public static String Sett_datetime_systemTime = "hora del sistema";
    public static String Sett_datetime_autoSet = "Configuración automática";
    public static String Sett_datetime_date = "fecha";
    public static String Sett_datetime_time = "tiempo";

    //单位入口
    public static String Sett_Press = "estrés";
    public static String Sett_Hot = "temperatura";

    //设备名称
    public static String Sett_deviceName_336E = "Medidores electrónicos de refrigeración";
    public static String Sett_deviceName_320i = "Pinzas de temperatura inalámbricas";
    public static String Sett_deviceName_336V = "Medidor de vacío 336v";

    //设备清零
    public static String SetZero_confirmTips = "Asegúrese de despejar?";

    //连接设备
    public static String Sett_connectedDeviceTitle = "Ut336e está conectado al dispositivo";

    //断开连接
    public static String Disconnect_device = "Desconexión";

    //蓝牙断开
    public static String bluetooth_disconnect = "Bluetooth está desconectado!";

    //设备信息
    public static String Sett_devInfo_title = "Información del dispositivo";
    public static String Sett_devInfo_name = "nombre";
    public static String Sett_devInfo_type = "modelo";
    public static String Sett_devInfo_pressType = "patrón";
    public static String Sett_devInfo_sn = "número de serie";
    public static String Sett_devInfo_refVersion = "Versión del refrigerante";

    //报警器设置
    public static String Sett_alarm_Title = "alarma";
    public static String Sett_alarm_status = "estado";
    public static String Sett_alarm_downSetLab = "Límite inferior";
    public static String Sett_alarm_upSetLab = "Límite superior";
    public static String Sett_alarm_inputHint = "entrada...";
    /**
     * The four limit tips write their ranges directly into the text: -1.0 to 60.0 bar for pressure
     * and -50 to 120.0 ℃ for temperature, inside full-width parentheses. The strings enforce
     * nothing, so a range change means editing this text in every language class.
     */
    public static String Sett_alarm_heightPressLimitTips = "Rango de valores de presión de alta presión（-1.0~60.0bar）";
    public static String Sett_alarm_lowPressLimitTips = "Rango de valores de presión de baja presión（-1.0~60.0bar）";
    public static String Sett_alarm_heightHotLimitTips = "Rango de valores de temperatura de alta presión（-50~120.0℃）";
    public static String Sett_alarm_lowHotLimitTips = "Rango de valores de temperatura de baja presión（-50~120.0℃）";

    //用户信息
    public static String Sett_userInfo_title = "Información del usuario";
    public static String Sett_userInfo_user = "Usuarios";
    public static String Sett_userInfo_company = "empresa";
    public static String Sett_userInfo_contact = "Información de contacto";
    public static String Sett_userInfo_remark = "Nota";
    public static String Sett_userInfo_repName = "Título";

    //数据导出
    public static String Data_downloading = "En la exportación de datos";

    //恢复出厂值
    public static String Sett_resetFactory = "Restaurar la configuración de fábrica";
    public static String Sett_resetFactoryTips = "Esta operación reanuda la configuración de fábrica";
    //删除数据
    public static String Sett_deleteData = "Eliminación de datos";
    /**
     * Sett_deleteDataTips asks for confirmation before deleting. Sett_dataDeleteTips, with its
     * second line in Sett_dataDeleteTips_2, is the progress text shown while erasing.
     */
    public static String Sett_deleteDataTips = "Determinar la eliminación de datos?";


    //删除数据
    public static String Sett_dataDeleteTips = "Los datos se están borrando....";
    public static String Sett_dataDeleteTips_2 = "Por favor, mantenga el dispositivo conectado！";


    //导入数据
    public static String Sett_importData = "Importación de datos";
    /**
     * Import progress text plus a keep-connected reminder. LangValue_En has Sett_importData but
     * neither of these two fields.
     */
    public static String Sett_dataImportingTips = "Los datos se están importando....";
    public static String Sett_dataImportingTips_2 = "Por favor, mantenga el dispositivo conectado！";

    //手动升级
    public static String Sett_upgrading_fm = "Actualización del firmware";
    /**
     * One progress message per upgrade target: firmware, refrigerant data and interface.
     */
    public static String Sett_upgrading_ref = "Se está actualizando el medio de frío";
    public static String Sett_upgrading_ui = "Actualización de la interfaz de usuario";
    public static String Sett_upgrade_newest = "Ahora es la última versión";
    public static String Sett_upgradeFirmware = "Actualización del firmware";
    public static String Sett_upgrade_failed = "La actualización falló";
    public static String Sett_upgrade_success = "Actualización exitosa";
    /**
     * The 2-second wait before long-pressing the power button is written only in this text. Any
     * change to that timing has to be made by hand in each language.
     */
    public static String Sett_upgrade_goBootloaderTips = "Haga clic en aceptar, espere 2 segundos, luego presione el botón de alimentación del lado del dispositivo durante mucho tiempo y entre en el modo de cepillo.!";

    //备注信息
    public static String input_limit_40 = "Introduzca hasta 40 caracteres";

    public static String photo = "foto";
    public static String select_time = "Por favor, elija la hora";
    public static String select_date = "Por favor, elija la fecha";
    /**
     * The photo limit and the card limit are both 4, stated only in the text.
     */
    public static String only_add_4_photo = "Añadir hasta 4 imágenes";
    public static String card_max_count_4 = "Las tarjetas solo pueden tener un máximo de 4";
    public static String delete_photo = "Eliminar imagen";

    //导出文件
    public static String file_name = "Nombre del archivo";
    /**
     * Message for an empty file name, next to the other export-file labels that end with the
     * report heading.
     */
    public static String file_name_no_empty = "El nombre del archivo no puede estar vacío";
    public static String measurement = "medición";
    public static String temp_delta_alarm = "Alarma de diferencia de temperatura";
    public static String press_delta = "Diferencia de presión";
    public static String measurement_mode = "Modo de medición";
    public static String range = "Alcance";
    public static String passage = "Canal";
    public static String export_time = "Tiempo de exportación";
    public static String report = "Informe";
}
