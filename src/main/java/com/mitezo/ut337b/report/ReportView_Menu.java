/*
 * Report view for menu-type tests, built on the same layout as the base report with a menu data
 * section added in lay_data. updateTheme removes the area, points, result and duration rows from
 * the record section. notifyDataChange fills the common sections and passes the first record
 * group's data to the menu section. Unlike the base report, no fixed initial title is set, so the
 * title text comes only from repTypeName in notifyDataChange.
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
import com.mitezo.ut337b.report.view.RepDataInfo_Menu;
import com.mitezo.ut337b.report.view.RepDevInfo;
import com.mitezo.ut337b.report.view.RepPhoto;
import com.mitezo.ut337b.report.view.RepRecInfo;
import com.mitezo.ut337b.report.view.RepRemark;
import com.mitezo.ut337b.report.view.RepUserInfo;

import java.util.List;

public class ReportView_Menu extends BaseRepView {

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

	RepDataInfo_Menu mRepDataInfoMenu;
	
	public ReportView_Menu(Context context,Activity activity) {
		super(context,activity);
		// updateTheme reads mRepRecInfo, which initView assigns, so it must follow initView.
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
		mRepDataInfoMenu = new RepDataInfo_Menu(mContext,mActivity);
		
		
		lay_userInfo.addView(mRepUserInfo.getRoot(), -1, -2);
		lay_devInfo.addView(mRepDevInfo.getRoot(), -1, -2);
		lay_recInfo.addView(mRepRecInfo.getRoot(),-1, -2);
		lay_photo.addView(mRepPhoto.getRoot(), -1, -2);
		lay_remark.addView(mRepRemark.getRoot(), -1, -2);
		// Full container width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT), as for
		// the other sections.
		lay_data.addView(mRepDataInfoMenu.getRoot(), -1, -2);

		return view;
	}

	@Override
	protected boolean updateTheme() {
		// GONE removes each row along with its space, so the remaining record rows close up.
		mRepRecInfo.item_area.getRoot().setVisibility(View.GONE);//面积
	    mRepRecInfo.item_points.getRoot().setVisibility(View.GONE);//点数
	    mRepRecInfo.item_result.getRoot().setVisibility(View.GONE);//结果
	    mRepRecInfo.item_duraTime.getRoot().setVisibility(View.GONE);//时长
		
		return false;
	}

	@Override
	public void setData(ReportInfo report,List<RecordBean> beanList,List<RecordBeanGroup> beanGroupList,List<Bitmap> bitmap) {
		super.setData(report, beanList, beanGroupList, bitmap);
		
		notifyDataChange();
	}
	
	public void notifyDataChange(){
		// As in the base report, a null repTypeName is shown as the text "null".
		txt_title.setText(""+repTypeName);
				
		mRepRecInfo.setData(recInfo);
		mRepPhoto.setData(bitmapList);
		mRepUserInfo.setData(ModuleConfig.getConfigBean(mContext).mUserInfo);
		mRepDevInfo.setData(ModuleConfig.getConfigBean(mContext));
		mRepRemark.setData(recInfo);
		
		// With no groups, the menu section is not updated and keeps whatever it showed before;
		// with several groups, only the first is used.
		if (beanGroupList != null && beanGroupList.size() > 0){
			List<RecordBean> beans = beanGroupList.get(0).data;
			mRepDataInfoMenu.setDataDetail(beans);
		}
	}
}
