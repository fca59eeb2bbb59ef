/*
 * Info panel that stacks the device info card above the record info card and routes report data to
 * them. setMeasureParam turns the temperature-difference alarm limit into display text.
 * setRemoteMode hides the alarm card and passes the flag on to the other two cards.
 */
package com.mitezo.ut336e.folder_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.folder.RecDeviceInfo;

import java.util.List;

public class InfoView_TDiff extends BaseWidget {

    LinearLayout lay_container;
    RecDeviceInfo mRecDeviceInfo;
    RecInfoView_TDiff mRecInfoView;
    RecAlarmInfo_TDiff mRecAlarmInfo;

    public InfoView_TDiff(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_home_repinfo, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        mRecInfoView = new RecInfoView_TDiff(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo_TDiff(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);

        // The width is MATCH_PARENT (-1) and the height WRAP_CONTENT (-2). One params object is
        // shared by both cards, added in the order device info, then record info.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        lay_container.addView(mRecDeviceInfo.getRoot(), layoutParams);
        lay_container.addView(mRecInfoView.getRoot(), layoutParams);
        return view;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mRecDeviceInfo.setData(deviceInfoList);
    }

    public void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        mRecAlarmInfo.setData(measureParam);
        // The unit name comes from the unit type stored in the measure parameters, so the label
        // follows the unit recorded with the report.
        String unitName = UnitType_Hot.getNameByType(measureParam.unitType_hot);

        // The limit is formatted with a precision argument of 1. The unit name is appended with no
        // space, and the absolute-value symbol is added before the whole text.
        String alarmValue = MathUtil.format(measureParam.alarm_max_TDiff, 1) + unitName;
        mRecInfoView.setAlarmValue(MyConstant.MathSymbols_absolute + alarmValue);
    }

    public void setRecTimeStr(String mode, String beginTime, String endTime, String duration, String interval, String exportTime, boolean isExport) {
        mRecInfoView.setRecTimeStr(mode, beginTime, endTime, duration, interval, exportTime, isExport);
    }

    /**
     * Remote mode hides the alarm card and forwards true to the other two cards. Otherwise all
     * three are shown and false is forwarded.
     */
    public void setRemoteMode(boolean isRemote) {
        if (isRemote) {
            mRecAlarmInfo.getRoot().setVisibility(View.GONE);
            mRecInfoView.setRemoteMode(true);
            mRecDeviceInfo.setRemoteMode(true);
        } else {
            mRecAlarmInfo.getRoot().setVisibility(View.VISIBLE);
            mRecInfoView.setRemoteMode(false);
            mRecDeviceInfo.setRemoteMode(false);
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
