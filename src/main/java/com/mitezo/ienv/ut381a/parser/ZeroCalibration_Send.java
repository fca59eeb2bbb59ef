/*
 * Builds an outgoing message with one mark byte: setData stores the mark, setMsgType sets type
 * byte 0x34, initContendByte converts the mark, and getMergerByte joins the header, length, type,
 * mark and check bytes in that order.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

public class ZeroCalibration_Send extends BaseParser_Send {

	int calMark;

	public byte[] bytes_calMark = new byte[1];



	/**
	 * 设置初始数据
	 *
	 */
	public void setData(
			int calMark
	)
	{
		this.calMark = calMark;

	}//setData end



	@Override
	protected int getDesireLength() {
		return getBaseLength()+bytes_calMark.length;
	}

	@Override
	protected void setMsgType()
	{
		bytes_msgType[0] = (byte) 0x34;
	}



	@Override
	protected boolean initContendByte() {

		try {


			byte[] intToByteArray = ByteUtil.intToByteArray(calMark);
			// Only index 3 of the converted array is kept, so any part of the mark held at other
			// indexes is dropped.
			bytes_calMark[0] = intToByteArray[3];



		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	protected byte[] getMergerByte() {
		byte[] resultByte = {};

		try {

			resultByte = ByteUtil.byteMergerAll(
					bytes_header,
					bytes_length,
					bytes_msgType,
					bytes_calMark,
					bytes_check
			);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultByte;
	}
}
