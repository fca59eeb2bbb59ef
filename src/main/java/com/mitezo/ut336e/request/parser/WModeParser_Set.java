/*
 * Builds the set-data frame for the output mode; the payload is the sub-command followed by the
 * one mode byte given to setData.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/***
 *  连续设置输出模式格式转换 配置数据
 */
public class WModeParser_Set extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];
    private byte[] bytes_curMode = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_SetData.Cmd_WMode;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd,bytes_curMode);
    }

    /****
     * set  data
     * @param curMode
     */
    public void setData(int curMode){
        // Writes into the existing one-byte array and keeps only the low 8 bits, so 258 is sent as
        // 2.
        bytes_curMode[0] = (byte) curMode;

    }
}
