/*
 * Decodes an alarm-settings reply into the same nine fields AlarmSetParser_Set sends, and exposes
 * the six four-byte values as ints. parserData checks the length, captures the head, length and
 * checksum bytes, then copies payload fields in sequence from offset 12. getAlarmValues reads them
 * afterwards.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil_Int;

public class AlarmSetParser_Received extends BaseReceivedParser {

    private byte[] bytes_preSetID = new byte[1];
    private byte[] bytes_samplingMode = new byte[1];
    private byte[] bytes_isoLevel = new byte[1];
    private byte[] bytes_03μm = new byte[4];
    private byte[] bytes_05μm = new byte[4];
    private byte[] bytes_10μm = new byte[4];
    private byte[] bytes_30μm = new byte[4];
    private byte[] bytes_50μm = new byte[4];
    private byte[] bytes_100μm = new byte[4];


    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data))
                return false;
            if (!parserHead(data))
                return false;
            if (!parserPkgLength(data))
                return false;
            if (!parserCheckSum(data))
                return false;

            // Resetting the cursor here lets the same parser be reused; without it a second call
            // would start reading where the last one stopped.
            index_begin = getDataIndex_Start();

            // Each parserPart copies as many bytes as its target holds and moves the cursor on, so
            // this call order fixes the layout. The fields sit at offsets 12, 13, 14, then 15, 19,
            // 23, 27, 31 and 35, ending just before the checksum bytes at 39 and 40.
            if (!parserPart(data, bytes_preSetID))
                return false;
            if (!parserPart(data, bytes_samplingMode))
                return false;
            if (!parserPart(data, bytes_isoLevel))
                return false;
            if (!parserPart(data, bytes_03μm))
                return false;
            if (!parserPart(data, bytes_05μm))
                return false;
            if (!parserPart(data, bytes_10μm))
                return false;
            if (!parserPart(data, bytes_30μm))
                return false;
            if (!parserPart(data, bytes_50μm))
                return false;
            if (!parserPart(data, bytes_100μm))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        return BaseParser.getBaseLength_Pkg()
                + bytes_preSetID.length
                + bytes_samplingMode.length
                + bytes_isoLevel.length
                + bytes_03μm.length
                + bytes_05μm.length
                + bytes_10μm.length
                + bytes_30μm.length
                + bytes_50μm.length
                + bytes_100μm.length;
    }

    /**
     * Before a successful parse the arrays are all zero, so every entry is 0. If a conversion
     * throws, the later entries stay 0.
     */
    public int[] getAlarmValues() {
        int[] values = new int[6];
        try {
            values[0] = ByteUtil_Int.bytes2int_Big(bytes_03μm);
            values[1] = ByteUtil_Int.bytes2int_Big(bytes_05μm);
            values[2] = ByteUtil_Int.bytes2int_Big(bytes_10μm);
            values[3] = ByteUtil_Int.bytes2int_Big(bytes_30μm);
            values[4] = ByteUtil_Int.bytes2int_Big(bytes_50μm);
            values[5] = ByteUtil_Int.bytes2int_Big(bytes_100μm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }
}
