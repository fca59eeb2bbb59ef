/*
 * Fills a printable report layout from a ReportBean. initView inflates the layout, binds its
 * sections, embeds the device-info and measure-info sub-views, and hides the chart, comment and
 * photo sections that the stored PDF settings turn off. setData then pushes each part of the bean
 * into its section in a fixed order. The chart, comment and photo sections are emptied and rebuilt
 * on every call, so the same panel can be filled again with another bean.
 */
package com.mitezo.ienv.ut325f.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.ReportBean;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class ReportPanel extends BaseWidget {

    /**
     * Section holders from the inflated layout; the device and data holders get their sub-views
     * once, while the chart and comment holders are refilled on each setData.
     */
    LinearLayout    lay_container
            , lay_title
            , lay_deviceInfo
            , lay_dataInfo
            , lay_chart
            , lay_commentText
            , lay_commentPhoto;

    TextView        txt_title
            , txt_companyName
            , txt_userNameLab
            , txt_userName
            ;

    /**
     * Bean from the last setData call; every update method reads it, so none of them can run
     * before setData.
     */
    ReportBean      mReportBean;

    Report_DeviceInfo mReport_DeviceInfo;
    Report_MeasureInfo mReport_MeasureInfo;

    int deviceType = -1;

    public ReportPanel(Context context, Activity activty) {
        super(context, activty);
        // Sets the localized user label; this relies on txt_userNameLab already being bound by
        // initView.
        updateTheme();
    }

    @Override
    protected View initView() {
        View v_main = LayoutInflater.from(mContext).inflate(R.layout._325f_report_panel, null);
        lay_title = v_main.findViewById(R.id.lay_title);
        lay_deviceInfo = v_main.findViewById(R.id.lay_deviceInfo);
        lay_dataInfo = v_main.findViewById(R.id.lay_dataInfo);
        lay_container = v_main.findViewById(R.id.lay_container);
        lay_chart = v_main.findViewById(R.id.lay_chart);
        lay_commentText = v_main.findViewById(R.id.lay_commentText);
        lay_commentPhoto = v_main.findViewById(R.id.lay_commentPhoto);

        txt_title = v_main.findViewById(R.id.txt_title);
        txt_companyName = v_main.findViewById(R.id.txt_companyName);
        txt_userNameLab = v_main.findViewById(R.id.txt_userNameLab);
        txt_userName = v_main.findViewById(R.id.txt_userName);

        initReport_DeviceInfo();
        initReport_MeasureInfo();

        // Hidden sections stay GONE even when setData later adds children to them, so the PDF
        // settings decide visibility and the bean only decides content.
        ReportParam_Pdf mReportParam_Pdf = ModuleConfig.get_ReportParam(mContext);
        if (!mReportParam_Pdf.isExpChart) {
            lay_chart.setVisibility(View.GONE);
        }
        if (!mReportParam_Pdf.isExpComment) {
            lay_commentText.setVisibility(View.GONE);
        }
        if (!mReportParam_Pdf.isExpComment_Photo) {
            lay_commentPhoto.setVisibility(View.GONE);
        }


        return v_main;
    }

    /**
     * Hands out the inner container rather than the inflated root.
     */
    public View getLay_container() {
        return lay_container;
    }

    private void initReport_DeviceInfo() {
        mReport_DeviceInfo = new Report_DeviceInfo(mContext, mActivity);
        lay_deviceInfo.addView(mReport_DeviceInfo.getRoot());
    }

    private void initReport_MeasureInfo() {
        mReport_MeasureInfo = new Report_MeasureInfo(mContext, mActivity);
        lay_dataInfo.addView(mReport_MeasureInfo.getRoot());
    }

    /**
     * One outer catch covers the whole sequence, so an exception in any step after the title stops
     * the remaining steps and leaves those sections as they were; only the title step has its own
     * catch and can fail alone.
     */
    public void setData(ReportBean mReportBean) {
        try {
            this.mReportBean = mReportBean;

            updateTitlePart();
            updateCompanyPart();
            updateDevicePart();
            updateDataPart();
            updateChart();
            updateComment();
            updateCommentPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        txt_userNameLab.setText(LangUtil_ut325f.getInstance()
                .getWordStrByType(mContext, langType, LangKey.Rep_user));
        return false;
    }

    protected void updateTitlePart() {
        try {
            ReportBean.TitlePart mTitlePart = mReportBean.mTitlePart;
            txt_title.setText(mTitlePart.txt_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void updateCompanyPart() {
        // A null company part throws here and, through setData's catch, skips every later section.
        ReportBean.CompanyPart mCompanyPart = mReportBean.mCompanyPart;
        txt_companyName.setText(mCompanyPart.txt_companyName);
        txt_userName.setText(mCompanyPart.txt_userName);
    }

    protected void updateDevicePart() {
        ReportBean.DevicePart mDevicePart = mReportBean.mDevicePart;
        mReport_DeviceInfo.setData(mDevicePart);
    }

    protected void updateDataPart() {
        ReportBean.MeasurePart mMeasurePart = mReportBean.mMeasurePart;
        mReport_MeasureInfo.setData(mMeasurePart);
    }

    /**
     * Cleared first so a repeated setData does not stack a second chart image; if the file cannot
     * be loaded as a bitmap the section is left empty.
     */
    protected void updateChart() {
        lay_chart.removeAllViews();
        Bitmap bitmap = BitmapUtil.getBitmapByPath(mReportBean.filePath_chart);
        if (bitmap != null) {
            ImageView img = new ImageView(mContext);
            img.setImageBitmap(bitmap);
            lay_chart.addView(img);
        }
    }

    protected void updateComment() {
        // An empty or null comment leaves the section empty instead of adding a blank remark box.
        lay_commentText.removeAllViews();
        String txt = mReportBean.textComment;
        if (!TextUtils.isEmpty(txt)) {
            Report_Remark ui = new Report_Remark(mContext, mActivity);
            lay_commentText.addView(ui.getRoot());
            ui.setTxt_remark(txt);
        }
    }

    protected void updateCommentPhoto() {
        lay_commentPhoto.removeAllViews();
        // Needs a non-null photo list; with zero paths the section is left empty, otherwise one
        // Report_Photo view receives the whole list.
        int size = mReportBean.filePaths_photo.size();
        if (size > 0) {
            Report_Photo ui = new Report_Photo(mContext, mActivity);
            lay_commentPhoto.addView(ui.getRoot());
            ui.updateCommentPhoto(mReportBean.filePaths_photo);
        }
    }

}
