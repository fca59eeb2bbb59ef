/*
 * Builds the flash-clearing command frame, whose payload is made only from the empty bytes_contend
 * array.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class CleanFlashParser_Set extends BaseSendParser {
    private byte[] bytes_contend = new byte[0];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_cleanFlash;
    }

    @Override
    void initBytes_Payload() {
        // Rebuilt on each getSentByte call, before the length field is derived from its size.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_contend);
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload CleanFlashParser_Set:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }


}
