/*
 * Builds the 11-byte request for a range of stored records. The constructor writes the AA 55
 * header. setData fills type 0x32, a 2-byte begin position and a 2-byte count. getSentByte then
 * adds the length and a checksum. setData must run before getSentByte, or the type and range are
 * sent as zeros.
 */
package com.mitezo.ienv.ut325f.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * EEDataParser
 */
public class EEDataParser_SendGet {
    //头
    public static final int PART_head=0xAA55;

    /**消息头*/
    private byte[] bytes_header=new byte[2];
    /**消息长度*/
    private byte[] bytes_length=new byte[2];
    /**消息类型码*/
    private byte[] bytes_msgType=new byte[1];
    /**校验和*/
    private byte[] bytes_check=new byte[2];

    /** begin_Pos */
    private byte[] bytes_beginPos=new byte[2];

    /** Count */
    private byte[] bytes_count=new byte[2];

    public EEDataParser_SendGet(){
        bytes_header[0]=ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1]=ByteUtil.intToByteArray(PART_head)[3];
    }

    public boolean setData(int begin_pos,int count){
        bytes_msgType[0]=0x32;
        byte[] pos_byte=ByteUtil.intToByteArray(begin_pos);
        byte[] count_byte=ByteUtil.intToByteArray(count);
        // Only the last two of the four bytes from intToByteArray are kept, the same split used
        // for the header.
        bytes_beginPos[0]=pos_byte[2];
        bytes_beginPos[1]=pos_byte[3];
        bytes_count[0]=count_byte[2];
        bytes_count[1]=count_byte[3];
        return true;
    }

    public byte[] getSentByte(){
        //长度
        int totalLength=getStaticLength();
        // The length excludes the header and length fields: 11-2-2 = 7.
        byte byte_length[]=ByteUtil.intToByteArray(totalLength-bytes_header.length-bytes_length.length);
        bytes_length[0]=byte_length[2];
        bytes_length[1]=byte_length[3];
        //数据
        byte byte_all[]=ByteUtil.byteMergerAll(
                bytes_header,
                bytes_length,
                bytes_msgType,
                bytes_beginPos,
                bytes_count,
                bytes_check
        );
        //校验和
        int allSum=0;
        // The unsigned sum of every byte except the two checksum slots, which start as zero and
        // are overwritten below.
        for(int i=0;i<byte_all.length-2;i++){
            allSum+=byte_all[i]&0xff;
        }
        byte_all[byte_all.length-2]=ByteUtil.intToByteArray(allSum)[2];
        byte_all[byte_all.length-1]=ByteUtil.intToByteArray(allSum)[3];
        return byte_all;
    }

    private int getStaticLength(){
        return bytes_header.length+bytes_length.length+bytes_msgType.length
                +bytes_check.length+bytes_beginPos.length+bytes_count.length
        ;
    }
}
