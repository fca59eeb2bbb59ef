/*
 * Central access point for UT336V settings. Temperature and vacuum units and the hour, minute and
 * second values are passed straight to DeviceManager, and the language goes to LanguageConfig.
 * Alarm and threshold settings are read from and written to SPUtils under fixed keys on every
 * access. Each device's configuration is stored in SPUtils as Gson JSON under "config_" plus the
 * device address. It is also kept in an in-memory map, so storage is read only the first time an
 * address is requested.
 */
package com.mitezo.ut336v.utils

import com.google.gson.Gson
import com.mitezo.lib.base.utils.LanguageConfig
import com.mitezo.lib.base.utils.SPUtils
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.model.DeviceConfigBean

object ConfigUT336V {
    const val ASSERT_PATH = "ut336v/firmware/"
    const val DATA_PAGE_COUNT = 30
    const val DEVICE_MAX_TOTAL_COUNT = 8000
    const val LIMIT_MIN_VACUO = 0f
    const val LIMIT_MAX_VACUO = 2533f
    const val LIMIT_MIN_TH2O = -36f
    const val LIMIT_MAX_TH2O = 21.7f
    const val LIMIT_MIN_TAMB = -10f
    const val LIMIT_MAX_TAMB = 50f

    /**
     * Not a stored field: each read and each write goes straight to DeviceManager.
     */
    var tempUnit: Int
        get() {
            return DeviceManager.getTempUnit()
        }
        set(unit) {
            DeviceManager.setTempUnit(unit)
        }

    var vacuoUnit: Int
        get() {
            return DeviceManager.getVacuoUnit()
        }
        set(unit) {

            DeviceManager.setVacuoUnit(unit)
        }

    var languageCode: String
        get() {
            return LanguageConfig.getLanguageCode()
        }
        set(language) {
            LanguageConfig.setLanguageCode(language)
        }

    //目标线阈值
    var targetVacuo: String
        get() {
            // Kept as text, so callers must parse and check the number themselves.
            return SPUtils.getString("key_target_vacuo")
        }
        set(value) {
            SPUtils.put("key_target_vacuo", value)
        }


    //真空最大允许升压值
    var maxAllowVacuo: String
        get() {
            return SPUtils.getString("key_max_allow_vacuo")
        }
        set(value) {
            SPUtils.put("key_max_allow_vacuo", value)
        }

    var isAlarmOpen: Boolean
        get() {
            // Each of the four boolean flags reads false when it has never been set.
            return SPUtils.getBoolean("key_alarm_open", false)
        }
        set(value) {
            SPUtils.put("key_alarm_open", value)
        }

    //警报是否开启声音
    var isAlarmSound: Boolean
        get() {
            return SPUtils.getBoolean("key_alarm_sound", false)
        }
        set(value) {
            SPUtils.put("key_alarm_sound", value)
        }

    var isAlarmVibrates: Boolean
        get() {
            return SPUtils.getBoolean("key_alarm_vibrates", false)
        }
        set(value) {
            SPUtils.put("key_alarm_vibrates", value)
        }

    var isAutoDate: Boolean
        get() {
            return SPUtils.getBoolean("key_auto_date", false)
        }
        set(value) {
            SPUtils.put("key_auto_date", value)
        }


    // Map来存储已经加载的配置
    private val deviceConfigMap = HashMap<String, DeviceConfigBean>()

    fun getDeviceConfig(address: String): DeviceConfigBean {
        // 初始化一个DeviceConfigBean对象，如果Map中没有这个地址的配置，则创建一个新的
        var config = deviceConfigMap[address]
        if (config == null) {
            try {
                val jsonConfig = SPUtils.getString("config_$address")
                // When nothing usable is stored, the parse yields null and a fresh bean holding
                // only the address is created. Malformed JSON throws instead, and the catch below
                // falls back to the same kind of default.
                config = Gson().fromJson(jsonConfig, DeviceConfigBean::class.java)
                if (config == null) {
                    config = DeviceConfigBean().apply {
                        this.address = address
                    }
                }
                // 将新读取和创建的config保存回Map中
                deviceConfigMap[address] = config
            } catch (e: Exception) {
                // 读取失败时使用默认配置
                config = DeviceConfigBean()
                config.address = address
                deviceConfigMap[address] = config
            }
        }
        // The assertion holds because every branch above assigns a non-null config before reaching
        // here.
        return config!!
    }

    fun setDeviceConfig(config: DeviceConfigBean) {
        // The cache is updated before the value is persisted, so later getDeviceConfig calls
        // return this same object without parsing again.
        deviceConfigMap[config.address] = config
        val jsonConfig = Gson().toJson(config)
        SPUtils.put("config_" + config.address, jsonConfig)
    }

    /**
     * Read from DeviceManager on each access; nothing is cached here.
     */
    val hour: Int get() {
        return DeviceManager.getHour()
    }

    val minute: Int get() {
        return DeviceManager.getMinute()
    }

    val second: Int get() {
        return DeviceManager.getSecond()
    }

}
