/*
 * Holds type and offset integers for four channels; the three static values are shared rather than
 * per instance, and Gson skips them.
 */
package com.mitezo.ienv.ut325f.bean;

//通道设置参数
public class ChannelSetParam {

    public static int OffsetMin = -5;
    public static int OffsetMax = 5;
    public static int OffsetRate = 10;

    public int Ch1_type;
    public int Ch2_type;
    public int Ch3_type;
    public int Ch4_type;

    public int Ch1_offset;
    public int Ch2_offset;
    public int Ch3_offset;
    public int Ch4_offset;
}
