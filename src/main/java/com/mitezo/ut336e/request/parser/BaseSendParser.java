/*
 * Assembles an outgoing frame. getSentByte fills the header, lets the subclass set the command and
 * payload, sizes the length byte from the payload and concatenates the parts. Last, it writes a
 * two-byte sum over everything before the checksum slot into the merged array.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

/// <summary>
/// 发送 解析 基类
/// </summary>
public abstract class BaseSendParser extends BaseParser {

     protected String tag = getClass().getSimpleName();

    //几个基础方法
    abstract void initBytes_cmd();//不同指令初始化
    abstract void initBytes_Payload();//不同参数初始化

    public byte[] getSentByte()
    {
        initHeadBytes();
        initBytes_cmd();//子实现类调用
        initBytes_Payload();//子实现类调用
        // Must follow initBytes_Payload, because the length is computed from bytes_Payload, which
        // stays null until a subclass sets it.
        initLengthBytes();

        byte[] bytes=getMergerData();//合并起来

        initCheckSumBytes(bytes);//最后调用

        Log.w(tag,">>>>>>>>>>>BaseSendParser:"+ ByteUtil.bytesToHexString(bytes));

        return  bytes;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 初始化包头
     */
    private  void initHeadBytes()
    {
        //对头(确定好的值)
        bytes_Header[0]=ByteUtil.intToByteArray(PART_head)[2];//AA
        bytes_Header[1]=ByteUtil.intToByteArray(PART_head)[3];//BB

    }

    /**
     * 初始化包长
     */
    private  void initLengthBytes()
    {
        //包长度 ，动态计算 ，除掉header 、 length 本身
        int pkgLength=getPkgLength()- bytes_Header.length- bytes_Length.length;
        // The value counts the command, payload and checksum but not the header or the length byte
        // itself, so a 64-byte frame stores 61; with the one-byte field, only element [3] of the
        // int is kept.
        byte[] bytes_length=ByteUtil.intToByteArray(pkgLength);

        if(bytes_Length.length==2)
        {
            bytes_Length[0]=bytes_length[2];
            bytes_Length[1]=bytes_length[3];
        }
        else
        {
            bytes_Length[0]=bytes_length[3];
        }
    }

    /**
     * 初始化检查码
     * @param data 完整数据 数组
     */
    private void initCheckSumBytes(byte[] data)
    {
        //和检验,除掉 校验位 本身：2byte
        int int_checkSum=0;
        // Sums every byte before the checksum slot as unsigned and writes elements [2] and [3] of
        // the sum into the merged array; bytes_CheckSum itself is left untouched.
        int int_pkgLength=getPkgLength();//包长
        //初始化校验位
        for(int i=0;i<int_pkgLength-Size_checkSum;i++)
        {
            int_checkSum+=data[i] & 0xff;
        }
        data[int_pkgLength-Size_checkSum]=ByteUtil.intToByteArray(int_checkSum)[2];
        data[int_pkgLength-1]=ByteUtil.intToByteArray(int_checkSum)[3];
    }

    private  int getPkgLength()
    {
       return bytes_Header.length+bytes_Length.length+bytes_Cmd.length+bytes_Payload.length+bytes_CheckSum.length;
    }

    private  byte[] getMergerData()
    {
        return ByteUtil.byteMergerAll(
                bytes_Header,
                bytes_Length,
                bytes_Cmd,
                bytes_Payload,
                bytes_CheckSum
        );
    }
}
