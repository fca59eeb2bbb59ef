/*
 * Builds the on-screen report as one inflated layout holding title, company and user, device info,
 * measurement data, chart, text remark and photos. initView binds the section containers, adds a
 * Report_DeviceInfo and a Report_MeasureInfo child widget, and hides the chart and comment
 * sections according to ModuleConfig's report settings. setData stores a ReportBean and fills the
 * sections in a fixed order. updateTheme writes translated labels straight into the child widgets'
 * package-visible TextViews, so the children must exist before it runs.
 */
package com.mitezo.ienv.ut372d.report;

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
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.ReportBean;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

/**
 * 报表面板 <br/>
 * 一张报表： 标题 + 公司名称 + 客户信息 + 曲线图 + 评论信息 + 评论照片 + 备注
 * 
 */
public class ReportPanel extends BaseWidget{
	/**
	 * Section containers from the inflated layout; chart, remark and photo containers are cleared
	 * and refilled on every setData.
	 */
	LinearLayout lay_title,lay_deviceInfo,lay_dataInfo,lay_container, lay_chart, lay_commentText,lay_commentPhoto;
	TextView txt_title,txt_companyName ,txt_userNameLab,txt_userName; 
	int deviceType = -1;

	/**
	 * Child widgets created once in initView; updateTheme reaches into their label fields.
	 */
	Report_DeviceInfo mReport_DeviceInfo;
	Report_MeasureInfo mReport_MeasureInfo;
	/**
	 * 数据部分
	 */
	ReportBean mReportBean;

	public ReportPanel(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View root;
		// Inflated with a null parent, so the root carries no parent layout params until the
		// caller attaches it.
		root = LayoutInflater.from(mContext).inflate(R.layout._372d_report_panel, null);
		//标题部分
		lay_title = (LinearLayout)root.findViewById(R.id.lay_title);
		//设备信息部分
		lay_deviceInfo = (LinearLayout)root.findViewById(R.id.lay_deviceInfo);
		//测量数据部分
		lay_dataInfo = (LinearLayout)root.findViewById(R.id.lay_dataInfo);
		//整个报表容器
		lay_container = (LinearLayout)root.findViewById(R.id.lay_container);
		//曲线图容器
		lay_chart = (LinearLayout)root.findViewById(R.id.lay_chart);
		//评论容器
		lay_commentText = (LinearLayout)root.findViewById(R.id.lay_commentText);
		//评论图片容器
		lay_commentPhoto = (LinearLayout)root.findViewById(R.id.lay_commentPhoto);
		
		txt_title = (TextView)root.findViewById(R.id.txt_title);
		txt_companyName = (TextView)root.findViewById(R.id.txt_companyName);
		txt_userNameLab = (TextView)root.findViewById(R.id.txt_userNameLab);
		txt_userName = (TextView)root.findViewById(R.id.txt_userName);
		// Child widgets are built and attached here, before setData or updateTheme can use them.
		initReport_DeviceInfo();
		initReport_MeasureInfo();
		//是否显示曲线图
		ReportParam_Pdf reportParam_Pdf = ModuleConfig.get_ReportParam(mContext);
		
		if(!reportParam_Pdf.isExpChart){
			lay_chart.setVisibility(View.GONE);
		}
		//是否显示文字评论
		if(!reportParam_Pdf.isExpComment){
			lay_commentText.setVisibility(View.GONE);
		}
		//是否显示图片评论
		if(!reportParam_Pdf.isExpComment_Photo){
			lay_commentPhoto.setVisibility(View.GONE);
		}
		
		return root;
	}


	public View getLay_container() {
		return lay_container;
	}


	/**
	 * 设备信息区域
	 */
	private void initReport_DeviceInfo() {
		mReport_DeviceInfo = new Report_DeviceInfo(mContext, mActivity);
		lay_deviceInfo.addView(mReport_DeviceInfo.getRoot());
	}

	private void initReport_MeasureInfo() {
		mReport_MeasureInfo = new Report_MeasureInfo(mContext, mActivity);
		lay_dataInfo.addView(mReport_MeasureInfo.getRoot());
	}

	/**
	 * All seven steps share one try, so an exception stops the rest, e.g. a null mMeasurePart
	 * throws in Report_MeasureInfo.setData, and chart, remark and photos are then never refreshed;
	 * title and device steps catch their own exceptions and do not stop the chain.
	 */
	public void setData(ReportBean reportBean){
		try {
			this.mReportBean = reportBean;
			//标题部分
			updateTitlePart();
			//公司和使用者信息部分
			updateCompanyPart();
			//设备信息部分
			updateDevicePart();
			//测量数据部分
			updateDataPart();
			//曲线图片部分
			updateChart();
			//备注部分
			updateComment();
			//图片部分
			updateCommentPhoto();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 主题更新
	 */
	@Override
	public boolean updateTheme() {
		try {
			int langType = ModuleConfig.get_langType(mContext);
			// Each label is looked up fresh with the current language type, so calling this again
			// after a language change relabels the report.
			txt_userNameLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_user));
			
			mReport_DeviceInfo.txt_headLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_deviceInfo));
			mReport_DeviceInfo.txt_deviceNameLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_deviceName));
			mReport_DeviceInfo.txt_alarmLab.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_alarm));
			
			mReport_MeasureInfo.txt_head.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_measureData));
			mReport_MeasureInfo.lab_time_start.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_startTime));
			mReport_MeasureInfo.lab_time_end.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_endTime));
			mReport_MeasureInfo.lab_record_interval.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_frequency));
			mReport_MeasureInfo.lab_count.setText(LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_count));
			
			// Returns false only when a lookup or setText throws; labels set before the failure
			// keep their new text.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	protected void updateTitlePart(){
		try {
			// A null title part is caught here, so the title keeps its previous text.
			ReportBean.TitlePart titlePart = mReportBean.mTitlePart;
			txt_title.setText(titlePart.txt_title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void updateCompanyPart(){
		ReportBean.CompanyPart companyPart = mReportBean.mCompanyPart;
		txt_companyName.setText(companyPart.txt_companyName);
		txt_userName.setText(companyPart.txt_userName);
	}
	protected void updateDevicePart(){
		ReportBean.DevicePart devicePart = mReportBean.mDevicePart;
		mReport_DeviceInfo.setData(devicePart);
	}
	
	/**
	 * 测量的具体数值部分
	 */
	protected void updateDataPart(){
		ReportBean.MeasurePart dataPart = mReportBean.mMeasurePart;
		mReport_MeasureInfo.setData(dataPart);
	}
	
	/**
	 * 更新曲线图片
	 */
	protected void updateChart(){
		// Clearing first keeps repeated setData calls from stacking chart images.
		lay_chart.removeAllViews();
		Bitmap bitmap_chart = BitmapUtil.getBitmapByPath(mReportBean.filePath_chart);
		// A missing or unreadable chart file gives a null bitmap and leaves the chart section
		// empty.
		if(bitmap_chart!=null){
			ImageView image_chart = new ImageView(mContext);
			image_chart.setImageBitmap(bitmap_chart);
			lay_chart.addView(image_chart);
		}
	}
	/**
	 * 更新评论部分
	 */
	protected void updateComment() {
		lay_commentText.removeAllViews();
		//文本
		String text_comment = mReportBean.textComment;
		// TextUtils.isEmpty treats both null and "" as no remark, so no Report_Remark is created.
		if(!TextUtils.isEmpty(text_comment)){
			Report_Remark report_remark = new Report_Remark(mContext, mActivity);
			lay_commentText.addView(report_remark.getRoot());
			report_remark.setTxt_remark(text_comment);
		}
	}
	protected void updateCommentPhoto() {
		lay_commentPhoto.removeAllViews();
		// filePaths_photo must be non-null; a null list throws here and is caught by setData.
		if(mReportBean.filePaths_photo.size()>0){
			Report_Photo report_Photo = new Report_Photo(mContext, mActivity);
			lay_commentPhoto.addView(report_Photo.getRoot());
			report_Photo.updateCommentPhoto(mReportBean.filePaths_photo);
		}
	}
	
}
