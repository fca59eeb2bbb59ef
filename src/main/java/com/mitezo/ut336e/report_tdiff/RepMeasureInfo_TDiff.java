/*
 * Lists a recording's test mode, start, end, duration and interval in a left column. The right
 * column holds the temperature-difference alarm block and a creation-time row. The constructor
 * fills localized labels after initView has built the rows, then hides the reference-type row.
 * setData formats the report times, derives the duration, hands the measure parameters to the
 * alarm block and, for exported reports, replaces the recording rows and the alarm block with the
 * creation time.
 */
package com.mitezo.ut336e.report_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.report.RepValueItem;
import com.mitezo.ut336e.util.TimeUtil_Module;

public class RepMeasureInfo_TDiff extends BaseWidget {

	TextView txt_title;
	LinearLayout lay_left;
	LinearLayout lay_right;

	RepValueItem mItem_WMode;
	RepValueItem mItem_startTime;
	RepValueItem mItem_endTime;
	RepValueItem mItem_duraTime;
	RepValueItem mItem_intervalTime;
	RepValueItem mItem_refType;
	RepValueItem mItem_createTime;

	RepAlarmInfo_TDiff mRepAlarmInfo;

	public RepMeasureInfo_TDiff(Context context, Activity activity) {
		super(context, activity);
		updateTheme();
		// The reference-type row is still filled by setData but stays hidden, because nothing in
		// this class makes it visible again.
		mItem_refType.getRoot().setVisibility(View.GONE);
	}

	@Override
	protected View initView() {
		View root = View.inflate(mContext, R.layout.ut336e_rep_measureinfo_tdiff, null);

		lay_left = (LinearLayout) root.findViewById(R.id.lay_left);
		lay_right = (LinearLayout) root.findViewById(R.id.lay_right);
		txt_title = (TextView) root.findViewById(R.id.txt_title);

		mItem_WMode = new RepValueItem(mContext, mActivity);
		mItem_startTime = new RepValueItem(mContext, mActivity);
		mItem_endTime = new RepValueItem(mContext, mActivity);
		mItem_duraTime = new RepValueItem(mContext, mActivity);
		mItem_intervalTime = new RepValueItem(mContext, mActivity);
		mItem_refType = new RepValueItem(mContext, mActivity);
		mItem_createTime = new RepValueItem(mContext, mActivity);
		// Hidden by default; only the export branch of setData shows it.
		mItem_createTime.getRoot().setVisibility(View.GONE);

		int height = DeviceUtil.dip2px(mContext, 15);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

		lay_left.addView(mItem_WMode.getRoot(), lp);
		lay_left.addView(mItem_startTime.getRoot(), lp);
		lay_left.addView(mItem_endTime.getRoot(), lp);
		lay_left.addView(mItem_duraTime.getRoot(), lp);
		lay_left.addView(mItem_intervalTime.getRoot(), lp);
		lay_left.addView(mItem_refType.getRoot(), lp);

		mRepAlarmInfo = new RepAlarmInfo_TDiff(mContext, mActivity);
		// The alarm block fills lay_right in both directions, unlike the fixed 15 dp rows.
		lay_right.addView(mRepAlarmInfo.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lay_right.addView(mItem_createTime.getRoot(), lp);
		return root;
	}

	@Override
	protected boolean updateTheme() {

		// The language type is read on every call, so calling updateTheme again relabels every row
		// in the current language.
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
		String beginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
		String endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
		String durTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
		String intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
		String refType = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
		String createTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.export_time);
		String wMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);

		txt_title.setText(titleStr);
		mItem_WMode.setTxt_label(wMode);
		mItem_startTime.setTxt_label(beginTime);
		mItem_endTime.setTxt_label(endTime);
		mItem_duraTime.setTxt_label(durTime);
		mItem_intervalTime.setTxt_label(intervalTime);
		mItem_refType.setTxt_label(refType);
		mItem_createTime.setTxt_label(createTime);

		return false;
	}

	public void setData(ReportInfo mInfoBean) {

		// A null report returns early and leaves the previous values on screen.
		if (null == mInfoBean)
			return;

		try {
			String strMode = TestMode.getName(mContext, mInfoBean.reportType);

			String createTimeStr = TimeUtil.long2String(mInfoBean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
			String startTimeStr = TimeUtil.long2String(mInfoBean.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
			String endTimeStr = TimeUtil.long2String(mInfoBean.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

			// Duration is end minus start, in the same unit as the stored times; for example,
			// start 1000 and end 61000 pass 60000 to long2d_h_min_s.
			String durTimeStr = TimeUtil_Module.long2d_h_min_s(mInfoBean.endTime - mInfoBean.startTime);
			// A null mRecordParam throws here, before setRecTimeStr, so none of the later rows,
			// the mode or the alarm block get updated.
			String intervalStr = TimeUtil_Module.long2d_h_min_s(mInfoBean.mRecordParam.mInterval);

			setRecTimeStr(startTimeStr, endTimeStr, durTimeStr, intervalStr);

			mItem_WMode.setTxt_value(strMode);
			mItem_createTime.setTxt_value(createTimeStr);
			setRefType(mInfoBean.mMeasureParam.refName);
			// The alarm block sets its own visibility from warning mode, so the export branch must
			// come after this call to keep it hidden.
			mRepAlarmInfo.setData(mInfoBean.mMeasureParam);

			// This branch only hides rows; a later setData with a non-export report does not make
			// them visible again.
			if (mInfoBean.isExport) {// Export
				mItem_startTime.getRoot().setVisibility(View.GONE);
				mItem_endTime.getRoot().setVisibility(View.GONE);
				mItem_duraTime.getRoot().setVisibility(View.GONE);
				mItem_intervalTime.getRoot().setVisibility(View.GONE);
				mRepAlarmInfo.getRoot().setVisibility(View.GONE);
				mItem_createTime.getRoot().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setRecTimeStr(String startTimeStr, String endTimeStr, String duraTimeStr, String intervalStr) {
		mItem_startTime.setTxt_value(startTimeStr);
		mItem_endTime.setTxt_value(endTimeStr);
		mItem_duraTime.setTxt_value(duraTimeStr);
		mItem_intervalTime.setTxt_value(intervalStr);
	}

	private void setRefType(String refTypeStr) {
		mItem_refType.setTxt_value(refTypeStr);
	}
}
