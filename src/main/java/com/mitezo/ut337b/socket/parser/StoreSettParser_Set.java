/*
 * Builds a set-type storage-method request whose payload is the allocation type byte followed by
 * the total and free store arrays. The store arrays start empty, so by default the payload is just
 * the one type byte.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class StoreSettParser_Set extends BaseSendParser {

	public byte[] bytes_allocationType = new byte[1];
	public byte[] bytes_totalStore = new byte[0];
	public byte[] bytes_freeStore = new byte[0];

	/**
	 * The type byte is set first, so it holds even when the method returns early. The two sizes
	 * are converted only if both store arrays already have length 4, which the initial empty
	 * arrays do not.
	 */
	public void setData(int allocationType, int totalStore, int freeStore){
		bytes_allocationType[0] = (byte) allocationType ;

		if(bytes_totalStore.length != 4 || bytes_freeStore.length != 4 ){
			return;
		}

		bytes_totalStore = ByteUtil_Int.intToByteArray(totalStore);
		bytes_freeStore = ByteUtil_Int.intToByteArray(freeStore);
	}

	@Override
	void initBytes_cmd(){bytes_cmd[0] = (byte) CmdCode.Setting_StorageMethod;}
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
		// Concatenates in layout order type, total, free; with empty store arrays this is one
		// byte.
		bytes_Payload = ByteUtil.byteMergerAll(bytes_allocationType, bytes_totalStore, bytes_freeStore);
	}
}
