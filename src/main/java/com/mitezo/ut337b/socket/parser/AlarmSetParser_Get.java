/*
 * Builds an alarm-settings frame with the GET function type. The frame carries a preset id,
 * sampling mode, level and six four-byte values. setData fills the payload fields;
 * BaseSendParser.genSentByte then calls the init hooks below and merges header, payload and CRC
 * into the frame.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class AlarmSetParser_Get extends BaseSendParser {

    /**
     * The payload is three one-byte fields then six four-byte fields, 27 bytes in all. That gives
     * a 41-byte frame with a length field of 39.
     */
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
     * The first three ints are narrowed to one byte each, so 300 becomes 44. The six values go
     * through ByteUtil_Int.intToByteArray, which replaces the preallocated arrays.
     */
    public void setData(int preSetID, int samplingMode, int isoLevel
            , int μm_03, int μm_05, int μm_10, int μm_30, int μm_50, int μm_100) {
        bytes_preSetID[0] = (byte) preSetID;
        bytes_samplingMode[0] = (byte) samplingMode;
        bytes_isoLevel[0] = (byte) isoLevel;

        bytes_03μm = ByteUtil_Int.intToByteArray(μm_03);
        bytes_05μm = ByteUtil_Int.intToByteArray(μm_05);
        bytes_10μm = ByteUtil_Int.intToByteArray(μm_10);
        bytes_30μm = ByteUtil_Int.intToByteArray(μm_30);
        bytes_50μm = ByteUtil_Int.intToByteArray(μm_50);
        bytes_100μm = ByteUtil_Int.intToByteArray(μm_100);
    }


    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_Alarm;
    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_GET;
    }

    @Override
    void initBytes_reqId() {
        // Request id, total frame and current frame are each written as the fixed bytes 1, 0.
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
        // This merge order is the wire order, and it is the same order in which
        // AlarmSetParser_Received reads the fields back.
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
