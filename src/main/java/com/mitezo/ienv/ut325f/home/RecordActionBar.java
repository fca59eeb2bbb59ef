/*
 * Recording control bar that shows only the buttons valid for the current state and reports
 * presses to a MyListener. Three states are used: init shows Start, recording shows Stop, and
 * toSave shows lay_save with Reset and Save enabled. Each press moves to the next state through
 * updateViewStatus and then calls the listener. Because the view update is posted to the root's
 * queue, the listener runs before the buttons change, and curBtnStatus holds the old state until
 * the posted task runs.
 */
package com.mitezo.ienv.ut325f.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;

public class RecordActionBar extends BaseWidget {

    /**
     * State codes for curBtnStatus. Start moves init to recording, Stop moves recording to toSave,
     * and Reset or Save moves toSave back to init.
     */
    public static final int Status_record_init = 0, Status_record_ing = 1, Status_record_toSave = 2;
    int curBtnStatus = Status_record_init;

    public RecordActionBar(Context context) {
        super(context);
        // Applies the init state once the buttons from initView exist.
        updateViewStatus(curBtnStatus);
        updateTheme();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    LinearLayout lay_save;
    Button btn_reset, btn_start, btn_stop, btn_save;

    @Override
    protected View initView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout._325f_record_action_bar, null);

        lay_save = (LinearLayout) layout.findViewById(R.id.lay_save);

        btn_reset = (Button) layout.findViewById(R.id.btn_reset);
        btn_start = (Button) layout.findViewById(R.id.btn_start);
        btn_stop = (Button) layout.findViewById(R.id.btn_stop);
        btn_save = (Button) layout.findViewById(R.id.btn_save);

        // Handlers are bound inside initView, so they are in place as soon as the buttons are
        // found.
        bindClick();
        return layout;
    }

    @Override
    protected boolean updateTheme() {
        try {
            ModuleConfig.get_langType(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * reset：  start
     * start：  stop
     * stop：   reset  save
     * save：   start
     */
    private void bindClick() {

        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_init);
                if (mMyListener != null) mMyListener.onResetClick();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_ing);
                if (mMyListener != null) mMyListener.onStartClick();

            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_stop.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_toSave);
                if (mMyListener != null) mMyListener.onStopClick();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_init);
                if (mMyListener != null) mMyListener.onSaveClick();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

    }

    /**
     * The work is posted to the root view, so the view changes run on the UI thread. It disables
     * all buttons, hides all, then enables and shows only those for the new state; a status other
     * than the three codes leaves everything hidden and disabled.
     */
    public void updateViewStatus(int status_to) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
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
                        // Reset and Save are shown only through lay_save, since hideAllBtn never
                        // hides them one by one.
                        setBtnStyle(btn_reset, true);
                        setBtnStyle(btn_save, true);
                        lay_save.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Right after updateViewStatus this may still return the previous state, because the update is
     * posted.
     */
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
        btn_start.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);
        btn_stop.setVisibility(View.GONE);
    }

    /**
     * Enabled buttons are clickable with white text, disabled ones are unclickable with light grey
     * text, and a null button is ignored.
     */
    private void setBtnStyle(Button btn, boolean enable) {
        if (btn == null) return;
        try {
            if (enable) {
                btn.setClickable(true);
                btn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                btn.setClickable(false);
                btn.setTextColor(Color.parseColor("#C5C5C5"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface MyListener {

        void onResetClick();

        void onStartClick();

        void onStopClick();

        void onSaveClick();
    }
}
