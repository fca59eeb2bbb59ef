/*
 * Builds the outgoing upgrade command that tells the device to enter its bootloader: the command
 * byte is the upgrade code and the payload is one message-type byte.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_gotoBootLoader extends BaseSendParser {

    public byte[] bytes_msgType;

    public UpgradeParser_gotoBootLoader() {
        bytes_msgType = new byte[1];

    }

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade;
        this.bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_gotoBootLoader;
    }

    @Override
    void initBytes_Payload() {
        this.bytes_Payload = ByteUtil.byteMergerAll(bytes_msgType);
    }


}
