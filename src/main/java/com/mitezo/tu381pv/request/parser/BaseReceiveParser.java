/*
 * Base for decoding received frames. A subclass's parserData calls checkDataSize, parserHead,
 * parserPkgLength and parserCheckSum, sets index_begin to the payload start, then calls parserPart
 * once per field in wire order; index_begin is the shared cursor between those calls. Each helper
 * catches its own exceptions and returns false instead of throwing.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

/**
 * 接收数据解析基类
 */
public abstract class BaseReceiveParser extends BaseParser {

	/**
	 * Desire 的长度
	 * @return
	 */
	protected abstract int getDesireLength();

	/**
	 * 校验和等检查通过后，剩余的就是数据内容
	 */
	int index_begin = 0;

	/**
	 * 解析数据包
	 * @param data
	 * @return
	 */
	public abstract boolean parserData(byte[] data);

	/**
	 * 解析包头
	 * @param data
	 */
	protected boolean parserHead(byte[] data) {
		// An array shorter than two bytes throws inside and yields false.
		try {
			bytes_Header[0] = data[0];
			bytes_Header[1] = data[1];
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析包长度信息
	 * @param data
	 */
	protected boolean parserPkgLength(byte[] data) {
		try {
			// Offsets 2 and 3 hold the length field, right after the header.
			bytes_Length[0] = data[2];
			bytes_Length[1] = data[3];
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解析指令
	 * @param data
	 * @return
	 */
	protected boolean parserCmd(byte[] data) {
		try {
			// Offset 4 is the command byte.
			bytes_Cmd[0] = data[4];
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取指令
	 * @return
	 */
	public int getCmd() {
		// Masked to 0 to 255, so a command byte of 0xAA reads as 170 rather than -86.
		return bytes_Cmd[0] & 0xFF;
	}

	/**
	 * 解析校检和
	 * @param data
	 */
	protected boolean parserCheckSum(byte[] data) {
		try {
			// The last byte goes into index 0 and the second-to-last into index 1.
			int size = data.length;
			bytes_CheckSum[0] = data[size - 1];
			bytes_CheckSum[1] = data[size - 2];
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 包的长度信息
	 * @return
	 */
	protected int getPkgLength() {
		return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Length);
	}

	/**
	 * 以下是解析数据内容<br>
	 * 校验和等检查完成后，按顺序取出指令段的各个数据
	 * @param data
	 * @param desire
	 */
	protected boolean parserPart(byte[] data, byte[] desire) {
		try {
			// If fewer than desire.length bytes remain after index_begin, arraycopy throws and the
			// result is false with the cursor unchanged.
			System.arraycopy(data, index_begin, desire, 0, desire.length);
			index_begin += desire.length;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 数据比预期短时失败，比预期长时只警告
	 */
	protected boolean checkDataSize(byte[] data) {
		try {
			if (data == null) {
				Log.e("BaseParser_Received", ">>>>>>>>>>checkDataSize Null!!!! ");
				return false;
			}
			// With a desired length of 32, a 31-byte array fails, 32 passes, and 33 passes with
			// only a warning.
			int size_Desire = getDesireLength();
			int size_data = data.length;
			if (size_data == size_Desire) {
				return true;
			}

			if (size_data <= size_Desire) {
				Log.e("BaseParser_Received", ">>>>>>>>>>>checkDataSize " + false + ":" + size_Desire + ">" + size_data);
				
				return false;
			} else {
				Log.w("BaseParser_Received", ">>>>>>>>>>>checkDataSize " + getDesireLength() + "<" + size_data);

			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
