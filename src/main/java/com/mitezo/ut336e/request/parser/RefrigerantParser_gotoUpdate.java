/*
 * Builds the request that switches the device into refrigerant update mode; it carries only its
 * command byte and an empty payload.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.ut336e.request.cmd.CmdCode_Refrigerant;

/**
 * 发送蓝牙协议：进入冷媒更新模式。
 */
public class RefrigerantParser_gotoUpdate extends BaseSendParser {


    public RefrigerantParser_gotoUpdate(){
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte)CmdCode_Refrigerant.Send.Cmd_gotoUpdate;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[0];
    }
}
