/*
 * Constant codes 0x00 to 0x07, each named and commented for one kind of received data, such as
 * live data, history data, the history frame declaration and its end marker.
 */
package com.mitezo.ienv.ut325f.bean.msg;

/**
 * 收集
 */

public class OrderType_Receive
{
    public static  final int TYPE_DeviceID = 0x00;//ID

    public static  final int TYPE_LiveData = 0x01;//工作数据
    public static  final int TYPE_EE_data = 0x02;//历史数据
    public static  final int TYPE_send_info = 0x03;//历史数据的 帧声明
    public static  final int TYPE_send_end = 0x04;//历史数据的结束标志
    public static  final int TYPE_usedCount_flash = 0x05;//flash已经用过的空间

    public static  final int TYPE_panelSetting = 0x06;//面板设置（发过去的直接返回）
    public static  final int TYPE_channelSetting = 0x07;//通道设置（发过去的直接返回）
}
