/*
 * Converts between millisecond counts, date fields and display text for the module. One helper
 * splits a duration into days, hours, minutes and seconds as text, and another splits it into
 * hours, minutes and seconds as an array. A third builds a "20YY-MM-DD HH:mm:ss" string from a
 * two-digit year and the other fields, then parses it with TimeUtil.string2Long.
 */
package com.mitezo.ut337b.util;

import android.text.TextUtils;

import com.mitezo.common.util.TimeUtil;

public class TimeUtil_Module {
    /**
     * 返回 X天 Y时 分 秒
     */
    public static String long2d_h_min_s(long millis) {
        // A part is appended only when it is above zero, so 90061000 ms gives 1 day, 1 h, 1 min
        // and 1 s, which reads "1d 1h 1min 1s".
        String dmsStr = "";
        try {
            int day = (int) (millis / (24 * 60 * 60 * 1000));
            int hour = (int) ((millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000));
            int minutes = (int) ((millis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) / (60 * 1000));
            int second = (int) ((millis % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
            if (day > 0) {
                dmsStr += day + "d ";
            }
            if (hour > 0) {
                dmsStr += hour + "h ";
            }
            if (minutes > 0) {
                dmsStr += minutes + "min ";
            }
            if (second > 0) {
                dmsStr += second + "s";
            }
            // When every part is zero or below, the string is still empty here, so input under
            // 1000 ms, or negative input, gives "0s".
            if (TextUtils.isEmpty(dmsStr)) dmsStr += "0s";
        } catch (Exception e) {
            e.printStackTrace();
            dmsStr = "";
        }
        return dmsStr;
    }

    public static String gen2CharMode(int value) {
        // Pads to two characters, so 7 becomes "07" and 12 stays "12".
        return value < 10 ? ("0" + value) : ("" + value);
    }

    public static long genTime(byte[] f) {
        // Byte order is year offset from 2000, month, day, hour, minute, second, and the array
        // needs at least six entries.
        return genTime(f[0], f[1], f[2], f[3], f[4], f[5]);
    }

    public static long genTime(int year, int moth, int day, int hh, int mm, int ss) {
        long date_time = 0L;
        try {
            // Year 24, month 3 and day 5 at 8:04:09 build "2024-03-05 08:04:09".
            String date = "20" + gen2CharMode(year) + "-" + gen2CharMode(moth) + "-" + gen2CharMode(day);
            String time = gen2CharMode(hh) + ":" + gen2CharMode(mm) + ":" + gen2CharMode(ss);
            date_time = TimeUtil.string2Long(date + " " + time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays 0 when building or parsing the string throws.
        return date_time;
    }

    public static int[] long2HH_mm_ss(long millis) {
        int[] res = new int[3];
        try {
            // Hours are not wrapped at 24, so 3725000 ms gives {1, 2, 5}.
            int h = (int) (millis / (3600 * 1000));
            int m = (int) (millis % (3600 * 1000)) / (60 * 1000);
            int mm = (int) (millis % (3600 * 1000)) % (60 * 1000) / (1000);

            res[0] = h;
            res[1] = m;
            res[2] = mm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
