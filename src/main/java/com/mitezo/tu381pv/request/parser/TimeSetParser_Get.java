/*
 * Builds the request that reads the device's date and time; it sends only the Cmd_getDateTime
 * command with an empty payload.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_getDateTime
 */
public class TimeSetParser_Get extends BaseSendParser {

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getDateTime;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[0];
    }
}
