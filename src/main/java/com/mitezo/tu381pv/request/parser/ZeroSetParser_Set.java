/*
 * Builds the set-zero command request with an empty content array as its payload, and logs the
 * payload as hex.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class ZeroSetParser_Set extends BaseSendParser {
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_setZero;
    }
    private byte[] bytes_contend = new byte[0];

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_contend);
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload ZeroSetParser_Set:"+ ByteUtil_String.bytesToHexString(bytes_Payload));
    }
}
