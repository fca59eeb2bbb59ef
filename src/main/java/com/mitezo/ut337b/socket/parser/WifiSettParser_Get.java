/*
 * Builds a get-type Wi-Fi settings request whose payload is the UTF-8 bytes of a JSON string
 * supplied through setData.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

import java.nio.charset.StandardCharsets;

public class WifiSettParser_Get extends BaseSendParser {

	public byte[] bytes_jsonParam = new byte[1];

	/**
	 * Replaces the array, so the payload length follows the string's UTF-8 length; "é" takes 2
	 * bytes. A null string throws NullPointerException, and before any call the payload is one 0
	 * byte.
	 */
	public void setData(String jsonParam){
		bytes_jsonParam= jsonParam.getBytes(StandardCharsets.UTF_8) ;
	}

	@Override
	void initBytes_cmd(){bytes_cmd[0] = (byte) CmdCode.Setting_Wifi;}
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
		bytes_Payload = ByteUtil.byteMergerAll(bytes_jsonParam);
	}
}
