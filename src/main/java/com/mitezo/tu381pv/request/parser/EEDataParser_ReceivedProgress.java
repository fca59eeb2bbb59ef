/*
 * Validates a stored-data progress frame and copies a 2-byte total frame count, a 2-byte remaining
 * count and a 1-byte frame type from its data section. getData converts these three fields to ints
 * after a successful parse.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

public class EEDataParser_ReceivedProgress extends BaseReceiveParser {

    public byte[] bytes_FrameNum_Total=new byte[2];
    public byte[] bytes_FrameNum_Leave=new byte[2];
    public byte[] bytes_frameType=new byte[1];

    @Override
    public boolean parserData(byte[] data) {
        try {
            if(!checkDataSize(data)){return false;}

            if(!parserHead(data)){return false;}

            if(!parserPkgLength(data)){return false;}

            if(!parserCheckSum(data)){return false;}

            index_begin=getDataIndex_Start();
            // The fields are read in this order, matching the frame layout: total, remaining,
            // type.
            if(!parserPart(data,bytes_FrameNum_Total)){return false;}

            if(!parserPart(data,bytes_FrameNum_Leave)){return false;}

            if(!parserPart(data,bytes_frameType)){return false;}

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // The base frame length plus 5 data bytes.
        return getBaseLength_Pkg()+bytes_FrameNum_Total.length+bytes_FrameNum_Leave.length+bytes_frameType.length;
    }

    public int[] getData(){
        // Both counts come from byte2ToShort_Big as 16-bit values.
        int totalCount= ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Total);
        int leaveCount=ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Leave);
        // The type is masked, so it ranges from 0 to 255.
        int type=bytes_frameType[0]&0xff;
        Log.d("xx",">>>>>>EEDataParser_Progress getData:"+totalCount+","+leaveCount+","+type);
        // Element order is total, remaining, type, which callers index by position.
        return new int[]{
                totalCount,
                leaveCount,
                type,
        };
    }
}
