/*
 * Builds the request that switches the device to APP work mode. Its three-byte payload is the
 * upgrade-status sub-command, the set-work-mode request type, and then the APP mode code.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_gotoModeApp extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_subCmd_param = new byte[1];
    public byte[] bytes_subCmd_workMode = new byte[1];

    public UpgradeParser_gotoModeApp() {

    }

    @Override
    void initBytes_cmd() {
        // The constructor takes no command here. The main command is fixed to Cmd_Upgrade and is
        // rewritten on every getSentByte call.
        bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade;

        bytes_subCmd[0] = (byte) CmdCode_Upgrade.Send.Cmd_UpgradeStatus;
        bytes_subCmd_param[0] = (byte) CmdCode_Upgrade.UpgradeStatusRequestType.Cmd_setWorkMode;
        bytes_subCmd_workMode[0] = (byte) CmdCode_Upgrade.DevWorkMode.Mode_APP;
    }


    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_subCmd_param, bytes_subCmd_workMode);
    }



}
