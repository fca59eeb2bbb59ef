/*
 * Builds the get request for alarm settings: the command byte is the get-data code and the payload
 * is only the one-byte alarm sub-command, giving a 7-byte frame.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/// <summary>
/// 发送 获取
/// </summary>
public class AlarmSettParser_SendGet extends BaseSendParser
{
    public byte[] bytes_subCmd =new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]=(byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0]=(byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_AlarmSett;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=ByteUtil.byteMergerAll(
                bytes_subCmd
        );
    }
}
