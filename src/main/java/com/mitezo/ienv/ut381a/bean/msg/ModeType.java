package com.mitezo.ienv.ut381a.bean.msg;

/**
 * Display mode. ModuleConfig.get_Mode returns 0 when unset, which is M_Live.
 */
public class ModeType {
    public static int M_Live=0x00;//实时
    public static int M_Max=0x01;//最大
    public static int M_Min=0x02;//最小
    public static int M_Avg=0x03;//平均值
    public static int M_Base=0x04;//基准
}
