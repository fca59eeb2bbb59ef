/*
 * Drives a manual-record control bar with a single state, 3, in which start, reset and save are
 * all enabled and shown together. Each click re-applies that same state through updateViewStatus
 * and then reports the pressed button to the registered MyListener, so the set of offered buttons
 * does not change with clicks. The state change is posted to the root view and runs after the
 * listener call. Using 3 keeps this bar's status apart from the 0 to 2 used by RecordActionBar.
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

public class RecordActionBar_Manu extends BaseWidget {


    LinearLayout lay_save;

    /**
     * The only status this bar handles; any other value passed to updateViewStatus leaves all
     * three buttons greyed and start and lay_save hidden.
     */
    public static final int Status_record_init_man = 3;//手动记录

    Button btn_start;//开始按钮
    Button btn_reset;//复位按钮
    Button btn_save;//保存/Save

    MyListener mMyListener;


    /**
     * Starts at 3 and, since every click passes 3, stays there unless updateViewStatus is called
     * with some other value.
     */
    int curBtnStatus = Status_record_init_man;


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    /**
     * updateViewStatus calls getRoot(), so the root view must already exist when super(context)
     * returns; the initial layout is applied when the posted runnable runs.
     */
    public RecordActionBar_Manu(Context context) {
        super(context);
        updateViewStatus(Status_record_init_man);
        updateTheme();
    }

    @Override
    protected View initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_record_action_bar_manu, null);
        lay_save = view.findViewById(R.id.lay_save);
        btn_reset = view.findViewById(R.id.btn_reset);
        btn_start = view.findViewById(R.id.btn_start);
        btn_save = view.findViewById(R.id.btn_save);
        bindClick();
        return view;
    }

    /**
     * Exceptions from the language lookup are printed and swallowed; always returns false.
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
        // onFastClick is empty in every handler here, so clicks routed there neither change the
        // bar nor notify the listener.
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //复位
                updateViewStatus(Status_record_init_man);
                if (mMyListener != null)
                    mMyListener.onResetClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Start re-applies the same status instead of switching to a recording state, so start,
        // reset and save all stay available afterwards.
        btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 开始
                updateViewStatus(Status_record_init_man);
                if (mMyListener != null)
                    mMyListener.onStartClick();//手动记录点击
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 保存
                updateViewStatus(Status_record_init_man);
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
        // Deferred to the UI thread; getCurBtnStatus read straight after the call still returns
        // the previous value until the runnable runs.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Everything is greyed and hidden first so the status branch only has to
                    // enable and show its own buttons.
                    setBtn_resetStyle();

                    //隐藏/显示主按钮
                    hideAllBtn();

                    curBtnStatus = status_to;

                    if (curBtnStatus == Status_record_init_man) {//恢复到了初始状态
                        //显示可用按钮，并置为点亮
                        setBtnStyle(btn_start, true);
                        btn_start.setVisibility(View.VISIBLE);

                        //手动记录也需要保存和重置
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
     * Returns the last status applied by a posted runnable, not the last one requested.
     */
    public int getCurBtnStatus() {
        return curBtnStatus;
    }


    private void setBtn_resetStyle() {

        setBtnStyle(btn_reset, false);


        setBtnStyle(btn_start, false);
        setBtnStyle(btn_save, false);


    }

    /**
     * Reset and save are hidden only through lay_save, never one by one.
     */
    private void hideAllBtn() {

        //隐藏主按钮
        btn_start.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);

    }

    /**
     * 设置字体和文字颜色
     *
     * @param button
     * @param clickable true，可以点击。false：没有点击效果。
     */
    private void setBtnStyle(Button button, boolean clickable) {
        // Null buttons are ignored; false disables click handling and greys the text, true
        // re-enables it with the normal text colour; styling exceptions are printed and swallowed.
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
     * Same callbacks as RecordActionBar.MyListener minus onStopClick, since this bar has no stop
     * button.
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
         * 保存按钮点击
         */
        public void onSaveClick();

    }
}
