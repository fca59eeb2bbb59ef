/*
 * Decodes a received image frame: after the inherited size, header, length and checksum checks, it
 * reads one type byte from the data start and treats every byte after it as image data. getImgType
 * returns the type byte as 0 to 255, and getBitmapData returns the raw bytes, which stay null
 * until a parse reaches them.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

public class RecPhotoParser_Received extends BaseReceivedParser {
    public RecPhotoParser_Received() {}

    byte[] bytes_dataType = new byte[1];
    byte[] bytes_data;

    @Override
    public boolean parserData(byte[] datas) {
        try {
            if (!checkDataSize(datas)) {
                return false;
            }
            if (!parserHead(datas)) {
                return false;
            }
            if (!parserPkgLength(datas)) {
                return false;
            }
            if (!parserCheckSum(datas)) {
                return false;
            }
            index_begin = getDataIndex_Start();
            if (!parserPart(datas, bytes_dataType)) { return false; }

            // Example: a frame 1001 bytes longer than the base package length gives 1000 image
            // bytes; the log prints this next to the parsed length field.
            int img_dataSize = datas.length - getBaseLength_Pkg() - getInfoDataSize();
            Log.d("xx", ">>>>>>>>>img_dataSize " + img_dataSize + "？=" + getPkgLength());
            bytes_data = new byte[img_dataSize];
            if (!parserPart(datas, bytes_data)) { return false; }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg() + getInfoDataSize();
    }

    private int getInfoDataSize() {
        return bytes_dataType.length;
    }

    public byte[] getBitmapData() {
        try {
            return bytes_data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getImgType() {
        return bytes_dataType[0] & 0xFF;
    }
}
