/*
 * Builds the factory-reset request: the command byte is Cmd_setReset and the payload is built from
 * a single zero-length array, so the request carries no data bytes.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * 恢复出厂设置
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_setReset
 */
public class ReSetParser_Set extends BaseSendParser {

    /**
     * Zero length and private with no writer, which keeps the payload empty.
     */
    private byte[] bytes_contend = new byte[0];
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setReset;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_contend);
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload ReSetParser_Set:" + ByteUtil_String.bytesToHexString(bytes_Payload));
    }
}
