/*
 * Builds the get-panel-settings request, which carries only its command code and an empty payload
 * with no data bytes.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class PanelSettingParser_SendGet extends  BaseSendParser {
    public PanelSettingParser_SendGet() {
        super();
    }
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) (CmdCode_Send.Cmd_getPanelSettings);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[]{};
    }


}
