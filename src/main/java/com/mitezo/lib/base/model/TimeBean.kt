package com.mitezo.lib.base.model

/**
 * A date and time of day as the meters keep them: month 1..12, hour 0..23.
 */
data class TimeBean(
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int,
    var second: Int,
) {
    /** yyyy-MM-dd */
    fun formatDate(): String = "%04d-%02d-%02d".format(year, month, day)

    /** HH:mm:ss */
    fun formatTime(): String = "%02d:%02d:%02d".format(hour, minute, second)
}
