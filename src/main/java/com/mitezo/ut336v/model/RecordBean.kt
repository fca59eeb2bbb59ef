/*
 * One recorded sample: a timestamp, three readings, a difference value and a pass flag per
 * reading; the timestamp string uses a fixed 24-hour pattern.
 */
package com.mitezo.ut336v.model

import com.mitezo.lib.base.utils.DateUtils

/**
 * 记录实体
 */
data class RecordBean(
    val timestamp: Long,
    val vacuo: Float,
    val tamb: Float,
    val th2o: Float,
    val tDiff: Float,
    val vacuoPass: Boolean,
    val tambPass: Boolean,
    val th2oPass: Boolean,
    val isVacuoValid: Boolean
) {
    /**
     * 获取时间戳字符串
     */
    val timestampStr: String get() {
        return DateUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss")
    }

}
