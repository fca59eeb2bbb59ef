/*
 * Builds the device-info request: the command byte only, with an empty payload.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class DevNameParser_Send extends BaseSendParser {

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_getDeviceInfo;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=new byte[0];
    }
}
