/*
 * Loads the saved chart bounds and alarm flags for one device type, so callers can read them from
 * plain fields. Each bound goes through BaseMsg.Unit.unitChange with the unit id saved in the
 * config and a fixed unit id chosen per device. init must run before the fields are read. The Y
 * pair is the primary channel. The Z pair is the second channel, filled only for the two devices
 * that have one.
 */
package com.mitezo.ienv.mini.home;

import android.content.Context;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;

// 获取最大网格实际值(已处理单位的对应关系)
public class MeasureUtil{
	 
	/**
	 * Stays -1 until init runs. init stores any type passed in, even one that matches no branch;
	 * in that case the bounds and flags keep their earlier values.
	 */
	public int mDeviceType = -1;
	/**
	 * Y and Z bounds hold 0 until init fills them.
	 */
	public double minY;
	public double maxY;
	public double minZ;
	public double maxZ;
	public boolean isWarmMode_y;
	public boolean isWarmMode_z;
	
	public MeasureUtil (){}
		
	public void init(Context mContext,int deviceType){
		mDeviceType = deviceType;
		if (DeviceType.DEV_TYPE_UT363 == deviceType){
			MeasureParam_Winder myParam_Winder = ModuleConfig.get_MeasureParam_Winder(mContext);
			maxY = myParam_Winder.speedValue_max;
			minY = myParam_Winder.speedValue_min;			
			int curUnit = myParam_Winder.speedUnitId;
			// Both bounds use the unit saved at the time of this call, so a later unit change in
			// the config needs another init call.
			maxY = BaseMsg.Unit.unitChange(maxY,curUnit, 52);
			minY = BaseMsg.Unit.unitChange(minY,curUnit, 52);
			
			maxZ = myParam_Winder.hotValue_max;
			minZ = myParam_Winder.hotValue_min;			
			int curUnit2 = myParam_Winder.hotUnitId;
			maxZ = BaseMsg.Unit.unitChange(maxZ,curUnit2, 48);
			minZ = BaseMsg.Unit.unitChange(minZ,curUnit2, 48);
			
			// Alarm flags are copied as saved, with no conversion.
			isWarmMode_y = myParam_Winder.isWarmMode_speed;
			isWarmMode_z = myParam_Winder.isWarmMode_hot;
			
		}else if (DeviceType.DEV_TYPE_UT333 == deviceType){
			MeasureParam_Humidity myParam_humidity = ModuleConfig.get_MeasureParam_Humidity(mContext);
			maxY = myParam_humidity.value_max_hum;
			minY = myParam_humidity.value_min_hum;			
			int curUnit = myParam_humidity.humUnitId;
			maxY = BaseMsg.Unit.unitChange(maxY,curUnit, 50);
			minY = BaseMsg.Unit.unitChange(minY,curUnit, 50);
			
			maxZ = myParam_humidity.hotValue_max;
			minZ = myParam_humidity.hotValue_min;			
			int myUnit2 = myParam_humidity.hotUnitId;
			maxZ = BaseMsg.Unit.unitChange(maxZ,myUnit2, 48);
			minZ = BaseMsg.Unit.unitChange(minZ,myUnit2, 48);
			
			isWarmMode_y = myParam_humidity.isWarmMode_humidity;
			isWarmMode_z = myParam_humidity.isWarmMode_hot;
			
		}else if (DeviceType.DEV_TYPE_UT353 == deviceType){			
			
			MeasureParam_Sound myParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
			maxY = myParam_sound.value_max;
			minY = myParam_sound.value_min;			
			int curUnit = myParam_sound.unitId;
			maxY = BaseMsg.Unit.unitChange(maxY,curUnit,61);
			minY = BaseMsg.Unit.unitChange(minY,curUnit,61);
			
			isWarmMode_y = myParam_sound.isWarmMode_sound;
			// For single-channel devices only the Z flag is cleared; minZ and maxZ keep whatever a
			// previous init left, or 0.
			isWarmMode_z = false;
			
		}else if (DeviceType.DEV_TYPE_UT383 == deviceType){
			MeasureParam_Light myParam_Light = ModuleConfig.get_MeasureParam_Light(mContext);
			maxY = myParam_Light.value_max;
			minY = myParam_Light.value_min;			
			int curUnit = myParam_Light.unitId;			
			maxY = BaseMsg.Unit.unitChange(maxY,curUnit, 59);
			minY = BaseMsg.Unit.unitChange(minY,curUnit, 59);
			
			isWarmMode_y = myParam_Light.isWarmMode_light;
			isWarmMode_z = false;
		
		}
	}
}
