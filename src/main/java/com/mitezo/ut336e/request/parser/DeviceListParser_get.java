/*
 * Builds the device-list request: the get-data command byte, with the DeviceList subcommand as a
 * one-byte payload.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/**
 * 设备列表获取命令
 */

public class DeviceListParser_get extends BaseSendParser {
    public byte[] bytes_subCmd = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_DeviceList;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd);
    }
}
