/*
 * Converts between Date objects, millisecond timestamps and formatted strings using
 * SimpleDateFormat with the CHINA locale and the default time zone, and turns durations into
 * clock-style text. The file-name helpers split a name on dots and underscores and rebuild a
 * date-time string from two segments. They then hand it to dateToTimestamp, whose 0 result on any
 * parse failure passes on to callers.
 */
package com.mitezo.lib.base.utils

import com.mitezo.common.util.TimeUtil
import com.mitezo.lib.base.model.TimeBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    const val YYYY_MM_DD: String = "yyyy-MM-dd"
    const val YYYYMMDD: String = "yyyyMMdd"
    const val YYYY_MM_DD_HH_MM: String = "yyyy/MM/dd HH:mm"
    const val YYYY_MM_DD_HH_MM_SS: String = "yyyy/MM/dd HH:mm:ss"
    const val YYYY_MM_DD_HHMMSS: String = "yyyy-MM-dd HH:mm:ss"

    const val MM_DD_HH_MM: String = "MM/dd HH:mm"
    const val HH_MM_SS: String = "HH:mm:ss"

    const val YYYYMMDD_HHMMSS: String = "yyyyMMdd HHmmss"
    const val YYYYMMDD_HH_MM_SS: String = "yyyyMMdd HH:mm:ss"

    /**
     * 将日期对象转化为对应字符串
     *
     * @param date    日期对象
     * @param pattern 格式
     *
     * @Return 日期对应字符串
     */
    fun formatDate(date: Date, pattern: String): String {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between calls or threads.
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        return sdf.format(date)
    }

    /**
     * 将日期对象转化为对应字符串
     *
     * @param timestamp 时间戳
     * @param pattern   格式
     *
     * @Return 日期对应字符串
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        return formatDate(Date(timestamp), pattern)
    }

    /**
     * 将录音文件名格式化为指定时间戳格式
     */
    fun formatFileName(path: String, pattern: String): String {
        val s = path.split(".")
        var pathTime: String = path
        if (s.isNotEmpty()) {
            val s2 = s[0].split("_")
            // Only names with exactly four underscore segments are converted; for example a stem
            // like A_20240105_093000_B yields "20240105 093000", and any other shape returns the
            // path unchanged.
            if (s2.size == 4) {
                val date: String = s2[1]
                val time: String = s2[2]
                pathTime = formatDate(dateToTimestamp("$date $time", YYYYMMDD_HHMMSS), pattern)
            }
        }
        return pathTime
    }


    /**
     * 将包含时间的文件名称转化为时间戳, 包含 date time 单位为ms
     */
    fun getFileTimestamp(path: String): Long {
        val s = path.split(".")
        var timestamp = 0L
        if (s.isNotEmpty()) {
            val s2 = s[0].split("_")
            // Same four-segment rule as formatFileName, but any other shape returns 0 instead of
            // the input.
            if (s2.size == 4) {
                val date = s2[1]
                val time = s2[2]
                timestamp = dateToTimestamp("$date $time", YYYYMMDD_HHMMSS)
            }
        }
        return timestamp
    }

    /**
     * 将相机的文件转化为时间戳 仅含有 date time  单位为ms
     */
    fun getCameraFileTimestamp(path: String): Long {
        val s = path.split(".")
        var timestamp = 0L
        if (s.isNotEmpty()) {
            val s2 = s[0].split("_")
            // Camera names need exactly three segments, so the time is the last segment, e.g.
            // X_20240105_093000.
            if (s2.size == 3) {
                val date = s2[1]
                val time = s2[2]
                timestamp = dateToTimestamp("$date $time", YYYYMMDD_HHMMSS)
            }
        }
        return timestamp
    }

    /**
     * 将日期格式化成时间戳
     *
     * @param date    日期字符串
     * @param pattern 格式
     * @return 时间戳, 解析失败返回 0
     */
    fun dateToTimestamp(date: String, pattern: String): Long {
        var timestamp: Long = 0

        try {
            val sdf = SimpleDateFormat(pattern, Locale.CHINA)
            // Any exception, including a ParseException or an invalid pattern, is swallowed and
            // leaves timestamp at 0, so 0 doubles as the failure value.
            timestamp = sdf.parse(date)?.time ?: 0
        } catch (e: Exception) {
        }
        return timestamp
    }

    /**
     * Unlike dateToTimestamp, parse errors propagate to the caller here.
     */
    @Throws(ParseException::class)
    fun toCalendar(date: String, pattern: String): Calendar {
        val calendar = Calendar.getInstance()
        val parsed = SimpleDateFormat(pattern, Locale.CHINA).parse(date)
        calendar.time = parsed ?: Date(2021, 0, 0)
        return calendar
    }

    /**
     *  将秒数转化为时，分，秒
     */
    fun formatSeconds(seconds: Long): String {
        // Hours are not wrapped at 24 and grow past two digits when needed; e.g. 3725 gives
        // 01:02:05.
        val hh = (seconds / 3600).let {
            if (it > 9) it.toString() else "0$it"
        }
        val mm = (seconds % 3600 / 60).let {
            if (it > 9) it.toString() else "0$it"
        }
        val ss = (seconds % 3600 % 60).let {
            if (it > 9) it.toString() else "0$it"
        }
        return "$hh:$mm:$ss"
    }

    /**
     * 根据时间长度 获得时分秒
     */
    fun durationTime2HHMMSS(longtime: Long): String {
        // Input is milliseconds; 3,725,000 splits into hh=1, mm=2, ss=5, and the remainder under
        // one second is dropped before TimeUtil pads each part.
        val hh = (longtime / (1000 * 60 * 60)).toInt()
        val mm = ((longtime % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        val ss = (((longtime % (1000 * 60 * 60)) % (1000 * 60)) / 1000).toInt()
        var hStr: String = ""
        hStr += TimeUtil.gen2CharMode(hh)
        var mStr: String = ""
        mStr += TimeUtil.gen2CharMode(mm)
        var sStr: String = ""
        sStr += TimeUtil.gen2CharMode(ss)
        return "$hStr:$mStr:$sStr"
    }

    /**
     * 根据时间长度 获得多少H,多少min
     */
    fun durationTime2HMinS(longtime: Long): String {
        val hh = (longtime / (1000 * 60 * 60)).toInt()
        val mm = ((longtime % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        val ss = (((longtime % (1000 * 60 * 60)) % (1000 * 60)) / 1000).toInt()
        var hStr: String = "$hh"
        var mStr: String = "$mm"
        var sStr: String = "$ss"
        val res = StringBuffer()
        // Zero parts are skipped, so 3,605,000 ms gives "1h 5s" and anything under one second
        // gives an empty string.
        if (hh > 0) res.append(hStr).append("h ")
        if (mm > 0) res.append(mStr).append("min ")
        if (ss > 0) res.append(sStr).append("s")
        return res.toString()
    }


    // 指定毫秒, 返回对应的年月日时分秒
    fun timestampToTimeBean(timestamp: Long): TimeBean {
        val calendar: Calendar = Calendar.getInstance();
        calendar.timeInMillis = timestamp
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added to report January as 1; all fields follow
        // the default time zone.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH);

        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val second: Int = calendar.get(Calendar.SECOND)
        return TimeBean(year, month, day, hour, minute, second)
    }

    fun timestampToHMS(timestamp: Long): Long {
        // Formatting to HH:mm:ss and parsing back drops the date, leaving only the time of day
        // anchored on 1 January 1970 in the default time zone.
        val str = formatDate(timestamp, HH_MM_SS)
        return dateToTimestamp(str, HH_MM_SS)
    }

    fun getDatesOfMoth(year: Int, moth: Int): Int {
        val calendar: Calendar = Calendar.getInstance();
        // Day 0 rolls the lenient Calendar back to the last day of the month before the zero-based
        // moth, so year 2024 with moth 2 gives 29 (February).
        calendar[year, moth] = 0
        return calendar.get(Calendar.DAY_OF_MONTH)
    }


}
