/*
 * Holds the frame buffers and sizes shared by the send and receive parsers: two header bytes, one
 * length byte, one command byte, the payload, then two checksum bytes.
 */
package com.mitezo.ut336e.request.parser;

/// <summary>
/// 发送、接收  解析基类
/// </summary>
public class BaseParser
{
    //通用
    public byte[] bytes_Header =new byte[2];
    public byte[] bytes_Length =new byte[1];//一位
    public byte[] bytes_Cmd =new byte[1];

    public byte[] bytes_Payload;
    public byte[] bytes_CheckSum =new byte[2];

    public  static final int PkgHead_0 =0xAA;
    public  static  final  int PkgHead_1=0xBB;

    public static final int Size_pkgHead=2;
    public static final int Size_pkgLength=1;

    public static  final int Size_cmd=1;
    public static final int Size_checkSum=2;

    /**
     * 0xAA shifted up eight bits plus 0xBB, which is 43707.
     */
    public  static final int PART_head=(PkgHead_0<<8)+PkgHead_1;//AABB

    public static  int getBaseLength_Pkg()
    {
        return Size_pkgHead+Size_pkgLength+Size_cmd+Size_checkSum;//包头、包长、包cmd、校验码：和（高、低）
    }

    /**
     * Index 4 follows the 2 header bytes, the 1 length byte and the 1 command byte.
     */
    public static  int getDataIndex_Start()
    {
        return Size_pkgHead+Size_pkgLength+Size_cmd;//数据开始位置（从0开始算）
    }
}
