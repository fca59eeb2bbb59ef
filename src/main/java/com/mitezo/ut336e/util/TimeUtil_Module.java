/*
 * Formats millisecond durations as day/hour/minute/second text, and builds epoch milliseconds from
 * two-digit date and time fields through TimeUtil.
 */
package com.mitezo.ut336e.util;

import android.text.TextUtils;

import com.mitezo.common.util.TimeUtil;

public class TimeUtil_Module {

    public static String long2d_h_min_s(long time) {
        String result = "";
        try{
            long dayLong = 1000 * 60 * 60 * 24;
            long hourLong = 1000 * 60 * 60;
            long minLong = 1000 * 60;
            long secondLong = 1000;

            // Each unit is the remainder left after the larger units, so 90061000 ms gives "1d 1h
            // 1min 1s". Zero units are left out, so 3600000 ms gives "1h " with a trailing space.
            // Anything under one second, including negatives, gives "0s".
            int day = (int) (time / dayLong);
            int hour = (int) ((time % dayLong) / hourLong);
            int min = (int) (time % dayLong % hourLong / minLong);
            int second = (int) (time % dayLong % hourLong % minLong / secondLong);// 秒

            if (day > 0) {
                result = day+"d ";
            }

            if (hour > 0) {
                result += hour+"h ";
            }
            if (min > 0) {
                result += min+"min ";
            }
            if (second > 0) {
                result += second+"s";
            }
            if (TextUtils.isEmpty(result)) {
                result += "0s";
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return result;
    }
    /**
     * Pads only values below 10, so 7 becomes "07" and 123 stays "123".
     */
    public static String gen2CharMode(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }
    public static long genTime(int year, int month, int day, int hour, int minute, int second) {
        try {
            // The two-digit year is appended to "20". The text takes the shape yyyy-MM-dd HH:mm:ss
            // before TimeUtil parses it, and any exception returns 0.
            String date = "20" + gen2CharMode(year) + "-" + gen2CharMode(month) + "-" + gen2CharMode(day);
            String time = gen2CharMode(hour) + ":" + gen2CharMode(minute) + ":" + gen2CharMode(second);
            String fullTime = date + " " + time;
            return TimeUtil.string2Long(fullTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
