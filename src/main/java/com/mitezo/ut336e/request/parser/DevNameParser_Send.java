/*
 * Requests device information with the getDeviceInfo command byte and an empty payload, so the
 * frame carries only the command.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.ut336e.request.cmd.CmdCode_Send;

/*
 * 获取设备名称.(只发送)
 */
public class DevNameParser_Send extends BaseSendParser {
    @Override

    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getDeviceInfo;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[]{};//没有playload
    }

}
