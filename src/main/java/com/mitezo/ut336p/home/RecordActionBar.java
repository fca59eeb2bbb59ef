/*
 * A recording control bar that cycles through three states: idle (start shown), recording (stop
 * and elapsed time shown), and finished (reset and save shown). Every button press first requests
 * the matching state change through updateViewStatus and then notifies the host listener. The
 * state is applied on the UI thread in a posted runnable, which resets all controls to greyed,
 * unclickable and hidden before enabling the ones for the new state. The host pushes the
 * elapsed-time text through updateRecordTime.
 */
package com.mitezo.ut336p.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;

public class RecordActionBar extends BaseWidget {
    Button btn_reset;
    Button btn_start;
    Button btn_stop;
    Button btn_save;
    LinearLayout lay_save;
    TextView txt_duration;
    MyListener mMyListener;


    /**
     * Start moves idle to recording, stop moves recording to finished, and save or reset moves
     * finished back to idle.
     */
    public static final int Status_record_init=0;
    public static final int Status_record_ing=1;
    public static final int Status_record_toSave=2;
    /**
     * Changed only inside the runnable posted by updateViewStatus, so it lags a requested
     * transition until that runnable runs.
     */
    int curBtnStatus=Status_record_init;

    public RecordActionBar( Context mContext) {
        super(mContext);
        // The initial idle layout is posted rather than applied at once, so until it runs the
        // buttons keep their layout-file state.
        updateViewStatus(Status_record_init);
        updateTheme();
    }
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    @Override
    protected View initView() {
        View root= LayoutInflater.from(mContext).inflate(R.layout.ut336p_record_actionbar,null);

        lay_save=root.findViewById(R.id.lay_save);
        btn_reset=root.findViewById(R.id.btn_reset);
        btn_start=root.findViewById(R.id.btn_start);
        btn_stop=root.findViewById(R.id.btn_stop);
        btn_save=root.findViewById(R.id.btn_save);

        txt_duration=root.findViewById(R.id.txt_duration);

        // Listeners are bound here, inside initView, because the buttons exist only after the
        // findViewById calls above.
        bindClick();
        return root;
    }

    @Override
    protected boolean updateTheme() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    private void bindClick() {
       btn_reset.setOnClickListener(new ComClickListener() {
           @Override
           protected void onSingleClick(View v) {
               // The state change is posted, so the listener runs before the buttons visibly
               // change.
               updateViewStatus(Status_record_init);
               if (mMyListener != null) {
                   mMyListener.onResetClick();
               }
           }

           // Left empty, so clicks that ComClickListener routes here are dropped; the same holds
           // for every button below.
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
               // Stopping leads to the finished state, where the user chooses between reset and
               // save.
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
                // The bar returns to idle before onSaveClick, so the host's save handling cannot
                // rely on the save button still showing.
                updateViewStatus(Status_record_init);

                //保存文件
                if (mMyListener != null) {
                    mMyListener.onSaveClick();
                }

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    public void updateViewStatus(int status_to){
        // Posted to the root view, so callers need not be on the UI thread; getCurBtnStatus
        // reflects the change only after this runs.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    //公共：reset
                    setBtn_resetStyle();
                    // Every state starts from the same baseline: all buttons greyed and
                    // unclickable, with start, stop, the save group and the timer hidden.
                    hideAllBtn();
                    curBtnStatus = status_to;

                    // Idle: only start is visible and clickable.
                    if (curBtnStatus == Status_record_init) {
                        setBtnStyle(btn_start, true);
                        btn_start.setVisibility(View.VISIBLE);
                    } else if (curBtnStatus == Status_record_ing) {
                        setBtnStyle(btn_stop, true);
                        btn_stop.setVisibility(View.VISIBLE);

                        txt_duration.setVisibility(View.VISIBLE);

                    } else if (curBtnStatus == Status_record_toSave) {
                        // Finished: reset and save become clickable and the save group is shown.
                        // btn_reset is not hidden by hideAllBtn, so outside this state it is only
                        // greyed and made unclickable.
                        setBtnStyle(btn_reset, true);
                        setBtnStyle(btn_save, true);
                        lay_save.setVisibility(View.VISIBLE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the last state actually applied, not one still waiting in the posted runnable.
     */
    public int getCurBtnStatus() {
        return curBtnStatus;
    }

    private void setBtn_resetStyle() {
        setBtnStyle(btn_reset,false);
        setBtnStyle(btn_start,false);
        setBtnStyle(btn_stop,false);
        setBtnStyle(btn_save,false);
    }

    private void hideAllBtn(){
        btn_start.setVisibility(View.GONE);

        btn_stop.setVisibility(View.GONE);

        lay_save.setVisibility(View.GONE);

        txt_duration.setVisibility(View.GONE);
    }


    /**
     * A null button is skipped. Selected means clickable with white text; otherwise unclickable
     * with grey text. Colour-parsing errors are printed and ignored.
     */
    private void setBtnStyle(Button button,boolean isSelect){
        if(button==null){
            return;
        }
        try {
            if(isSelect){
                button.setClickable(true);
                button.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                button.setClickable(false);
                button.setTextColor(Color.parseColor("#C5C5C5"));

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each callback fires once per accepted press, after its state change has been posted.
     */
    public interface MyListener{
        public void onResetClick();
        public void onStartClick();
        public void onStopClick();
        public void onSaveClick();
    }

    /**
     * Sets the text directly without posting, so it must be called on the UI thread; a null str
     * shows as "null".
     */
    public void updateRecordTime(String str) {
        txt_duration.setText(""+str);
    }
}
