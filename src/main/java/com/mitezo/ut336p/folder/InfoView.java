/*
 * Builds a report information panel that stacks three sections vertically (record info, alarm info
 * and device info) and forwards data from callers to the matching section. setMeasureParam also
 * decides whether the alarm section is visible, showing it only when the measurement is in warm
 * mode.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordParam;

import java.util.List;

public class InfoView extends BaseWidget {

    LinearLayout lay_container;

    RecInfoView  mRecInfoView;
    RecAlarmInfo mRecAlarmInfo;
    RecDeviceInfo mRecDeviceInfo;

    public InfoView(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336p_home_repinfo, null);

        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        // The three child widgets share this widget's context and activity and are added in this
        // order, which fixes their top-to-bottom order on screen.
        mRecInfoView = new RecInfoView(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);

        // One params object serves all three: each section fills the width and wraps its own
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_container.addView(mRecInfoView.getRoot(), params);

        lay_container.addView(mRecAlarmInfo.getRoot(), params);

        lay_container.addView(mRecDeviceInfo.getRoot(), params);

        return view;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfoList) {
        mRecDeviceInfo.setData(deviceInfoList);
    }

    /**
     * 设置参数
     */
    public void setMeasureParam(MeasureParam param, RecordParam mRecordParam) {
        mRecAlarmInfo.setData(param);

        // Concatenating with "" turns a null refName into the text "null" rather than passing null
        // on.
        mRecInfoView.setRefType(param.refName + "");

        // The alarm section appears only in warm mode; otherwise GONE removes it from layout so it
        // takes no space.
        if (param.isWarmMode) {
            mRecAlarmInfo.getRoot().setVisibility(View.VISIBLE);
        }else {
            mRecAlarmInfo.getRoot().setVisibility(View.GONE);
        }

    }

    /**
     * 设置记录时间
     */
    public void setRecTimeStr(String startDate,
                              String endDate,
                              String start,
                              String end) {
        mRecInfoView.setRecTimeStr(startDate, endDate, start, end);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
