/*
 * Builds a 6-byte frame: header, length, message type and a 2-byte checksum over the first four
 * bytes, with setParam supplying the type.
 */
package com.mitezo.ienv.ut372d.bean.msg;

import com.mitezo.common.util.ByteUtil;

public class MsgSet_DisConnect {
	public byte [] bytes_header=new byte[2];
	public byte [] bytes_length=new byte[1];
	
	public byte [] bytes_msgType=new byte[1];
	public byte [] bytes_check=new byte[2];
	
	public final static int PART_head= 0xAABB;
	public static int MsgType_DisConnect=0x37;
	
	
	
	public MsgSet_DisConnect(){
		bytes_header[0]= ByteUtil.intToByteArray(PART_head)[2];
		bytes_header[1]= ByteUtil.intToByteArray(PART_head)[3];
		// 3 counts the type byte and 2 check bytes after the length byte.
		bytes_length[0]=3;
	}
	public void setParam(int msgType){
		// The cast keeps the low 8 bits; MsgType_DisConnect 0x37 fits unchanged.
		this.bytes_msgType[0]=(byte)msgType;
	}

	//以校验值 作为结果的结尾
	public byte[] getSentByte(  ) {
		byte[] packageData = ByteUtil .byteMergerAll( //
						bytes_header ,bytes_length,//
						bytes_msgType   ,
						bytes_check //
				);
		int length = packageData.length;
		int flagItem = 0;

		//校验和：除校验字段外所有字节之和
		for (int i = 0; i < length - 2; i++) {
			// Four bytes of at most 255 sum to at most 1020, within two check bytes.
			flagItem += 0x00ff & packageData[i];
		}
		packageData[length - 2] = ByteUtil.intToByteArray(flagItem)[2];
		packageData[length - 1] = ByteUtil.intToByteArray(flagItem)[3];
		return packageData;
	}
}
