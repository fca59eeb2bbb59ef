/*
 * Builds an upgrade request that asks for the upgrade status. The caller chooses the command byte,
 * and the payload is the upgrade-status subcommand followed by the get-status request type.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_getStatus extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_subCmd_param = new byte[1];

    public UpgradeParser_getStatus(int cmd){
        bytes_Cmd[0]=(byte)cmd;
    }

    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte)CmdCode_Upgrade.Send.Cmd_UpgradeStatus;
        bytes_subCmd_param[0]=(byte)CmdCode_Upgrade.UpgradeStatusRequestType.Cmd_getStatus;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_subCmd_param);
    }
}
