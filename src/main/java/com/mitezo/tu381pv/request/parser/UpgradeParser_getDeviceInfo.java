/*
 * Builds the device-info request. The constructor stores the main command byte, and the one-byte
 * payload is set from the Cmd_getVersionInfo code each time getSentByte runs.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

public class UpgradeParser_getDeviceInfo extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_msgType = new byte[1];

    public UpgradeParser_getDeviceInfo(int cmd) {
        bytes_Cmd[0] = (byte) cmd;
    }


    @Override
    void initBytes_cmd() {
        bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_getVersionInfo;
    }


    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_msgType);
    }



}
