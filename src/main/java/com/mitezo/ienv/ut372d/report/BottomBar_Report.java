/*
 * Builds a horizontal bar of three export buttons, centred in a plain LinearLayout. All three
 * buttons share one ComClickListener, which forwards single clicks to the listener set through
 * setListener_save and drops fast clicks.
 */
package com.mitezo.ienv.ut372d.report;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;

/**
 * 底部栏 <br/>
 */
public class BottomBar_Report extends BaseWidget {
	private Button mButton_savePdf, mButton_saveExc, mButton_saveAll;
	/**
	 * Single external listener for all three buttons; while it is null, clicks do nothing.
	 */
	private View.OnClickListener listener_save;

	public BottomBar_Report(Context context) {
		super(context);
	}


	@Override
	protected View initView() {
		LinearLayout mLayout = new LinearLayout(getmContext());
		
		//button for save pdf
		mButton_savePdf = new Button( getmContext());
		mButton_savePdf.setText("Exp PDF");
		mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mLayout.addView(mButton_savePdf);
		//button for save excel
		mButton_saveExc = new Button( getmContext());
		mButton_saveExc.setText("Exp Excel");
		mLayout.addView(mButton_saveExc);
		//save excel and pdf
		mButton_saveAll = new Button( getmContext());
		mButton_saveAll.setText("Exp Excel&Pdf");
		mLayout.addView(mButton_saveAll);
		
		//click listener
		ComClickListener clickListener_save = new ComClickListener() {
			@Override
			protected void onSingleClick(View v) {
				// Null check lets the bar run before setListener_save is called; the listener is
				// read at click time, so setting it later still takes effect.
				if(listener_save!=null)listener_save.onClick(v);
			}
			
			@Override
			protected void onFastClick(View v) {
			}
		};
		mButton_savePdf.setOnClickListener(clickListener_save);
		mButton_saveExc.setOnClickListener(clickListener_save);
		mButton_saveAll.setOnClickListener(clickListener_save);
		
		return mLayout;
	}
	
	public void setListener_save(View.OnClickListener listener_save) {
		this.listener_save = listener_save;
	}


	@Override
	protected boolean updateTheme() {
		// No theme handling: the button labels are fixed literals set in initView.
		return false;
	}
	
	
}
