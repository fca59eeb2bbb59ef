/*
 * Builds a reset request: the command is set-data and the payload is just the reset sub-command
 * byte.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class ReSetParser_Set extends BaseSendParser{

    /**
     * This byte is filled in initBytes_cmd, so that method has to run before initBytes_Payload or
     * a zero byte is sent instead.
     */
    private byte[] bytes_contend = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_contend[0] = (byte) CmdCode_Send_336E.SubCmd_SetData.Cmd_Reset;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_contend
        );

        Log.w("xx", ">>>>>>>>>>>initBytes_Payload ReSetParser_Set:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }

}
