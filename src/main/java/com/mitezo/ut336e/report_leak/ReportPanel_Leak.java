/*
 * Assembles the full leak report page by inflating the shared report layout and filling its
 * section containers with user, device, measurement, chart, remark and photo widgets. setData
 * loads the comment's photos as bitmaps, then passes the report and comment to each section in
 * turn. The title shows the translated report name unless the report carries its own non-empty
 * name. Tapping the title removes the panel from its parent. The chart section is hidden after
 * construction but still receives data.
 */
package com.mitezo.ut336e.report_leak;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.report.RepChart;
import com.mitezo.ut336e.report.RepDeviceInfo;
import com.mitezo.ut336e.report.RepPhoto;
import com.mitezo.ut336e.report.RepRemark;
import com.mitezo.ut336e.report.RepUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel_Leak extends BaseReportPanel {

    LinearLayout lay_title, lay_userInfo, lay_deviceInfo, lay_measureInfo, lay_chart,
            lay_photo, lay_remark;
    TextView txt_title;

    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo_Leak mRepMeasureInfo;
    RepChart mRepChart;
    RepRemark mRepRemark;
    RepPhoto mRepPhoto;

    public ReportPanel_Leak(Context context, Activity activity) {
        super(context, activity);

        // Both calls use txt_title, which initView assigns, so they rely on the view already being
        // inflated.
        bindClick();
        updateTheme();

        // Only the chart container is hidden; setData still calls updateChart on it.
        lay_chart.setVisibility(View.GONE);
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut336e_rep_main, null);
        lay_title = (LinearLayout) v.findViewById(R.id.lay_title);
        lay_userInfo = (LinearLayout) v.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = (LinearLayout) v.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = (LinearLayout) v.findViewById(R.id.lay_measureInfo);
        lay_chart = (LinearLayout) v.findViewById(R.id.lay_chart);
        // Remarks go into the comment-text container and photos into the comment-photo container.
        lay_remark = (LinearLayout) v.findViewById(R.id.lay_commentText);
        lay_photo = (LinearLayout) v.findViewById(R.id.lay_commentPhoto);
        txt_title = (TextView) v.findViewById(R.id.txt_title);

        // Sections take the full width (-1) and wrap their content height (-2).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        mRepUserInfo = new RepUserInfo(mContext, mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo_Leak(mContext, mActivity);
        mRepChart = new RepChart(mContext, mActivity);
        mRepPhoto = new RepPhoto(mContext, mActivity);
        mRepRemark = new RepRemark(mContext, mActivity);

        lay_userInfo.addView(mRepUserInfo.getRoot(), lp);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), lp);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), lp);
        lay_chart.addView(mRepChart.getRoot(), lp);
        lay_remark.addView(mRepRemark.getRoot(), lp);
        lay_photo.addView(mRepPhoto.getRoot(), lp);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);

        txt_title.setText(title);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the panel's root from its parent closes the report view.
                LayoutUtil.removeView(ReportPanel_Leak.this.getRoot());
            }
        });

    }

    @Override
    public void setData(ReportInfo reportInfo, ReportInfo_Comment comment) {
        // A null comment throws while reading filePaths_photo, before any section is updated; the
        // catch only prints the trace.
        try {
            List<Bitmap> bitList = new ArrayList<>();
            if (comment.filePaths_photo != null) {
                // Every photo is decoded before any section receives data, so a large photo list
                // delays the whole update.
                for (String path : comment.filePaths_photo) {
                    bitList.add(BitmapUtil.getBitmapByPath(path));
                }
            }
            // Sections are filled in layout order, so an exception in one leaves every later
            // section and the title unchanged.
            mRepUserInfo.setData(reportInfo);
            mRepDeviceInfo.setData(reportInfo);
            mRepMeasureInfo.setData(reportInfo);
            mRepChart.updateChart(reportInfo);
            mRepPhoto.setData(bitList);
            mRepRemark.setData(comment);

            // An empty or null report name keeps the translated title that updateTheme set.
            if (!TextUtils.isEmpty(reportInfo.mReportParam.repName)) {
                txt_title.setText(reportInfo.mReportParam.repName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
