/*
 * Builds the set-panel-settings command from a PanelSetParam. setData copies the bean's values
 * into private field arrays. initBytes_Payload concatenates them, led by a two-byte mark field,
 * into the payload and logs it as hex. The payload only reflects the bean if initBytes_Payload
 * runs after setData; otherwise every byte is zero.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class PanelSettingParser_SendSet extends BaseSendParser {
    /**
     * These two bytes are built from the bean's mark bit strings and go first in the payload.
     */
    private byte[]  bytes_setMark=new byte[ 2];
    private byte[]  bytes_printOutLive=new byte[1];
    private byte[]  bytes_hold=new byte[1];
    private byte[]  bytes_Ble=new byte[1];
    private byte[]  bytes_AutoPowerOff=new byte[1];
    private byte[]  bytes_Log=new byte[1];
    private byte[]  bytes_IntervalTime=new byte[2];
    private byte[]  bytes_Unit=new byte[1];
    private byte[]  bytes_LED=new byte[1];
    private byte[]  bytes_PressUnit=new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Send.Cmd_setPanelSettings_B);
    }
    @Override
    void initBytes_Payload() {
        // This order is the wire layout. Unlike the received reply, it has the mark bytes in front
        // and no power or backlight bytes.
        bytes_Payload= ByteUtil.byteMergerAll(
                bytes_setMark
                ,bytes_printOutLive
                ,bytes_hold
                ,bytes_Ble
                ,bytes_AutoPowerOff
                ,bytes_Log
                ,bytes_IntervalTime
                ,bytes_Unit
                ,bytes_LED
                ,bytes_PressUnit
        );
        Log.w("xx",">>>>>>>>>>>initBytes_Payload PanelSettingParser:"+ ByteUtil_String.bytesToHexString(bytes_Payload));
    }


    public boolean setData(PanelSetParam data) {
        try {
            if (bytes_setMark.length > 0) {
                // The second returned string fills the first mark byte and the first string fills
                // the second.
                String[] strMarks = data.genMarkBitStr();
                bytes_setMark[0] = ByteUtil.BitToByte(strMarks[1]);
                bytes_setMark[1] = ByteUtil.BitToByte(strMarks[0]);
            }
            // Each cast keeps only the low 8 bits, so a value of 300 is sent as 44.
            bytes_printOutLive[0] = (byte) data.PrintOutLive_Mark;
            bytes_hold[0] = (byte) data.Hold_Mark;
            bytes_Ble[0] = (byte) data.Ble_Mark;
            bytes_AutoPowerOff[0] = (byte) data.AutoPowerOff_Mark;
            bytes_Log[0] = (byte) data.Log_Mark;
            // This replaces the array instead of filling it, so initBytes_Payload picks up the new
            // bytes only when it reads the field after this call.
            bytes_IntervalTime = ByteUtil_Short.ShortToUnsignedBytes(data.IntervalTime);
            bytes_Unit[0] = (byte) data.Unit_Mark;
            bytes_LED[0] = (byte) data.LED_Mark;
            bytes_PressUnit[0] = (byte) data.PressUnit;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
