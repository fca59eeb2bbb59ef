/*
 * Decodes the device's reply carrying alarm settings: five one-byte switches (irradiance, angle,
 * T1, T2, compass) followed by ten two-byte high and low limits in the same order. parserData runs
 * the inherited frame checks, then copies each field into its own array with parserPart, whose
 * shared cursor makes the field order in parserData the wire order. The getAlarmParam_* methods
 * only read those arrays, so they belong after parserData returned true; before that every array
 * is still all zero and each getter yields zeros.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.tu381pv.bean.MeasureParam;

/**
 * 解析报警设置的返回值
 */
public class AlarmSetParser_Received extends BaseReceiveParser {

	/**
	 * Irradiance Alarm High/Low Limit Switch (Byte)
	 */
	byte[] bytes_Switch_Irr = new byte[1];
	/**
	 * Angle Alarm High/Low Limit Switch (Byte)
	 */
	byte[] bytes_Switch_Angle = new byte[1];
	/**
	 * T1 Alarm High/Low Limit Switch (Byte)
	 */
	byte[] bytes_Switch_T1 = new byte[1];
	/**
	 * T2 Alarm High/Low Limit Switch (Byte)
	 */
	byte[] bytes_Switch_T2 = new byte[1];
	/**
	 * Compass Alarm High/Low Limit Switch (Byte)
	 */
	byte[] bytes_Switch_Compass = new byte[1];


	/**
	 * Irradiance High Alarm Limit
	 */
	byte[] bytes_IrrValue_H = new byte[2];

	/**
	 * Irradiance Low Alarm Limit
	 */
	byte[] bytes_IrrValue_L = new byte[2];

	/**
	 * Angle High Alarm Limit
	 */
	byte[] bytes_AngleValue_H = new byte[2];

	/**
	 * Angle Low Alarm Limit
	 */
	byte[] bytes_AngleValue_L = new byte[2];

	/**
	 * T1 High Alarm Limit
	 */
	byte[] bytes_T1Value_H = new byte[2];

	/**
	 * T1 Low Alarm Limit
	 */
	byte[] bytes_T1Value_L = new byte[2];

	/**
	 * T2 High Alarm Limit
	 */
	byte[] bytes_T2Value_H = new byte[2];

	/**
	 * T2 Low Alarm Limit
	 */
	byte[] bytes_T2Value_L = new byte[2];

	/**
	 * Compass High Alarm Limit
	 */
	byte[] bytes_CompassValue_H = new byte[2];

	/**
	 * Compass Low Alarm Limit
	 */
	byte[] bytes_CompassValue_L = new byte[2];

	@Override
	public boolean parserData(byte[] data) {
		// Any exception inside is turned into false; fields copied before a failure keep their new
		// bytes, so a false result leaves the object partly filled.
		try {
			// 01 检查数据长度
			if (!super.checkDataSize(data))
				return false;
			// 02 解析 Head
			if (!parserHead(data))
				return false;
			// 03 解析 长度
			if (!parserPkgLength(data))
				return false;
			// 校验和
			if (!parserCheckSum(data))
				return false;
			// 05 解析 内容
			index_begin = getDataIndex_Start();

			// The cursor starts at offset 5, just past the command byte, and each call advances it
			// by the field's length, so the switches fill offsets 5 to 9 and the limits offsets 10
			// to 29, ahead of the two checksum bytes.
			if (!super.parserPart(data, bytes_Switch_Irr))
				return false;
			if (!super.parserPart(data, bytes_Switch_Angle))
				return false;
			if (!super.parserPart(data, bytes_Switch_T1))
				return false;
			if (!super.parserPart(data, bytes_Switch_T2))
				return false;
			if (!super.parserPart(data, bytes_Switch_Compass))
				return false;

			// Limits follow the switches in pairs, high before low, for irradiance, angle, T1, T2
			// and compass; reordering these calls would shift every later field.
			if (!super.parserPart(data, bytes_IrrValue_H))
				return false;
			if (!super.parserPart(data, bytes_IrrValue_L))
				return false;

			if (!super.parserPart(data, bytes_AngleValue_H))
				return false;
			if (!super.parserPart(data, bytes_AngleValue_L))
				return false;

			if (!super.parserPart(data, bytes_T1Value_H))
				return false;
			if (!super.parserPart(data, bytes_T1Value_L))
				return false;

			if (!super.parserPart(data, bytes_T2Value_H))
				return false;
			if (!super.parserPart(data, bytes_T2Value_L))
				return false;

			if (!super.parserPart(data, bytes_CompassValue_H))
				return false;
			if (!super.parserPart(data, bytes_CompassValue_L))
				return false;

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected int getDesireLength() {
		// Seven framing bytes plus five switch bytes plus ten two-byte limits gives 32, the exact
		// size checkDataSize expects; a shorter array is rejected.
		int length = getBaseLength_Pkg();
		length += bytes_Switch_Irr.length;
		length += bytes_Switch_Angle.length;
		length += bytes_Switch_T1.length;
		length += bytes_Switch_T2.length;
		length += bytes_Switch_Compass.length;

		length += bytes_IrrValue_H.length;
		length += bytes_IrrValue_L.length;
		length += bytes_AngleValue_H.length;
		length += bytes_AngleValue_L.length;
		length += bytes_T1Value_H.length;
		length += bytes_T1Value_L.length;
		length += bytes_T2Value_H.length;
		length += bytes_T2Value_L.length;
		length += bytes_CompassValue_H.length;
		length += bytes_CompassValue_L.length;
		return length;
	}

	public MeasureParam.SubParam getAlarmParam_Irr() {
		MeasureParam.SubParam result = new MeasureParam.SubParam();
		// Masking keeps the switch byte in 0 to 255 instead of a negative int for values above
		// 0x7F.
		result.alarmOn = bytes_Switch_Irr[0] & 0xFF;
		// Irradiance limits are used as whole numbers with no scaling, unlike the angle and
		// temperature limits.
		result.alarm_max = ByteUtil_Short.byte2ToShort_Big(bytes_IrrValue_H);
		result.alarm_min = ByteUtil_Short.byte2ToShort_Big(bytes_IrrValue_L);
		return result;
	}

	public MeasureParam.SubParam getAlarmParam_Angle() {
		MeasureParam.SubParam result = new MeasureParam.SubParam();
		result.alarmOn = bytes_Switch_Angle[0] & 0xFF;
		// Angle limits arrive in tenths: a raw value of 253 becomes 25.3.
		result.alarm_max = ByteUtil_Short.byte2ToShort_Big(bytes_AngleValue_H) / 10f;
		result.alarm_min = ByteUtil_Short.byte2ToShort_Big(bytes_AngleValue_L) / 10f;
		return result;
	}

	public MeasureParam.SubParam getAlarmParam_T1() {
		MeasureParam.SubParam result = new MeasureParam.SubParam();
		result.alarmOn = bytes_Switch_T1[0] & 0xFF;
		// Temperature limits use the same tenths scaling as angle, so a raw 15 becomes 1.5.
		result.alarm_max = ByteUtil_Short.byte2ToShort_Big(bytes_T1Value_H) / 10f;
		result.alarm_min = ByteUtil_Short.byte2ToShort_Big(bytes_T1Value_L) / 10f;
		return result;
	}

	public MeasureParam.SubParam getAlarmParam_T2() {
		MeasureParam.SubParam result = new MeasureParam.SubParam();
		result.alarmOn = bytes_Switch_T2[0] & 0xFF;
		result.alarm_max = ByteUtil_Short.byte2ToShort_Big(bytes_T2Value_H) / 10f;
		result.alarm_min = ByteUtil_Short.byte2ToShort_Big(bytes_T2Value_L) / 10f;
		return result;
	}

	public MeasureParam.SubParam getAlarmParam_Compass() {
		MeasureParam.SubParam result = new MeasureParam.SubParam();
		result.alarmOn = bytes_Switch_Compass[0] & 0xFF;
		// Compass limits, like irradiance, are taken without scaling.
		result.alarm_max = ByteUtil_Short.byte2ToShort_Big(bytes_CompassValue_H);
		result.alarm_min = ByteUtil_Short.byte2ToShort_Big(bytes_CompassValue_L);
		return result;
	}

}
