/*
 * Top status strip showing battery level, external power, recorded duration and a hold toggle.
 * Callers push device state in through the setters; the hold label also acts as a button that
 * flips between normal and pause, restyles itself through setHoldStatus and reports the new state
 * to MyListener. holdStatus is the state shared by the setter and the click handler, so an
 * external setHoldStatus call decides what the next click flips to.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.msg.BATT_Status;
import com.mitezo.ienv.ut381a.bean.msg.HoldStatus;

public class StatusBar extends BaseWidget {


    TextView txt_hold;
    ImageView img_battery;// 电池图片
    ImageView img_clock;//计时的那个钟表
    TextView txt_record_time;//记录的时长
    ImageView img_usbMode;//usb连接
    ImageView img_extMode;//外部供电
    LinearLayout lay_time;


    MyListener mMyListener;


    /**
     * Starts at 0 until setHoldStatus or a click sets it.
     */
    int holdStatus;

    public StatusBar(Context context, Activity activity) {
        super(context, activity);
        // txt_hold must already exist when super returns, or attaching its click listener fails.
        bindClick();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_status_bar, null);
        lay_time = view.findViewById(R.id.lay_time);
        img_battery = view.findViewById(R.id.img_battery);
        img_clock = view.findViewById(R.id.img_clock);
        txt_record_time = view.findViewById(R.id.txt_record_time);
        txt_hold = view.findViewById(R.id.txt_hold);
        img_usbMode = view.findViewById(R.id.img_usbMode);
        img_extMode = view.findViewById(R.id.img_extMode);
        return view;
    }


    /**
     * Also makes the icon visible. T_5 reuses the T_4 image, and any unrecognised status falls
     * back to the T_0 image.
     */
    public void setIcon_battery(int status) {

        img_battery.setVisibility(View.VISIBLE);

        if (status == BATT_Status.T_0) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_0));
        } else if (status == BATT_Status.T_1) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_1));
        } else if (status == BATT_Status.T_2) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_2));
        } else if (status == BATT_Status.T_3) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_3));
        } else if (status == BATT_Status.T_4) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_4));
        } else if (status == BATT_Status.T_5) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_4));
        } else {
            img_battery.setBackground(mContext.getDrawable(R.drawable._381a_power_0));
        }
    }

    public void setTxt_record_time(String time) {
        // A null time becomes the text "null", but TextUtils.isEmpty(null) is true so the time row
        // is hidden anyway; an empty string hides it too.
        txt_record_time.setText("" + time);
        if (TextUtils.isEmpty(time)) {
            lay_time.setVisibility(View.GONE);
        } else {
            lay_time.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the status so the next click toggles from it; only T_Pause gets the orange shape with
     * white text, every other value the normal shape with grey text.
     */
    public void setHoldStatus(int status) {
        this.holdStatus = status;

        int gray = mContext.getColor(R.color.m381a_gray_deep);
        int white = mContext.getColor(R.color.m381a_white);
        // Both shapes and both colours are fetched on every call, even though only one pair is
        // applied.
        Drawable shape_normal = mContext.getDrawable(R.drawable._381a_shap_normal);
        Drawable shape_orange = mContext.getDrawable(R.drawable._381a_shap_orange);

        if (status == HoldStatus.T_Pause) {// 已经开始暂停
            txt_hold.setBackground(shape_orange);
            txt_hold.setTextColor(white);
        } else {// 默认状态
            txt_hold.setBackground(shape_normal);
            txt_hold.setTextColor(gray);
        }
    }

    public void setExtMode(boolean extMode) {

        if (extMode) {
            img_extMode.setVisibility(View.VISIBLE);
        } else {
            img_extMode.setVisibility(View.GONE);
        }

    }


    public void setTxt_status(String status) {
    }




    private void bindClick() {
        txt_hold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Any value other than T_Normal, including an unrecognised one, becomes T_Normal
                // on click.
                if (HoldStatus.T_Normal == holdStatus) {
                    //app 发送暂停记录；
                    holdStatus = HoldStatus.T_Pause;

                } else {
                    //app 发送继续记录
                    holdStatus = HoldStatus.T_Normal;
                }
                // Restyle first, then notify, so the label already matches the state passed to
                // onClick_Holder.
                setHoldStatus(holdStatus);

                if (mMyListener != null) {
                    mMyListener.onClick_Holder(holdStatus);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    /**
     * The listener receives the state after the click, not the state before it.
     */
    public interface MyListener {
        /**
         * @param tag 按钮状态，HoldStatus.T_Pause：已经切换到暂停状态；HoldStatus.T_Normal：已经切换到继续状态
         */
        public void onClick_Holder(int tag);
    }

    @Override
    protected boolean updateTheme() {
        // Always false.
        return false;
    }
}
