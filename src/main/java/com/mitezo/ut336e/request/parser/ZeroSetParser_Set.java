/*
 * Builds the zero-setting command. Its payload is empty because the content array has length zero,
 * so only the command byte identifies it.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.request.cmd.CmdCode_Send;

/***
 *  校零
 */
public class ZeroSetParser_Set extends BaseSendParser {

    private byte[] bytes_contend = new byte[0];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setZero;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_contend);
        // Logs the payload as hex at warning level each time it is built.
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload ZeroSetParser_Set:"+ByteUtil_String.bytesToHexString(bytes_Payload));
    }

}
