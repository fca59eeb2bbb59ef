package com.mitezo.ienv.ut372d.bean.msg;

//======接收指令======
/**
 * 接收数据的类型
 */
public class OrderType_Receive {
	
	/**
	 * Codes are not contiguous, so they cannot serve as array indexes.
	 */
	public static final int TYPE_DeviceID =0;//返回的设备信息
	public static final int TYPE_LiveData =1;//live测试数据
	public static final int TYPE_BroaData =5;//广播
	
}
