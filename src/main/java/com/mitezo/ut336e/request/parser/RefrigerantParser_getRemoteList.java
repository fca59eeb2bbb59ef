/*
 * Builds the request that asks the device for its refrigerant type list. The command byte is the
 * general get-data code from CmdCode_Send_336E, and the payload is one refrigerant subcommand
 * byte.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Refrigerant;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class RefrigerantParser_getRemoteList extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];

    public RefrigerantParser_getRemoteList(){
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte)CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte)CmdCode_Refrigerant.Send.Cmd_getRefrigerantTypes;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd);
    }
}
