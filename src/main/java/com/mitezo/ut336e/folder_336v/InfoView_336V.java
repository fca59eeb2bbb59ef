/*
 * Builds the report info page from the ut336e_home_repinfo layout. The device info section sits
 * above the recording info section, both stacked full width in lay_container. Each setter only
 * forwards its data to one of the child widgets: device list to the device section, measure
 * settings to the alarm widget, and time and alarm text to the recording section. setRemoteMode
 * sets the same flag on the recording and device sections.
 */
package com.mitezo.ut336e.folder_336v;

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

public class InfoView_336V extends BaseWidget {

    LinearLayout lay_container;

    RecInfoView_336V mRecInfoView;
    RecAlarmInfo_336V mRecAlarmInfo;
    RecDeviceInfo mRecDeviceInfo;


    public InfoView_336V(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_home_repinfo, null);

        lay_container = view.findViewById(R.id.lay_container);

        mRecInfoView = new RecInfoView_336V(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo_336V(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each section spans the page
        // and takes only its own height.
        LinearLayout.LayoutParams lp_match = new LinearLayout.LayoutParams(-1, -2);
        lay_container.addView(mRecDeviceInfo.getRoot(), lp_match);
        lay_container.addView(mRecInfoView.getRoot(), lp_match);

        return view;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mRecDeviceInfo.setData(deviceInfoList);
    }

    public void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        // Only the measure settings reach the alarm widget here.
        mRecAlarmInfo.setData(measureParam);
    }

    public void setRecTimeStr(String modeName, String startTime, String endTime,
                              String duration, String interval,
                              String alarm_targetVacuo_str, String alarm_maxVacuo_str) {
        mRecInfoView.setRecTimeStr(modeName, startTime, endTime, duration, interval);
        mRecInfoView.setAlarmValue(alarm_targetVacuo_str + "", alarm_maxVacuo_str);
    }


    /**
     * Both branches pass the same value on, so the recording and device sections always end up
     * with the same mode flag.
     */
    public void setRemoteMode(boolean isRemote) {
        if (isRemote) {
            mRecInfoView.setRemoteMode(true);
            mRecDeviceInfo.setRemoteMode(true);
        } else {
            mRecInfoView.setRemoteMode(false);
            mRecDeviceInfo.setRemoteMode(false);
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
