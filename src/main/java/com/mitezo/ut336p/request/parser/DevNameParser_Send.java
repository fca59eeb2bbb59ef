/*
 * Builds the device-info request, a seven-byte frame with an empty payload and a length field of
 * 3.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class DevNameParser_Send extends BaseSendParser {
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getDeviceInfo;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[0];
    }



}
