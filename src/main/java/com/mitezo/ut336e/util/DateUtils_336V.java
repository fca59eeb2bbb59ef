/*
 * Converts between timestamps, date strings, recording file names and duration text, using
 * SimpleDateFormat and Calendar in the device's default time zone with a fixed Chinese locale. The
 * file-name helpers cut a name at its first dot and split the rest on underscores. They join the
 * date and time parts with a space and parse them with YYYYMMDD_HHMMSS, and formatFileName then
 * reformats the result. Parse failures come back as timestamp 0 instead of being thrown, so
 * callers cannot tell a failure from the epoch.
 */
package com.mitezo.ut336e.util;

import com.mitezo.lib.base.model.TimeBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils_336V {

    // 日期格式常量
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String MM_DD_HH_MM = "MM/dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";
    public static final String YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String YYYY_MM_DD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDD = "yyyyMMdd";
    /**
     * Matches the date and time parts of a file name once they are joined with a space, for
     * example parts in yyyyMMdd and HHmmss shape.
     */
    public static final String YYYYMMDD_HHMMSS = "yyyyMMdd HHmmss";
    public static final String YYYYMMDD_HH_MM_SS = "yyyyMMdd HH:mm:ss";

    // 禁止实例化
    private DateUtils_336V() {
    }

    // ==================================================基础格式化相关==================================================
    /**
     * 格式化日期对象为指定格式的字符串
     * @param date 待格式化的日期
     * @param pattern 格式模式（如 YYYY_MM_DD）
     * @return 格式化后的字符串
     */
    public static String formatDate(Date date, String pattern) {
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state and
        // must not be shared between threads. A null date makes format throw.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 将时间戳格式化为指定格式的字符串
     * @param timestamp 时间戳（毫秒）
     * @param pattern 格式模式
     * @return 格式化后的字符串
     */
    public static String formatDate(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        return formatDate(date, pattern);
    }

    /**
     * 从文件名中提取日期并格式化（文件名格式：xxx_yyyyMMdd_HHmmss_xxx.xxx）
     * @param fileName 文件名
     * @param pattern 目标格式
     * @return 格式化后的日期字符串，文件名不符合格式时返回原文件名
     */
    public static String formatFileName(String fileName, String pattern) {
        // Everything after the first dot is ignored. A name made only of dots yields an empty
        // array, hence the length check. A name with no dot keeps the whole name as element 0.
        String[] array = fileName.split("\\.");
        if (array.length > 0) {
            String[] arrayI = array[0].split("_");
            // Exactly four underscore parts are required, as in prefix_date_time_suffix. With
            // three or five parts the original file name is returned unchanged.
            if (arrayI.length == 4) {
                String dateStr = arrayI[1] + " " + arrayI[2];
                // If the date or time part does not parse, the timestamp is 0 and the epoch
                // formatted in pattern is returned, not the file name.
                long timestamp = dateToTimestamp(dateStr, DateUtils_336V.YYYYMMDD_HHMMSS);
                String timeStr = formatDate(timestamp, pattern);
                return timeStr;
            }
        }
        return fileName;
    }

    // ==================================================时间转换相关==================================================
    /**
     * 从文件名中获取时间戳（文件名格式：xxx_yyyyMMdd_HHmmss_xxx.xxx）
     * @param fileName 文件名
     * @return 时间戳（毫秒），解析失败返回0
     */
    public static long getFileTimestamp(String fileName) {
        String[] array = fileName.split("\\.");
        if (array.length > 0) {
            String[] arrayI = array[0].split("_");
            if (arrayI.length == 4) {
                String dateStr = arrayI[1] + " " + arrayI[2];
                long timestamp = dateToTimestamp(dateStr, DateUtils_336V.YYYYMMDD_HHMMSS);
                return timestamp;
            }
        }
        return 0;
    }

    /**
     * 从相机文件名中获取时间戳（文件名格式：xxx_yyyyMMdd_HHmmss.xxx）
     * @param fileName 文件名
     * @return 时间戳（毫秒），解析失败返回0
     */
    public static long getCameraFileTimestamp(String fileName) {
        String[] array = fileName.split("\\.");
        if (array.length > 0) {
            String[] arrayI = array[0].split("_");
            // Camera names carry no trailing part, so exactly three pieces are expected: prefix,
            // date and time.
            if (arrayI.length == 3) {
                String dateStr = arrayI[1] + " " + arrayI[2];
                long timestamp = dateToTimestamp(dateStr, DateUtils_336V.YYYYMMDD_HHMMSS);
                return timestamp;
            }
        }
        return 0;
    }

    /**
     * 将日期字符串转换为时间戳
     * @param dateStr 日期字符串
     * @param pattern 格式模式
     * @return 时间戳（毫秒），解析失败返回0
     */
    public static long dateToTimestamp(String dateStr, String pattern) {
        long timestamp = 0L;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // SimpleDateFormat is lenient by default and parses from the start of the string.
            // Out-of-range fields therefore roll over and trailing text is ignored. Text that
            // cannot be parsed, or a null string, throws and is caught below.
            Date date = sdf.parse(dateStr);
            timestamp = (date != null) ? date.getTime() : 0L;
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return timestamp;
    }

    /**
     * 字符串转Calendar对象
     * @param dateStr 日期字符串
     * @param pattern 格式模式
     * @return 对应的Calendar实例，解析失败返回默认日期（2020-12-31）
     */
    public static Calendar toCalendar(String dateStr, String pattern) {
        // The calendar starts at the current time, but either branch below replaces that time
        // completely.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);
        } catch (Exception e) {
            // 解析失败设置默认日期（2021年1月0日，即2020-12-31）
            calendar.setTime(new Date(121, 0, 0));
        }
        return calendar;
    }

    // ==================================================秒数转换相关==================================================

    /**
     * 将秒数转换为 "HH:mm:ss" 格式（补零处理）
     * @param seconds 总秒数
     * @return 格式化后的字符串（如 01:23:45）
     */
    public static String formatSeconds(long seconds) {
        // 计算小时、分钟、秒
        long hh = seconds / 3600;
        // Hours are not wrapped at 24 and keep all their digits. For example, 3725 seconds gives
        // hh 1, mm 125 / 60 = 2 and ss 5, so the result is "01:02:05".
        String hhString = hh > 9 ? String.valueOf(hh) : "0" + hh;
        long mm = (seconds % 3600) / 60;
        String mmString = mm > 9 ? String.valueOf(mm) : "0" + mm;
        long ss = (seconds % 3600) % 60;
        String ssString = ss > 9 ? String.valueOf(ss) : "0" + ss;
        return hhString + ":" + mmString + ":" + ssString;
    }

    /**
     * 将毫秒时长转换为 "HH:mm:ss" 格式（补零处理）
     * @param milliseconds 总毫秒数
     * @return 格式化后的字符串（如 01:23:45）
     */
    public static String durationTime2HHMMSS(long milliseconds) {
        // Leftover milliseconds are truncated, not rounded. For example, 3725999 ms gives hh 1, hm
        // 125999, mm 2, mms 5999 and ss 5, so the result is "01:02:05".
        int hh = (int) (milliseconds / 3600000);
        int hm = (int) (milliseconds % 3600000);
        int mm = hm / 60000;
        int mms = hm % 60000;
        int ss = mms / 1000;

        String hsString = "" + gen2CharMode(hh);
        String msString = "" + gen2CharMode(mm);
        String ssString = "" + gen2CharMode(ss);

        return hsString + ":" + msString + ":" + ssString;
    }

    /**
     * 将毫秒时长转换为 "Xh Ymin Zs" 格式（用户友好格式）
     * @param milliseconds 总毫秒数
     * @return 格式化后的字符串（如 1h 23min 45s）
     */
    public static String durationTime2HMinS(long milliseconds) {
        // Parts that are zero are left out, so 3605000 ms gives "1h 5s" and anything under one
        // second gives an empty string.
        int hh = (int) (milliseconds / 3600000);
        int hm = (int) (milliseconds % 3600000);
        int mm = hm / 60000;
        int mms = hm % 60000;
        int ss = mms / 1000;

        String hsString = "" + hh;
        String msString = "" + mm;
        String ssString = "" + ss;

        StringBuilder sb = new StringBuilder();
        if (hh > 0) {
            sb.append(hsString).append("h").append(" ");
        }
        if (mm > 0) {
            sb.append(msString).append("min").append(" ");
        }
        if (ss > 0) {
            sb.append(ssString).append("s");
        }
        return sb.toString();
    }

    /**
     * 补零
     */
    private static String gen2CharMode(int timeValue) {
        String result = "";
        // Values 0 to 9 get a leading zero and larger values are printed as they are, so 7 becomes
        // "07" and 123 stays "123".
        if (timeValue < 10) {
            result = "0" + timeValue;
        } else {
            result = "" + timeValue;
        }
        return result;
    }

    // ==================================================时间对象相关==================================================
    /**
     * 将时间戳转换为TimeBean实例
     * @param timestamp 时间戳（毫秒）
     * @return TimeBean对象
     */
    public static TimeBean timestampToTimeBean(long timestamp) {
        // Fields are read in the device's default time zone, so the same timestamp gives different
        // fields on devices set to different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，需加1
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return new TimeBean(year, month, day, hour, minute, second);
    }

    /**
     * 将时间戳转换为HH:mm:ss格式的时间戳
     * @param timestamp 原时间戳
     * @return 仅包含时分秒的时间戳
     */
    public static long timestampToHMS(long timestamp) {
        // Round-trips through HH:mm:ss text to drop the date and the milliseconds. The parsed
        // result is that time of day on the epoch day in the local zone, so 12:00:00 in a UTC zone
        // gives 43200000.
        String dataStr = formatDate(timestamp, HH_MM_SS);
        long dataLong = dateToTimestamp(dataStr, HH_MM_SS);
        return dataLong;
    }

    // ==================================================其他工具方法==================================================
    /**
     * 获取指定年月的总天数
     * @param year 年
     * @param month 月（1-12）
     * @return 该月的天数
     */
    public static int getDatesOfMoth(int year, int month) {
        Calendar time = Calendar.getInstance();
        // Calendar is lenient here, so month 2 sets day 0 of March and rolls back to the last day
        // of February, giving 28 or 29 depending on the year.
        time.set(year, month, 0); // 日期设为0即上一个月的最后一天，month按1-12传入即得该月天数
        int maxDate = time.get(Calendar.DAY_OF_MONTH);
        return maxDate;
    }

}
