/*
 * Builds a set-data request whose payload is a single subcommand byte, the EEDataTotalCount entry
 * of the get-data subcommand group, and logs that payload in hex as it is built.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class CleanFlashParser_Set extends BaseSendParser {
    public byte[] bytes_subCmd = new byte[1];

    @Override
    void initBytes_cmd() {
        // The main command is set-data, while the subcommand constant comes from SubCmd_GetData.
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_EEDataTotalCount;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd);
        Log.w("xx",">>>>>>>>>>>initBytes_Payload CleanFlashParser_Set:"+ByteUtil_String.bytesToHexString(bytes_Payload));

    }
}
