/*
 * Formats a millisecond duration as short d/h/min/s text. Also builds an epoch time from separate
 * date and time fields, using two-digit padding.
 */
package com.mitezo.tu381pv.util;

import android.text.TextUtils;

import com.mitezo.common.util.TimeUtil;

/**
 * @Description TimeUtil of module
 */
public class TimeUtil_Module {

    /**
     * time difference
     */
    public static String long2d_h_min_s(long timeDiff){
        String str = "";
        try{
            // Each unit is taken from the remainder of the larger one. For example, 90061000 ms
            // gives "1d 1h 1min 1s", and 3600000 gives "1h " with a trailing space.
            int d = (int) (timeDiff / (1000 * 60 * 60 * 24));
            int h = (int) ((timeDiff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
            int min = (int) ((timeDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) / (1000 * 60));
            int s = (int) ((timeDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60) % (1000 * 60) / 1000);
            str += d>0?(d+"d "):"";
            str += h>0?(h+"h "):"";
            str += min>0?(min+"min "):"";
            str += s>0?(s+"s"):"";
            // Zero, negative or sub-second input leaves every part empty, which yields "0s".
            str = TextUtils.isEmpty(str)?(str+"0s"):str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * %2d
     */
    public static String gen2CharMode(int d){
        return d < 10 ? "0" + d: "" + d;
    }

    /**
     *
     * @Description y-MO-d h:m:s
     */
    public static long genTime(int y, int MO, int d, int h, int m, int s) {
        try{
            StringBuilder timeText = new StringBuilder();
            // The year is given as its last two digits and prefixed with "20". All fields are
            // padded to two digits to match the yyyy-MM-dd HH:mm:ss pattern.
            String yStr = "20" +gen2CharMode(y) +"-" + gen2CharMode(MO) +"-" + gen2CharMode(d);
            String timeStr = gen2CharMode(h) + ":"+  gen2CharMode(m) + ":" + gen2CharMode(s);
            timeText.append(yStr).append(" ").append(timeStr);
            long curTime_int = TimeUtil.string2Long(timeText.toString(), TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            return curTime_int;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns 0 if building or parsing the text throws.
        return 0L;
    }


}
