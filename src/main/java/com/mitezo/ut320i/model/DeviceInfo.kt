/*
 * Carries a device's identity and its max, min and average temperatures, and derives an alarm
 * state by comparing those readings with optional limits.
 */
package com.mitezo.ut320i.model

/**
 * 设备信息
 */
data class DeviceInfo(
    val deviceType: String = "UT320i",
    val deviceName: String = "无线温度钳",
    val deviceSn: String = "",

    val maxTemp: Float = 0F,
    val minTemp: Float = 0F,
    val avgTemp: Float = 0F,

    var maxTempLimit: Float? = null,
    var minTempLimit: Float? = null,

    var isAlarmOpen: Boolean = false

) {

    /**
     * Returns 0 when no limit is set, 1 when every set limit holds, otherwise 2; e.g. maxTempLimit
     * 50 with maxTemp 55 gives 2.
     */
    val alarmState: Int get() {

        //未设置阈值返回0
        if (maxTempLimit == null && minTempLimit == null) {
            return 0
        }

        var isNormal = true

        if (maxTempLimit != null) {
            isNormal = maxTemp <= maxTempLimit!!
        }

        if (minTempLimit != null) {
            isNormal = isNormal && minTemp >= minTempLimit!!
        }

        return if (isNormal) {
            1
        } else {
            2
        }

    }

}
