/*
 * Drives a three-state record control bar: idle shows only start, recording shows only stop, and
 * stopped-awaiting-save shows lay_save with reset and save enabled. Each button click first
 * schedules the bar's state change through updateViewStatus and then tells the registered
 * MyListener which button was pressed. updateViewStatus posts its work to the root view, so the
 * visible buttons and curBtnStatus change only when that runnable runs, after the listener has
 * already been called. Every state change first greys out and hides everything, then enables and
 * shows just the buttons for the new state.
 */
package com.mitezo.ienv.ut381a.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;

public class RecordActionBar extends BaseWidget {


    /**
     * Only this layout's visibility is toggled for the to-save state; btn_reset and btn_save
     * themselves are only restyled, never shown or hidden one by one.
     */
    LinearLayout lay_save;
    public static final int Status_record_init = 0;//初始状态
    public static final int Status_record_ing = 1;//正在状态
    public static final int Status_record_toSave = 2;//已经暂停，待保存

    Button btn_start;//开始按钮
    Button btn_reset;//复位按钮
    Button btn_stop;//停止按钮
    Button btn_save;//保存/Save

    /**
     * Optional; every click handler checks it for null, so clicks still change the bar's state
     * when no listener is set.
     */
    MyListener mMyListener;


    /**
     * Written only inside the runnable posted by updateViewStatus, so it can lag behind the last
     * requested status until that runnable runs.
     */
    int curBtnStatus = Status_record_init;


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    /**
     * updateViewStatus calls getRoot(), so the root view must already exist once super(context)
     * returns; the initial idle layout is applied on a later pass of the view's message queue.
     */
    public RecordActionBar(Context context) {
        super(context);
        updateViewStatus(Status_record_init);
        updateTheme();
    }

    @Override
    protected View initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_record_action_bar, null);
        lay_save = view.findViewById(R.id.lay_save);
        btn_reset = view.findViewById(R.id.btn_reset);
        btn_start = view.findViewById(R.id.btn_start);
        btn_stop = view.findViewById(R.id.btn_stop);
        btn_save = view.findViewById(R.id.btn_save);
        bindClick();
        return view;
    }

    /**
     * Exceptions from the language lookup are printed and swallowed; the method always returns
     * false.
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
        // Reset returns to the idle state; onFastClick is empty, so clicks the listener routes
        // there change nothing.
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //复位
                updateViewStatus(Status_record_init);
                if (mMyListener != null)
                    mMyListener.onResetClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 开始
                updateViewStatus(Status_record_ing);
                if (mMyListener != null)
                    mMyListener.onStartClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Stop moves to the to-save state, whose only enabled controls are reset and save.
        btn_stop.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //暂停
                updateViewStatus(Status_record_toSave);
                if (mMyListener != null)
                    mMyListener.onStopClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Save returns to idle exactly as reset does; only the listener callback tells the two
        // apart.
        btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 保存
                updateViewStatus(Status_record_init);
                if (mMyListener != null)
                    mMyListener.onSaveClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * 初始状态点击开始后切换
     *
     * @param status_to
     */
    public void updateViewStatus(int status_to) {
        // Posting defers the work to the UI thread, so a caller reading getCurBtnStatus right
        // after this call still sees the old value. Example: in idle, clicking start calls this
        // with 1 and then onStartClick, and getCurBtnStatus still returns 0 inside onStartClick.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Greying all four buttons and hiding first means each branch only enables
                    // what it shows. A status other than 0, 1 or 2 leaves every button greyed and
                    // start, stop and lay_save hidden, while curBtnStatus still takes that value.
                    setBtn_resetStyle();

                    //隐藏/显示主按钮
                    hideAllBtn();

                    curBtnStatus = status_to;

                    if (curBtnStatus == Status_record_init) {//恢复到了初始状态
                        //显示可用按钮，并置为点亮
                        setBtnStyle(btn_start, true);
                        btn_start.setVisibility(View.VISIBLE);
                    } else if (curBtnStatus == Status_record_ing) {//切换到了正在记录中
                        //设置可用按钮
                        setBtnStyle(btn_stop, true);
                        btn_stop.setVisibility(View.VISIBLE);
                    } else if (curBtnStatus == Status_record_toSave) {//切换到了待保存状态
                        //设置可用按钮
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


    public int getCurBtnStatus() {
        return curBtnStatus;
    }


    /**
     * Puts all four buttons into the non-clickable grey style before a state applies its own.
     */
    private void setBtn_resetStyle() {

        setBtnStyle(btn_reset, false);


        setBtnStyle(btn_start, false);
        setBtnStyle(btn_stop, false);
        setBtnStyle(btn_save, false);


    }

    /**
     * btn_reset and btn_save disappear only through lay_save; they are not hidden individually.
     */
    private void hideAllBtn() {

        //隐藏主按钮
        btn_start.setVisibility(View.GONE);
        btn_stop.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);

    }

    /**
     * 设置字体和文字颜色
     *
     * @param button
     * @param clickable true，可以点击。false：没有点击效果。
     */
    private void setBtnStyle(Button button, boolean clickable) {
        // Null buttons are skipped. false turns off click handling and uses the grey text colour,
        // true turns it back on with the normal text colour; exceptions while styling are printed
        // and swallowed.
        if (button == null) return;
        try {
            if (clickable) {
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


    /**
     * Each callback fires after the matching click has scheduled, but not yet applied, its state
     * change.
     */
    public interface MyListener {

        /**
         * 复位按钮点击
         */
        public void onResetClick();

        /**
         * 开始按钮点击
         */
        public void onStartClick();

        /**
         * 停止按钮点击
         */
        public void onStopClick();

        /**
         * 保存按钮点击
         */
        public void onSaveClick();

    }
}
