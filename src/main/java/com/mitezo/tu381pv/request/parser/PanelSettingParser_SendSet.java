/*
 * Builds the request that writes panel settings to the device. setData copies a PanelSetParam into
 * one-byte field arrays, and initBytes_Payload concatenates them in the order listed. setData
 * therefore has to run before the payload is built, or the zero defaults are sent. The command
 * byte depends on bytes_setMark: a non-empty mark selects Cmd_setPanelSettings_B, otherwise
 * Cmd_setPanelSettings.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * 设置界面参数
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_setPanelSettings
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_setPanelSettings_B
 */
public class PanelSettingParser_SendSet extends BaseSendParser {

    /**
     * 标记位，非空时使用Cmd_setPanelSettings_B指令
     */
    private byte[] bytes_setMark = new byte[]{};

    /**
     * 实时出光
     */
    public byte[] bytes_printOutLive = new byte[1];
    /**
     * 锁定
     */
    public byte[] bytes_hold = new byte[1];
    /**
     * 测量模式
     */
    public byte[] bytes_RecMode = new byte[1];
    /**
     * 自动关机
     */
    public byte[] bytes_AutoPowerOff = new byte[1];
    /**
     * 日志记录
     */
    public byte[] bytes_Log = new byte[1];
    /**
     * 按键灯
     */
    public byte[] bytes_LED = new byte[1];
    /**
     * 按键提示音
     */
    public byte[] bytes_Buzzer = new byte[1];
    public byte[] bytes_HotUnit = new byte[1];
    public byte[] bytes_IrrUnit = new byte[1];

    /**
     * 电池状态
     */
    public byte[] bytes_Battle = new byte[]{};

    /**
     * 间隔时间(2字节)
     */
    public byte[] bytes_IntervalTime = new byte[2];


    @Override
    void initBytes_cmd() {
        if (bytes_setMark.length > 0) {
            bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setPanelSettings_B;
        } else {
            bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setPanelSettings;
        }
    }

    @Override
    void initBytes_Payload() {
        // The argument order here is the order the fields are sent in; the empty mark and battery
        // arrays add nothing.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_setMark/*可能是空字节*/
                , bytes_printOutLive
                , bytes_hold
                , bytes_RecMode
                , bytes_AutoPowerOff
                , bytes_Log
                , bytes_LED
                , bytes_Buzzer
                , bytes_HotUnit
                , bytes_IrrUnit
                //电池状态，但不使用
                , bytes_Battle
                , bytes_IntervalTime
        );
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload PanelSettingParser:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    /**
     * 设置参数
     *
     * @param data 参数模型
     * @return 通过
     */
    public boolean setData(PanelSetParam data) {
        boolean result = false;
        try {
            {
                //标记位需要两个字节才填充
                {
                    // The mark is filled only when it holds at least two bytes. Then the second
                    // string from genMarkBitStr goes into byte 0 and the first into byte 1, so the
                    // two mark strings are sent in reverse order.
                    if (bytes_setMark.length > 1) {
                        String[] marks = data.genMarkBitStr();
                        bytes_setMark[0] = ByteUtil.BitToByte(marks[1]);
                        bytes_setMark[1] = ByteUtil.BitToByte(marks[0]);
                    }
                    // Each (byte) cast keeps only the low 8 bits, e.g. a value of 300 is sent as
                    // 44 (300 - 256).
                    bytes_printOutLive[0] = (byte) data.PrintOutLive_Mark;
                    bytes_hold[0] = (byte) data.Hold_Mark;
                    bytes_RecMode[0] = (byte) data.RecMode;
                    bytes_AutoPowerOff[0] = (byte) data.AutoPowerOff_Mark;
                    bytes_Log[0] = (byte) data.Log_Mark;
                    bytes_LED[0] = (byte) data.LED_Mark;
                    bytes_Buzzer[0] = (byte) data.Buzzer_Mark;
                    bytes_HotUnit[0] = (byte) data.HotUnit;
                    bytes_IrrUnit[0] = (byte) data.IrrUnit;
                    // This replaces the array rather than writing into it, so the payload uses
                    // whatever length ShortToUnsignedBytes returns.
                    bytes_IntervalTime = ByteUtil_Short.ShortToUnsignedBytes(data.IntervalTime);
                    Log.d("xx", ">>>>>>>>>>>PanelSetData Unit_Mark:" + data.IntervalTime + "_" + ByteUtil_String.bytesToHexString(bytes_IntervalTime));
                }
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
