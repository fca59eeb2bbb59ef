/*
 * A four-button bar that steps a recording session through three states. In the init state only
 * start shows; while recording only stop shows; after stopping, reset and save show. Each click
 * first requests the next state and then notifies the single registered MyListener. Because state
 * changes are posted to the root view's queue, curBtnStatus changes later on the UI thread, not
 * when updateViewStatus returns.
 */
package com.mitezo.ienv.mini.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class RecordActionBar extends BaseWidget{
	
	//RecordActionBar 本身有三种状态
	public static final int Status_record_init = 0;
	public static final int Status_record_ing = 1;
	public static final int Status_record_toSave = 2;
	
	/**
	 * Written only inside the posted runnable, so reading it right after updateViewStatus still
	 * returns the previous state.
	 */
	int curBtnStatus = 0;

	/**
	 * Starts in the init state; the change applies once the root view processes its queue.
	 */
	public RecordActionBar(Context context) {
		super(context);
		updateViewStatus(Status_record_init);
		updateTheme();

	}

	Button btn_reset, btn_start, btn_stop, btn_save;

	@Override
	protected View initView() {
		// Inflating with a null parent means layout params from the layout's root element are not
		// applied.
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.mini_record_action_bar, null);
		btn_reset = (Button) mView.findViewById(R.id.btn_reset);
		btn_start = (Button) mView.findViewById(R.id.btn_start);
		btn_stop = (Button) mView.findViewById(R.id.btn_stop);
		btn_save = (Button) mView.findViewById(R.id.btn_save);

		bindClick();

		return mView;
	}

	@Override
	protected boolean updateTheme() {

		try {
			ModuleConfig.get_langType(mContext);
			
			btn_reset.setText("");
			btn_start.setText("");
			btn_stop.setText("");
			btn_save.setText("");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void bindClick() {

		// onFastClick is left empty, so clicks routed there change nothing.
		btn_reset.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				updateViewStatus(Status_record_init);
				if (mMyListener != null) {
					mMyListener.onResetClick();
				}
			}

			@Override
			protected void onFastClick(View v) {
			}
		});

		btn_start.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				updateViewStatus(Status_record_ing);

				if (mMyListener != null) {
					mMyListener.onStartClick();
				}
			}

			@Override
			protected void onFastClick(View v) {
			}
		});

		btn_stop.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {

				// Stop leads to the toSave state, where only reset and save are offered, and both
				// return to init.
				updateViewStatus(Status_record_toSave);
				if (mMyListener != null) {
					mMyListener.onStopClick();
				}
			}

			@Override
			protected void onFastClick(View v) {

			}
		});

		btn_save.setOnClickListener(new ComClickListener() {

			@Override
			protected void onSingleClick(View v) {
				updateViewStatus(Status_record_init);
				if (mMyListener != null) {
					mMyListener.onSaveClick();
				}
			}

			@Override
			protected void onFastClick(View v) {

			}
		});
	}

	
			
	/**
	 * Every button is first disabled and hidden, then only the target state's buttons are enabled
	 * and shown. An unknown status is still stored but leaves every button hidden.
	 */
	public void updateViewStatus(int status_to) {
		getRoot().post(new Runnable() {
			@Override
			public void run() {
				try {
					//所有的按钮都置灰。
					setBtn_resetStyle();
					hideAllBtn();

					curBtnStatus = status_to;
					if (curBtnStatus == Status_record_init) {
						//重置状态的开始按钮可用
						setBtnStyle(btn_start, true);
						btn_start.setVisibility(View.VISIBLE);
					} else if (curBtnStatus == Status_record_ing) {
						//正在记录状态的停止按钮可用
						setBtnStyle(btn_stop, true);
						btn_stop.setVisibility(View.VISIBLE);
					} else if (curBtnStatus == Status_record_toSave) {
						//停止记录之后的 重置按钮、以及保存按钮都可用
						setBtnStyle(btn_reset, true);
						setBtnStyle(btn_save, true);
						
						//只显示 重置 保存 按钮
						btn_reset.setVisibility(View.VISIBLE);
						btn_save.setVisibility(View.VISIBLE);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public int getCurBtnStatus(){
		return curBtnStatus;
	}
	
	private void setBtn_resetStyle() {
		setBtnStyle(btn_reset, false);
		setBtnStyle(btn_start, false);
		setBtnStyle(btn_stop, false);
		setBtnStyle(btn_save, false);
	}
	
	private void hideAllBtn(){
		btn_reset.setVisibility(View.GONE);
		btn_start.setVisibility(View.GONE);
		btn_stop.setVisibility(View.GONE);
		btn_save.setVisibility(View.GONE);
	}

	/**
	 * A disabled button stays in place but ignores clicks and turns light gray; an enabled one is
	 * clickable with white text.
	 */
	private void setBtnStyle(Button btnTarget, boolean enable) {
		if (btnTarget == null)
			return;
		
		try {
			if (enable) {
				btnTarget.setClickable(true);
				btnTarget.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				btnTarget.setClickable(false);
				btnTarget.setTextColor(Color.parseColor("#C5C5C5"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Only one listener is held, and setMyListener replaces any earlier one. With null, clicks
	 * still change state but notify no one.
	 */
	MyListener mMyListener;

	public void setMyListener(MyListener l) {
		mMyListener = l;
	}

	public interface MyListener {
		public void onResetClick();

		public void onStartClick();

		public void onStopClick();

		public void onSaveClick();
	}

}
