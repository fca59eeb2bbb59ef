package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * 获取报警设置的指令
 */
public class AlarmSetParser_Get extends BaseSendParser {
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
	void initBytes_cmd() {
		// This is a request, but it still carries the full 25-byte alarm payload, as the Set
		// packet does.
		bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_AlarmGet;
	}

	@Override
	void initBytes_Payload() {
		// The order is five 1-byte switches, then ten 2-byte limits with high before low. That
		// gives 5 + 20 = 25 bytes, so the whole packet is 7 + 25 = 32 bytes. The order must match
		// what AlarmSetParser_Received reads.
		bytes_Payload = ByteUtil.byteMergerAll(bytes_Switch_Irr, bytes_Switch_Angle, bytes_Switch_T1, bytes_Switch_T2,
				bytes_Switch_Compass, bytes_IrrValue_H, bytes_IrrValue_L, bytes_AngleValue_H, bytes_AngleValue_L,
				bytes_T1Value_H, bytes_T1Value_L, bytes_T2Value_H, bytes_T2Value_L, bytes_CompassValue_H,
				bytes_CompassValue_L);
	}

	/**
	 * @param switch_Irr
	 *            Irradiance Alarm High/Low Limit Switch
	 * @param switch_Angle
	 *            Angle Alarm High/Low Limit Switch
	 * @param switch_T1
	 *            T1 Alarm High/Low Limit Switch
	 * @param switch_T2
	 *            T2 Alarm High/Low Limit Switch
	 * @param switch_Compass
	 *            Compass Alarm High/Low Limit Switch
	 * @param irrValue_H
	 *            Irradiance High Alarm Limit
	 * @param irrValue_L
	 *            Irradiance Low Alarm Limit
	 * @param angleValue_H
	 *            Angle High Alarm Limit
	 * @param angleValue_L
	 *            Angle Low Alarm Limit
	 * @param t1Value_H
	 *            T1 High Alarm Limit
	 * @param t1Value_L
	 *            T1 Low Alarm Limit
	 * @param t2Value_H
	 *            T2 High Alarm Limit
	 * @param t2Value_L
	 *            T2 Low Alarm Limit
	 * @param compassValue_H
	 *            Compass High Alarm Limit
	 * @param compassValue_L
	 *            Compass Low Alarm Limit
	 * @return 是否设置成功
	 */
	public boolean setData(int switch_Irr, int switch_Angle, int switch_T1, int switch_T2, int switch_Compass,
			int irrValue_H, int irrValue_L, int angleValue_H, int angleValue_L, int t1Value_H, int t1Value_L,
			int t2Value_H, int t2Value_L, int compassValue_H, int compassValue_L) {
		// If a conversion throws part way, the fields already written keep their new values and
		// false is returned. If setData is never called, every field is sent as zero.
		try {
			// byteValue keeps only the low 8 bits, so 257 is sent as 1.
			bytes_Switch_Irr[0] = Integer.valueOf(switch_Irr).byteValue();
			bytes_Switch_Angle[0] = Integer.valueOf(switch_Angle).byteValue();
			bytes_Switch_T1[0] = Integer.valueOf(switch_T1).byteValue();
			bytes_Switch_T2[0] = Integer.valueOf(switch_T2).byteValue();
			bytes_Switch_Compass[0] = Integer.valueOf(switch_Compass).byteValue();

			// This replaces the field array instead of writing into it. initBytes_Payload reads
			// the fields when getSentByte runs, so call setData before that.
			bytes_IrrValue_H = genInt16Bytes(irrValue_H);
			bytes_IrrValue_L = genInt16Bytes(irrValue_L);

			bytes_AngleValue_H = genInt16Bytes(angleValue_H);
			bytes_AngleValue_L = genInt16Bytes(angleValue_L);

			bytes_T1Value_H = genInt16Bytes(t1Value_H);
			bytes_T1Value_L = genInt16Bytes(t1Value_L);

			bytes_T2Value_H = genInt16Bytes(t2Value_H);
			bytes_T2Value_L = genInt16Bytes(t2Value_L);

			bytes_CompassValue_H = genInt16Bytes(compassValue_H);
			bytes_CompassValue_L = genInt16Bytes(compassValue_L);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each limit becomes two bytes, matching the 2-byte slots in the payload.
	 */
	private byte[] genInt16Bytes(int value) {
		return ByteUtil_Short.ShortToBytes_Big(value);
	}
}
