/*
 * Builds the set-press-mode request, whose payload is a single byte holding the press type given
 * to setBytes_pressType; that byte stays 0 until the setter is called.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class PressModeParser_Set extends BaseSendParser {

    private byte[] bytes_pressType = new byte[1];
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setPressMode;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_pressType);
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload PressModeParser_Set:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    public void setBytes_pressType(int val){
        // The cast keeps the low 8 bits, so 257 is sent as 1.
        bytes_pressType[0] = (byte)val;
    }
}
