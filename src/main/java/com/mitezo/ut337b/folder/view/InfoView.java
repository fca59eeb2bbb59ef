/*
 * Shows the details of one recorded measurement as three stacked sections: lay_part1 holds a 60dp
 * date row plus mode and result rows, lay_part2 holds seven 40dp parameter rows, and lay_part3
 * holds a Detail_Menu table. initView creates and attaches every row once, updateTheme fills in
 * the localized titles, and setData fills in the values from a RecordInfo and the first
 * RecordBeanGroup. Rows exist only after initView, so setData depends on construction having
 * completed. showDataView hides or shows the table section without touching the other two.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.CountMode;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.config.Config_DeviceType;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.TimeUtil_Module;

import java.util.List;

public class InfoView extends BaseWidget {

	/**
	 * Section containers found in ut337b_rec_info; showDataView toggles only lay_part3.
	 */
	public LinearLayout lay_part1, lay_part2,lay_part3;
	public Detail_Menu mInfoDataMenu;
	/**
	 * layoutParams_item is full width and 40dp for parameter rows; layoutParams_data is full width
	 * and wraps content for the table.
	 */
	LinearLayout.LayoutParams layoutParams_item,layoutParams_data;
	public InfoItem infoItem_area, infoItem_channel,
			infoItem_countMode, infoItem_mode, infoItem_point,
			infoItem_result,infoItem_time,infoItem_times,infoItem_flow;
	
	public InfoItem2 infoItem_date;

	public InfoView(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		// Called after super returns and after the field initializers, so the localized value
		// overwrites standTAG's default; if it ran before the initializers, they would reset
		// standTAG.
		updateTheme();
	}

	@Override
	protected View initView() {
		// Kept local because only the date row uses this 60dp height.
		LinearLayout.LayoutParams layoutParams_date = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dip2px(mContext, 60));

		layoutParams_item = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dip2px(mContext, 40));
		
		layoutParams_data = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		View view = View
				.inflate(mContext, R.layout.ut337b_rec_info, null);
		lay_part1 = (LinearLayout) view.findViewById(R.id.lay_part1);
		lay_part2 = (LinearLayout) view.findViewById(R.id.lay_part2);
		lay_part3 = (LinearLayout) view.findViewById(R.id.lay_part3);

		// The date row is an InfoItem2; every other row is an InfoItem.
		infoItem_date = new InfoItem2(mContext, mActivity);
		infoItem_mode = new InfoItem(mContext, mActivity);	
		infoItem_result = new InfoItem(mContext, mActivity);
		infoItem_countMode = new InfoItem(mContext, mActivity);
		infoItem_channel = new InfoItem(mContext, mActivity);
		infoItem_area = new InfoItem(mContext, mActivity);
		infoItem_point = new InfoItem(mContext, mActivity);	
		infoItem_times = new InfoItem(mContext, mActivity);
		infoItem_time = new InfoItem(mContext, mActivity);
		infoItem_flow = new InfoItem(mContext, mActivity);
		mInfoDataMenu = new Detail_Menu(mContext, mActivity);

		// The order of these addView calls sets the on-screen order of rows within each section.
		lay_part1.addView(infoItem_date.getRoot(), layoutParams_date);
		lay_part1.addView(infoItem_mode.getRoot(), layoutParams_item);
		lay_part1.addView(infoItem_result.getRoot(), layoutParams_item);
		
		lay_part2.addView(infoItem_countMode.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_channel.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_area.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_point.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_times.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_time.getRoot(), layoutParams_item);
		lay_part2.addView(infoItem_flow.getRoot(), layoutParams_item);
		
		lay_part3.addView(mInfoDataMenu.getRoot(), layoutParams_data);
		
		return view;
	}

	@Override
	protected boolean updateTheme() {
		// The language is read from the module config on each call, so running updateTheme again
		// after a language change relabels every row.
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		// 提取要用到的文字内容
		
		standTAG = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_standardTAG);		
		
		// standTAG, set just above, is kept for setData, which puts it in front of the standard
		// duration and flow.
		String date = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_sampleDateTime);
		String mode = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_sampleMode);
		String result = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_sampleResult);
		String countMode = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_countType);
		String channel = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_channel);
		String area = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_area);
		String point = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_pointNum);
		String times = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_countNum);
		String time = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_sampleDuration);
		String flow = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Detail_sampleFlow);
		

		infoItem_date.setTxt_title(date);
		infoItem_mode.setTxt_title(mode);
		infoItem_result.setTxt_title(result);
		infoItem_countMode.setTxt_title(countMode);
		infoItem_channel.setTxt_title(channel);		
		infoItem_area.setTxt_title(area);	
		infoItem_point.setTxt_title(point);
		infoItem_times.setTxt_title(times);
		infoItem_time.setTxt_title(time);
		infoItem_flow.setTxt_title(flow);
		
		// A negative type means dp, so the date value is drawn at 14dp.
		infoItem_date.setTxt_Size(-1, 14);	
		
		return false;
	}

	/**
	 * Any exception is printed and swallowed, so rows set before the failure show new values while
	 * later rows keep their earlier text.
	 */
	public void setData(RecordInfo recordInfo,List<RecordBeanGroup> datas) {
		try {
			// Both ends use TimeUtil.FM_yyyy_MM_dd_HH_mm_ss, joined as start, then " ~ ", then
			// end.
			String date = TimeUtil.long2String(recordInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss) + " ~ " + TimeUtil.long2String(recordInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
			String mode = SamplingMode.getNameById(mContext, recordInfo.samplingMode)+"";			
			String result = CheckType.getName(mContext,recordInfo.checkStatus);		
			String countMode = CountMode.getName(mContext,recordInfo.countMode) + "";			
		
			// genChannelStr reads six flags from displayChannel; a shorter array throws here,
			// before any row is updated, so every row keeps its old text.
			String channel = genChannelStr(recordInfo.displayChannel)+"";
			String area = UnitType_Area.getName(recordInfo.areaUnit);
			String area_value = recordInfo.samplingArea+" "+area;
			String point = recordInfo.totalPoints +"";
			String times = recordInfo.totalCount +"";
			// samplingTime is in seconds; multiplying by 1000L gives milliseconds as a long, so 90
			// becomes 90000.
			String time = TimeUtil_Module.long2d_h_min_s(recordInfo.samplingTime * 1000L)+"";
			// Volume text: samplingTime times Config_DeviceType.FlowRate divided by 10, passed to
			// MathUtil.doubleValueChange with 2, then suffixed with L.
			String flow = MathUtil.doubleValueChange(recordInfo.samplingTime * Config_DeviceType.FlowRate / 10.0f, 2)+"L";
			// The standard duration and volume use samplingTime_standard the same way and are
			// wrapped as "(" + standTAG + value + ")", to be appended to the measured values
			// below.
			String time_standard = "("+standTAG+TimeUtil_Module.long2d_h_min_s(recordInfo.samplingTime_standard * 1000L)+")";
			String flow_standard = "("+standTAG+MathUtil.doubleValueChange(recordInfo.samplingTime_standard * Config_DeviceType.FlowRate / 10.0f, 2)+"L)";
						
			
			int samplingMode = recordInfo.samplingMode;
			int levelType = recordInfo.levelType;
			
			String samplingMode_str = SamplingMode.getNameById(mContext, samplingMode);			
			// Only T_ISO14644 and T_EUGMP_ISO add the LevelType name after a space; any other mode
			// shows the mode name alone.
			if(samplingMode == SamplingMode.T_ISO14644) {
			    samplingMode_str = samplingMode_str + " " + LevelType.getName(mContext,levelType);
			} else if(samplingMode == SamplingMode.T_EUGMP_ISO) {
			    samplingMode_str = samplingMode_str + " " + LevelType.getName(mContext,levelType);
			}
		
			infoItem_date.setTxt_value(date);
			infoItem_mode.setTxt_value(samplingMode_str);
			infoItem_result.setTxt_value(result);
			
			infoItem_countMode.setTxt_value(countMode);
			infoItem_channel.setTxt_value(channel);	
			infoItem_area.setTxt_value(area_value);		
			infoItem_point.setTxt_value(point);	
			infoItem_times.setTxt_value(times);	
			// Measured and standard texts are joined with no separator, so the standard part
			// follows directly after the measured value.
			infoItem_time.setTxt_value(time+time_standard);	
			infoItem_flow.setTxt_value(flow+flow_standard);	
			
			// With null or empty groups the table keeps whatever it last showed, since Detail_Menu
			// is not cleared here.
			if(datas != null && datas.size() > 0) {
				RecordBeanGroup recordGroup = datas.get(0);
				mInfoDataMenu.setDataDetail(recordGroup.data);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	// channel flags are 0-based, channel type ids start at 1
	private String genChannelStr(int[] channel) {
		// Builds a comma-separated list of the enabled channel names; flags {1,0,1,0,0,0} give the
		// names of types 1 and 3. Only a flag equal to 1 counts, and only the first six entries
		// are read.
		String str = "";
		for(int i=0; i<6; i++) {
			if(channel[i] == 1) {
				if(TextUtils.isEmpty(str)) {
					str = ChannelType.getName(i + 1);
				} else {
					str = str + "," + ChannelType.getName(i + 1);
				}
			}
		}		
		// Each occurrence of Tag_μm is removed and one is appended at the end, so the unit appears
		// once after the whole list; with no flag set the result is the tag alone.
		str = str.replaceAll(ChannelType.Tag_μm, "");
		return str + ChannelType.Tag_μm;
	}
	
	public void showView() {
		
	}
	
	/**
	 * GONE also removes the section's space from the layout.
	 */
	public void showDataView(boolean show) {
		if(show) {
			lay_part3.setVisibility(View.VISIBLE);
		}else {
			lay_part3.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Default prefix for the standard values; the constructor's updateTheme call replaces it with
	 * the localized text.
	 */
	String standTAG = "最小";
}
