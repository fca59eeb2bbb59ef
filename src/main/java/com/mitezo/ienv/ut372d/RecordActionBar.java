/*
 * A bar of four buttons that drives a three-state recording flow: start moves from the initial
 * state to recording, stop moves to a to-save state that shows reset and save, and either of those
 * returns to the initial state. Each click requests the next state through updateViewStatus and
 * then calls the registered MyListener. updateViewStatus decides which buttons are visible and
 * styled as enabled, and curBtnStatus holds the state it last applied.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut372d.config.ModuleConfig;

public class RecordActionBar extends BaseWidget {
	Button btn_reset;
	Button btn_start;
	Button btn_stop;
	Button btn_save;

	/**
	 * Receives the button callbacks; while it is null, clicks only change the button state.
	 */
	MyListener mMyListener;

	public interface MyListener {
		public void onResetClick();

		public void onStartClick();

		public void onStopClick();

		public void onSaveClick();
	}

	public void setMyListener(MyListener mMyListener) {
		this.mMyListener = mMyListener;
	}

	public RecordActionBar(Context context) {
		super(context);
		// Starts in the initial state with only start shown; the change is posted, so it is
		// applied later on the UI thread, not during this constructor.
		updateViewStatus(Status_record_init);
		updateTheme();
	}

	@Override
	protected View initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout._372d_record_action_bar, null);
		btn_reset = view.findViewById(R.id.btn_reset);
		btn_start = view.findViewById(R.id.btn_start);
		btn_stop = view.findViewById(R.id.btn_stop);
		btn_save = view.findViewById(R.id.btn_save);
		bindClick();
		return view;
	}

	/**
	 * Reads the language type but applies nothing from it to the buttons; always returns false.
	 */
	@Override
	protected boolean updateTheme() {
		try {
			ModuleConfig.get_langType(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void bindClick() {
		// Each handler posts its next state before calling the listener, so during the callback
		// getCurBtnStatus still returns the previous state.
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
	 * States accepted by updateViewStatus; any other value leaves every button hidden and
	 * disabled.
	 */
	public final static int Status_record_init = 0;
	public final static int Status_record_ing = 1;
	public final static int Status_record_toSave = 2;
	/**
	 * Last state applied by the posted runnable, not the last one requested.
	 */
	int curBtnStatus = 0;

	public void updateViewStatus(final int status_to) {
		// Posting to the root view runs the update on the UI thread, so callers on other threads
		// can also use this method.
		getRoot().post(new Runnable() {
			@Override
			public void run() {
				try {
					// Everything is disabled and hidden first, so only the new state's buttons end
					// up visible and clickable; for example, status 2 shows reset and save with
					// white text.
					setBtn_resetStyle();
					hideAllBtn();
					curBtnStatus = status_to;
					if (curBtnStatus == Status_record_init) {
						setBtnStyle(btn_start, true);
						btn_start.setVisibility(View.VISIBLE);
					} else if (curBtnStatus == Status_record_ing) {
						setBtnStyle(btn_stop, true);
						btn_stop.setVisibility(View.VISIBLE);
					} else if (curBtnStatus == Status_record_toSave) {
						setBtnStyle(btn_reset, true);
						setBtnStyle(btn_save, true);
						btn_reset.setVisibility(View.VISIBLE);
						btn_save.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public int getCurBtnStatus() {
		return curBtnStatus;
	}

	private void setBtn_resetStyle() {
		setBtnStyle(btn_reset, false);
		setBtnStyle(btn_start, false);
		setBtnStyle(btn_stop, false);
		setBtnStyle(btn_save, false);
	}

	private void hideAllBtn() {
		btn_reset.setVisibility(View.GONE);
		btn_start.setVisibility(View.GONE);
		btn_stop.setVisibility(View.GONE);
		btn_save.setVisibility(View.GONE);
	}

	/**
	 * Enabled buttons are clickable with white text, disabled ones are not clickable and use light
	 * grey text; a null button is ignored.
	 */
	private void setBtnStyle(Button button, boolean enabled) {
		if (button == null) return;
		try {
			if (enabled) {
				button.setClickable(true);
				button.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				button.setClickable(false);
				button.setTextColor(Color.parseColor("#C5C5C5"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
