/*
 * Command codes for messages sent to the device, ranging from 0x30 to 0x42.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class OrderType_Send {
    /**
     * These are final constants, so they can serve as switch labels. Values run from 0x30 to 0x3E
     * in order, then Get_Status is 0x40. The two codes declared beside Set_INRRecord are 0x41 and
     * 0x42, so source order is not value order.
     */
    public static final int Set_Setting=0x30;//设置
    public static final int Set_DataHold=0x31;//数据保持

    public static final int Set_INRRecord=0x32;//发送自动记录命令
    public static final int Set_INRRecordSave=0x41;//发送自动记录命令
    public static final int Set_MenuRecord=0x42;//发送菜单命令
    public static final int Set_Time=0x33;//时间

    public static final int Set_Zero=0x34;//开始设置零点
    public static final int Get_StoreUsed=0x35;//获取存储空间状态

    public static final int Set_CleanData=0x36;//清除保存数据

    public static final int Set_Reset=0x37;//恢复出厂设置

    public static final int Get_StoreData=0x38;//获取某组保存的数据
    public static final int Set_startLiveData=0x39;//设置设备实时发送数据
    public static final int Set_Disconnect=0x3A;//断开连接

    public static final int Set_ID=0x3B;//设置设备ID
    public static final int Get_ID=0x3C;//获取设备ID

    public static final int Get_Version=0x3D;
    public static final int Set_stopLiveData=0x3E;//设置关闭设备实时发送数据

    public static final int Get_Status=0x40;//获取状态
}
