/*
 * Represents one logged record with a timestamp, per-channel temperatures that may be null, and
 * alarm values, plus display formatting helpers.
 */
package com.mitezo.ut320i.model

import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.UnitTempUtils

/**
 * 数据记录项
 */
data class RecordBean(
    val timestamp: Long,
    val temps: List<Float?>,
    val alarmPassList: List<Int>
) {
    val timestampStr get() = DateUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss")

    /**
     * Uses only its argument: null becomes "---", otherwise the converted value, with the unit
     * label appended when hasUnit is true.
     */
    fun getTempStr(temp: Float?, unit: Int, hasUnit: Boolean): String {
        return if (temp == null) {
            "---"
        } else {
            FormatUtils.format(UnitTempUtils.smartTransfer(temp, 0, unit), 1) + (if (hasUnit) UnitTempUtils.getUnitStr(
                unit
            ) else "")
        }
    }

}
