/*
 * Builds the set-press-mode command. Its payload is the single byte given to setBytes_pressType,
 * and it is logged as hex when assembled.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class PressModeParser_Set extends BaseSendParser {

    private byte[] bytes_pressType=new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) (CmdCode_Send.Cmd_setPressMode);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_pressType
        );
        Log.w("xx",">>>>>>>>>>>initBytes_Payload PressModeParser_Set:"+ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    /**
     * Only the low 8 bits of pv are kept. Call this before the payload is assembled, or the byte
     * stays zero.
     */
    public void setBytes_pressType(int pv){
        bytes_pressType[0]=(byte) pv;
    }
}
