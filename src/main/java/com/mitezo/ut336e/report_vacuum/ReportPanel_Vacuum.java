/*
 * Assembles the full vacuum report page from section widgets. initView inflates the main report
 * layout and places user, device, measurement, chart, photo and remark widgets into their
 * containers. The constructor then wires the title click, sets the localized title and hides the
 * chart container. setData fills every section from a ReportInfo and its comment, decoding the
 * comment's photo paths into bitmaps first.
 */
package com.mitezo.ut336e.report_vacuum;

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

public class ReportPanel_Vacuum extends BaseReportPanel {
	LinearLayout lay_title;
	LinearLayout lay_userInfo;
	LinearLayout lay_deviceInfo;
	LinearLayout lay_measureInfo;
	LinearLayout lay_chart;
	LinearLayout lay_photo;
	LinearLayout lay_remark;

	/*标题、用户信息、仪器信息、测量信息、报表图表、照片、备注*/
	TextView txt_title;
	RepUserInfo mRepUserInfo;
	RepDeviceInfo mRepDeviceInfo;
	RepMeasureInfo_Vacuum mRepMeasureInfo;
	RepChart mRepChart;
	/*拍照照片*/
	RepPhoto mRepPhoto;
	/*记录过程中的文本备注*/
	RepRemark mRepRemark;

	public ReportPanel_Vacuum(Context context, Activity activity) {
		super(context, activity);
		// Both calls use txt_title from initView; the generic name set by updateTheme is later
		// replaced in setData when the report carries its own name.
		bindClick();
		updateTheme();
		/*去掉 波形图界面*/
		lay_chart.setVisibility(View.GONE);
	}

	@Override
	protected View initView() {
		View convertView = View.inflate(mContext, R.layout.ut336e_rep_main,
				null);
		lay_title = (LinearLayout) convertView.findViewById(R.id.lay_title);
		lay_userInfo = (LinearLayout) convertView.findViewById(R.id.lay_userInfo);
		lay_deviceInfo = (LinearLayout) convertView.findViewById(R.id.lay_deviceInfo);
		lay_measureInfo = (LinearLayout) convertView.findViewById(R.id.lay_measureInfo);
		lay_chart = (LinearLayout) convertView.findViewById(R.id.lay_chart);
		lay_photo = (LinearLayout) convertView.findViewById(R.id.lay_commentText);
		lay_remark = (LinearLayout) convertView.findViewById(R.id.lay_commentPhoto);
		txt_title = (TextView) convertView.findViewById(R.id.txt_title);
		// Each section gets full width and its own content height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mRepUserInfo = new RepUserInfo(mContext, mActivity);
		mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);
		mRepMeasureInfo = new RepMeasureInfo_Vacuum(mContext, mActivity);
		mRepChart = new RepChart(mContext, mActivity);
		mRepPhoto = new RepPhoto(mContext, mActivity);
		mRepRemark = new RepRemark(mContext, mActivity);

		lay_userInfo.addView(mRepUserInfo.getRoot(), params);
		lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), params);
		lay_measureInfo.addView(mRepMeasureInfo.getRoot(), params);
		lay_chart.addView(mRepChart.getRoot(), params);
		lay_remark.addView(mRepRemark.getRoot(), params);
		lay_photo.addView(mRepPhoto.getRoot(), params);
		
		return convertView;
	}

	@Override
	protected boolean updateTheme() {
		int langtype = ModuleConfig.getConfigBean(mContext).langType;
		String url_title = LangKey.Rep_repName;
		url_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, url_title);
		txt_title.setText(url_title);
		return false;
	}

	private void bindClick() {
		// 标题
		txt_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the title hands this panel's root view to LayoutUtil.removeView.
				LayoutUtil.removeView(getRoot());
			}
		});
	}

	/************************** 以下是功能性的实现方法 **********/
	@Override
	public void setData(ReportInfo report, ReportInfo_Comment comment) {
		// Everything sits in one try: a null comment throws at the path check before any section
		// is filled, and a failure in one section leaves the later sections and the title
		// unchanged.
		try {
			// Photos are decoded from each path in list order and each result is added as
			// returned; a null path list leaves this list empty.
			List<Bitmap> photos = new ArrayList<>();
			if (comment.filePaths_photo != null)
				for (String pathTemp : comment.filePaths_photo) {
					Bitmap bitmapTemp = BitmapUtil.getBitmapByPath(pathTemp);
					photos.add(bitmapTemp);
				}
			mRepUserInfo.setData(report);
			mRepDeviceInfo.setData(report);
			mRepMeasureInfo.setData(report);
			// The chart is still updated even though its container is hidden.
			mRepChart.updateChart(report);

			mRepPhoto.setData(photos);
			mRepRemark.setData(comment);

			// A non-empty report name overrides the localized default title; an empty or null
			// repName keeps the text set by updateTheme.
			if (!TextUtils.isEmpty(report.mReportParam.repName)) {
				txt_title.setText(report.mReportParam.repName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
