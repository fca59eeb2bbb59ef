/*
 * Builds the request for the device date and time, made of the command code and an empty payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class TimeSetParser_Get extends BaseSendParser {
    public TimeSetParser_Get() {
        super();
    }
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) (CmdCode_Send.Cmd_getDateTime);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[]{};
    }


}
