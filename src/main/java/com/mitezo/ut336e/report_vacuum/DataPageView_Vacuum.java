/*
 * Wraps the data page drawing view in the inflated report data-page layout and forwards data to
 * it. initView builds the layout and places an empty header View and a DataPageDrawView_Vacuum in
 * their containers. setData only stores the list. notifyDataChange then pushes a fixed two-column,
 * 50-row table size and that list to the drawing view and asks it to redraw, so setData must come
 * first for new data to reach it.
 */
package com.mitezo.ut336e.report_vacuum;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.List;

public class DataPageView_Vacuum extends BaseWidget {

	LinearLayout lay_draw;
	LinearLayout lay_head;
	TextView txt_title;
	LinearLayout lay_tabHead;
	DataPageDrawView_Vacuum mDataPageDrawView;
	View mDataPageHead;
	List<PageDataBean> data;
	int plateMode;
	int pressType_left;
	int pressType_right;

	public DataPageView_Vacuum(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View convertView = View.inflate(mContext, R.layout.ut336e_rep_datapage,
				null);
		lay_draw = (LinearLayout) convertView.findViewById(R.id.lay_draw);
		lay_head = (LinearLayout) convertView.findViewById(R.id.lay_head);
		txt_title = (TextView) convertView.findViewById(R.id.txt_title);
		lay_tabHead = (LinearLayout) convertView
				.findViewById(R.id.lay_tabHead);

		mDataPageHead = new View(mContext);
		mDataPageDrawView = new DataPageDrawView_Vacuum(mContext, null);
		lay_head.addView(mDataPageHead);
		lay_draw.addView(mDataPageDrawView);
		return convertView;
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

	public void setData(List<PageDataBean> data) {
		this.data = data;
	}

	public void setPlateMode(int plateMode, int pressType_left,
			int pressType_right) {
		this.pressType_left = pressType_left;
		this.pressType_right = pressType_right;
		this.plateMode = plateMode;
	}

	public void notifyDataChange() {

		// Each refresh resets the table to 2 columns and 50 rows, overriding whatever size the
		// drawing view held before.
		int ColumnSize = 2;
		mDataPageDrawView.setTableParam(ColumnSize, 50);
		mDataPageDrawView.setData(data);
		mDataPageDrawView.notifyDataChange();
	}
}
