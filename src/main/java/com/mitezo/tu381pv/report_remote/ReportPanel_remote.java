/*
 * Builds the report header panel: a title plus user, device, measurement, chart, remark and photo
 * sections. Each section is a separate widget that initView places in its own container. bindClick
 * and updateTheme both use txt_title, which initView assigns. setData fills every section from one
 * ReportInfo and replaces the localized title with the report's own name when that name is set. It
 * adds remark text and decoded photos only when a comment object is present.
 */
package com.mitezo.tu381pv.report_remote;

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
import com.mitezo.tu381pv.report.RepChart;
import com.mitezo.tu381pv.report.RepDeviceInfo;
import com.mitezo.tu381pv.report.RepMeasureInfo;
import com.mitezo.tu381pv.report.RepPhoto;
import com.mitezo.tu381pv.report.RepRemark;
import com.mitezo.tu381pv.report.RepUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel_remote extends BaseWidget {
    LinearLayout lay_title,lay_userInfo,lay_deviceInfo,lay_measureInfo,
            lay_chart,lay_commentText,lay_commentPhoto;
    TextView txt_title;

    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo mRepMeasureInfo;
    RepChart mRepChart;
    RepRemark mRepRemark;
    RepPhoto mRepPhoto;

    public ReportPanel_remote(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        // Sets the title from the configured language; a later setData call may replace it.
        updateTheme();//更新主题相关
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut381pv_rep_main, null);
        lay_title = rootView.findViewById(R.id.lay_title);
        lay_userInfo = rootView.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = rootView.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = rootView.findViewById(R.id.lay_measureInfo);
        lay_chart = rootView.findViewById(R.id.lay_chart);
        lay_commentText = rootView.findViewById(R.id.lay_commentText);
        lay_commentPhoto = rootView.findViewById(R.id.lay_commentPhoto);
        txt_title = rootView.findViewById(R.id.txt_title);
        // One shared set of parameters gives each section full width and a height that fits its
        // content.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        mRepUserInfo = new RepUserInfo(mContext,mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext,mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext,mActivity);
        mRepChart = new RepChart(mContext,mActivity);
        mRepRemark = new RepRemark(mContext,mActivity);
        mRepPhoto = new RepPhoto(mContext,mActivity);

        lay_userInfo.addView(mRepUserInfo.getRoot(),frameParams);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(),frameParams);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(),frameParams);
        lay_chart.addView(mRepChart.getRoot(),frameParams);
        lay_commentText.addView(mRepRemark.getRoot(),frameParams);
        lay_commentPhoto.addView(mRepPhoto.getRoot(),frameParams);

        // The chart container is hidden, although setData still passes the data to the chart.
        lay_chart.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        // The language type from the module configuration selects which translation of
        // LangKey.Rep_repName becomes the title.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String repName = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType, LangKey.Rep_repName);
        txt_title.setText(repName);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title detaches the whole panel root from its parent view.
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    public void setData(ReportInfo mReportInfo){
        mRepUserInfo.setData(mReportInfo);
        mRepDeviceInfo.setData(mReportInfo);
        mRepMeasureInfo.setData(mReportInfo);
        mRepChart.updateChart(mReportInfo);
        // mReportParam must be non-null here; only a non-empty report name overrides the localized
        // title.
        if(!TextUtils.isEmpty(mReportInfo.mReportParam.repName)){
            txt_title.setText(mReportInfo.mReportParam.repName);
        }
        if(mReportInfo.mReportInfo_Comment!=null){
            ReportInfo_Comment mReportInfo_Comment = mReportInfo.mReportInfo_Comment;
            String textComment = mReportInfo.mReportInfo_Comment.textComment;
            if(!TextUtils.isEmpty(textComment)){
                mRepRemark.setData(mReportInfo.mReportInfo_Comment.textComment);
            }
            // When a comment exists its photo path list must be non-null. Each path is decoded in
            // order, and the result is added without filtering, so the bitmap list matches the
            // path list one to one.
            List<String> filePaths = mReportInfo_Comment.filePaths_photo;
            if(filePaths.size()>0){
                List<Bitmap> bitmapList = new ArrayList<>();
                for (String path:filePaths){
                    Bitmap bitmap = BitmapUtil.getBitmapByPath(path);
                    bitmapList.add(bitmap);
                }
                mRepPhoto.setData(bitmapList);
            }
        }
    }
}
