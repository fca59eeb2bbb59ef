/*
 * Builds the request for the flash used-count command, with a one-byte payload set to 0.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class UsedCountParser_Get extends BaseSendParser {
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_getFlashUsedCount;
    }
    private byte[] bytes_AppType = new byte[1];
    @Override
    void initBytes_Payload() {
        bytes_AppType[0]=0;
        bytes_Payload=bytes_AppType;
    }
}
