/*
 * Builds the request for the list of refrigerant types, which is just the command code with an
 * empty payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;

public class RefrigerantParser_getRemoteList extends BaseSendParser {
    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Refrigerant.Send.Cmd_getRefrigerantTypes);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=new byte[]{};

    }
}
