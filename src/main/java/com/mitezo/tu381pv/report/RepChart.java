/*
 * Shows the report's chart as a picture loaded from a file, under a translated title and a
 * RepChartHeader legend. updateChart clears the picture area and adds the bitmap found at the
 * report's chart path. It then copies the report's five line flags into the legend.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RepChart extends BaseWidget {
	TextView txt_title;
	LinearLayout lay_header;
	LinearLayout lay_container;
	RepChartHeader mRepChartHeader;

	public RepChart(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.ut381pv_rep_chartinfo, null);
		lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
		lay_header = (LinearLayout) view.findViewById(R.id.lay_header);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		mRepChartHeader = new RepChartHeader(mContext, mActivity);
		lay_header.addView(mRepChartHeader.getRoot());
		return view;
	}

	@Override
	protected boolean updateTheme() {
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String chart_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_chart);
		txt_title.setText(chart_title);
		return false;
	}

	/**
	 * If reportInfo is null, the old picture has already been removed when the exception is
	 * caught, so the area stays empty and the legend keeps its previous state.
	 */
	public void updateChart(ReportInfo reportInfo) {
		try {
			lay_container.removeAllViews();
			Bitmap mBitmap = BitmapUtil.getBitmapByPath(reportInfo.filePath_chart);
			// When no bitmap is returned, the area is left empty but the legend is still updated.
			if (mBitmap != null) {
				ImageView iv = new ImageView(mContext);
				iv.setImageBitmap(mBitmap);
				lay_container.addView(iv);
			}
			updateHeader(reportInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateHeader(ReportInfo reportInfo) {
		try {
			// Indices 0 to 4 are irradiance, T1, T2, compass and angle, in the order setViewStatus
			// takes them. An array shorter than five throws; the exception is printed and the
			// legend is left unchanged.
			mRepChartHeader.setViewStatus(reportInfo.chartLineStatusArr[0], reportInfo.chartLineStatusArr[1],
					reportInfo.chartLineStatusArr[2], reportInfo.chartLineStatusArr[3], reportInfo.chartLineStatusArr[4]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
