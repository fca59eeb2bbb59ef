/*
 * Defines the layout of an upgrade frame: a two-byte AA BB head, a one-byte length, a one-byte
 * command, the payload and a two-byte checksum. It also holds the byte arrays that a receiving
 * subclass fills.
 */
package com.mitezo.tu381pv.request.parser;

/**
 * 升级包头解析
 */
public class UpgradeBaseParser {
    /**
     * 校验字节数
     */
    public final static int Size_checkSum = 2;
    /**
     * 包头字节数
     */
    public final static int Size_pkgHead = 2;
    /**
     * 包长字节数
     */
    public final static int Size_pkgLength = 1;
    /**
     * 指令字节数
     */
    public final static int Size_cmd = 1;

    /**
     * 包头AA BB
     */
    public final static int PART_head = 0xAABB;
    public final static int PkgHead_0 = 0xAA;
    public final static int PkgHead_1 = 0xBB;


    /**
     * 基础包长
     */
    public static int getBaseLength_Pkg() {
        // 2 + 1 + 1 + 2 = 6 bytes of framing, so a frame carrying n payload bytes is n + 6 long.
        int baseLength = Size_pkgHead + Size_pkgLength + Size_cmd + Size_checkSum;
        return baseLength;
    }

    /**
     * 头 aa bb 2bytes
     */
    public byte[] bytes_Header = new byte[Size_pkgHead];

    /**
     * 长度
     */
    public byte[] bytes_Length = new byte[Size_pkgLength];
    /**
     * 指令
     */
    public byte[] bytes_Cmd = new byte[Size_cmd];
    /**
     * 负载
     */
    public byte[] bytes_Payload;
    /**
     * 校验和
     */
    public byte[] bytes_CheckSum = new byte[Size_checkSum];


    /**
     * 获取数据体所在位置
     */
    public static int getDataIndex_Start() {
        // 2 + 1 + 1 = 4, so the payload starts at data[4].
        int dataBegin = Size_pkgHead + Size_pkgLength + Size_cmd;
        return dataBegin;
    }
}
