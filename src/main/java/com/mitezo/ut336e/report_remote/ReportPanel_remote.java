/*
 * A widget holding the report header: a localized title, plus user, device and measurement info
 * blocks with the chart area hidden. The constructor wires the title click and sets the title
 * text. setData passes one ReportInfo to all three blocks, and tapping the title passes the
 * panel's root to LayoutUtil.removeView.
 */
package com.mitezo.ut336e.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepDeviceInfo;
import com.mitezo.ut336e.report.RepMeasureInfo;
import com.mitezo.ut336e.report.RepUserInfo;

public class ReportPanel_remote extends BaseWidget {
    LinearLayout lay_title;
    LinearLayout lay_userInfo;
    LinearLayout lay_deviceInfo;
    LinearLayout lay_measureInfo;

    LinearLayout lay_chart;

    TextView txt_title;

    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo mRepMeasureInfo;

    public ReportPanel_remote(Context the, Activity mActivity) {
        super(the, mActivity);

        // Both calls use txt_title, so initView must have set it before this point.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {

        View mRoot = View.inflate(mContext, R.layout.ut336e_rep_main, null);

        lay_title = mRoot.findViewById(R.id.lay_title);
        lay_userInfo = mRoot.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = mRoot.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = mRoot.findViewById(R.id.lay_measureInfo);
        lay_chart = mRoot.findViewById(R.id.lay_chart);

        txt_title = mRoot.findViewById(R.id.txt_title);


        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2). The same params object is
        // passed to all three blocks.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(-1, -2);
        mRepUserInfo = new RepUserInfo(mContext,mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext,mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext,mActivity);
        lay_userInfo.addView(mRepUserInfo.getRoot(), mParams);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), mParams);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), mParams);
        // The chart area is hidden, so only the title and the three info blocks show in the panel
        // and in any capture of it.
        lay_chart.setVisibility(View.GONE);

        return mRoot;
    }

    @Override
    protected boolean updateTheme() {
        // The title word is looked up with LangKey.Rep_repName in whatever language type the
        // module config currently holds.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String str_rep = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(str_rep);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the panel's whole root view to LayoutUtil.removeView.
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    /**
     * Each block takes what it needs from the same ReportInfo, so mReportInfo must be non-null
     * before this is called.
     */
    public void setData(ReportInfo mReportInfo){
        mRepUserInfo.setData(mReportInfo);
        mRepDeviceInfo.setData(mReportInfo);
        mRepMeasureInfo.setData(mReportInfo);
    }
}
