/*
 * Builds a get-type unit-settings request whose payload is four single bytes in the order
 * particle, volume, area and hot unit.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class UnitSettParser_Get extends BaseSendParser {

	private byte[] bytes_particleUnit = new byte[1];
	private byte[] bytes_volumeUnit = new byte[1];
	private byte[] bytes_areaUnit = new byte[1];
	private byte[] bytes_hotUnit = new byte[1];

	/**
	 * Each int is narrowed to its low byte, so 256 becomes 0 and 300 becomes 44.
	 */
	public void setData(int particleUnit, int volumeUnit, int areaUnit, int hotUnit){
		bytes_particleUnit[0] = (byte) particleUnit ;
		bytes_volumeUnit[0] = (byte) volumeUnit ;
		bytes_areaUnit[0] = (byte) areaUnit ;
		bytes_hotUnit[0] = (byte) hotUnit ;
	}

	@Override
	void initBytes_cmd(){bytes_cmd[0] = (byte) CmdCode.Setting_Unit;}
	@Override
	void initBytes_functionType(){bytes_functionType[0] = (byte) CmdCode.FunctionType_GET;}
	@Override
	void initBytes_reqId(){
		bytes_reqId[0] = (byte) 0x01;
		bytes_reqId[1] = (byte) 0x00;
	}
	@Override
	void initBytes_totalFrame(){
		bytes_totalFrame[0] = (byte) 0x01;
		bytes_totalFrame[1] = (byte) 0x00;
	}
	@Override
	void initBytes_currentFrame(){
		bytes_currentFrame[0] = (byte) 0x01;
		bytes_currentFrame[1] = (byte) 0x01;
	}
	@Override
	void initBytes_Payload(){
		// Concatenation order sets the byte layout: particle, volume, area, hot. Fields never set
		// by setData stay 0.
		bytes_Payload = ByteUtil.byteMergerAll(bytes_particleUnit,bytes_volumeUnit,bytes_areaUnit,bytes_hotUnit);
	}
}
