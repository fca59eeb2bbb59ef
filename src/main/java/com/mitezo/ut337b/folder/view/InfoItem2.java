/*
 * Displays one labelled row the same way as InfoItem but inflates ut337b_rec_infoitem2, the layout
 * InfoView uses for its 60dp date row. It holds a title, a value, left and right icons and a
 * bottom line, each changed through setters, and the left icon starts hidden.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class InfoItem2 extends BaseWidget {
	
	TextView txt_title,txt_value;
	ImageView img,img_right;
	View line_bottom;
	/**
	 * Last title given to setTxt_title, kept so getTitleStr can return it without reading the
	 * TextView; null before the first call.
	 */
	String titleStr;

	public InfoItem2(Context mContext, Activity mActivity) {
		super(mContext, mActivity);
		// Relies on img having been assigned by initView before this point.
		showIcon(false);
	}

	public void showIcon(boolean show) {
		if(show) {
			img.setVisibility(View.VISIBLE);
		}else {
			img.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected View initView() {
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.ut337b_rec_infoitem2, null);
		txt_title = (TextView) contentView.findViewById(R.id.txt_title);
		txt_value = (TextView) contentView.findViewById(R.id.txt_value);
		img = (ImageView) contentView.findViewById(R.id.img);
		img_right = (ImageView) contentView.findViewById(R.id.img_right);
		line_bottom = contentView.findViewById(R.id.line_bottom);
		return contentView;
	}
	
	public void setTxt_title(String title) {
		titleStr = title;
		txt_title.setText(title);
	}
	
	public String getTitleStr() {
		return titleStr;
	}
	
	public void setTxt_value(String text) {
		txt_value.setText(text);
	}
	
	/**
	 * Changes only txt_title; txt_value keeps its layout colour.
	 */
	public void setTxt_Color(int color) {
		txt_title.setTextColor(color);
	}
	
	public void setTxt_Size(int type,int size) {
		// A negative type selects dp, as in InfoView's setTxt_Size(-1, 14); zero or more is used
		// directly as the TypedValue unit.
		if(type < 0) {
			txt_value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		}else {
			txt_value.setTextSize(type, size);
		}		
	}
	
	public void showLine(boolean show) {
		if(show) {
			line_bottom.setVisibility(View.VISIBLE);
		}else {
			line_bottom.setVisibility(View.GONE);
		}
	}
	
	public void setImg(Drawable img_1,Drawable img_2) {
		// The drawables become view backgrounds rather than image sources.
		img.setBackground(img_1);
		img_right.setBackground(img_2);
	}
	
	public void showRightImg(boolean show) {
		if(show) {
			img_right.setVisibility(View.VISIBLE);
		}else {
			img_right.setVisibility(View.GONE);
		}
	}
	
	public void setOnclick(View.OnClickListener listener) {
		// Set on root, so the whole row is the click target.
		root.setOnClickListener(listener);
	}
	
	@Override
	protected boolean updateTheme() {
		return false;
	}
}
