/*
 * Builds the outgoing request that writes the base settings, using the SET function type and the
 * same ten-field payload layout as the GET request. setData must run before the payload hook,
 * because initBytes_Payload only joins whatever the fields hold at that moment. Eight values
 * travel as one byte each and the two times as short byte pairs, and NormalSettParser_Received
 * decodes the reply.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class NormalSettParser_Set extends BaseSendParser {




    /**
     * Zero-filled until setData runs.
     */
    private byte[] bytes_showHot          = new byte[1];
    private byte[] bytes_showHum          = new byte[1];
    private byte[] bytes_showDrew         = new byte[1];
    private byte[] bytes_lightProcess     = new byte[1];
    private byte[] bytes_buzzerRecTipsAble= new byte[1];
    private byte[] bytes_buzzerAlarmAble  = new byte[1];
    private byte[] bytes_LedRecTipsAble   = new byte[1];
    private byte[] bytes_LedAlarmAble     = new byte[1];
    private byte[] bytes_autoScreenTime   = new byte[2];
    private byte[] bytes_autoShutdownTime = new byte[2];


    public void setData(int showHot,
                        int showHum,
                        int showDrew,
                        int lightProcess,
                        int buzzerRecTipsAble,
                        int buzzerAlarmAble,
                        int ledRecTipsAble,
                        int ledAlarmAble,
                        int autoScreenTime,
                        int autoShutdownTime) {

        // Casting keeps the low byte only, so values outside 0 to 255 wrap; 256 becomes 0.
        bytes_showHot[0]            = (byte) showHot;
        bytes_showHum[0]            = (byte) showHum;
        bytes_showDrew[0]           = (byte) showDrew;
        bytes_lightProcess[0]       = (byte) lightProcess;
        bytes_buzzerRecTipsAble[0]  = (byte) buzzerRecTipsAble;
        bytes_buzzerAlarmAble[0]    = (byte) buzzerAlarmAble;
        bytes_LedRecTipsAble[0]     = (byte) ledRecTipsAble;
        bytes_LedAlarmAble[0]       = (byte) ledAlarmAble;
        // Both times go through ShortToBytes; the receiving side reads them back with byte2ToShort
        // and lifts anything under 300 to 300, so writing 100 reads back as 300.
        bytes_autoScreenTime        = ByteUtil_Short.ShortToBytes(autoScreenTime);
        bytes_autoShutdownTime      = ByteUtil_Short.ShortToBytes(autoShutdownTime);
        Log.d("xx", ">>>NormalSettParser setData:" + autoShutdownTime + "_" + ByteUtil_String.bytesToHexString(bytes_autoShutdownTime));
    }


    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_BaseParam;
    }


    @Override
    void initBytes_functionType() {
        // This is the only hook value that differs from NormalSettParser_Get; the command, id,
        // frame bytes and payload layout are the same.
        bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;
    }


    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = 1;
        bytes_reqId[1] = 0;
    }


    @Override
    void initBytes_totalFrame() {
        bytes_totalFrame[0] = 1;
        bytes_totalFrame[1] = 0;
    }


    @Override
    void initBytes_currentFrame() {
        bytes_currentFrame[0] = 1;
        bytes_currentFrame[1] = 1;
    }



    @Override
    void initBytes_Payload() {
        // Join order defines the wire layout and must match the read order in
        // NormalSettParser_Received.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_showHot,
                bytes_showHum,
                bytes_showDrew,
                bytes_lightProcess,
                bytes_buzzerRecTipsAble,
                bytes_buzzerAlarmAble,
                bytes_LedRecTipsAble,
                bytes_LedAlarmAble,
                bytes_autoScreenTime,
                bytes_autoShutdownTime);
    }


}
