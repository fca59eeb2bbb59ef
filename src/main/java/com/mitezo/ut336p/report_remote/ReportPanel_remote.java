/*
 * Builds the first page of the report. initView inflates the layout, places the user, device,
 * measurement, remark and photo sub-widgets in their containers, and hides the chart area.
 * updateTheme sets the title from the configured language. setData later fills each sub-widget
 * from one ReportInfo and may replace that title with the report's own name. ReportActy_remote
 * calls setData on the UI thread and then captures getRoot as the first PDF page.
 */
package com.mitezo.ut336p.report_remote;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.report.RepDeviceInfo;
import com.mitezo.ut336p.report.RepMeasureInfo;
import com.mitezo.ut336p.report.RepPhoto;
import com.mitezo.ut336p.report.RepRemark;
import com.mitezo.ut336p.report.RepUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 0.1 报告基本参数
 * 0.2 报告 -> 设备持有人信息/查找人信息
 * 0.3 报告 -> 测量参数信息
 */
public class ReportPanel_remote extends BaseWidget {


    LinearLayout lay_title, lay_chart, lay_userInfo, lay_deviceInfo, lay_measureInfo, lay_commentText, lay_commentPhoto;
    TextView txt_title;

    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo mRepMeasureInfo;
    RepRemark mRepRemark;
    RepPhoto mRepPhoto;


    /**
     * bindClick and updateTheme both use txt_title, so initView must already have run by the time
     * the base constructor returns.
     */
    public ReportPanel_remote(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336p_rep_main, null);
        lay_title = (LinearLayout) rootView.findViewById(R.id.lay_title);
        lay_userInfo = (LinearLayout) rootView.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = (LinearLayout) rootView.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = (LinearLayout) rootView.findViewById(R.id.lay_measureInfo);
        lay_chart = (LinearLayout) rootView.findViewById(R.id.lay_chart);
        lay_commentText = (LinearLayout) rootView.findViewById(R.id.lay_commentText);
        lay_commentPhoto = (LinearLayout) rootView.findViewById(R.id.lay_commentPhoto);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);

        // A single params object with match-parent width and wrap-content height is shared by all
        // five sub-widget roots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mRepUserInfo = new RepUserInfo(mContext, mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext, mActivity);
        mRepRemark = new RepRemark(mContext, mActivity);
        mRepPhoto = new RepPhoto(mContext, mActivity);
        lay_userInfo.addView(mRepUserInfo.getRoot(), layoutParams);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), layoutParams);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), layoutParams);
        lay_commentText.addView(mRepRemark.getRoot(), layoutParams);
        lay_commentPhoto.addView(mRepPhoto.getRoot(), layoutParams);
        // The chart container stays hidden, so the captured page has no chart section.
        lay_chart.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        // The title text is looked up under LangKey.Rep_repName for the langType stored in the
        // module config.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String wordStrByType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(wordStrByType);
        return false;
    }

    private void bindClick() {
        // Tapping the title hands the whole panel root to LayoutUtil.removeView.
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });

    }


//--------------------------------------data

    /***
     * [主动] 赋值
     * @param reportInfo
     */
    public void setData(ReportInfo reportInfo) {
        // All three info widgets read the same ReportInfo; reportInfo and its mReportParam must be
        // non-null, since repName is read directly.
        mRepUserInfo.setData(reportInfo);
        mRepDeviceInfo.setData(reportInfo);
        mRepMeasureInfo.setData(reportInfo);
        // An empty repName keeps the language title set by updateTheme.
        if (!TextUtils.isEmpty(reportInfo.mReportParam.repName)) {
            txt_title.setText(reportInfo.mReportParam.repName);
        }

        // Comment parts are optional: with no comment object, or with empty text, the remark
        // widget gets no data.
        if (reportInfo.mReportInfo_Comment != null) {
            ReportInfo_Comment mReportInfo_comment = reportInfo.mReportInfo_Comment;
            if (!TextUtils.isEmpty(reportInfo.mReportInfo_Comment.textComment)) {
                mRepRemark.setData(reportInfo.mReportInfo_Comment.textComment);
            }
            // filePaths_photo must be non-null whenever a comment exists; each path is loaded as a
            // Bitmap in list order, and the whole list goes to RepPhoto in one call.
            if (mReportInfo_comment.filePaths_photo.size() > 0) {
                List<Bitmap> bitmapList = new ArrayList<>();
                for (String s : mReportInfo_comment.filePaths_photo) {
                    bitmapList.add(BitmapUtil.getBitmapByPath(s));
                }
                mRepPhoto.setData(bitmapList);

            }
        }
    }
}
