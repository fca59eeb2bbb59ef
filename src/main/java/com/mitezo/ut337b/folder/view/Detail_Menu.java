/*
 * Renders a small table of one record's values: three groups, each made of a header row of labels,
 * a row of values and a blank spacer row, all 30dp high inside lay_container. initView inflates
 * the layout and builds the shared row size, updateTheme sets the localized title, and
 * setDataDetail clears and rebuilds every row on each call, so repeated calls replace the table
 * rather than add to it.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.UnitType_Hot;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.List;

public class Detail_Menu extends BaseWidget {

	TextView txt_title;
	LinearLayout lay_container;
	/**
	 * One full-width, 30dp size used for every row and spacer; it is built in initView, so it
	 * exists before setDataDetail adds children.
	 */
	LinearLayout.LayoutParams layoutParams_item;
	
	public Detail_Menu(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		// Needs txt_title to be assigned by initView already, otherwise setting the title here
		// would throw.
		updateTheme();
	}

	@Override
	protected View initView() {
		layoutParams_item = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dip2px(mContext, 30));		
		View view = View.inflate(mContext, R.layout.ut337b_rec_infodata, null);
		lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText("");
		return view;
	}

	@Override
	protected boolean updateTheme() {
		// The language is read from the module config on each call, so running updateTheme again
		// after a language change refreshes the title.
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		// 提取要用到的文字内容
		String r1c2 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType,
				LangKey.Detail_sampleDateTime2);
		String r2c1 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType,
				LangKey.Detail_pointNum);		
		String dataTitle = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType,
				LangKey.Detail_menuDataTitle);			
		txt_title.setText(dataTitle);	
		return false;
	}
	
	public void setDataDetail(List<RecordBean> datas) {
		try {
			String col2 = ChannelType.Name_03μm;
			String col3 = ChannelType.Name_05μm;
			String col4 = ChannelType.Name_10μm;
			String col2_1 = ChannelType.Name_30μm;
			String col3_1 = ChannelType.Name_50μm;
			String col4_1 = ChannelType.Name_100μm;		
			String col_hot = UnitType_Hot.getName(UnitType_Hot.C);
			String col_hum = UnitType_Hot.getName(UnitType_Hot.C)+"dp";
			
			// Clearing first is what makes each call a full rebuild; if the list is empty or null,
			// the next line throws, the exception is printed and the container stays empty.
			lay_container.removeAllViews();
			// Only the first record is shown; any later records in the list are ignored.
			RecordBean recordBean = datas.get(0);
			
			String col2_2 = recordBean.threshold_03μm + "";
			String col3_2 = recordBean.threshold_05μm + "";
			String col4_2 = recordBean.threshold_10μm + "";
			String col2_2_1 = recordBean.threshold_30μm + "";
			String col3_2_1 = recordBean.threshold_50μm + "";
			String col4_2_1 = recordBean.threshold_100μm + "";					
			String col_hot_2 = recordBean.hotValue + "";
			String col_hum_2 = recordBean.humValue + "";
			String col_hum_3 = recordBean.dewPointHot + "";
			
			DetailItem_Menu dimenu_1 = new DetailItem_Menu(mContext,mActivity);
			DetailItem_Menu dimenu_2 = new DetailItem_Menu(mContext,mActivity);
			DetailItem_Menu dimenu_3 = new DetailItem_Menu(mContext,mActivity);
			dimenu_1.setText(col2, col3, col4);
			dimenu_2.setText(col2_1, col3_1, col4_1);
			// Third header: the temperature unit name, relative humidity, and the same unit name
			// with dp for dew point; the unit is always UnitType_Hot.C here, not read from the
			// record.
			dimenu_3.setText(col_hot, "%RH", col_hum);
		
			DetailItem_Menu dimenu_1_1 = new DetailItem_Menu(mContext,mActivity);
			DetailItem_Menu dimenu_2_2 = new DetailItem_Menu(mContext,mActivity);
			DetailItem_Menu dimenu_3_3 = new DetailItem_Menu(mContext,mActivity);
			dimenu_1_1.setText(col2_2, col3_2, col4_2);
			dimenu_2_2.setText(col2_2_1, col3_2_1, col4_2_1);	
			// Each value row lines up column by column with the header row placed just above it.
			dimenu_3_3.setText(col_hot_2, col_hum_2, col_hum_3);
			
			// Children are added as header, values, spacer for each group, giving nine 30dp
			// children, 270dp in all.
			lay_container.addView(dimenu_1.getRoot(), layoutParams_item);
			lay_container.addView(dimenu_1_1.getRoot(), layoutParams_item);
			lay_container.addView(new View(mContext), layoutParams_item);
			
			lay_container.addView(dimenu_2.getRoot(), layoutParams_item);
			lay_container.addView(dimenu_2_2.getRoot(),layoutParams_item);
			lay_container.addView(new View(mContext), layoutParams_item);
			
			lay_container.addView(dimenu_3.getRoot(), layoutParams_item);
			lay_container.addView(dimenu_3_3.getRoot(),layoutParams_item);
			lay_container.addView(new View(mContext), layoutParams_item);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
