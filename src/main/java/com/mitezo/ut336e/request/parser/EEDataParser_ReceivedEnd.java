/*
 * Parses the device's acknowledgement that an EE transfer has ended; only the head, length and
 * checksum are checked, with no payload beyond the base package. getData returns a three-element
 * array of zeros.
 */
package com.mitezo.ut336e.request.parser;

/**
 * EE数据传输结束的回应解析
 */
public class EEDataParser_ReceivedEnd extends BaseReceiveParser {

    public EEDataParser_ReceivedEnd() {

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

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg();
    }

    public int[] getData() {
        int[] iData = new int[3];

        return iData;
    }

}
