/*
 * Lists the devices of a report under a translated title: a fixed header row of column labels,
 * then one RepDeviceItem per DeviceInfo added by setData.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.List;

public class RepDeviceInfo extends BaseWidget {
	TextView txt_title;
	LinearLayout lay_container;
	RepDeviceItem item_header;

	public RepDeviceInfo(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_rep_deviceinfo, null);
		lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		item_header = new RepDeviceItem(mContext, mActivity);
		// The header row has a fixed height from DeviceUtil.dip2px(mContext, 15), while device
		// rows added later wrap their content.
		int lay_item_height = DeviceUtil.dip2px(mContext, 15);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				lay_item_height);
		lay_container.addView(item_header.getRoot(), lp);
		return view;
	}

	@Override
	protected boolean updateTheme() {
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String deviceinfo_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_devInfo_title);
		String deviceinfo_name = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_devInfo_name);
		String deviceinfo_type = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_devInfo_type);
		String deviceinfo_sn = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
				LangKey.Sett_devInfo_sn);

		txt_title.setText(deviceinfo_title);
		// The fourth column label of the header row is left empty.
		item_header.setTxt_All(deviceinfo_name, deviceinfo_type, deviceinfo_sn, "");
		return false;
	}

	/**
	 * Returns without change when reportInfo or its list is null, and an empty list adds nothing,
	 * leaving only the header. Rows are appended after whatever the container already holds, so
	 * each call adds a further set of rows.
	 */
	public void setData(ReportInfo reportInfo) {
		try {
			if (reportInfo == null || reportInfo.deviceInfoList == null) {
				return;
			}
			List<DeviceInfo> deviceInfoList = reportInfo.deviceInfoList;
			Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:" + deviceInfoList.size());

			int m_5_y = DeviceUtil.dip2px(mContext, 5);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// One LayoutParams, with the DeviceUtil.dip2px(mContext, 5) margin on top, right and
			// bottom and none on the left, is shared by every added row.
			lp.setMargins(0, m_5_y, m_5_y, m_5_y);
			for (DeviceInfo deviceInfo : deviceInfoList) {
				RepDeviceItem repDeviceItem = new RepDeviceItem(mContext, mActivity);
				repDeviceItem.setData(deviceInfo);
				lay_container.addView(repDeviceItem.getRoot(), lp);
			}
		} catch (Exception e) {
			// An exception partway through stops the loop, and the rows already added stay in the
			// container.
			e.printStackTrace();
		}
	}
}
