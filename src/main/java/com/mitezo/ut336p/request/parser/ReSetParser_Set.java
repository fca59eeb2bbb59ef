/*
 * Builds the reset command. Its payload comes from a zero-length array, so the frame carries the
 * command code with no data bytes, and the empty payload is still logged as hex.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class ReSetParser_Set extends BaseSendParser {

    /**
     * This array stays empty; anything placed here would become the reset payload.
     */
    private byte[] bytes_contend=new byte[0];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) (CmdCode_Send.Cmd_setReset);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_contend
        );
        Log.w("xx",">>>>>>>>>>>initBytes_Payload ReSetParser_Set:"+ByteUtil_String.bytesToHexString(bytes_Payload));
    }

}
