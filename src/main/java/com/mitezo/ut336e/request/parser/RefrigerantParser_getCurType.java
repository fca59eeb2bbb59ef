/*
 * Builds the get-data request for the current refrigerant ID; the payload is only the sub-command
 * byte set in initBytes_cmd.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class RefrigerantParser_getCurType extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_RefrigerantID;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_subCmd
        );
    }

}
