/*
 * Extends the folder record with one test report's settings, start, end and export timestamps,
 * unit codes, sample list, device, remark and user details. The only derived value is the interval
 * text built from recordInterval.
 */
package com.mitezo.ut336v.model

import com.mitezo.folder.bean.FolderInfo
import com.mitezo.lib.base.model.RemarkInfo
import com.mitezo.lib.base.model.UserInfo

/**
 * 报告信息
 */
class ReportInfo : FolderInfo() {
    /**
     * 最大真空度
     */
    var maxVacuo: Float? = null
    /**
     * 记录间隔
     */
    var recordInterval: Int = 0
    /**
     * 开始测试时间戳
     */
    var startTimestamp: Long = 0
    /**
     * 结束测试时间戳
     */
    var endTimestamp: Long = 0
    /**
     * 目标真空度
     */
    var targetVacuo: Float? = null
    /**
     * 是否触发报警
     */
    var isAlarmWarning: Boolean = false;
    /**
     * 报告中温度的单位
     */
    var tempUnit: Int = 0
    /**
     * 文件名
     */
    var fileName: String = ""
    /**
     * 真空度单位
     */
    var vacuoUnit: Int = 1
    /**
     * 是否已经导出
     */
    var isExport: Boolean = false
    /**
     * 首次达到目标真空度的时间
     */
    var firstReachTargetTime: Long = 0
    /**
     * 测试数据
     */
    var recordList: List<RecordBean> = ArrayList()
    /**
     * 设备信息
     */
    var deviceInfo: DeviceInfo? = null
    /**
     * 备注信息
     */
    var remarkInfo: RemarkInfo = RemarkInfo("", "", arrayListOf())
    /**
     * 用户信息
     */
    var userInfo: UserInfo = UserInfo()
    /**
     * 导出时间戳
     */
    var exportTimestamp: Long = 0

    /**
     * 获取格式化的间隔
     */
    val intervalStr: String get() {
        val interval = recordInterval
        // Treats recordInterval as seconds and splits it into parts, e.g. 3725 gives hour 1,
        // minute 2, second 5 and the text "1h 2min 5s".
        val hour = interval / 3600
        val minute = (interval % 3600) / 60
        val second = (interval % 3600) % 60

        // 时
        val hourStr = gen2CharMode(hour)
        // 分
        val minuteStr = gen2CharMode(minute)
        // 秒
        val secondStr = gen2CharMode(second)

        val buffer = StringBuffer()

        // Zero parts are skipped, so 60 gives "1min " with a trailing space, and 0 or a negative
        // interval gives an empty string.
        if (hour > 0) {
            buffer.append(hourStr).append("h ")
        }

        if (minute > 0) {
            buffer.append(minuteStr).append("min ")
        }

        if (second > 0) {
            buffer.append(secondStr).append("s")
        }
        return buffer.toString()
    }

    /**
     * Returns the number unpadded, so a minute value of 5 stays one character.
     */
    private fun gen2CharMode(value: Int): String {
        return "$value"
    }
}
