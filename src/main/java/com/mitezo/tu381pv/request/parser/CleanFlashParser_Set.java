/*
 * Builds the clean-flash command, whose payload is a single master-id byte fixed at zero.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class CleanFlashParser_Set extends BaseSendParser {

    private byte[] bytes_Master_Id=new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_cleanFlash;
        // The id byte is set with the command, so initBytes_Payload always sends 0x00.
        bytes_Master_Id[0]=0x00;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=ByteUtil.byteMergerAll(bytes_Master_Id);

        Log.w("xx",">>>>>>>>>>>initBytes_Payload CleanFlashParser_Set:"+ByteUtil_String.bytesToHexString(bytes_Payload));
    }
}
