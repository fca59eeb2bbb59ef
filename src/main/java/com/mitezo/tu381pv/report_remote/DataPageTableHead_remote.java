/*
 * Header strip for the remote data table: initView inflates the list-item layout and binds its
 * seven TextViews, and updateTheme writes the header captions into them. updateTheme dereferences
 * those fields, so it only works once initView has bound them; the constructor calls it right
 * after the superclass constructor.
 */
package com.mitezo.tu381pv.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class DataPageTableHead_remote extends BaseWidget{

	public DataPageTableHead_remote(Context context,Activity mActivity) {
		super(context,mActivity);
		updateTheme();
	}

	TextView 
	txt_num,
	txt_time,
	txt_irr,
	txt_t1,
	txt_t2,
	txt_compass,
	txt_angle
	;

	@Override
	protected View initView() {
		// Inflated with no parent, so the caller attaches the returned root and chooses its size.
		View root = View.inflate(mContext, R.layout.ut381pv_rep_listitem_remote,
				null);
		
		
		txt_num=(TextView) root.findViewById(R.id.txt_num);
		txt_time=(TextView) root.findViewById(R.id.txt_time);
		txt_irr=(TextView) root.findViewById(R.id.txt_irr);
		txt_t1=(TextView) root.findViewById(R.id.txt_t1);
		txt_t2=(TextView) root.findViewById(R.id.txt_t2);
		txt_compass=(TextView) root.findViewById(R.id.txt_compass);
		txt_angle=(TextView) root.findViewById(R.id.txt_angle);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		
		return root;
	}

	@Override
	protected boolean updateTheme() {

		int hotUnit=ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
		int irrUnit=ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;
		String s_t1_unit=UnitType_Hot.getNameByType(hotUnit);
		String s_irr_unit=UnitType_Irr.getName(irrUnit);
		int langType = ModuleConfig.getConfigBean(mContext).langType;
		String s_time=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,
				langType, LangKey.Rec_data_time);
		String s_num=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,
				langType, LangKey.Rec_data_num);
		// Only the number and time captions come from the language lookup; the other five are
		// fixed literals and do not change with langType.
		txt_num.setText(s_num);
		txt_time.setText(s_time);
		txt_irr.setText("辐照度");
		txt_t1.setText("T1");
		txt_t2.setText("T2");
		txt_compass.setText("方位");
		txt_angle.setText("倾角");
		
		return false;
	}

}
