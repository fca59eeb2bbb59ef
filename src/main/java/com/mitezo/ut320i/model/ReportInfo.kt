/*
 * Extends FolderInfo with one report's data: temperature unit, record interval, start and end
 * timestamps, file name, readings, remark, user details and device list, plus alarm, multi-device
 * and export flags. Two helpers turn stored values into display text, both reading the mutable
 * unit and recordInterval fields.
 */
package com.mitezo.ut320i.model

import com.mitezo.folder.bean.FolderInfo
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.UnitTempUtils

class ReportInfo : FolderInfo() {
    var unit = 0
    var recordInterval: Int = 0
    var startTimestamp: Long = 0
    var endTimestamp: Long = 0
    var fileName: String = ""
    var recordList: List<RecordBean> = arrayListOf()
    var remarkInfo: RemarkInfo = RemarkInfo("", "", arrayListOf())
    var userInfo: UserInfo = UserInfo()

    var isAlarmWarning = false
    var deviceList: List<DeviceInfo> = arrayListOf()
    var isMultiDevice = false

    var isExport = false


    /**
     * A null temperature gives "---"; otherwise it is converted with smartTransfer from 0 to the
     * current unit, formatted with 1, and given the unit string only when hasUnit is true.
     */
    fun getTempStr(temp: Float?, hasUnit: Boolean): String {
        if (temp == null) {
            return "---"
        }
        return FormatUtils.format(
            UnitTempUtils.smartTransfer(
                temp,
                0,
                unit
            ), 1
        ) + if (hasUnit) UnitTempUtils.getUnitStr(
            unit
        ) else ""
    }

    /**
     * Splits recordInterval seconds into parts and skips zero parts, so 3725 gives "1h 2min 5s",
     * 3600 gives "1h " with its trailing space, and 0 gives an empty string.
     */
    val intervalStr: String get() {
        val hour = recordInterval / 3600
        val minute = recordInterval % 3600 / 60
        val second = recordInterval % 3600 % 60
        val strhour = gen2CharMode(hour)
        val strminute = gen2CharMode(minute)
        val strsecond = gen2CharMode(second)
        val result = StringBuffer()
        if (hour > 0) {
            result.append("$strhour").append("h ")
        }
        if (minute > 0) {
            result.append("$strminute").append("min ")
        }
        if (second > 0) {
            result.append("$strsecond").append("s")
        }
        return result.toString()
    }

    private fun gen2CharMode(value: Int): String {
        return when {
            value < 10 -> "$value"
            else -> "$value"
        }
    }

}
