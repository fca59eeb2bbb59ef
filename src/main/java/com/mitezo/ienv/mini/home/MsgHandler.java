/*
 * Turns live-data messages from a meter into RecordBean rows. For the two-channel devices, a
 * function code 48 message only updates the cached second value and unit. A row is emitted when
 * the primary code arrives, paired with the latest cached second reading. Single-channel devices
 * emit a row for each message carrying their one code. Because state lives in the lastValue and
 * lastUnit fields, one handler should serve one device's stream in arrival order. Other message
 * types, other codes and parse failures all give null.
 */
package com.mitezo.ienv.mini.home;

import android.content.Context;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.MsgLiveData;
import com.mitezo.ienv.mini.bean.RecordBean;

public class MsgHandler {
	Context mContext;
	int deviceType;

	public MsgHandler(Context mContext,int deviceType) {
		this.mContext = mContext;
		this.deviceType  = deviceType;
	}
	
	/**
	 * The second-channel cache holds 0 and unit 0 until the first code 48 message, so a primary
	 * reading that arrives first is paired with zeros.
	 */
	double lastValue_1,lastValue_2;
	int lastUnit_1,lastUnit_2;

	//处理数据
	public RecordBean handleMsg(BaseMsg msg) {

		try {
			if (!(msg instanceof MsgLiveData))
					return null;
			
			RecordBean bean = null;
			// Masking reads the byte as 0 to 255; for example, byte 0x30 gives 48, the
			// second-channel code.
			int funtion = ((MsgLiveData) msg).bytes_Funtion[0] & 0xFF;
			
			StringBuilder numStrBuilder = new StringBuilder();
			// Display bytes become text and are then parsed with Double.valueOf. Text that is not
			// a number throws, and the message is dropped with the cache left as it was.
			numStrBuilder.append(ByteUtil.byteArrayToString(((MsgLiveData) msg).bytes_Display));
			String valueStr = numStrBuilder.toString();
			int myUnit = ((MsgLiveData) msg).getUnit();
			int[] status = ((MsgLiveData) msg).getStatus();
			int MAX_MIN_status = status[1];
		
			if (deviceType == DeviceType.DEV_TYPE_UT363) {
				if (funtion == 48) {
					lastValue_2 = Double.valueOf(valueStr);
					lastUnit_2 = myUnit;
				
				} else if (funtion == 55){
					lastValue_1 = Double.valueOf(valueStr);
					lastUnit_1 = myUnit;
					
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr), 52,lastUnit_1);
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr), 48, lastUnit_2);

					BaseMsg.Unit.getValueByKey(lastUnit_1);
					BaseMsg.Unit.getValueByKey(lastUnit_2);

					// The row keeps the value and unit exactly as received.
					bean = new RecordBean();
					bean.time = System.currentTimeMillis();
					bean.value_1 = lastValue_1;
					bean.value_2 = lastValue_2;
					bean.unit_1 = lastUnit_1;
					bean.unit_2 = lastUnit_2;
					
					// These are the same fixed ids that MeasureUtil uses when converting this
					// device's bounds.
					bean.unit_1_raw = 52;
					bean.unit_2_raw = 48;

					bean.status = status;
					return bean;
				}
			} else if (deviceType == DeviceType.DEV_TYPE_UT333) {
				if (funtion == 48) {
					lastValue_2 = Double.valueOf(valueStr);
					lastUnit_2 = myUnit;
				
				} else if (funtion == 52){
					lastValue_1 = Double.valueOf(valueStr);
					lastUnit_1 = myUnit;
					
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr), 50,lastUnit_1);
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr), 48, lastUnit_2);

					BaseMsg.Unit.getValueByKey(lastUnit_1);
					BaseMsg.Unit.getValueByKey(lastUnit_2);

					bean = new RecordBean();
					bean.time = System.currentTimeMillis();
					bean.value_1 = lastValue_1;
					bean.value_2 = lastValue_2;
					bean.unit_1 = lastUnit_1;
					bean.unit_2 = lastUnit_2;
					
					bean.unit_1_raw = 50;
					bean.unit_2_raw = 48;

					bean.status = status;
					return bean;
				}
			}else if (deviceType == DeviceType.DEV_TYPE_UT353){
				
				// Single channel: every code 59 message yields a row, and the bean's
				// second-channel fields stay at their defaults.
				if(funtion == 59){
					lastValue_1  = Double.valueOf(valueStr);
					lastUnit_1 = myUnit;
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr), 61, lastUnit_1);
					BaseMsg.Unit.getValueByKey(lastUnit_1);
					
					bean = new RecordBean();
					bean.time = System.currentTimeMillis();
					bean.value_1 = lastValue_1;
					bean.unit_1 = lastUnit_1;
					bean.unit_1_raw = 61;
					bean.status = status;
					return bean;
				}
				
			}else if (deviceType == DeviceType.DEV_TYPE_UT383){
				
				if(funtion == 58){
					lastValue_1  = Double.valueOf(valueStr);
					lastUnit_1 = myUnit;
					BaseMsg.Unit.unitChange(Double.valueOf(valueStr),59, lastUnit_1);
					BaseMsg.Unit.getValueByKey(lastUnit_1);
					
					bean = new RecordBean();
					bean.time = System.currentTimeMillis();
					bean.value_1 = lastValue_1;
					bean.unit_1 = lastUnit_1;
					bean.unit_1_raw = 59;
					bean.status = status;
					return bean;
				}
				
			}
		} catch (Exception e) {
			// Any failure is printed and falls through to the null return.
			e.printStackTrace();
		}
		return null;

	}
	
}
