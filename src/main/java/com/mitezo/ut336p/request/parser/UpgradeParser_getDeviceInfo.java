/*
 * Builds the upgrade request that asks the device for its version information; the payload is the
 * single sub-command byte. initBytes_cmd must run before initBytes_Payload, since it is what
 * writes that byte.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336p.request.cmd.CmdCode_Upgrade;

/**
 * Function: 升级-获取设备运行模式
 */

public class UpgradeParser_getDeviceInfo extends BaseSendParser {

    /** 子命令 */
    public byte[] bytes_msgType = new byte[1] ;

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade ;
        this.bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_getVersionInfo ;
    }

    @Override
    void initBytes_Payload() {
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_msgType) ;
    }
}
