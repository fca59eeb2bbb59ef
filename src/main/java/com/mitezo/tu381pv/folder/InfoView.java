/*
 * Builds a report information view that stacks three sub-widgets vertically: record times, alarm
 * settings and device info. initView inflates the layout and creates all three, and each public
 * setter forwards its data to one of them, so the setters depend on initView having run.
 * setRemoteMode hides the alarm section and passes the flag on to the other two.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordParam;

import java.util.List;

public class InfoView extends BaseWidget {
    LinearLayout lay_container;

    public InfoView(Context context, Activity activity) {
        super(context, activity);
    }

    RecInfoView mRecInfoView;
    RecAlarmInfo mRecAlarmInfo;
    RecDeviceInfo mRecDeviceInfo;


    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_home_repinfo, null);
        lay_container = (LinearLayout) root.findViewById(R.id.lay_container);

        mRecInfoView = new RecInfoView(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The same params object serves
        // all three children, and the order of the addView calls fixes their top-to-bottom order.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lay_container.addView(mRecInfoView.getRoot(), lp);
        lay_container.addView(mRecAlarmInfo.getRoot(), lp);
        lay_container.addView(mRecDeviceInfo.getRoot(), lp);

        return root;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfos) {
        mRecDeviceInfo.setData(deviceInfos);
    }

    public void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        mRecAlarmInfo.setData(measureParam);

        boolean isWarmModeZoom = measureParam.isWarmMode;

    }

    public void setRecTimeStr(String recTime,
                              String rmsHoldTime,
                              String peakHoldTime,
                              String peakPeakHoldTime) {
        mRecInfoView.setRecTimeStr(recTime, rmsHoldTime, peakHoldTime, peakPeakHoldTime);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * In remote mode the alarm section is taken out of the layout (GONE, not just invisible). The
     * time and device sections stay visible and switch their own remote display.
     */
    public void setRemoteMode(boolean isRemoteMode) {
        if (isRemoteMode) {
            mRecAlarmInfo.getRoot().setVisibility(View.GONE);
            mRecInfoView.setRemoteMode(true);
            mRecDeviceInfo.setRemoteMode(true);
        } else {
            mRecAlarmInfo.getRoot().setVisibility(View.VISIBLE);
            mRecInfoView.setRemoteMode(false);
            mRecDeviceInfo.setRemoteMode(false);
        }

    }
}
