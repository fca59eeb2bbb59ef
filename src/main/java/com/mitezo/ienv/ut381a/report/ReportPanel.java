/*
 * Lays out one report page. initView inflates the panel, embeds a device-info widget and a
 * measurement widget, and hides the chart, comment and photo sections that the PDF report settings
 * switch off. setData keeps the ReportBean and refreshes the sections in a fixed order: title,
 * company, device, measurement, chart, comment text, photos. The chart, comment and photo sections
 * are emptied and rebuilt on each call, so repeated calls do not stack views.
 */
package com.mitezo.ienv.ut381a.report;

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
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.ReportBean;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

import java.util.List;

public class ReportPanel extends BaseWidget {

    LinearLayout lay_container;

    LinearLayout lay_title;
    TextView txt_title;

    LinearLayout lay_deviceInfo;

    LinearLayout lay_dataInfo;

    LinearLayout lay_chart;

    LinearLayout lay_commentText;

    LinearLayout lay_commentPhoto;

    TextView txt_companyName;
    TextView txt_userNameLab;
    TextView txt_userName;



    Report_DeviceInfo mReport_DeviceInfo;
    Report_MeasureInfo mReport_MeasureInfo;

    //数据

    ReportBean mReportBean;

    int deviceType = -1;

    public ReportPanel(Context context, Activity activity) {
        super(context, activity);

        // updateTheme writes to txt_userNameLab, so the views must already be bound when it runs
        // here.
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout._381a_report_panel, null);

        lay_title = (LinearLayout) mView.findViewById(R.id.lay_title);
        lay_deviceInfo = (LinearLayout) mView.findViewById(R.id.lay_deviceInfo);
        lay_dataInfo = (LinearLayout) mView.findViewById(R.id.lay_dataInfo);
        lay_container = (LinearLayout) mView.findViewById(R.id.lay_container);
        lay_chart = (LinearLayout) mView.findViewById(R.id.lay_chart);
        lay_commentText = (LinearLayout) mView.findViewById(R.id.lay_commentText);
        lay_commentPhoto = (LinearLayout) mView.findViewById(R.id.lay_commentPhoto);

        txt_title = (TextView) mView.findViewById(R.id.txt_title);
        txt_companyName = (TextView) mView.findViewById(R.id.txt_companyName);
        txt_userNameLab = (TextView) mView.findViewById(R.id.txt_userNameLab);
        txt_userName = (TextView) mView.findViewById(R.id.txt_userName);



        initReport_DeviceInfo();
        initReport_MeasureInfo();
        //---------
        //根据配置隐藏
        ReportParam_Pdf mReportParam = ModuleConfig.get_ReportParam(mContext);

        // Visibility is set only once, here. setData still fills a hidden section, but that
        // section stays GONE.
        if (!mReportParam.isExpChart){
            lay_chart.setVisibility(View.GONE);
        }

        if (!mReportParam.isExpComment){
            lay_commentText.setVisibility(View.GONE);
        }

        if (!mReportParam.isExpComment_Photo){
            lay_commentPhoto.setVisibility(View.GONE);
        }


        return mView;
    }

    public View getLay_container() {
        return lay_container;
    }

    private void initReport_DeviceInfo() {
        mReport_DeviceInfo = new Report_DeviceInfo(mContext, mActivity);
        lay_deviceInfo.addView(mReport_DeviceInfo.getRoot());
    }

    private void initReport_MeasureInfo() {
        mReport_MeasureInfo = new Report_MeasureInfo(mContext,mActivity);
        lay_dataInfo.addView(mReport_MeasureInfo.getRoot());
    }


    public void setData(ReportBean mReportBean) {
        try {
            // Only updateTitlePart catches its own errors. A failure in any later section is
            // caught here and skips the sections after it.
            this.mReportBean = mReportBean;

            //------
            updateTitlePart();
            updateCompanyPart();
            updateDevicePart();
            updateDataPart();
            updateChart();
            updateComment();
            updateCommentPhoto();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean updateTheme() {
        // The language is read on each call. Only the user-name label is localised here; the title
        // and the other texts come from the bean.
        int languageType = ModuleConfig.get_langType(mContext);
        txt_userNameLab
                .setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_user));
        return false;
    }

    protected  void updateTitlePart() {

        try {
            ReportBean.TitlePart mTitlePart = mReportBean.mTitlePart;
            txt_title.setText(mTitlePart.txt_title);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    protected void updateCompanyPart() {
        ReportBean.CompanyPart mCompanyPart = mReportBean.mCompanyPart;
        txt_companyName.setText(mCompanyPart.txt_companyName);
        txt_userName.setText(mCompanyPart.txt_userName);
    }
    protected void updateDevicePart() {
        ReportBean.DevicePart mDevicePart =mReportBean.mDevicePart;
        mReport_DeviceInfo.setData(mDevicePart);
    }
    protected void updateDataPart()  {
        ReportBean.MeasurePart mMeasurePart = mReportBean.mMeasurePart;
        mReport_MeasureInfo.setData(mMeasurePart);
    }
    protected void updateChart() {
        // If the chart file gives no bitmap, the section is left empty after this clear.
        lay_chart.removeAllViews();

        Bitmap bitmap = BitmapUtil.getBitmapByPath(mReportBean.filePath_chart);
        if (bitmap != null) {
            ImageView iv = new ImageView(mContext);
            iv.setImageBitmap(bitmap);

            lay_chart.addView(iv);
        }
    }
    protected void updateComment() {
        lay_commentText.removeAllViews();

        String txt_remark = mReportBean.textComment;
        // TextUtils.isEmpty is true for both null and "", so no remark widget is added in either
        // case.
        if (!TextUtils.isEmpty(txt_remark)){
            Report_Remark mReport_Remark = new Report_Remark(mContext,mActivity);
            lay_commentText.addView(mReport_Remark.getRoot());
            mReport_Remark.setTxt_remark(txt_remark);
        }
    }
    protected void updateCommentPhoto()  {
        lay_commentPhoto.removeAllViews();

        List<String> filePaths = mReportBean.filePaths_photo;
        // An empty list leaves the section empty. A null list throws, and setData catches it;
        // since this is the last section, nothing else is skipped.
        if (filePaths.size()>0){
            // A new Report_Photo is made on each call; the old one was dropped by removeAllViews
            // above.
            Report_Photo mReport_Photo = new Report_Photo(mContext,mActivity);
            lay_commentPhoto.addView(mReport_Photo.getRoot());
            mReport_Photo.updateCommentPhoto(filePaths);
        }

    }

}
