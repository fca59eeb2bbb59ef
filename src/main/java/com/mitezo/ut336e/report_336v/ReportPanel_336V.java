/*
 * Builds the 336V report page by inflating the main report layout and placing six sub-widgets
 * (user, device, measurement, chart, photo and remark) into its section containers. The title
 * starts as a localized report name. setData takes one ReportInfo and one ReportInfo_Comment and
 * passes them to each sub-widget, loading comment photos and the chart image from file paths as
 * bitmaps. Tapping the title passes the panel's root view to LayoutUtil.removeView.
 */
package com.mitezo.ut336e.report_336v;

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
import com.mitezo.ut336e.report.RepDeviceInfo;
import com.mitezo.ut336e.report.RepRemark;
import com.mitezo.ut336e.report.RepUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel_336V extends BaseReportPanel {
   
    /**
     * Container and title views, bound from the inflated layout in initView.
     */
    TextView txt_title   ;
    LinearLayout lay_title   ;
    LinearLayout lay_userInfo   ;
    LinearLayout lay_deviceInfo   ;
    LinearLayout lay_measureInfo  ;
    LinearLayout lay_chart  ;
    LinearLayout lay_photo   ;
    LinearLayout lay_remark    ;
    
    /**
     * Section sub-widgets, created in initView and later fed by setData.
     */
    RepUserInfo mRepUserInfo;
    RepDeviceInfo mRepDeviceInfo;
    RepMeasureInfo_336V mRepMeasureInfo;
    RepChart_336V mRepChart;
    RepPhoto_336V mRepPhoto;
    RepRemark mRepRemark;
    
    /**
     * bindClick and updateTheme both dereference txt_title, so they can only run after initView
     * has bound the views.
     */
    public ReportPanel_336V(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
        // The chart section is made visible here, whatever visibility the layout gives it.
        lay_chart.setVisibility(View.VISIBLE);
    }

    @Override
    protected View initView() {
        
        View btn_root = View.inflate(mContext, R.layout.ut336e_rep_main, null);
        lay_title = btn_root.findViewById(R.id.lay_title);
        lay_userInfo = btn_root.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = btn_root.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = btn_root.findViewById(R.id.lay_measureInfo);
        lay_chart = btn_root.findViewById(R.id.lay_chart);
        lay_photo = btn_root.findViewById(R.id.lay_commentText);
        lay_remark = btn_root.findViewById(R.id.lay_commentPhoto);
        txt_title = btn_root.findViewById(R.id.txt_title);
        
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each section fills the width and wraps its
        // height. All six addView calls share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
        
        mRepUserInfo = new RepUserInfo(mContext, mActivity);
        mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
        mRepMeasureInfo = new RepMeasureInfo_336V(mContext, mActivity);
        mRepChart = new RepChart_336V(mContext, mActivity);
        mRepPhoto = new RepPhoto_336V(mContext, mActivity);
        mRepRemark = new RepRemark(mContext, mActivity);
        lay_userInfo.addView(mRepUserInfo.getRoot(),params);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(),params);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(),params);
        lay_chart.addView(mRepChart.getRoot(),params);
        lay_remark.addView(mRepRemark.getRoot(),params);
        lay_photo.addView(mRepPhoto.getRoot(),params);
        return btn_root;
    }

    @Override
    protected boolean updateTheme() {
        // The report-name word is looked up for the language type stored in the module config.
        // setData may later replace it with a custom name.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String repName = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(repName);
        return false;
    }

    private void bindClick() {
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the title takes the whole panel out through its root view.
                LayoutUtil.removeView(getRoot());
            }
        });
    }
    
    /**
     * 报表数据赋值
     * 
     * @param param
     * @param comment
     */
    @Override
    public void setData(
            final ReportInfo param , final ReportInfo_Comment comment) {
        // Any exception is printed and swallowed. Sub-widgets that were updated before the failure
        // keep their new data.
        try {
            List<Bitmap> photos = new ArrayList<Bitmap>();
            
            // A null photo path list leaves the list empty. Otherwise one bitmap is added per
            // path, in path order, and the result of getBitmapByPath is added without checking it.
            if (comment.filePaths_photo != null) {
                for (String pth : comment.filePaths_photo) {
                    Bitmap bt = BitmapUtil.getBitmapByPath(pth);
                    photos.add(bt);
                }
            }
            
            // Every section receives the same ReportInfo. The photo section gets the decoded
            // bitmaps, and the remark section gets the comment object.
            mRepUserInfo.setData(param);
            mRepDeviceInfo.setData(param);
            mRepMeasureInfo.setData(param);
            mRepPhoto.setData(photos);
            mRepRemark.setData(comment);          
            setChartImg(param.filePath_chart);
                
            // A non-empty custom report name overrides the localized title. A null or empty name
            // keeps the title set by updateTheme.
            if(!TextUtils.isEmpty(param.mReportParam.repName)) {
                txt_title.setText(param.mReportParam.repName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A null or empty chart path leaves the chart section as it was. Otherwise the decoded bitmap
     * is handed to the chart.
     */
    private void setChartImg(String filePath_chart) {
        if (!TextUtils.isEmpty(filePath_chart)) {
            Bitmap bitmapByPath = BitmapUtil.getBitmapByPath(filePath_chart);
            mRepChart.updateChart(bitmapByPath);
        }
    }
   
   
}
