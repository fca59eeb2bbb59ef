/*
 * Builds a set-type clean-data request by filling the header hooks of BaseSendParser with fixed
 * values and using the clean type as a one-byte payload.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class StoreCleanParser_Set extends BaseSendParser {

	public byte[] bytes_cleanType = new byte[1];

	/**
	 * Only the low 8 bits are kept; 257 is stored as 1.
	 */
	public void setData(int cleanType){
		bytes_cleanType[0] = (byte) cleanType ;
	}

	@Override
	void initBytes_cmd(){bytes_cmd[0] = (byte) CmdCode.Setting_CleanData;}
	@Override
	void initBytes_functionType(){bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;}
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
		// The payload is the single clean-type byte; if setData was never called that byte is 0.
		bytes_Payload = ByteUtil.byteMergerAll(bytes_cleanType);
	}
}
