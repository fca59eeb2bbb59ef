/*
 * Builds the get-data request for the output mode; the payload is the single sub-command byte,
 * with no parameters.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/***
 * 输出模式 格式转换的命令
 */
public class WModeParser_Get extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]=(byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0]=(byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_WMode;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd);
    }


}
