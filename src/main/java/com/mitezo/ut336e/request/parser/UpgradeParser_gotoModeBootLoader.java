/*
 * Builds the firmware-upgrade request that switches the device into bootloader mode. The payload
 * is the upgrade-status subcommand, the set-work-mode request type and the mode value, in that
 * order.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_gotoModeBootLoader extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_subCmd_param = new byte[1];
    public byte[] bytes_subCmd_workMode = new byte[1];


    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)CmdCode_Upgrade.Cmd_Upgrade_Firmware;
        bytes_subCmd[0]=(byte)CmdCode_Upgrade.Send.Cmd_UpgradeStatus;
        bytes_subCmd_param[0]=(byte)CmdCode_Upgrade.UpgradeStatusRequestType.Cmd_setWorkMode;
        // Selects bootloader mode; every other byte matches the application-mode request.
        bytes_subCmd_workMode[0]=(byte)CmdCode_Upgrade.DevWorkMode.Mode_Bootloader;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_subCmd_param,bytes_subCmd_workMode);
    }
}
