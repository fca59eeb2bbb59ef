/*
 * Holds a device's serial number, alarm switch and alarm thresholds as text; maxLimit and minLimit
 * run safeToFloat on that text again each time they are read.
 */
package com.mitezo.ut320i.model

import com.mitezo.lib.base.utils.ext.safeToFloat

class DeviceConfigBean {

    var sn = ""

    /**
     * 报警开关
     */
    var isAlarmOpen: Boolean = false

    /**
     * 报警最大值阈值
     */
    var alarmMaxTempLimit = ""

    /**
     * 报警最小值阈值
     */
    var alarmMinTempLimit = ""

    /**
     * 设置手动数值后转换为浮点再使用
     */
    val maxLimit get() = alarmMaxTempLimit.safeToFloat()

    val minLimit get() = alarmMinTempLimit.safeToFloat()

}
