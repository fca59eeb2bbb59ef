/*
 * Builds a history-data request whose payload is the EEData subcommand, a two-byte start position
 * and a two-byte count, five bytes in all.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/*
 * 获取历史数据
 */
public class EEDataParser_Get extends BaseSendParser {
    public byte[] bytes_subCmd = new byte[1];
    /**
     * Both stay two zero bytes until setData replaces them.
     */
    private byte[] bytes_beginPos = new byte[2];
    private byte[] bytes_count = new byte[2];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_EEData;
    }

    @Override
    void initBytes_Payload() {
        // Merges whatever arrays are in place at call time, so setData must run first or the range
        // is sent as zeros.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_beginPos, bytes_count);
    }

    public boolean setData(int startIndex, int postCount) {
        // Each int is converted with ShortToBytes_Big into the two-byte form; the method always
        // returns true.
        this.bytes_beginPos = ByteUtil_Short.ShortToBytes_Big(startIndex);
        this.bytes_count = ByteUtil_Short.ShortToBytes_Big(postCount);
        return true;
    }
}
