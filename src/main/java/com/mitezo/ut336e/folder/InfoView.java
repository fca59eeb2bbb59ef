/*
 * Builds the report information view from three sections stacked in order: device info, record
 * info and alarm info. Its setters pass data to the matching section. The sections are made in
 * initView, so the setters need it to have run first. The alarm section is hidden in remote mode,
 * and when the measure parameters are not in warm mode.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordParam;

import java.util.List;

public class InfoView extends BaseWidget {
	RecAlarmInfo mRecAlarmInfo;
	RecInfoView mRecInfoView;
	RecDeviceInfo mRecDeviceInfo;

	LinearLayout lay_container;

	public InfoView(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View root = View.inflate(mContext, R.layout.ut336e_home_repinfo, null);
		lay_container = (LinearLayout) root.findViewById(R.id.lay_container);
		mRecInfoView = new RecInfoView(mContext,mActivity);
		mRecAlarmInfo = new RecAlarmInfo(mContext,mActivity);
		mRecDeviceInfo = new RecDeviceInfo(mContext,mActivity);
		
		// All three sections share one layout: full width and their own height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		lay_container.addView(mRecDeviceInfo.getRoot(),lp);
		lay_container.addView(mRecInfoView.getRoot(),lp);
		lay_container.addView(mRecAlarmInfo.getRoot(),lp);
		return root;
	}
	
	public void setDeviceInfo(List<DeviceInfo> deviceInfo){
		mRecDeviceInfo.setData(deviceInfo);
	}

	public void setMeasureParam(MeasureParam mParam,RecordParam pRecordParam,boolean isRemote) {
		boolean isWarmMode = mParam.isWarmMode;
		// The alarm section shows only for warm mode outside remote mode; for example isWarmMode
		// true and isRemote true hides it. Whichever of this and setRemoteMode runs last decides
		// its visibility.
		mRecAlarmInfo.getRoot().setVisibility(isWarmMode&&!isRemote?View.VISIBLE:View.GONE);
		mRecAlarmInfo.setData(mParam);
		mRecInfoView.setRefType("" + mParam.refName);
	}


	public void setRecTimeStr(String recordTime, String startTime, String endTime, String duration,String triMode,boolean isRemote,String remark) {
		mRecInfoView.setRecTimeStr(recordTime, startTime, endTime, duration,triMode, isRemote,remark);
	}

	public void setRemoteMode(boolean isFolder){
		// True hides the alarm section and puts the device section in remote mode; false shows the
		// alarm section again, whatever the warm mode.
		if(isFolder){
			mRecAlarmInfo.getRoot().setVisibility(View.GONE);
			mRecInfoView.setRemoteMode(isFolder);
			mRecDeviceInfo.setRemoteMode(true);
		}else{
			mRecAlarmInfo.getRoot().setVisibility(View.VISIBLE);
			mRecInfoView.setRemoteMode(isFolder);
			mRecDeviceInfo.setRemoteMode(false);
		}
		
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
