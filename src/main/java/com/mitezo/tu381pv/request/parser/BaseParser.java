/*
 * Defines the frame layout shared by the send and receive parsers: a two-byte header, a two-byte
 * length, a one-byte command, a payload whose size each subclass decides, and a two-byte checksum.
 * The size constants and the two static helpers derive fixed offsets and sizes from that layout.
 */
package com.mitezo.tu381pv.request.parser;

/**
 * 数据传输基类<br>
 * 数据包格式：pkgHead[2]+Length[2]+cmd[1]+payload[n]+checkSum[2]
 */
public class BaseParser {
	/**
	 * 数据包头信息:: 包头字段 AA BB
	 */
	public final static int PkgHead_0 = 0xAA;
	/**
	 * PART_head holds both header bytes as one value; BaseSendParser splits it to fill
	 * bytes_Header.
	 */
	public final static int PkgHead_1 = 0xBB;
	public static final int PART_head = 0xAABB;

	/**
	 * 数据包需要的长度信息<br>
	 * pkgHead[2]+Length[2]+cmd[1]+checkSum[2]
	 */
	public static int getBaseLength_Pkg() {
		// 2+2+1+2 = 7 bytes, the size of a frame with an empty payload.
		return Size_pkgHead + Size_pkgLength + Size_cmd + Size_checkSum;
	}

	/**
	 * 包头的长度
	 */
	public final static int Size_pkgHead = 2;
	/**
	 * 数据包的长度的长度字段，为byte[2]
	 */
	public final static int Size_pkgLength = 2;
	/**
	 * 数据包的指令的长度
	 */
	public final static int Size_cmd = 1;

	/**
	 * 校验和的长度
	 */
	public final static int Size_checkSum = 2;

	/**
	 * 包头
	 */
	public byte[] bytes_Header = new byte[2];
	/**
	 * 数据的长度，byte[2]
	 */
	public byte[] bytes_Length = new byte[2];
	/**
	 * 指令字段
	 */
	public byte[] bytes_Cmd = new byte[1];

	/**
	 * <b>长度未知，根据具体的包而修改!</b>
	 */
	public byte[] bytes_Payload;
	/**
	 * 校验和字段
	 */
	public byte[] bytes_CheckSum = new byte[2];

	/**
	 * 指令数据开始的位置
	 */
	public static int getDataIndex_Start() {
		// 2+2+1 = 5, the offset of the first payload byte.
		return Size_pkgHead + Size_pkgLength + Size_cmd;
	}
}
