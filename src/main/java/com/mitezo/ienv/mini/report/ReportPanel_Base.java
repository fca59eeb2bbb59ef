/*
 * Provides the shared layout and fill steps for a report page. initView inflates min_report_panel,
 * caches its sections and text views, and places a device-info and a measure-info sub-panel into
 * their slots. Subclasses implement setData, which must store the bean in mReportBean_Mini before
 * calling the update methods, because each of them reads that field. The chart, remark and photo
 * sections are cleared on every update, so calling setData again replaces them rather than
 * stacking them.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;

public abstract class ReportPanel_Base extends BaseWidget {

    ReportBean_Mini mReportBean_Mini;
    LinearLayout lay_title;
    LinearLayout lay_deviceInfo;
    LinearLayout lay_dataInfo;
    LinearLayout lay_container;
    LinearLayout lay_chart;
    LinearLayout lay_commentText;
    LinearLayout lay_commentPhoto;

    Report_MeasureInfo mReport_MeasureInfo;
    Report_DeviceInfo mReport_DeviceInfo;

    TextView txt_title;
    TextView txt_companyName;
    TextView txt_userNameLab;
    TextView txt_userName;

    int deviceType = -1;

    public ReportPanel_Base(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the root's layout_ attributes from the XML take no
        // effect until it is added to a container.
        View root = LayoutInflater.from(mContext).inflate(R.layout.min_report_panel, null);

        lay_title = root.findViewById(R.id.lay_title);
        lay_deviceInfo = root.findViewById(R.id.lay_deviceInfo);
        lay_dataInfo = root.findViewById(R.id.lay_dataInfo);

        lay_container = root.findViewById(R.id.lay_container);
        lay_chart = root.findViewById(R.id.lay_chart);
        lay_commentText = root.findViewById(R.id.lay_commentText);
        lay_commentPhoto = root.findViewById(R.id.lay_commentPhoto);

        txt_title = root.findViewById(R.id.txt_title);
        txt_companyName = root.findViewById(R.id.txt_companyName);
        txt_userNameLab = root.findViewById(R.id.txt_userNameLab);
        txt_userName = root.findViewById(R.id.txt_userName);

        // Must follow the lay_deviceInfo and lay_dataInfo lookups, because both methods add views
        // into those layouts.
        initReport_DeviceInfo();
        initReport_MeasureInfo();

        return root;
    }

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

    public abstract void setData(ReportBean_Mini bean_mini);

    /**
     * Only this update catches its own failures, so a null bean leaves just the title unchanged
     * here, while the other update methods throw.
     */
    protected void updateTitlePart() {
        try {
            ReportBean_Mini.TitlePart bean = mReportBean_Mini.mTitlePart;
            txt_title.setText(bean.txt_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateCompanyPart() {
        ReportBean_Mini.CompanyPart bean = mReportBean_Mini.mCompanyPart;
        txt_companyName.setText(bean.txt_companyName);
        txt_userName.setText(bean.txt_userName);
    }

    protected void updateDevicePart() {
        ReportBean_Mini.DevicePart bean = mReportBean_Mini.mDevicePart;
        mReport_DeviceInfo.setData(bean);
    }

    protected void updateDataPart() {
        ReportBean_Mini.MeasurePart bean = mReportBean_Mini.mMeasurePart;

        mReport_MeasureInfo.setData(bean);
    }

    protected void updateChart() {
        lay_chart.removeAllViews();

        // When the chart path yields no bitmap, nothing is added and the chart section stays
        // empty.
        Bitmap bmp = BitmapUtil.getBitmapByPath(mReportBean_Mini.filePath_chart);
        if (bmp != null) {
            ImageView imgView = new ImageView(mContext);
            imgView.setImageBitmap(bmp);

            lay_chart.addView(imgView);
        }
    }

    protected void updateComment() {
        lay_commentText.removeAllViews();
        String comment = mReportBean_Mini.textComment;
        // A null or empty comment leaves the remark section empty.
        if (!TextUtils.isEmpty(comment)) {
            Report_Remark remark = new Report_Remark(mContext, mActivity);
            lay_commentText.addView(remark.getRoot());

            remark.setTxt_remark(comment);
        }
    }

    protected void updateCommentPhoto() {
        lay_commentPhoto.removeAllViews();

        // filePaths_photo must be non-null. The whole list goes to a single Report_Photo view.
        if (mReportBean_Mini.filePaths_photo.size() > 0) {
            Report_Photo photo = new Report_Photo(mContext, mActivity);
            lay_commentPhoto.addView(photo.getRoot());

            photo.updateCommentPhoto(mReportBean_Mini.filePaths_photo);
        }
    }

    /**
     * The base returns false; subclasses override this to set localized labels.
     */
    @Override
    public boolean updateTheme() {
        return false;
    }
}
