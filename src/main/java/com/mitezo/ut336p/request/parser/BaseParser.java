/*
 * Defines the frame layout shared by the send and receive parsers: two header bytes, two length
 * bytes, one command byte, a variable payload, then two checksum bytes, with a buffer on each
 * instance for each part.
 */
package com.mitezo.ut336p.request.parser;

 /**
 * 数据解析器基类.
 */
public class BaseParser {

    public static final int PkgHead_0 = 0xaa;
    public static final int PkgHead_1 = 0x55;
    public static final int PART_head = 0xaa55;
    public static final int Size_pkgHead = 2;
    public static final int Size_pkgLength = 2;
    public static final int Size_cmd = 1;
    public static final int Size_checkSum = 2;

    public byte[] bytes_Header = new byte[Size_pkgHead];
    public byte[] bytes_Length = new byte[Size_pkgLength];
    public byte[] bytes_Cmd = new byte[Size_cmd];
    public byte[] bytes_Payload;
    public byte[] bytes_CheckSum = new byte[Size_checkSum];


    /**
     * Payload begins at offset 2 + 2 + 1 = 5.
     */
    public static int getDataIndex_Start() {
        return Size_pkgHead + Size_pkgLength + Size_cmd;
    }

    public static int getBaseLength_Pkg() {
        return Size_pkgHead + Size_pkgLength + Size_cmd + Size_checkSum;
    }

}
