/*
 * Builds an outgoing frame. getSentByte runs the steps in a fixed order: header, the subclass's
 * command, the subclass's payload, then the length, which needs the payload size, then the merged
 * array, into which the checksum is written in place. Subclasses store their field values, for
 * example through setData, before getSentByte is called.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

/**
 * 发送数据组包基类
 */
public abstract class BaseSendParser extends BaseParser {

	/**
	 * 获得待发送的 数据
	 * @return
	 */
	public byte[] getSentByte() {
		initHeadBytes();
		initBytes_cmd();
		initBytes_Payload();
		initLengthBytes();

		// The merged array already has two trailing slots from bytes_CheckSum, which
		// initCheckSumBytes overwrites.
		byte[] sentData = getMergerData();
		initCheckSumBytes(sentData);
		Log.w("xx", ">>>>>>>>>>>BaseSendParser:" + ByteUtil.bytesToHexString(sentData));
		return sentData;
	}

	private void initHeadBytes() {
		// Takes the last two of the four bytes intToByteArray returns for PART_head.
		bytes_Header[0] = ByteUtil.intToByteArray(PART_head)[2];
		bytes_Header[1] = ByteUtil.intToByteArray(PART_head)[3];
	}

	/**
	 * 长度字段不含包头和长度字段本身
	 */
	private void initLengthBytes() {
		// For a 25-byte payload the frame is 2+2+1+25+2 = 32 bytes and the length field carries
		// 28.
		int size = getPkgLength() - bytes_Header.length - bytes_Length.length;
		byte[] length = ByteUtil.intToByteArray(size);

		bytes_Length[0] = length[2];
		bytes_Length[1] = length[3];
	}

	/**
	 * 校验和为最后两个字节之前所有字节之和，写入包尾
	 */
	private void initCheckSumBytes(byte[] sentData) {
		int totalPkgLength = getPkgLength();
		int index = 0;
		int checkSum = 0;

		// Sums every byte as unsigned except the final two, so a 32-byte frame sums indexes 0 to
		// 29 and stores the result at 30 and 31.
		for (; index < totalPkgLength - Size_checkSum; index++) {
			checkSum += sentData[index] & 0xFF;
		}

		sentData[index] = ByteUtil.intToByteArray(checkSum)[2];

		sentData[index + 1] = ByteUtil.intToByteArray(checkSum)[3];
	}

	private int getPkgLength() {
		// bytes_Payload must already be set, so this is valid only after initBytes_Payload has
		// run.
		return bytes_Header.length + bytes_Length.length + bytes_Cmd.length + bytes_Payload.length + bytes_CheckSum.length;
	}

	private byte[] getMergerData() {
		return ByteUtil.byteMergerAll(bytes_Header, bytes_Length, bytes_Cmd, bytes_Payload, bytes_CheckSum);
	}

	abstract void initBytes_cmd();

	abstract void initBytes_Payload();
}
