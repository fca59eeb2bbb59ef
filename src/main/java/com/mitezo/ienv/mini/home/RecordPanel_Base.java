/*
 * Abstract base for record panels. It keeps the recorded RecordBean rows in arrival order, along
 * with the device type. Subclasses supply display, recording, alarm and save checks, while the
 * base reports the times of the first and last rows.
 */
package com.mitezo.ienv.mini.home;

import android.app.Activity;
import android.content.Context;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.bean.RecordBean;

import java.util.LinkedList;

public abstract class RecordPanel_Base extends BaseWidget {
	
	int deviceType = -1;
	LinkedList<RecordBean> datas = new LinkedList<RecordBean>();
	public RecordPanel_Base(Context mContext,Activity activity) {
		super(mContext, activity);
	}
	
	abstract public boolean checkNeedSave();
	abstract public void showMsg(RecordBean bean);
	abstract public void resetRecord();
	abstract public void addToRecord(RecordBean bean);
	abstract public void checkAlarm(RecordBean bean);
	abstract public void updateRecordTime(final long time);
	
	/**
	 * On an empty list get(-1) throws, which is caught, and 0 is returned.
	 */
	public long getRecordTime_last(){
		try {
			 return datas.get(datas.size() - 1).time;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * On an empty list this returns the current time, so last minus first comes out negative, for
	 * example 0 minus now.
	 */
	public long getRecordTime_first(){
		try {
			 return datas.get(0).time;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return System.currentTimeMillis();
	}
	
	
}
