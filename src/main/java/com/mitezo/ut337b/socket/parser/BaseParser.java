/*
 * Defines the frame layout shared by the sending and receiving parsers: fixed-size header fields,
 * a variable payload and a two-byte checksum. Subclasses fill the public byte arrays. The static
 * helpers derive the fixed size and the payload offset from the size constants.
 */
package com.mitezo.ut337b.socket.parser;

public class BaseParser {
    public static final int PkgHead_5A = 85;
    public static final int PkgHead_A5 = 90;
    public static final int PART_head = 42330;
    //---------------pkg-------------------------
    public static final int Size_pkgHead = 2;
    public static final int Size_pkgLength = 2;
    public static final int Size_cmd = 1;
    public static final int Size_functionType = 1;
    public static final int Size_reqId = 2;
    public static final int Size_totalFrame = 2;
    public static final int Size_currentFrame = 2;
    public static final int Size_checkSum = 2;
    //---------------Value-------------------------


    public byte[] bytes_pkgHeader = new byte[Size_pkgHead];
    public byte[] bytes_pkgLength = new byte[Size_pkgLength];
    public byte[] bytes_cmd = new byte[Size_cmd];
    public byte[] bytes_functionType = new byte[Size_functionType];
    public byte[] bytes_reqId = new byte[Size_reqId];
    public byte[] bytes_totalFrame = new byte[Size_totalFrame];
    public byte[] bytes_currentFrame = new byte[Size_currentFrame];
    /**
     * Stays null until a send subclass's initBytes_Payload assigns it; receive parsers keep their
     * payload in their own fields.
     */
    public byte[] bytes_Payload;
    public byte[] bytes_checkSum = new byte[Size_checkSum];

    /**
     * A whole frame is this size plus the payload, for example 14 + 7 = 21 for the
     * calibration-time payload.
     */
    public static int getBaseLength_Pkg() {
        //14
        return Size_pkgHead + Size_pkgLength + Size_cmd + Size_functionType
                + Size_reqId + Size_totalFrame + Size_currentFrame + Size_checkSum;
    }


    /**
     * Equals the fixed size minus the checksum, because the checksum follows the payload.
     */
    public static int getDataIndex_Start() {
        //12
        return Size_pkgHead + Size_pkgLength + Size_cmd + Size_functionType
                + Size_reqId + Size_totalFrame + Size_currentFrame;
    }


}
