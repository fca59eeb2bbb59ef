/*
 * Builds the upgrade request that tells the device to jump to its boot loader. The payload is one
 * sub-command byte, which initBytes_cmd sets, so initBytes_cmd must run before initBytes_Payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336p.request.cmd.CmdCode_Upgrade;

/** UpgradeParser_gotoBootLoader <br/>
 [描        述]:[升级-跳转到BootLoader引导程序]<br/>
 */
public class UpgradeParser_gotoBootLoader extends BaseSendParser {


    /** 子命令 */
    public byte[] bytes_msgType = new byte[1] ;

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade ;
        this.bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_gotoBootLoader ;
    }

    @Override
    void initBytes_Payload() {
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_msgType) ;
    }



}
