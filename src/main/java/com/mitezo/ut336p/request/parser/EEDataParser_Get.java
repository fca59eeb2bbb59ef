/*
 * Builds the command frame that asks for data from a start position for a count, each held in two
 * payload bytes; setData fills them, and without that call both stay zero.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

public class EEDataParser_Get extends BaseSendParser {
    private byte[] bytes_beginPos = new byte[2];
    private byte[] bytes_count = new byte[2];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getEEData;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_beginPos, bytes_count);
    }

    public boolean setData(int beginPos, int count) {
        byte[] bPos = ByteUtil_Int.intToByteArray(beginPos);
        byte[] bCount = ByteUtil_Int.intToByteArray(count);

        // Only elements 2 and 3 of each four-byte conversion are sent.
        bytes_beginPos[0] = bPos[2];
        bytes_beginPos[1] = bPos[3];

        bytes_count[0] = bCount[2];
        bytes_count[1] = bCount[3];

        return true;
    }
}
