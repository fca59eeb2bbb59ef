/*
 * Holds the UT320i settings. The alarm and date flags are persisted through SPUtils, and the unit
 * and clock values are forwarded to DeviceManager. Per-device DeviceConfigBean objects live in an
 * in-memory map and are mirrored as Gson JSON under keys of the form config_<sn>. Reads check the
 * map first and fall back to the stored JSON, while writes update both.
 */
package com.mitezo.ut320i.utils

import com.google.gson.Gson
import com.mitezo.lib.base.utils.LanguageConfig
import com.mitezo.lib.base.utils.SPUtils
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.model.DeviceConfigBean

object ConfigUT320I {
    const val DEVICE_MAX_TOTAL_COUNT = 10000
    const val LIMIT_MAX_TEMP = 150f
    const val LIMIT_MIN_TEMP = -50f

    const val ASSERT_PATH = "ut320i/firmware/"

    const val DATA_PAGE_COUNT = 90

    /**
     * Cache keyed by serial number. Once an sn is here, getDeviceConfig no longer reads SPUtils
     * for it, so changes must go through setDeviceConfig.
     */
    private val deviceConfigMap = HashMap<String, DeviceConfigBean>()

    /**
     * Not cached: every read queries SPUtils, and an unset key reads as false. The same holds for
     * the other Boolean flags below.
     */
    var isAlarmOpen: Boolean
        get() {
            return SPUtils.getBoolean("key_alarm_open", false)
        }
        set(value) {
            SPUtils.put("key_alarm_open", value)
        }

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

    var multiDevice: Boolean
        get() = SPUtils.getBoolean("key_multi_device", false)
        set(value) {
            SPUtils.put("key_multi_device", value)
        }

    var isAutoDate: Boolean
        get() = SPUtils.getBoolean("key_auto_date", false)
        set(value) {
            SPUtils.put("key_auto_date", value)
        }

    var unit: Int
        get() = DeviceManager.getUnit()
        set(value) {
            DeviceManager.setUnit(value)
        }

    /**
     * Returns the cached config if present. Otherwise it parses the stored JSON, or builds a
     * default carrying only the sn, and caches the result. If parsing throws, a default is cached
     * instead, so the stored string stays ignored until setDeviceConfig overwrites it.
     */
    fun getDeviceConfig(sn: String): DeviceConfigBean {
        try {
            var bean = deviceConfigMap[sn]
            if (bean == null) {
                val json: String? = SPUtils.getString("config_$sn")
                bean = Gson().fromJson(json, DeviceConfigBean::class.java)
                if (bean == null) {
                    bean = DeviceConfigBean()
                    bean.sn = sn
                }
                deviceConfigMap[sn] = bean
            }
            return bean!!
        } catch (e: Exception) {
            val bean = DeviceConfigBean()
            bean.sn = sn
            deviceConfigMap[sn] = bean
            return bean
        }
    }

    /**
     * The cache entry and the storage key both come from config.sn, so sn must be set before
     * saving.
     */
    fun setDeviceConfig(config: DeviceConfigBean) {
        deviceConfigMap[config.sn] = config
        val json = Gson().toJson(config)
        SPUtils.put("config_${config.sn}", json)
    }

    var languageCode: String
        get() = LanguageConfig.getLanguageCode()
        set(language) {
            LanguageConfig.setLanguageCode(language)
        }

    fun getHour() : Int = DeviceManager.getHour()

    fun getMinute() : Int = DeviceManager.getMinute()

    fun getSecond() : Int = DeviceManager.getSecond()

}
