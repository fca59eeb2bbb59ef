/*
 * Abstract base for framed messages: a fixed header set at construction, length, type, variable
 * payload and a 2-byte check, tagged with a device type (-1 until set) and MAC. Subclasses decode
 * raw bytes in setData.
 */
package com.mitezo.ienv.ut372d.bean.msg;

import com.mitezo.common.util.ByteUtil;

public abstract class BaseMsg{
	//静态字段长度
	public final static int leng_static=6;
	public final static int PART_head= 0xAABB;

	public byte[]bytes_header=new byte[2];
	public byte[]bytes_length=new byte[1];//总长度
	public byte[]bytes_type=new byte[1];
	public byte[]bytes_payload;
	public byte[]bytes_check=new byte[2];


	public int mDeviceType=-1;//关联设备型号
	public String mDeviceMac="";//关联设备MAC蓝牙地址

	public BaseMsg(){
		bytes_header[0]= ByteUtil.intToByteArray(PART_head)[2];
		bytes_header[1]= ByteUtil.intToByteArray(PART_head)[3];
	}

	public abstract void setData(byte[]datas);
	
}
