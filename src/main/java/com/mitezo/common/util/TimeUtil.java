/*
 * Converts between Date, epoch milliseconds and formatted strings using SimpleDateFormat in the
 * default time zone and locale, and splits a Date into numeric fields. long2String and string2Long
 * chain the single-step converters, passing the pattern straight through to date2String or
 * string2Date. Each call creates its own formatter, so calls share no formatter state.
 */
package com.mitezo.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类 字符串、时间、long等转换
 */
public class TimeUtil {
    /**
     * 时间格式转换
     */
    // yyyyMMddHHmmss
    public static String FM_yyyyMMddHHmmss = "yyyyMMddHHmmss";

    // HH:mm:ss
    public static String FM_HH_mm_ss = "HH:mm:ss";

    public static String FM_HH_mm_ss_SSS = "HH:mm:ss.SSS";

    // yyyy-MM-dd
    public static String FM_yyyy_MM_dd = "yyyy-MM-dd";

    // yyyy-MM-dd HH:mm:ss
    public static String FM_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    // yyyy-MM-dd HH:mm:ss.SSS
    public static String FM_yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * date2String:(DATE转字符串).
     *
     * @param date
     *            传入时间
     * @param patten
     *            传入格式
     * @return 返回字符串
     */
    public static String date2String(Date date, String patten) {
        String time = "";
        SimpleDateFormat sf = null;
        // The compact pattern is built from the dashed form by removing separators. The date part
        // is split on "-" and the time part on ":", and the six pieces are joined into a 14-digit
        // yyyyMMddHHmmss string.
        if (FM_yyyyMMddHHmmss.equals(patten)) {
            sf = new SimpleDateFormat(FM_yyyy_MM_dd_HH_mm_ss);

            time = sf.format(date);

            String[] arrTmp = time.split(" ");
            String[] arrTmpDate = arrTmp[0].split("-");
            String[] arrTmpTime = arrTmp[1].split(":");

            time = arrTmpDate[0] + arrTmpDate[1] + arrTmpDate[2] + arrTmpTime[0] + arrTmpTime[1] + arrTmpTime[2];

        } else {
            sf = new SimpleDateFormat(patten);
            time = sf.format(date);
        }


        return time;
    }

    public static Date string2Date(String strDate, String patten) {
        SimpleDateFormat formatter = new SimpleDateFormat(patten);
        Date strtodate = null;
        try {
            // On a parse failure the trace is printed and null is returned.
            strtodate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    public static Date longToDate(long oldTime) {
        // 把一个long型的oldTime时间转换为date类型
        return new Date(oldTime);
    }

    public static long date2Long(Date date) {
        return date.getTime();
    }

    public static long string2Long(String strDate, String patten) {
        // If parsing fails, string2Date yields null and getTime in date2Long then throws
        // NullPointerException.
        return date2Long(string2Date(strDate, patten));
    }

    public static String long2String(long lDate, String patten) {
        return date2String(longToDate(lDate), patten);

    }

    /**
     * long 转换 时间00:00:00 小时、分钟、秒
     *
     * @param lDate
     * @return
     */
    public static String long2HH_mm_ss(long lDate) {
        String sec = "";

        try {
            // Hours are not wrapped at 24. Example: 3723000 ms gives hour 1; the remainder 123000
            // gives min 2, and 3000 gives second 3, so the result is "01:02:03".
            int hour = (int) (lDate / (1000 * 60 * 60));
            int min = (int) ((lDate % (1000 * 60 * 60)) / (1000 * 60));
            int second = (int) (((lDate % (1000 * 60 * 60)) % (1000 * 60)) / 1000);


            sec = "" + gen2CharMode(hour);
            sec += ":" + gen2CharMode(min);
            sec += ":" + gen2CharMode(second);


        } catch (Exception e) {
            sec = "";
            e.printStackTrace();
        }

        return sec;
    }

    public static String gen2CharMode(int ihms) {
        String sec = "";

        // Pads only values below 10: 7 becomes "07", while 123 stays "123".
        if (ihms < 10) {
            sec = "0" + ihms;
        } else {
            sec = "" + ihms;
        }
        return sec;
    }

    public static int[] date2StringArr(Date date) {
        int[] arr = new int[6];
        // Fields come from the default time zone and fill indices 0 to 5 with year, month 1 to 12,
        // day, hour 0 to 23, minute and second.
        SimpleDateFormat sf = sf = new SimpleDateFormat(TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

        String time = sf.format(date);

        String[] arrTmp = time.split(" ");
        String[] arrTmpDate = arrTmp[0].split("-");
        String[] arrTmpTime = arrTmp[1].split(":");

        arr[0] = Integer.parseInt(arrTmpDate[0]);
        arr[1] = Integer.parseInt(arrTmpDate[1]);
        arr[2] = Integer.parseInt(arrTmpDate[2]);

        arr[3] =  Integer.parseInt(arrTmpTime[0]);
        arr[4] =  Integer.parseInt(arrTmpTime[1]);
        arr[5] =  Integer.parseInt(arrTmpTime[2]);

        return arr;
    }

    /**
     * 计算 某月天数
     * @param iyear 年
     * @param imonth 月
     * @return 天数
     */
    public static int getDatesOfMoth(int iyear, int imonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based and day 0 rolls back to the last day of the previous month,
        // so a 1-based imonth works. For example, imonth 2 sets day 0 of March and returns
        // February's length, 28 or 29.
        calendar.set(iyear, imonth, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
