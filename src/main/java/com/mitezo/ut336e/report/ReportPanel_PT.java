/*
 * Builds the PT report body by inflating one layout and placing six child report widgets into its
 * section containers: user info, device info, measure info, chart, remark text and photos. setData
 * fans a single ReportInfo out to most of these children and sends the comment data to the remark
 * and photo sections. It also turns the comment's photo paths into bitmaps and chooses the title
 * text. The title starts as a language-table string and can be replaced later by the report name
 * or the file name.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 报告预览界面View
 */
public class ReportPanel_PT extends BaseReportPanel {
    LinearLayout lay_title;
    LinearLayout lay_userInfo;
    LinearLayout lay_deviceInfo;
    LinearLayout lay_measureInfo;
    LinearLayout lay_chart;
    LinearLayout lay_commentText;
    LinearLayout lay_commentPhoto;
    TextView txt_title;
    RepRemark mRepRemark;
    RepMeasureInfo mRepMeasureInfo;
    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepPhoto mRepPhoto;
    RepChart mRepChart;



    /**
     * bindClick and updateTheme both use txt_title, which is assigned in initView, so they depend
     * on the views already being inflated once the super constructor returns.
     */
    public ReportPanel_PT(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_main, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_userInfo = view.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = view.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = view.findViewById(R.id.lay_measureInfo);
        lay_chart = view.findViewById(R.id.lay_chart);
        lay_commentText = view.findViewById(R.id.lay_commentText);
        lay_commentPhoto = view.findViewById(R.id.lay_commentPhoto);
        txt_title = view.findViewById(R.id.txt_title);
        // One LayoutParams object, full width and wrap-content height, is shared by all six child
        // roots added below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each child widget is built with the same context and activity, and its root view becomes
        // the only content of its section container.
        mRepUserInfo = new RepUserInfo(mContext,mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext,mActivity);
        mRepRemark = new RepRemark(mContext, mActivity);
        mRepPhoto = new RepPhoto(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo(mContext, mActivity);
        mRepChart = new RepChart(mContext, mActivity);
        lay_userInfo.addView(mRepUserInfo.getRoot(),lp);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(),lp);
        lay_commentText.addView(mRepRemark.getRoot(), lp);
        lay_commentPhoto.addView(mRepPhoto.getRoot(), lp);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), lp);
        lay_chart.addView(mRepChart.getRoot(), lp);
        return view;
    }


    /**
     * Sets the title from the language table for the configured langType. Any title that setData
     * applies later overrides it.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(str);
        return false;
    }

    /**
     * Tapping the title passes this panel's root view to LayoutUtil.removeView.
     */
    private void bindClick(){
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView( getRoot());
            }
        });
    }


    /**
     * 显示数据
     */
    @Override
    public void setData( ReportInfo reportInfo,ReportInfo_Comment commentInfo) {
        //构建照片
        List<Bitmap> photoList = new ArrayList<>();
        // A single try block wraps the whole loop. If one path fails, the remaining paths are
        // skipped, but bitmaps already loaded stay in photoList and are still shown.
        try {
            // A null path list leaves photoList empty, so the photo section receives an empty
            // list.
            if (commentInfo.filePaths_photo != null) {
                for (String filePath : commentInfo.filePaths_photo) {
                    photoList.add(BitmapUtil.getBitmapByPath(filePath));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chart is handed the whole ReportInfo, while the remark and photo widgets get only
        // the comment data and the decoded bitmaps.
        mRepUserInfo.setData(reportInfo);
        mRepDeviceInfo.setData(reportInfo);
        mRepMeasureInfo.setData(reportInfo);
        mRepChart.updateChart(reportInfo);
        mRepRemark.setData(commentInfo);
        mRepPhoto.setData(photoList);
        // The title is chosen in order: report name first, then file name. If both are empty, the
        // language-table title set by updateTheme stays.
        if(!TextUtils.isEmpty(reportInfo.mReportParam.repName)){
            txt_title.setText(reportInfo.mReportParam.repName);
        }else if(!TextUtils.isEmpty(reportInfo.fileName)){
            txt_title.setText(reportInfo.fileName);
        }
    }

}
