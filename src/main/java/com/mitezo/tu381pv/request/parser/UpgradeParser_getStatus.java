/*
 * Builds the upgrade-status query. The constructor stores the main command byte, and the two-byte
 * payload is the upgrade-status sub-command followed by the getStatus request type.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_getStatus extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_subCmd_param = new byte[1];

    public UpgradeParser_getStatus(int cmd) {
        bytes_Cmd[0] = (byte) cmd;
    }


    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte) CmdCode_Upgrade.Send.Cmd_UpgradeStatus;
        bytes_subCmd_param[0] = (byte) CmdCode_Upgrade.UpgradeStatusRequestType.Cmd_getStatus;
    }


    @Override
    void initBytes_Payload() {
        // The merge order is the wire order: sub-command first, then its parameter.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_subCmd_param);
    }



}
