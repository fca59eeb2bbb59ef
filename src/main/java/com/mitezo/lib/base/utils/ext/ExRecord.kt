/*
 * Classifies a temperature against optional inclusive min and max limits, giving PASS or NO_PASS
 * only when both alarm flags are on, a reading exists and a limit is set; otherwise NULL.
 */
package com.mitezo.lib.base.utils.ext

import com.mitezo.lib.base.model.AlarmStatus
import com.mitezo.lib.base.utils.FormatUtils

//获取报警状态：0 未开启或无法判断，1 正常，2 超出范围
fun getAlarmState(isAlarmOpen:Boolean,isAlarmOpenSub:Boolean,minTempLimit:Float?, maxTempLimit:Float?, temp:Float?): Int {
    if ((maxTempLimit != null || minTempLimit != null) && temp != null) {
        if(isAlarmOpen && isAlarmOpenSub){
            val floatTemp = FormatUtils.format(temp ,1).safeToFloat()
            if (floatTemp != null) {
                // A null limit always passes, so with max 30.0 alone, 35.2 fails.
                val topValid = maxTempLimit == null || floatTemp <= maxTempLimit
                val lowValid = minTempLimit == null || floatTemp >= minTempLimit
                return if (!topValid || !lowValid) AlarmStatus.NO_PASS else AlarmStatus.PASS

            }
        }
    }
    return AlarmStatus.NULL
}
