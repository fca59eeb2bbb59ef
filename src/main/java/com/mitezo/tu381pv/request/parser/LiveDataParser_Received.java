/*
 * Decodes a live-reading frame. After the frame is validated, it copies five 2-byte fields:
 * irradiance, T1, T2, pitch and compass. The getters convert the stored bytes on each call, so
 * they reflect the last frame passed to parserData.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_Short;

public class LiveDataParser_Received extends BaseReceiveParser {

    byte[] bytes_IrrData =new byte[2];
    byte[] bytes_T1=new byte[2];
    byte[] bytes_T2=new byte[2];
    byte[] bytes_Pitch=new byte[2];
    byte[] bytes_Compass=new byte[2];

    @Override
    public boolean parserData(byte[] data) {
        try {
            //检查数据大小是否满足要求
            if(!checkDataSize(data)){return false;}

            //检测head
            if(!parserHead(data)){return false;}

            //检测pkg大小
            if(!parserPkgLength(data)){return false;}

            //检测校验和
            if(!parserCheckSum(data)){return false;}

            //解析小包
            index_begin=getDataIndex_Start();
            // The read order must match the frame: irradiance, T1, T2, pitch, compass.
            if(!parserPart(data,bytes_IrrData)){return false;}

            if(!parserPart(data,bytes_T1)){return false;}

            if(!parserPart(data,bytes_T2)){return false;}

            if(!parserPart(data,bytes_Pitch)){return false;}

            if(!parserPart(data,bytes_Compass)){return false;}

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected int getDesireLength() {
        // The base frame length plus 10 data bytes (five 2-byte fields).
        return super.getBaseLength_Pkg()+bytes_IrrData.length
                +bytes_T1.length+bytes_T2.length+bytes_Pitch.length+bytes_Compass.length;
    }


    public int getIrrValue() {
        // Unsigned, unscaled raw value from 0 to 65535.
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_IrrData);
    }

    public float getT1() {
        // The value is divided by 10, so a raw 250 gives 25.0.
        return ByteUtil_Short.byte2ToShort_Big(bytes_T1)/10f;
    }

    public float getT2() {
        return ByteUtil_Short.byte2ToShort_Big(bytes_T2)/10f;
    }

    public float getPitch() {
        return ByteUtil_Short.byte2ToShort_Big(bytes_Pitch)/10f;
    }

    public float getCompass() {
        // Compass is unsigned and, unlike the three values above, not divided by 10.
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Compass);
    }
}
