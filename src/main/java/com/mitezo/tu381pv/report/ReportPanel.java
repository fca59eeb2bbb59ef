/*
 * Builds the report summary card, which ReportActy shows above the data pages and renders as the
 * first PDF page. initView inflates the layout and places six section widgets, user, device,
 * measurement, chart, remark and photo, each into its own container at full width. The title is
 * first set to a localized default chosen by the configured language. setData then passes one
 * ReportInfo to the sections, replaces the title with the report name when one is set, and adds
 * the optional comment text and photos.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bean.ReportInfo_Comment;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel extends BaseWidget {

    TextView txt_title;

    LinearLayout lay_title;
    RepUserInfo mRepUserInfo;
    LinearLayout lay_userInfo;
    RepDeviceInfo mRepDeviceInfo;
    LinearLayout lay_deviceInfo;
    RepMeasureInfo mRepMeasureInfo;
    LinearLayout lay_measureInfo;
    RepChart mRepChart;
    LinearLayout lay_chart;
    RepRemark mRepRemark;
    LinearLayout lay_commentText;
    RepPhoto mRepPhoto;
    LinearLayout lay_commentPhoto;

    /**
     * bindClick and updateTheme both use txt_title, which initView assigns, so they are called
     * only after super() has returned.
     */
    public ReportPanel(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_rep_main, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_userInfo = view.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = view.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = view.findViewById(R.id.lay_measureInfo);
        lay_chart = view.findViewById(R.id.lay_chart);
        lay_commentText = view.findViewById(R.id.lay_commentText);
        lay_commentPhoto = view.findViewById(R.id.lay_commentPhoto);
        txt_title = view.findViewById(R.id.txt_title);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so every section fills the width and takes
        // only the height it needs.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, -2);

        mRepUserInfo = new RepUserInfo(mContext, mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext, mActivity);
        mRepChart = new RepChart(mContext, mActivity);
        mRepRemark = new RepRemark(mContext, mActivity);
        mRepPhoto = new RepPhoto(mContext, mActivity);

        lay_userInfo.addView(mRepUserInfo.getRoot(), ll);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), ll);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), ll);
        lay_chart.addView(mRepChart.getRoot(), ll);
        lay_commentText.addView(mRepRemark.getRoot(), ll);
        lay_commentPhoto.addView(mRepPhoto.getRoot(), ll);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type stored in the module config picks which translation of the report-name
        // label is shown.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        String txtPanel = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, type, LangKey.Rep_repName);
        txt_title.setText(txtPanel);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title detaches the whole panel from its parent, which in ReportActy
                // is lay_repInfo.
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    /**
     * reportInfo and its mReportParam must be non-null. When repName is empty, the localized title
     * from updateTheme stays in place.
     */
    public void setData(ReportInfo reportInfo) {
        mRepUserInfo.setData(reportInfo);
        mRepDeviceInfo.setData(reportInfo);
        mRepMeasureInfo.setData(reportInfo);
        mRepChart.updateChart(reportInfo);
        if (!TextUtils.isEmpty(reportInfo.mReportParam.repName)) {
            txt_title.setText(reportInfo.mReportParam.repName);
        }

        // Comment data is optional. The remark section is filled only for non-empty text, and when
        // a comment is present its photo path list must be non-null.
        if (reportInfo.mReportInfo_Comment != null) {
            ReportInfo_Comment reportInfo_comment = reportInfo.mReportInfo_Comment;
            if (!TextUtils.isEmpty(reportInfo.mReportInfo_Comment.textComment)) {
                mRepRemark.setData(reportInfo.mReportInfo_Comment.textComment);
            }
            if (reportInfo_comment.filePaths_photo.size() > 0) {
                List<Bitmap> bitmapList = new ArrayList<>();
                // Each path is decoded to one bitmap in list order, so photos appear in the order
                // they were stored.
                for (String eachPath : reportInfo_comment.filePaths_photo) {
                    bitmapList.add(BitmapUtil.getBitmapByPath(eachPath));
                }
                mRepPhoto.setData(bitmapList);
            }
        }
    }
}
