/*
 * Builds the command that starts a refrigerant update by sending the command code alone with an
 * empty payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;

public class RefrigerantParser_gotoUpdate extends BaseSendParser{
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Refrigerant.Send.Cmd_gotoUpdate);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=new byte[]{};

    }
}
