/*
 * Builds the record-list request: a GET command carrying two two-byte parameters, the total count
 * and then the first number, with a fixed request id and frame counters of one. setParam has to
 * run before the payload is built, since initBytes_Payload merges whatever the two arrays hold at
 * that time.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class RecListParser_Get extends BaseSendParser {
    private byte[] bytes_totalCount = new byte[2];
    private byte[] bytes_firstNumber = new byte[2];

    public void setParam(int totalCount, int firstNumber) {
        // Only bytes 3 and 2 of the four-byte conversion are kept, in that order, so each field
        // holds two of the four bytes reversed and the other two are discarded.
        byte[] bytes_totalCount_old = ByteUtil_Int.intToByteArray(totalCount);
        bytes_totalCount[0] = bytes_totalCount_old[3];
        bytes_totalCount[1] = bytes_totalCount_old[2];

        byte[] bytes_firstNumber_old = ByteUtil_Int.intToByteArray(firstNumber);
        bytes_firstNumber[0] = bytes_firstNumber_old[3];
        bytes_firstNumber[1] = bytes_firstNumber_old[2];
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.GetRecord_List;
    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_GET;
    }

    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = 1;
        bytes_reqId[1] = 0;
    }

    @Override
    void initBytes_totalFrame() {
        bytes_totalFrame[0] = 1;
        bytes_totalFrame[1] = 0;
    }

    @Override
    void initBytes_currentFrame() {
        bytes_currentFrame[0] = 1;
        bytes_currentFrame[1] = 0;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_totalCount, bytes_firstNumber);
    }
}
