/*
 * Builds an upgrade request whose command byte comes from the caller. Its one-byte payload is the
 * version-info subcommand held in bytes_msgType.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_getDeviceInfo extends BaseSendParser {


    public byte[] bytes_msgType = new byte[1];

    public UpgradeParser_getDeviceInfo(int msg_type){
        bytes_Cmd[0] = (byte)msg_type;
    }

    @Override
    void initBytes_cmd() {
        bytes_msgType[0]=(byte) CmdCode_Upgrade.Send.Cmd_getVersionInfo;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_msgType);
    }
}
