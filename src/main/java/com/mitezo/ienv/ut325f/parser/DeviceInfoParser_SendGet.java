/*
 * Builds the fixed 7-byte request that asks for name and firmware version: header AA 55, a 2-byte
 * length, type byte 0x30 and a 2-byte checksum. setData must be called before getSentByte, or the
 * type byte is sent as 0.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

/**
 * 获取 DeviceName  FWVersion 命令
 */
public class DeviceInfoParser_SendGet {
    /**头类型*/
    public static final int PART_head=0xAA55;
    /**消息头*/
    public byte[] bytes_header=new byte[2];
    /**消息长度*/
    public byte[] bytes_length=new byte[2];
    /**消息类型码*/
    public byte[] bytes_msgType=new byte[1];
    /**校验和*/
    public byte[] bytes_check=new byte[2];

    public DeviceInfoParser_SendGet(){
    }

    public boolean setData(){
        bytes_msgType[0]=0x30;
        return true;
    }

    public byte[] getSentByte(){
        //头
        bytes_header[0]=ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1]=ByteUtil.intToByteArray(PART_head)[3];
        //长度
        int totalLength=getStaticLength();
        // The length counts only the bytes after the header and length fields: 7-2-2 = 3, the type
        // byte plus the checksum. The last two of the four returned bytes are used, the same split
        // as for the header.
        byte byte_length[]=ByteUtil.intToByteArray(totalLength-bytes_header.length-bytes_length.length);
        bytes_length[0]=byte_length[2];
        bytes_length[1]=byte_length[3];
        //数据
        byte byte_all[]=ByteUtil.byteMergerAll(
                bytes_header,
                bytes_length,
                bytes_msgType,
                bytes_check
        );
        //校验和
        int allSum=0;
        // The unsigned sum excludes the two checksum slots; with type 0x30 it is
        // 0xAA+0x55+0x00+0x03+0x30 = 306.
        for(int i=0;i<byte_all.length-2;i++){
            allSum+=byte_all[i]&0xff;
        }
        byte_all[byte_all.length-2]=ByteUtil.intToByteArray(allSum)[2];
        byte_all[byte_all.length-1]=ByteUtil.intToByteArray(allSum)[3];
        Log.w("xx",">>>>>>>>>>>UsedCountParser_SendGet:"+ ByteUtil.bytesToHexString(byte_all));
        return byte_all;
    }

    private int getStaticLength(){
        return bytes_header.length+bytes_length.length+bytes_msgType.length
                +bytes_check.length
        ;
    }
}
