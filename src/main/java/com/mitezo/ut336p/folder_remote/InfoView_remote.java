/*
 * Basic information page for a remote record. It stacks three sub-views (record info, alarm info
 * and device info) in the inflated lay_container, each matching the parent width and wrapping its
 * content. The constructor then switches them to remote mode: the alarm section is hidden, and the
 * other two get their remote style. The public setters pass measurement, device and time data on
 * to the matching sub-view.
 */
package com.mitezo.ut336p.folder_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RecordParam;
import com.mitezo.ut336p.folder.RecAlarmInfo;
import com.mitezo.ut336p.folder.RecDeviceInfo;
import com.mitezo.ut336p.folder.RecInfoView;

import java.util.List;

/**
 * 基本信息页
 */
public class InfoView_remote extends BaseWidget {
    LinearLayout lay_container;
    RecInfoView mRecInfoView;
    RecAlarmInfo mRecAlarmInfo;
    RecDeviceInfo mRecDeviceInfo;

    public InfoView_remote(Context context, Activity activity) {
        super(context, activity);

        // setRemoteMode uses all three sub-views, so initView must already have built them by the
        // time the constructor reaches this call.
        setRemoteMode();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_home_repinfo, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        mRecInfoView = new RecInfoView(mContext, mActivity);
        mRecAlarmInfo = new RecAlarmInfo(mContext, mActivity);
        mRecDeviceInfo = new RecDeviceInfo(mContext, mActivity);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_container.addView(mRecInfoView.getRoot(), lp);
        lay_container.addView(mRecAlarmInfo.getRoot(), lp);
        lay_container.addView(mRecDeviceInfo.getRoot(), lp);
        return view;
    }

    public void setDeviceInfo(List<DeviceInfo> list) {
        mRecDeviceInfo.setData(list);
    }

    public void setMeasureParam(MeasureParam measureParam, RecordParam recordParam) {
        mRecAlarmInfo.setData(measureParam);
        // Concatenating with "" turns a null refName into the text "null" rather than passing null
        // on.
        mRecInfoView.setRefType(measureParam.refName + "");
    }

    /***
     * 记录时间日期字符串
     */
    public void setRecTimeStr(String startDate, String endDate, String startTime, String endTime) {
        mRecInfoView.setRecTimeStr(startDate, endDate, startTime, endTime);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /***设置在远程状态下的样式 */
    private void setRemoteMode() {
        // GONE hides the alarm section and removes it from the layout, so the other two sections
        // close the gap.
        mRecAlarmInfo.getRoot().setVisibility(View.GONE);
        mRecInfoView.setRemoteMode(true);
        mRecDeviceInfo.setRemoteMode(true);
    }
}
