/*
 * Decodes one 6-byte display field: an overflow byte, a decimal-places byte and a 4-byte integer
 * scaled down by 100.
 */
package com.mitezo.ienv.ut372d.bean.msg;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.MathUtil;

//单字段
public class DisplayParser {
	String LOG_TAG="DisplayParser";

	private byte[]bytes_overflowMark=new byte[1];
	private byte[]bytes_decimalPlaces=new byte[1];
	private byte[]bytes_value=new byte[4];

	public float value;
	public int overflowMark;
	public int decimalPlaces;

	/**
	 * Needs at least 6 bytes; a shorter array throws inside the try, returns false and leaves the
	 * public fields at their previous values.
	 */
	public boolean parserData(byte[]datas){
		try{
			int currIndex = 0;
			System.arraycopy(datas, currIndex, bytes_overflowMark, 0, bytes_overflowMark.length);
			currIndex += bytes_overflowMark.length;
			System.arraycopy(datas, currIndex, bytes_decimalPlaces, 0, bytes_decimalPlaces.length);
			currIndex += bytes_decimalPlaces.length;
			System.arraycopy(datas, currIndex, bytes_value, 0, bytes_value.length);

			overflowMark=bytes_overflowMark[0]&0xFF;
			decimalPlaces=bytes_decimalPlaces[0]&0xFF;
			// The integer is divided by 100 before the decimal-place adjustment, e.g. a raw 2500
			// gives 25.0.
			value=(float)ByteUtil.byteArrayToInt(bytes_value)/100;

			value=(float) MathUtil.doubleValueChange(value,decimalPlaces);
			return true;
		}catch (Exception e){
			e.printStackTrace();
		}return false;
	}



	
}
