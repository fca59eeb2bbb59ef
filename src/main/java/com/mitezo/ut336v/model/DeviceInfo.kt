/*
 * Holds a device's type, serial number and nullable minimum and maximum limits for three readings.
 */
package com.mitezo.ut336v.model

import com.mitezo.lib.base.utils.ext.getString
import com.mitezo.ut336v.R

/**
 * 设备信息
 */
data class DeviceInfo(
    val deviceType: String = "UT336V",
    val deviceSn: String = "",
    var maxVacuoLimit: Float?,
    var minVacuoLimit: Float?,
    var maxTambLimit: Float?,
    var minTambLimit: Float?,
    var maxTh2oLimit: Float?,
    var minTh2oLimit: Float?
) {
    /**
     * 设备名称
     */
    val deviceName: String get() {
        // Only the exact type UT336V gets the localized name; any other type yields an empty
        // string.
        return if (deviceType == "UT336V") {
            getString(R.string.ut336v_device_name)
        } else {
            ""
        }
    }
}
