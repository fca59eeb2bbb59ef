/*
 * Builds a pressure-mode request from a CmdCode_Send command with no sub-command byte; the payload
 * is a single byte holding the chosen type.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.request.cmd.CmdCode_Send;

public class PressModeParser_Set extends BaseSendParser{

    private byte[] bytes_pressType = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setPressMode;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_pressType
        );

        Log.w("xx", ">>>>>>>>>>>initBytes_Payload PressModeParser_Set:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    /**
     * Keeps only the low eight bits of the int; if this is never called, the payload byte is 0.
     */
    public void setBytes_pressType(int bytes_pressType) {
        this.bytes_pressType[0] = (byte) bytes_pressType;
    }

}
