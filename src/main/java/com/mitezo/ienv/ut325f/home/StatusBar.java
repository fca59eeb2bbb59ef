/*
 * Drives the top status bar: it shows a battery icon, a recording-time row, a hold label and USB
 * and external-mode icons, each set by its own setter from PanelSetType codes. Views are looked up
 * in initView, and then the constructor wires the hold label's click. A tap on that label reaches
 * whoever registered through setMyListener; before one is registered, taps do nothing.
 */
package com.mitezo.ienv.ut325f.home;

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
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;

public class StatusBar extends BaseWidget {

    ImageView img_battery;
    ImageView img_clock;
    TextView txt_record_time;
    TextView txt_hold;
    LinearLayout lay_time;
    int holdStatus;

    ImageView img_usbMode;
    ImageView img_extMode;

    /**
     * Stays null until setMyListener is called; the click handler checks for null, so taps before
     * that are dropped.
     */
    MyListener mMyListener;

    public StatusBar(Context context,Activity activity) {
        super(context,activity);
        // bindClick attaches to txt_hold, so initView must have set that view before this call.
        bindClick();
    }

    @Override
    protected View initView() {

        View v = LayoutInflater.from(mContext).inflate(R.layout._325f_status_bar, null);

        lay_time = v.findViewById(R.id.lay_time);
        img_battery = v.findViewById(R.id.img_battery);
        img_clock= v.findViewById(R.id.img_clock);
        txt_record_time= v.findViewById(R.id.txt_record_time);
        txt_hold= v.findViewById(R.id.txt_hold);

        img_usbMode= v.findViewById(R.id.img_usbMode);
        img_extMode= v.findViewById(R.id.img_extMode);

        return v;
    }

    /**
     * Always makes the icon visible, then picks an image by level. T_0 and T_1 both show power_0,
     * and T_2 to T_5 step through power_1 to power_4, so T_3 shows power_2. Any other code falls
     * back to power_0.
     */
    public void setIcon_battery(int battStatus){

        img_battery.setVisibility(View.VISIBLE);
        if (battStatus == PanelSetType.BATT_Status.T_0) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_0));

        } else if (battStatus == PanelSetType.BATT_Status.T_1) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_0));

        } else if (battStatus == PanelSetType.BATT_Status.T_2) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_1));
        } else if (battStatus == PanelSetType.BATT_Status.T_3) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_2));

        } else if (battStatus == PanelSetType.BATT_Status.T_4) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_3));

        } else if (battStatus == PanelSetType.BATT_Status.T_5) {
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_4));

        } else {//默认值,全0
            img_battery.setBackground(mContext.getDrawable(R.drawable._325f_power_0));
        }
    }

    /**
     * A null or empty time hides the whole lay_time row with GONE, so it takes no space. Any other
     * value shows the row with the text.
     */
    public void setTxt_record_time(String time){
        txt_record_time.setText("" + time);

        if(TextUtils.isEmpty(time)){
            lay_time.setVisibility(View.GONE);
        }else {
            lay_time.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Only T_Pause gives the orange shape with white text; every other code gets the normal shape
     * with deep gray text. Colours and drawables are fetched again on each call.
     */
    public void setHoldStatus(int status){

        holdStatus = status;
        int color_deep = mContext.getColor(R.color.m325f_gray_deep);
        int color_white = mContext.getColor(R.color.m325f_white);
        Drawable shap_normal = mContext.getDrawable(R.drawable._325f_shap_normal);
        Drawable shap_orange = mContext.getDrawable(R.drawable._325f_shap_orange);

        if(status == PanelSetType.Hold.T_Pause){
            txt_hold.setBackground(shap_orange);
            txt_hold.setTextColor(color_white);
        }else {
            txt_hold.setBackground(shap_normal);
            txt_hold.setTextColor(color_deep);
        }
    }

    /**
     * The icon shows only when the code equals UsbMode.Connected; any other value hides it with
     * GONE.
     */
    public void setUsbMode(int status){

        if(PanelSetType.UsbMode.Connected == status){
            img_usbMode.setVisibility(View.VISIBLE);
        }else {
            img_usbMode.setVisibility(View.GONE);
        }
    }

    public void setExtMode(boolean status){

        if(status){
            img_extMode.setVisibility(View.VISIBLE);
        }else {
            img_extMode.setVisibility(View.GONE);
        }
    }


    /**
     * A single click always sends 0, whatever the current hold state, so the listener has to work
     * out the new state itself. Clicks that ComClickListener reports as fast are ignored.
     */
    private void bindClick(){

        txt_hold.setOnClickListener(new ComClickListener() {

            @Override
            protected void onSingleClick(View v) {

                if(mMyListener != null){
                    mMyListener.onClick_Holder(0);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setMyListener(MyListener listener){
        mMyListener = listener;
    }

    public void setTxt_status(String status){
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Callback for taps on the hold label; the argument is the fixed 0 sent by bindClick.
     */
    public interface MyListener{
        public void onClick_Holder(int status);
    }
}
