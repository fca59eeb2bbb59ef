/*
 * Summary panel that stacks a device-info block and a recording-info block in a vertical container
 * and forwards data to them. BrowserView_Vacuum creates it, sets remote mode, and then calls
 * setDeviceInfo, setMeasureParam and setRecTimeStr as a folder is shown. An alarm-info widget is
 * also built in initView, and setMeasureParam forwards the measurement parameters to it.
 */
package com.mitezo.ut336e.folder_vacuum;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.folder.RecDeviceInfo;

import java.util.List;

/**
 * 概要界面
 */
public class InfoView_Vacuum extends BaseWidget {
    LinearLayout lay_container;
    RecInfoView_Vacuum mRecInfoView;
    RecAlarmInfo_Vacuum mRecAlarmInfo;
    RecDeviceInfo mRecDeviceInfo;

    public InfoView_Vacuum(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336e_home_repinfo, null);
        lay_container = rootView.findViewById(R.id.lay_container);

        mRecInfoView = new RecInfoView_Vacuum(mContext,mActivity);
        mRecAlarmInfo = new RecAlarmInfo_Vacuum(mContext,mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext,mActivity);

        // Each block spans the full width with a height that fits its content; the device info is
        // added first, so it sits above the recording info.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_container.addView(mRecDeviceInfo.getRoot(),params);
        lay_container.addView(mRecInfoView.getRoot(),params);

        return rootView;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfoList){
        mRecDeviceInfo.setData(deviceInfoList);
    }

    public void setMeasureParam(MeasureParam measureParam, RecordParam recordParam){
        // Only the measurement parameters reach the alarm widget.
        mRecAlarmInfo.setData(measureParam);
    }

    public void setRecTimeStr(String testModeStr,String startTimeStr,String endTimeStr,String timeLengStr,String intervalStr,String alarmValue){
        mRecInfoView.setRecTimeStr(testModeStr,startTimeStr,endTimeStr,timeLengStr,intervalStr);
        // The alarm text is set separately from the time and mode strings.
        mRecInfoView.setAlarmValue(""+alarmValue);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Must run after initView, because both blocks are created there; the flag is passed on to
     * both blocks unchanged.
     */
    public void setRemoteMode(boolean isremote){
        if(isremote){
            mRecInfoView.setRemoteMode(true);
            mRecDeviceInfo.setRemoteMode(true);
        }else {
            mRecInfoView.setRemoteMode(false);
            mRecDeviceInfo.setRemoteMode(false);
        }
    }
}
