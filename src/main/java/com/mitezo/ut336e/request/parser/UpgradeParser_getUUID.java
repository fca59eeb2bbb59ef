/*
 * Builds an upgrade request for the device UUID. The command byte is given to the constructor, and
 * a one-byte payload holds the UUID subcommand.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_getUUID extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];

    public UpgradeParser_getUUID(int cmd){
        bytes_Cmd[0]=(byte)cmd;
    }

    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte)CmdCode_Upgrade.Send.Cmd_getUUID;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd);
    }
}
