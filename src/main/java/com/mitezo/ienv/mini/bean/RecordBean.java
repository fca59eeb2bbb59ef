/*
 * Holds a timestamp, two values with converted and raw unit codes, a count, a data type and status
 * flags. The status constants are static but not final.
 */
package com.mitezo.ienv.mini.bean;

public class RecordBean {
    public long time;
    public double value_1;
    public double value_2;

    public int unit_1;
    public int unit_2;

    public int num;
    public int dataType;

    public static int Record_status_stop = 0;
    public static int Record_status_ing = 1;
    public static int Record_status_paused = 2;
    public int[] status;

    public int unit_1_raw;
    public int unit_2_raw;

}
