/*
 * Builds the standard sampling report page. initView inflates one shared layout and places five
 * section views (user, device, record, photo, remark) into their containers. notifyDataChange then
 * pushes the current report data and module configuration into those sections. Subclasses reuse
 * this class and only override updateTheme to hide rows of the record section.
 */
package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.ReportInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.report.view.RepDevInfo;
import com.mitezo.ut337b.report.view.RepPhoto;
import com.mitezo.ut337b.report.view.RepRecInfo;
import com.mitezo.ut337b.report.view.RepRemark;
import com.mitezo.ut337b.report.view.RepUserInfo;

import java.util.List;

public class ReportView extends BaseRepView {

	LinearLayout lay_userInfo;
	LinearLayout lay_devInfo;
	LinearLayout lay_recInfo;
	LinearLayout lay_data;
	LinearLayout lay_photo;
	LinearLayout lay_remark;

	TextView txt_title;
	LinearLayout lay_bottom;

	RepUserInfo mRepUserInfo;
	RepDevInfo mRepDevInfo;
	RepRecInfo mRepRecInfo;
	RepPhoto mRepPhoto;
	RepRemark mRepRemark;
	
	public ReportView(Context context,Activity activity) {
		super(context,activity);
		// updateTheme reads txt_title, which only initView assigns, so it must run after initView
		// has built the view; subclass overrides are dispatched from this call too.
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut337b_report, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);

		lay_userInfo = (LinearLayout) view.findViewById(R.id.lay_userInfo);
		lay_devInfo = (LinearLayout) view.findViewById(R.id.lay_devInfo);
		lay_recInfo = (LinearLayout) view.findViewById(R.id.lay_recInfo);
		lay_data = (LinearLayout) view.findViewById(R.id.lay_data);
		lay_photo = (LinearLayout) view.findViewById(R.id.lay_photo);
		lay_remark = (LinearLayout) view.findViewById(R.id.lay_remark);
		lay_bottom = (LinearLayout) view.findViewById(R.id.lay_bottom);
		
		mRepUserInfo = new RepUserInfo(mContext,mActivity);
		mRepDevInfo = new RepDevInfo(mContext,mActivity);
		mRepRecInfo = new RepRecInfo(mContext,mActivity);
		mRepPhoto = new RepPhoto(mContext,mActivity);
		mRepRemark = new RepRemark(mContext,mActivity);

		// -1 and -2 are the Android constants MATCH_PARENT and WRAP_CONTENT, so each section fills
		// the container width and takes its own height.
		lay_userInfo.addView(mRepUserInfo.getRoot(), -1, -2);
		lay_devInfo.addView(mRepDevInfo.getRoot(), -1, -2);
		lay_recInfo.addView(mRepRecInfo.getRoot(), -1, -2);
		lay_photo.addView(mRepPhoto.getRoot(), -1, -2);
		lay_remark.addView(mRepRemark.getRoot(), -1, -2);
				
		return view;
	}

	@Override
	protected boolean updateTheme() {
		// Sets a fixed initial title; notifyDataChange replaces it with the report type name once
		// data arrives.
		txt_title.setText("\u91c7\u6837\u68c0\u6d4b\u62a5\u544a\u6a21\u677f");

		return false;
	}

	@Override
	public void setData(ReportInfo report,List<RecordBean> beanList,List<RecordBeanGroup> beanGroupList,List<Bitmap> bitmap) {
		super.setData(report, beanList, beanGroupList, bitmap);
		
		// notifyDataChange reads inherited fields such as repTypeName, recInfo and bitmapList, so
		// it is called after super.setData rather than before.
		notifyDataChange();
	}
	
	public void notifyDataChange(){
		// Concatenating with an empty string shows a null repTypeName as the text "null" instead
		// of throwing.
		txt_title.setText(""+repTypeName);
				
		mRepRecInfo.setData(recInfo);
		mRepPhoto.setData(bitmapList);
		mRepUserInfo.setData(ModuleConfig.getConfigBean(mContext).mUserInfo);
		mRepDevInfo.setData(ModuleConfig.getConfigBean(mContext));
		mRepRemark.setData(recInfo);
	}
}
