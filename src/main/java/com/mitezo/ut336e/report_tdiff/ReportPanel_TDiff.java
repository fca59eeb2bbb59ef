/*
 * Builds the full temperature-difference report from user, device, measurement, chart, photo and
 * remark blocks in the main report layout. The constructor relies on initView having built the
 * blocks, wires a click on the title, sets the localized title and hides the chart section.
 * setData loads bitmaps from the comment's photo paths and feeds the report and the comment to
 * each block in turn. It then replaces the title with the report's own name when one is set.
 */
package com.mitezo.ut336e.report_tdiff;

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
import com.mitezo.ut336e.report.BaseReportPanel;
import com.mitezo.ut336e.report.RepChart;
import com.mitezo.ut336e.report.RepDeviceInfo;
import com.mitezo.ut336e.report.RepPhoto;
import com.mitezo.ut336e.report.RepRemark;
import com.mitezo.ut336e.report.RepUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel_TDiff extends BaseReportPanel {

	LinearLayout lay_title;
	LinearLayout lay_userInfo;
	LinearLayout lay_deviceInfo;
	LinearLayout lay_measureInfo;
	LinearLayout lay_chart;
	LinearLayout lay_photo;
	LinearLayout lay_remark;

	TextView txt_title;

	RepUserInfo mRepUserInfo;
	RepDeviceInfo mRepDeviceInfo;
	RepMeasureInfo_TDiff mRepMeasureInfo;
	RepChart mRepChart;
	RepPhoto mRepPhoto;
	RepRemark mRepRemark;

	public ReportPanel_TDiff(Context context, Activity activity) {
		super(context, activity);
		bindClick();
		// updateTheme writes to txt_title, so it must follow the view creation.
		updateTheme();
		// Only the chart's container is hidden; setData still calls updateChart on it.
		lay_chart.setVisibility(View.GONE);
	}

	@Override
	protected View initView() {
		View root = View.inflate(mContext, R.layout.ut336e_rep_main, null);

		lay_title = (LinearLayout) root.findViewById(R.id.lay_title);
		lay_userInfo = (LinearLayout) root.findViewById(R.id.lay_userInfo);//用户信息
		lay_deviceInfo = (LinearLayout) root.findViewById(R.id.lay_deviceInfo);//设备信息
		lay_measureInfo = (LinearLayout) root.findViewById(R.id.lay_measureInfo);//测量信息
		lay_chart = (LinearLayout) root.findViewById(R.id.lay_chart);//温度曲线
		lay_photo = (LinearLayout) root.findViewById(R.id.lay_commentText);//照片
		lay_remark = (LinearLayout) root.findViewById(R.id.lay_commentPhoto);//备注
		txt_title = (TextView) root.findViewById(R.id.txt_title);

		// One params object is shared by every block: full width, height wrapping its content.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		{
			mRepUserInfo = new RepUserInfo(mContext, mActivity);//用户信息
			mRepDeviceInfo = new RepDeviceInfo(mContext, mActivity);//设备信息
			mRepMeasureInfo = new RepMeasureInfo_TDiff(mContext, mActivity);//测量信息
			mRepChart = new RepChart(mContext, mActivity);//曲线
			mRepPhoto = new RepPhoto(mContext, mActivity);//照片
			mRepRemark = new RepRemark(mContext, mActivity);//备注
			lay_userInfo.addView(mRepUserInfo.getRoot(), lp);
			lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), lp);
			lay_measureInfo.addView(mRepMeasureInfo.getRoot(), lp);
			lay_chart.addView(mRepChart.getRoot(), lp);

			lay_remark.addView(mRepRemark.getRoot(), lp);
			lay_photo.addView(mRepPhoto.getRoot(), lp);
		}
		return root;
	}

	@Override
	protected boolean updateTheme() {
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
		txt_title.setText(titleStr);
		return false;
	}

	private void bindClick() {
		txt_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap on the title passes the whole panel root to LayoutUtil.removeView.
				LayoutUtil.removeView(getRoot());
			}
		});
	}

	@Override
	public void setData(ReportInfo mInfoBean, ReportInfo_Comment mInfoComment) {
		try {
			//照片
			List<Bitmap> list_bitmap = new ArrayList<Bitmap>();
			// A null photo list yields an empty bitmap list; each path adds exactly one entry,
			// whatever getBitmapByPath returns. A null comment throws here, so nothing below is
			// set.
			if (mInfoComment.filePaths_photo != null) {
				for (String path : mInfoComment.filePaths_photo) {
					Bitmap tBitmap = BitmapUtil.getBitmapByPath(path);
					list_bitmap.add(tBitmap);
				}
			}
			// The blocks are filled in order, so an exception in one leaves the later blocks and
			// the title unchanged.
			mRepUserInfo.setData(mInfoBean);//用户信息
			mRepDeviceInfo.setData(mInfoBean);//设备信息
			mRepMeasureInfo.setData(mInfoBean);//测量信息
			mRepChart.updateChart(mInfoBean);//温度曲线
			mRepPhoto.setData(list_bitmap);//照片
			mRepRemark.setData(mInfoComment);//备注

			// If repName is null or empty, the localized title from updateTheme stays.
			if (!TextUtils.isEmpty(mInfoBean.mReportParam.repName)) {
				txt_title.setText(mInfoBean.mReportParam.repName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
