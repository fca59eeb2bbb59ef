/*
 * Builds the firmware-upgrade request that sets the device work mode to application mode. Its
 * three payload bytes are, in order, the upgrade-status subcommand, the set-work-mode request type
 * and the mode value.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_gotoModeApp extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_subCmd_param = new byte[1];
    public byte[] bytes_subCmd_workMode = new byte[1];

    public UpgradeParser_gotoModeApp(){}

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)CmdCode_Upgrade.Cmd_Upgrade_Firmware;
        bytes_subCmd[0]=(byte)CmdCode_Upgrade.Send.Cmd_UpgradeStatus;
        bytes_subCmd_param[0]=(byte)CmdCode_Upgrade.UpgradeStatusRequestType.Cmd_setWorkMode;
        // This byte is the only difference from UpgradeParser_gotoModeBootLoader.
        bytes_subCmd_workMode[0]=(byte)CmdCode_Upgrade.DevWorkMode.Mode_APP;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_subCmd_param,bytes_subCmd_workMode);
    }
}
