/*
 * Builds the remote data page: a localized title, an empty head view, the table header widget and
 * the canvas-drawn table, each placed into its container from the inflated page layout. Data
 * passed to setData reaches the drawing view only when notifyDataChange runs, which also redraws
 * it and reattaches the table header.
 */
package com.mitezo.tu381pv.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.PageDataBean;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.List;

public class DataPageView_remote extends BaseWidget{

	public DataPageView_remote(Context context,Activity activity) {
		super(context, activity);
		updateTheme();
	}

	TextView txt_title;
	LinearLayout 
	lay_draw,
	lay_head,
	lay_tabHead
	;
	View mDataPageHead;
	DataPageTableHead_remote mDataPageTableHead;
	DataPageDrawView_remote mDataPageDrawView;
	

	List<PageDataBean>data;
	
	@Override
	protected View initView() {
		View root=View.inflate(mContext, R.layout.ut381pv_rep_datapage, null);
		lay_draw=(LinearLayout) root.findViewById(R.id.lay_draw);
		lay_head=(LinearLayout) root.findViewById(R.id.lay_head);
		txt_title=(TextView) root.findViewById(R.id.txt_title);
		lay_tabHead=(LinearLayout) root.findViewById(R.id.lay_tabHead);
		
		
		mDataPageHead=new View(this.mContext);
		mDataPageTableHead=new DataPageTableHead_remote(this.mContext, this.mActivity);
		// Created in code with a null AttributeSet, so no XML attributes apply to it.
		mDataPageDrawView=new DataPageDrawView_remote(this.mContext,null);
		
		lay_head.addView(mDataPageHead);
		lay_tabHead.addView(mDataPageTableHead.getRoot(),LinearLayout.LayoutParams.MATCH_PARENT,DeviceUtil.dip2px(mContext, 12));
		lay_draw.addView(mDataPageDrawView);
		
		return root;
	}

	@Override
	protected boolean updateTheme() {
		int langType=ModuleConfig.getConfigBean(mContext).langType;
		String s_title=""+LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_DataTable);
		txt_title.setText(""+s_title);
		return false;
	}

	public void setData(List<PageDataBean> data) {
		this.data=data;
	}

	public void notifyDataChange() {
		mDataPageDrawView.setData(data);
		mDataPageDrawView.notifyDataChange();
        
		// The header root still has lay_tabHead as its parent from initView, and Android will not
		// add a view that already has a parent, so the container is cleared first and the root is
		// then added again at 12 dp high.
		lay_tabHead.removeAllViews();
		lay_tabHead.addView(mDataPageTableHead.getRoot(),LinearLayout.LayoutParams.MATCH_PARENT,DeviceUtil.dip2px(mContext, 12));
	}

	public void setTableParam(int rowSize) {
		// Passed on at once but not redrawn; call notifyDataChange afterwards to show the new row
		// height.
		mDataPageDrawView.setTableParam(rowSize);
	}
}
