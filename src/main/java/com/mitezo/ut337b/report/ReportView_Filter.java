/*
 * Report view for filter tests. Besides the five common sections, it adds a filter data section in
 * lay_data. notifyDataChange fills the common sections and hands the first record group to that
 * section. It also derives filtration efficiencies for six particle sizes from the group's first
 * two records through calFilter. If those two records are missing, every efficiency is shown as
 * "-".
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
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.report.view.RepDataInfo_Filter;
import com.mitezo.ut337b.report.view.RepDevInfo;
import com.mitezo.ut337b.report.view.RepPhoto;
import com.mitezo.ut337b.report.view.RepRecInfo;
import com.mitezo.ut337b.report.view.RepRemark;
import com.mitezo.ut337b.report.view.RepUserInfo;

import java.util.List;

/**
 * 过滤器测试
 *
 */
public class ReportView_Filter extends BaseRepView {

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

	RepDataInfo_Filter mRepDataInfo;
	
	public ReportView_Filter(Context context,Activity activity) {
		super(context,activity);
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
		mRepDataInfo = new RepDataInfo_Filter(mContext,mActivity);
		
		lay_userInfo.addView(mRepUserInfo.getRoot(), -1, -2);
		lay_devInfo.addView(mRepDevInfo.getRoot(), -1, -2);
		lay_recInfo.addView(mRepRecInfo.getRoot(), -1, -2);
		lay_photo.addView(mRepPhoto.getRoot(), -1, -2);
		lay_remark.addView(mRepRemark.getRoot(), -1, -2);
		lay_data.addView(mRepDataInfo.getRoot(), -1, -2);

		return view;
	}

	@Override
	protected boolean updateTheme() {
		txt_title.setText("\u91c7\u6837\u68c0\u6d4b\u62a5\u544a\u6a21\u677f");
		
		// INVISIBLE keeps the result row's space in the layout, while GONE drops the points and
		// area rows entirely.
		mRepRecInfo.item_result.getRoot().setVisibility(View.INVISIBLE);
		mRepRecInfo.item_points.getRoot().setVisibility(View.GONE);
		mRepRecInfo.item_area.getRoot().setVisibility(View.GONE);
		
		return false;
	}

	@Override
	public void setData(ReportInfo report,List<RecordBean> beanList,List<RecordBeanGroup> beanGroupList,List<Bitmap> bitmap) {
		super.setData(report, beanList, beanGroupList, bitmap);
		
		notifyDataChange();
	}
	
	public void notifyDataChange(){
		txt_title.setText(""+repTypeName);
				
		mRepRecInfo.setData(recInfo);
		mRepPhoto.setData(bitmapList);
		mRepUserInfo.setData(ModuleConfig.getConfigBean(mContext).mUserInfo);
		mRepDevInfo.setData(ModuleConfig.getConfigBean(mContext));
		mRepRemark.setData(recInfo);
		
		// The mode label is looked up by the fixed T_Filter id, not taken from the report data.
		String mode = SamplingMode.getNameById(mContext, SamplingMode.T_Filter);
		
		// Each efficiency defaults to "-" and stays so unless the first group holds at least two
		// records.
		String filterRatE_03 = "-";
		String filterRatE_05 = "-";
		String filterRatE_10 = "-";
		String filterRatE_30 = "-";
		String filterRatE_50 = "-";
		String filterRatE_100 = "-";
		
		// Only the first group is used; any later groups in beanGroupList are ignored.
		if (beanGroupList != null && beanGroupList.size() > 0){
			List<RecordBean> beans = beanGroupList.get(0).data;
			mRepDataInfo.setDataDetail(beans);
			
			// For each size, the first record is passed as v1 and the second as v2. For example,
			// counts 200 and 0 give "100%", and 200 and 250 give "0%".
			if (beans.size() >= 2){
				RecordBean bean1 = beans.get(0);
				RecordBean bean2 = beans.get(1);

				filterRatE_03 = calFilter(bean1.threshold_03μm, bean2.threshold_03μm);
				filterRatE_05 = calFilter(bean1.threshold_05μm, bean2.threshold_05μm);
				filterRatE_10 = calFilter(bean1.threshold_10μm, bean2.threshold_10μm);
				filterRatE_30 = calFilter(bean1.threshold_30μm, bean2.threshold_30μm);
				filterRatE_50 = calFilter(bean1.threshold_50μm, bean2.threshold_50μm);
				filterRatE_100 = calFilter(bean1.threshold_100μm, bean2.threshold_100μm);
				
				mRepDataInfo.setFilterItem(true,mode,"", filterRatE_03, filterRatE_05, filterRatE_10, filterRatE_30, filterRatE_50, filterRatE_100);
				// The return skips the fallback call below, so setFilterItem runs once per
				// refresh.
				return;
			}	
		}
		
		// Fallback when there is no group or fewer than two records: all six values are "-".
		mRepDataInfo.setFilterItem(true,mode,"", filterRatE_03, filterRatE_05, filterRatE_10, filterRatE_30, filterRatE_50, filterRatE_100);
	}

	/**
	 * Formats (v1 - v2) as a percentage of v1, truncated toward zero. For example, v1=150 and
	 * v2=50 give 100*100/150 = "66%", and v1=10 and v2=3 give 700/10 = "70%". When v2 >= v1,
	 * including both zero, the result is "0%".
	 */
	public static String calFilter(int v1, int v2)
	{
		// "-" survives only if an exception is caught, since every branch otherwise assigns a
		// percentage.
		String result = "-";
		try
		{
			// 如果本次测量的过程数据小于标准数据，此时过滤比eff为0
			if (v2 >= v1)
			{
				result = "0%";
			}
			// 如果有个数为0
			else if (v1 == 0 || v2 == 0)
			{
				// Reached when v2 is 0 and v1 is positive, or when v1 is 0 and v2 is negative;
				// either way the result is "100%".
				result = "100%";
			}
			// 如果都有值
			else
			{
				// The 100L literal makes the product a long, so multiplying the difference by 100
				// cannot overflow int before the division.
				result = ((v1 - v2) * 100L / v1) + "%";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}
}
