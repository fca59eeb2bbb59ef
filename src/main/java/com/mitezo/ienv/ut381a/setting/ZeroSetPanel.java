/*
 * A two-button confirmation panel. initView inflates the layout, finds the title, content and two
 * buttons, and connects each button's single-click callback to the registered MyListener. The text
 * setters fill in the views afterwards, so they depend on initView having run first, because every
 * view field is assigned only there.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;

public class ZeroSetPanel extends BaseWidget {
	TextView txt_title;
	TextView txt_contend;

	Button btn_no;
	Button btn_yes;

	/**
	 * Callback contract for the panel: onClick_Yes fires from btn_yes and onClick_No fires from
	 * btn_no.
	 */
	public interface MyListener {
		void onClick_Yes();

		void onClick_No();
	}

	public void setMyListener(MyListener l) {
		mMyListener = l;
	}

	/**
	 * May stay null; each click handler checks it before calling, so clicks with no listener set
	 * do nothing.
	 */
	MyListener mMyListener;

	public ZeroSetPanel(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

	@Override
	protected View initView() {
		View v = View.inflate(mContext, R.layout._381a_zero_set, null);
		txt_title = (TextView) v.findViewById(R.id.txt_title);
		txt_contend = (TextView) v.findViewById(R.id.txt_contend);
		btn_no = (Button) v.findViewById(R.id.btn_no);
		btn_yes = (Button) v.findViewById(R.id.btn_yes);

		// Only single clicks reach the listener; onFastClick has an empty body, so those clicks
		// are dropped.
		btn_no.setOnClickListener(new ComClickListener() {
			@Override
			protected void onSingleClick(View v) {
				if (mMyListener != null) {
					mMyListener.onClick_No();
				}
			}

			@Override
			protected void onFastClick(View v) {

			}
		});

		btn_yes.setOnClickListener(new ComClickListener() {
			@Override
			protected void onSingleClick(View v) {
				if (mMyListener != null) {
					mMyListener.onClick_Yes();
				}
			}

			@Override
			protected void onFastClick(View v) {

			}
		});
		return v;
	}

	public void setTitle(String text) {
		// Concatenating with "" turns a null argument into the text "null" instead of throwing.
		txt_title.setText("" + text);
	}

	public void setContend(String text) {
		txt_contend.setText("" + text);
	}

	/**
	 * 自定义按钮名称
	 */
	public void setBtnText(String yes_text, String no_text) {
		// The first parameter labels the yes button, even though the no button is set first here.
		btn_no.setText("" + no_text);
		btn_yes.setText("" + yes_text);
	}


}
