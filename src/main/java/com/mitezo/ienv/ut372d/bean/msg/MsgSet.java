/*
 * Builds a 9-byte command frame: header, length, type, mode, unit, measurement status and a 2-byte
 * checksum. setParam fills the variable bytes; getSentByte merges all fields and computes the
 * checksum.
 */
package com.mitezo.ienv.ut372d.bean.msg;

import com.mitezo.common.util.ByteUtil;

public class MsgSet {
	public byte [] bytes_header=new byte[2];
	public byte [] bytes_length=new byte[1];
	
	public byte [] bytes_msgType=new byte[1];
	public byte [] bytes_Mode=new byte[1];
	public byte [] bytes_Unit=new byte[1];
	public byte [] bytes_measStatus=new byte[1];
	public byte [] bytes_check=new byte[2];
	
		public final static int PART_head= 0xAABB;
	 //====byte message type====
		public static int MsgType_setMode=0x30;
		public static int MsgType_setUnit=0x31;
		public static int MsgType_setStatus=0x32;
		public static int MsgType_clean=0x33;
	public static int MsgType_export=0x34;
		
	//==measStatus TYPE
		public static int MeaStatus_recording=0x01;
		public static int MeaStatus_hold=0x0;
	
	 //====byte low_battery====
	public static int Battery_low=1;
	public static int Battery_height=0;
		
		
		
		public MsgSet(){
			bytes_header[0]= ByteUtil.intToByteArray(PART_head)[2];
			bytes_header[1]= ByteUtil.intToByteArray(PART_head)[3];
			
			//length设置默认
			bytes_length[0]=6 ;
		}
	
	/**
	 * Each cast keeps only the low 8 bits, e.g. 0x130 becomes 0x30.
	 */
	public void setParam(int msgType,int mode,int unit,int measStatus){
		
		this.bytes_msgType[0]=(byte)msgType;
		this.bytes_Mode[0]=(byte)mode;
		this.bytes_Unit[0]=(byte)unit;
		this.bytes_measStatus[0]=(byte)measStatus;
	}

	//以校验值 作为结果的结尾
	public byte[] getSentByte(  ) {
		byte[] packageData = ByteUtil .byteMergerAll( //
						bytes_header ,bytes_length,//
						bytes_msgType,   
						bytes_Mode   ,bytes_Unit,
								bytes_measStatus ,
						bytes_check //
				);
		// The last two bytes are the check slot, so the sum covers the first 7.
		int length = packageData.length;
		int flagItem = 0;

		//校验和：除校验字段外所有字节之和
		for (int i = 0; i < length - 2; i++) {
			// Seven bytes of at most 255 sum to at most 1785, so the total fits in two bytes.
			flagItem += 0x00ff & packageData[i];
		}
		// Elements 2 and 3 of ByteUtil.intToByteArray's result become the two check bytes.
		packageData[length - 2] = ByteUtil.intToByteArray(flagItem)[2];
		packageData[length - 1] = ByteUtil.intToByteArray(flagItem)[3];
		return packageData;
	}
	
}
