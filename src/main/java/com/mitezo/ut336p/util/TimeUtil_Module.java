/*
 * Time formatting helpers: one turns a millisecond duration into a compact
 * days/hours/minutes/seconds string, and one builds epoch milliseconds from two-digit date and
 * time parts.
 */
package com.mitezo.ut336p.util;

import android.text.TextUtils;

import com.mitezo.common.util.TimeUtil;

public class TimeUtil_Module {

    /**
     * <p>
     * “3d 10h 25min 5s”
     * </p>
     */
    public static String long2d_h_min_s(long dif) {
        String str_h = "";
        String str_min = "";
        String str_s = "";
        try {
            // Despite their names, hours holds whole days, minutes whole hours, seconds whole
            // minutes and seconds_s whole seconds. For example, 90061000 ms gives 1, 1, 1 and 1,
            // producing the text 1d 1h 1min 1s.
            int hours = (int) (dif / (1000 * 60 * 60 * 24));
            int minutes = (int) ((dif % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
            int seconds = (int) ((dif % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (60 * 1000));
            int seconds_s = (int) (((dif % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60) / 1000);

            if (hours > 0) {//天
                str_h = hours + "d" + " ";
            }

            if (minutes > 0) {//小时
                str_h = str_h + minutes + "h" + " ";
            }

            if (seconds > 0) {//分钟
                str_min = seconds + "min" + " ";
            }
            if (seconds_s > 0) {//秒
                str_s = seconds_s + "s";
            }
            str_h = str_h + str_min + str_s;
            // Zero parts are skipped, so 3600000 ms gives "1h " with a trailing space. If every
            // part is zero, as for durations under one second or negative ones, the text falls
            // back to 0s.
            if (TextUtils.isEmpty(str_h)) {
                str_h = str_h + "0s";
            }
            return str_h;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 为不足两位的数强转两位
     */
    public static String gen2CharMode(int d) {
        return d < 10 ? ("0" + d) : ("" + d);
    }

    /**
     * 将两位年份及月日时分秒按 yyyy-MM-dd HH:mm:ss 转为毫秒时间
     */
    public static long genTime(int year, int month, int day, int hour, int minute, int second) {
        try {
            // Pads each part to two digits and prefixes the year with 20, so only years 0 to 99
            // form a four-digit year. The string is parsed with the yyyy-MM-dd HH:mm:ss pattern,
            // and 0 is returned if that throws.
            String str_yyyy_MM_dd = "20" + gen2CharMode(year) + "-" + gen2CharMode(month) + "-" + gen2CharMode(day);
            String str_HH_mm_ss = gen2CharMode(hour) + ":" + gen2CharMode(minute) + ":" + gen2CharMode(second);
            String timeStr = str_yyyy_MM_dd + " " + str_HH_mm_ss;
            long time_n = TimeUtil.string2Long(timeStr, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            return time_n;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
