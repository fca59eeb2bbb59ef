/*
 * Builds the get-data request for the used count, sending a sub-command followed by a two-byte
 * count.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/***
 * 获取已使用的通道数使用数量
 */
public class UsedCountParser_Get extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];
    private byte[] bytes_count = new byte[2];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_EEDataTotalCount;
        // The count 10000 is written here, so the payload carries it only if initBytes_cmd runs
        // before initBytes_Payload; otherwise the two zero bytes from the field initializer are
        // sent.
        bytes_count = ByteUtil_Short.ShortToBytes_Big(10000);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd,bytes_count);
    }

}
