/*
 * Holds the Spanish display text as public static String fields. The block comments group the
 * fields by screen or topic, and each field name joins a group prefix to an item suffix. Every
 * field here has a field of the same name in LangValue_En in this package, so code that picks a
 * class by language reads the same names from either one. The fields are not final, so any code
 * can reassign one at runtime, and every later read in the process sees the new text.
 */
package com.mitezo.ut337b.language.value;

/**
 * Has no methods and no declared constructor, so callers read the static fields directly and never
 * need an instance.
 */
public class LangValue_ES {
    /**Common**/
    public static String Com_success = "Éxito!";
    /**
     * Com_yes and Com_Confirm hold the same text here, while the English class gives them
     * different words, so a screen that shows both shows the same label twice in Spanish.
     */
    public static String Com_yes ="Confirmar";
    public static String Com_Confirm = "Confirmar";
    public static String Com_no = "No";
    public static String Com_Cancel = "Cancelar";
    /**
     * SwitchOn and SwitchOff match On and Off in the English class, so change them as a pair to
     * keep toggle labels consistent.
     */
    public static String Com_SwitchOn = "Abrir";
    public static String Com_SwitchOff = "Cerrar";

    /**Layout**/
    public static String CheckType_Failed = "No calificado";
    /**
     * These two labels are the fail and pass results, with Failed first and OK second; the English
     * class gives them as Fail and Pass.
     */
    public static String CheckType_OK = "Calificado";

    /**Remark**/
    public static String Remark_title = "Observación";
    public static String Remark_info = "Registrar información";
    public static String Remark_addPhoto = "Añadir foto";

    /**UserInfo**/
    public static String UserInfo_title = "Información del usuario";
    public static String UserInfo_user = "Usuario";
    public static String UserInfo_company = "Compañía";
    /**
     * UserInfo_remark holds the same text as Remark_title, MeasureInfo_remark and Home_remarkBtn,
     * but they are separate fields, so changing one leaves the other three as they are.
     */
    public static String UserInfo_remark = "Observación";
    public static String UserInfo_contact = "Contáctenos";
    public static String UserInfo_repTitle = "Título";

    /**PreSet**/
    public static String PreSet_title = "Modo";
    /**
     * The PreSet labels name the settings of a sampling mode: times, points, count mode,
     * durations, channels and class limits, ending with the minimum point, volume and time values.
     */
    public static String PreSet_sampleMode = "Muestreo";
    public static String PreSet_countNum = "Número de muestreo";
    public static String PreSet_pointNum = "Punto de muestreo";
    public static String PreSet_countMode = "Contar";
    public static String PreSet_durationTime = "Tiempo de muestreo";
    public static String PreSet_delayTime = "Tiempo de retardo";
    public static String PreSet_intervalTime = "Intervalo de muestreo";
    public static String PreSet_channel = "Canal";
    public static String PreSet_channelName = "Tamaño de partícula";
    public static String PreSet_channelDisplay = "Monitor";
    public static String PreSet_channelAlarm = "Alarma";
    public static String PreSet_channelAlarmValue = "umbral";
    public static String PreSet_level = "Clase";
    public static String PreSet_area = "Área";
    public static String PreSet_name = "Nombre";
    public static String PreSet_levelStand = "Norma de referencia";
    public static String PreSet_levelMaxPartSize = "Tamaño máx. de partícula";
    public static String PreSet_levelArea = "Área";
    public static String PreSet_levelMinPoint = "Punto de muestreo mín.";
    public static String PreSet_levelMinVolume = "Volumen mín de muestreo";
    public static String PreSet_levelMinTime = "Tiempo mín de muestreo";

    /**Detail**/
    public static String Detail_sampleMode = "Muestreo";
    public static String Detail_countType = "Contar";
    /**
     * Detail_countNum and Detail_pointNum end with a space that is part of the string. Text joined
     * straight after them is spaced, and an equality check against the word without the space
     * fails.
     */
    public static String Detail_countNum = "Número ";
    public static String Detail_area = "Área";
    public static String Detail_pointNum = "Punto ";
    public static String Detail_channel = "Canal";
    /**
     * The fields ending in 2 carry the shorter label of their pair: sampleDateTime2 is date and
     * time, sampleDateTime the sampling date; sampleFlow2 is volume, sampleFlow the sampling flow.
     */
    public static String Detail_sampleDateTime2 = "Fecha y hora";
    public static String Detail_sampleDateTime = "Fecha de muestreo";
    public static String Detail_sampleDuration = "Tiempo de muestreo";
    public static String Detail_sampleFlow2 = "Volumen";
    public static String Detail_sampleFlow = "Flujo de muestreo";

    public static String Detail_sampleResult = "Resultados del muestreo";
    /**
     * standardTAG ends in an ASCII colon, so a value can be joined straight after it.
     */
    public static String Detail_standardTAG = "Mínimo:";
    public static String Detail_menuDataTitle = "Datos de muestreo";

    /**Average**/
    public static String Detail_avgTitle = "Concentración media de partículas en cada punto de muestreo";
    public static String Detail_avgMaxDensity = "Concentración máx. de partículas";
    public static String Detail_avgLevel = "Clase";
    public static String Detail_avgPoint = "Punto de muestreo";
    /**
     * avgCountUnit uses an ASCII colon, while the English field of the same name uses a full-width
     * colon.
     */
    public static String Detail_avgCountUnit = "Contar:";
    public static String Detail_avgPassStatus = "Resultados";
    public static String Detail_avgStatus = "Estado";

    /**Level**/
    public static String Level_ISO_4 = "ISO 4";
    public static String Level_ISO_5 = "ISO 5";
    public static String Level_ISO_6 = "ISO 6";
    public static String Level_ISO_7 = "ISO 7";
    public static String Level_ISO_8 = "ISO 8";
    public static String Level_ISO_9 = "ISO 9";
    public static String Level_EMP_A_atRest = "A At Rest";
    public static String Level_EMP_A_inOperate = "A In Operation";
    public static String Level_EMP_B_atRest = "B At Rest";
    public static String Level_EMP_B_inOperate = "B In Operation";
    public static String Level_EMP_C_atRest = "C At Rest";
    public static String Level_EMP_C_inOperate = "C In Operation";
    public static String Level_EMP_D_atRest = "D At Rest";
    public static String Level_EMP_D_inOperate = "D In Operation";

    /**SamplingMode**/
    public static String SamplingMode_menu = "Manual";
    public static String SamplingMode_auto = "Automático";
    public static String SamplingMode_continue = "Continuo";
    /**
     * The two standard names carry their year and have the same text in both language classes.
     */
    public static String SamplingMode_EUGMP_ISO = "EUGMP-ISO:2015";
    public static String SamplingMode_ISO14644 = "ISO14644-1:2015";
    public static String SamplingMode_Filter = "Eficiencia del filtro";
    public static String SamplingMode_Zero = "Autopurificante";

    /**CountMode**/
    public static String CountMode_01 = "Acumulativo(#)";
    public static String CountMode_02 = "Acumulativo(#/m³)";
    public static String CountMode_03 = "Diferencia(#)";
    public static String CountMode_04 = "Diferencia(#/m³) ";

    /**Setting**/
    public static String Setting_title = "Configuración";
    public static String Setting_devInfo = "Dispositivo";
    public static String Setting_preSet = "Modo";
    public static String Setting_unit = "Unidad";
    /**
     * cleanData is the label and cleanDataTips the line that says the deletion is permanent.
     */
    public static String Setting_cleanData = "Datos claros";
    public static String Setting_cleanDataTips = "Eliminar permanentemente todos los datos";
    public static String Setting_alarm = "Alarma";
    public static String Setting_display = "Visualización";
    public static String Setting_buzzer = "Zumbador";
    public static String Setting_LED = "Indicador LED";
    public static String Setting_auto = "Ajustes automáticos";
    public static String Setting_autoScreen = "Apagado automático de pantalla";
    public static String Setting_autoStore = "Guardado automático";
    public static String Setting_dateTime = "Fecha y hora";
    public static String Setting_DeviceName_Display = "Contador de partículas";
    public static String Setting_Date = "Fecha";
    public static String Setting_Time = "Hora";
    public static String Setting_Area = "Área";
    public static String Setting_SystemTime = "Hora del sistema";
    public static String Setting_factoryReset = "Restablecimiento de fábrica";
    /**
     * factoryResetTips is a question, with the Spanish opening mark, so it reads as a confirmation
     * prompt.
     */
    public static String Setting_factoryResetTips = "¿Seguro de restaurar la configuración de fábrica?";
    public static String Setting_upgrade = "Actualización de firmware";
    public static String Setting_storageSpace = "Almacenamiento";
    public static String Setting_autoShutdown = "Apagado automático";
    public static String Setting_volume = "Volumen";
    public static String Setting_light = "Brillo";
    public static String Setting_particle = "Partícula";
    public static String Setting_hum = "Humedad relativa";
    public static String Setting_hot = "Temperatura";
    public static String Setting_dewPointHot = "Temperatura de Punto de Rocío";
    public static String Setting_measureTips = "Consejos de medición";
    public static String Setting_language="Configuración de idioma";
    /**
     * The three Wi-Fi fields come in a different order from the English class; field order has no
     * effect, since each is read by name.
     */
    public static String Setting_editWifiName="Cambio de nombre de Wi-Fi";
    public static String Setting_editWifiPwd="Cambio de contraseña de Wi-Fi";
    public static String Setting_WiFi="WiFi";

    /**DeviceInfo**/
    public static String DeviceInfo_title = "Información de medición";
    public static String DeviceInfo_type = "Modelo";
    public static String DeviceInfo_SN = "SN";
    public static String DeviceInfo_hardVersion = "Versión de hardware";
    public static String DeviceInfo_softVersion = "Versión del software";
    public static String DeviceInfo_calDate = "Fecha de calibración";
    public static String DeviceInfo_name = "Nombre";
    public static String DeviceInfo_newName = "Modificar el nombre del dispositivo";

    /**MeasureInfo**/
    public static String MeasureInfo_title = "Información de medición";
    public static String MeasureInfo_remark = "Observación";

    /**Report**/
    public static String Rep_repTypeName = "Muestreo_****_Informe de detección";
    public static String Rep_detailLab = "Detalles";

    /**Record**/
    public static String Rec_expPdf = "Exportar a PDF";
    public static String Rec_expExcel = "Exportar a Excel";
    public static String Rec_expPdfExcel = "Exportar a PDF, Excel";

    /**Home**/
    public static String Home_imgBtn = "Imagen";
    public static String Home_detailTab = "Detalles";
    /**
     * Home_avgTab is the tab label matching Avg in the English class.
     */
    public static String Home_avgTab = "Medio";
    public static String Home_remarkBtn = "Observación";
}
