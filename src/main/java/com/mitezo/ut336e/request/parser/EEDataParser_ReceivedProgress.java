/*
 * Parses progress frames sent during an EE transfer. parserData validates the package and then
 * reads the total frame count, the frames left and the frame type from the payload in that order.
 * getData, valid only after a successful parse, converts them to ints for the caller.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

/**
 * 读取pcc设备EE页面内容 进度返回数据
 */
public class EEDataParser_ReceivedProgress extends BaseReceiveParser {
    public byte[] bytes_FrameNum_Total = new byte[2]; // 总帧数
    public byte[] bytes_FrameNum_Leave = new byte[2]; // 剩余数据帧
    public byte[] bytes_frameType = new byte[1]; // 帧类型

    public EEDataParser_ReceivedProgress() {

    }

    @Override
    public boolean parserData(byte[] recDataByte) {
        try {
            if (!checkDataSize(recDataByte)) {
                return false;
            }
            if (!parserHead(recDataByte)) {
                return false;
            }
            if (!parserPkgLength(recDataByte)) {
                return false;
            }
            if (!parserCheckSum(recDataByte)) {
                return false;
            }

            index_begin = getDataIndex_Start();

            // These calls follow the payload field order, 2 + 2 + 1 bytes, matching the sum in
            // getDesireLength.
            if (!parserPart(recDataByte, this.bytes_FrameNum_Total)) {
                return false;
            }

            if (!parserPart(recDataByte, this.bytes_FrameNum_Leave)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_frameType)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()
                + bytes_FrameNum_Total.length
                + bytes_FrameNum_Leave.length
                + bytes_frameType.length;
    }

    public int[] getData() {
        int[] iData = new int[3];

        // Both counts are read big-endian; index 0 is the total frame count and index 1 is the
        // frames left.
        iData[0] = ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Total);
        iData[1] = ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Leave);
        // The frame type is masked to an unsigned value from 0 to 255.
        iData[2] = bytes_frameType[0] & 0xff;
        Log.d("xx", ">>>>>>EEDataParser_Progress getData:" + iData[0] + "," + iData[1] + "," + iData[2]);
        return iData;
    }
}
