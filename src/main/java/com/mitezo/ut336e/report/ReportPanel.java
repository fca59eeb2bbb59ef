/*
 * Builds the report header widget: it inflates a layout and stacks four sub-widgets in their own
 * containers, for user, device and measurement details and a chart. The title starts as a
 * localized report name chosen by the configured language. setData passes one ReportInfo to all
 * four sub-widgets and replaces the title with the report's own name when one is set. Tapping the
 * title removes the whole panel from its parent.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

public class ReportPanel extends BaseWidget {

    LinearLayout lay_title;
    LinearLayout lay_userInfo;
    LinearLayout lay_deviceInfo;
    LinearLayout lay_measureInfo;
    LinearLayout lay_chart;
    TextView txt_title;
    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo mRepMeasureInfo;
    RepChart mRepChart;

    public ReportPanel(Context context, Activity activity) {
        super(context, activity);
        // Both calls use txt_title, which only initView assigns, so they depend on the view having
        // been inflated by this point.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_main, null);
        lay_title = (LinearLayout) view.findViewById(R.id.lay_title);
        lay_userInfo = (LinearLayout) view.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = (LinearLayout) view.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = (LinearLayout) view.findViewById(R.id.lay_measureInfo);
        lay_chart = (LinearLayout) view.findViewById(R.id.lay_chart);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; the same params object is
        // reused for all four sub-widgets.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        mRepUserInfo = new RepUserInfo(mContext, mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext, mActivity);
        mRepChart = new RepChart(mContext, mActivity);
        lay_userInfo.addView(mRepUserInfo.getRoot(), lp);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), lp);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), lp);
        lay_chart.addView(mRepChart.getRoot(), lp);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // The title text is looked up by the Rep_repName key in the language set in the module
        // config.
        String language = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(language);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaches the panel's root view from whatever contains it.
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    public void setData(ReportInfo reportInfo) {
        mRepUserInfo.setData(reportInfo);
        mRepDeviceInfo.setData(reportInfo);
        mRepMeasureInfo.setData(reportInfo);
        mRepChart.updateChart(reportInfo);
        // TextUtils.isEmpty is true for both null and "", so in either case the localized default
        // title from updateTheme stays.
        if (!TextUtils.isEmpty(reportInfo.mReportParam.repName)) {
            txt_title.setText(reportInfo.mReportParam.repName);
        }
    }
    
}
