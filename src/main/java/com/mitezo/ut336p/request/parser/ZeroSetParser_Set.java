/*
 * Builds the zero-calibration request. The payload is built from the private bytes_contend field,
 * which starts empty and is not assigned anywhere in this class, so the request carries the
 * command code and a zero-length payload.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

/** ZeroSetParser_Set <br/>
 [描        述]:[零点校准设置]<br/>
 */
public class ZeroSetParser_Set extends BaseSendParser {
    /** 内容 */
    private byte[] bytes_contend = new byte[0];

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setZero ;
    }


    @Override
    void initBytes_Payload() {
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_contend);
        // The payload is logged as hex each time it is built.
        Log.w("xx", ">>>>>>>>>>>initBytes_Payload ZeroSetParser_Set:" + ByteUtil_String.bytesToHexString(this.bytes_Payload));
    }


}
