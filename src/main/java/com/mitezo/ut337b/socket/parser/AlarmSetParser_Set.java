/*
 * Builds an alarm-settings frame with the SET function type. Its payload layout matches
 * AlarmSetParser_Get, but the six values come from one array. After setData, genSentByte from
 * BaseSendParser produces the finished bytes.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class AlarmSetParser_Set extends BaseSendParser {

    private byte[] bytes_preSetID = new byte[1];
    private byte[] bytes_samplingMode = new byte[1];
    private byte[] bytes_isoLevel = new byte[1];
    private byte[] bytes_03μm = new byte[4];
    private byte[] bytes_05μm = new byte[4];
    private byte[] bytes_10μm = new byte[4];
    private byte[] bytes_30μm = new byte[4];
    private byte[] bytes_50μm = new byte[4];
    private byte[] bytes_100μm = new byte[4];


    /**
     * values must hold at least six entries, in the order of the fields below, and extra entries
     * are ignored. A shorter array throws ArrayIndexOutOfBoundsException, and the fields written
     * before it keep their new values.
     */
    public void setData(int preSetID, int samplingMode, int isoLevel
            , int[] values) {
        bytes_preSetID[0] = (byte) preSetID;
        bytes_samplingMode[0] = (byte) samplingMode;
        bytes_isoLevel[0] = (byte) isoLevel;

        bytes_03μm = ByteUtil_Int.intToByteArray(values[0]);
        bytes_05μm = ByteUtil_Int.intToByteArray(values[1]);
        bytes_10μm = ByteUtil_Int.intToByteArray(values[2]);
        bytes_30μm = ByteUtil_Int.intToByteArray(values[3]);
        bytes_50μm = ByteUtil_Int.intToByteArray(values[4]);
        bytes_100μm = ByteUtil_Int.intToByteArray(values[5]);
    }


    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_Alarm;
    }

    @Override
    void initBytes_functionType() {
        // The function type is the only byte that differs from an AlarmSetParser_Get frame built
        // from the same data.
        bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;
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
        // The payload is 27 bytes, so genSentByte writes a length of 41 - 2 = 39.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_preSetID,
                bytes_samplingMode,
                bytes_isoLevel,
                bytes_03μm,
                bytes_05μm,
                bytes_10μm,
                bytes_30μm,
                bytes_50μm,
                bytes_100μm
        );

    }
}
