/*
 * Builds a record-information panel by stacking three sub-widgets vertically: device info, record
 * times and leak alarm info. Each setter call is forwarded to the widget that shows that data. The
 * sub-widgets are created inside initView, so every setter depends on initView having run first,
 * and none of the setters checks for null.
 */
package com.mitezo.ut336e.folder_leak;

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

public class InfoView_Leak extends BaseWidget {
    RecDeviceInfo mRecDeviceInfo;
    RecInfoView_Leak mRecInfoView;
    RecAlarmInfo_Leak mRecAlarmInfo;


    public InfoView_Leak(Context context, Activity activity) {
        super(context, activity);

    }

    LinearLayout lay_container;

    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_home_repinfo, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        mRecInfoView = new RecInfoView_Leak(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo_Leak(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);


        // All three children share one params object, full width with height taken from their own
        // content. The order of the addView calls sets their order from top to bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_container.addView(mRecDeviceInfo.getRoot(), params);
        lay_container.addView(mRecInfoView.getRoot(), params);
        lay_container.addView(mRecAlarmInfo.getRoot(), params);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setDeviceInfo(List<DeviceInfo> list) {
        mRecDeviceInfo.isShow320iDevice = false;
        mRecDeviceInfo.setData(list);
    }

    /**
     * Only the measure parameters and the export flag reach the alarm widget, which decides its
     * own visibility from them.
     */
    public void setMeasureParam(MeasureParam mMeasureParam, RecordParam mRecordParam, boolean isExport) {
        mRecAlarmInfo.setData(mMeasureParam, isExport);
    }


    /**
     * The time argument goes to the record widget as its export time, and startPress is set
     * separately. Concatenating with an empty string turns a null startPress into the text null.
     */
    public void setRecTimeStr(String measureMode, String startTime, String endTime, String durTime, String recIntervalTime, String startPress, String time, boolean isExport) {
        mRecInfoView.setRecTimeStr(measureMode, startTime, endTime, durTime, recIntervalTime, time, isExport);
        mRecInfoView.setStartPress("" + startPress);
    }

    public void setRemoteMode(boolean isRemoteMode) {
        if (isRemoteMode) {
            mRecInfoView.setRemoteMode(true);
            mRecDeviceInfo.setRemoteMode(true);
        } else {
            mRecInfoView.setRemoteMode(false);
            mRecDeviceInfo.setRemoteMode(false);
        }
    }
}
