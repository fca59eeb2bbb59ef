/*
 * List row widget showing one BluetoothDeviceExt: its name with model, SN code, pressure reading,
 * device image and battery icon. setDevice keeps the device and fills every view from it, and a
 * click on the row hands that same device to the MyListener set by the owner. Theme colours are
 * applied once at construction through updateTheme.
 */
package com.mitezo.ut336p.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.BATT_Status;
import com.mitezo.ut336p.bean.BroadcastInfo;
import com.mitezo.ut336p.bean.PressureType;

public class DeviceItem extends BaseWidget {
    TextView txt_name, txt_sn, txt_value;
    ImageView img_left, img_right,img_battery;
    BluetoothDeviceExt deviceExt;

    /**
     * updateTheme uses the text views, so it runs after super, by which point initView must
     * already have assigned them.
     */
    public DeviceItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.ut336p_device_item, null);
        img_left = mView.findViewById(R.id.img_left);
        img_right = mView.findViewById(R.id.img_right);
        img_battery=mView. findViewById(R.id.img_battery);
        txt_sn = mView.findViewById(R.id.txt_sn);
        txt_name = mView.findViewById(R.id.txt_name);
        txt_value = mView.findViewById(R.id.txt_value);
        // Only onSingleClick forwards the click, onFastClick is left empty, and 1_000 is passed to
        // ComClickListener. A row that has not been given a device ignores clicks.
        mView.setOnClickListener(new ComClickListener(1_000) {
            @Override
            protected void onSingleClick(View view) {
                try {
                    if (deviceExt == null) {
                        return;
                    }
                    int deviceType = deviceExt.deviceType;
                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        return mView;
    }

    @Override
    protected boolean updateTheme() {
        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        setTextColor_sub(mContext.getColor(R.color.ut336p_txtColor_title_sub));
        return false;
    }

    private void setTextColor(int color) {
        txt_name.setTextColor(color);
    }

    private void setTextColor_sub(int color) {
        txt_sn.setTextColor(color);
        txt_value.setTextColor(color);
    }

    /**
     * 不需要置空  传null
     *
     * @param left
     * @param right
     */
    private void setIcon(Drawable left, Drawable right) {
        // A null argument leaves that image's current background in place; setDevice passes a
        // drawable only for DEV_TYPE_UT336P and never changes the right image, so a recycled row
        // of another type keeps the icon it showed before.
        if (left != null) {
            img_left.setBackground(left);
        }
        if (right != null) {
            img_right.setBackground(right);
        }
    }
   /**
    * Stores the device first, so clicks report it even if filling the views fails part way; any
    * exception, such as malformed JSON in extInfo, is printed and the views set after that point
    * keep their earlier content.
    */
   public void setDevice(BluetoothDeviceExt deviceExt){
        this.deviceExt=deviceExt;
       try {
           String extInfo=this.deviceExt.extInfo;
           int deviceType=this.deviceExt.deviceType;
           String snCode=this.deviceExt.snCode;
           String devName=this.deviceExt.devName;
           int battery=this.deviceExt.battery;

           // extInfo is parsed as JSON into BroadcastInfo to get the model name; when it differs
           // from devName it is appended, so devName "A" with model name "B" shows "A(B)", and an
           // equal name is shown once.
           if (!TextUtils.isEmpty(extInfo)){
               //设备型号
               BroadcastInfo mBroadcastInfo = new Gson().fromJson(extInfo, BroadcastInfo.class);
               String devName_type=DeviceType.getDevNameByType(mBroadcastInfo.deviceType);
               if (!devName_type.equals(devName)){
                   devName=devName +"("+devName_type+")";
               }
           }
           txt_name.setText(devName);
           txt_sn.setText("SN:"+snCode);

           // The value line is the pressure type name, a space, the pressure formatted through
           // MathUtil.doubleValueChange with 2, and the unit bar.
           String typeStr=PressureType.getName(mContext,this.deviceExt.pressType);
           String pressValue_str= MathUtil.doubleValueChange(deviceExt.pressValue,2)+" bar";
           String value_str=typeStr+" "+pressValue_str;
           txt_value.setText(value_str);
           //图片
           setIcon(deviceType==DeviceType.DEV_TYPE_UT336P? mContext.getDrawable(com.mitezo.common.R.drawable.com_device_336p):null,null);

           setIcon_battery(battery);
       }catch (Exception e){
           e.printStackTrace();
       }
   }

    /**
     * Makes the battery image visible and picks its drawable from the BATT_Status level: T_0 to
     * T_4 each have their own icon, T_5 uses the same one as T_4, and any other value falls back
     * to the T_0 icon.
     */
    public void setIcon_battery(int battery){
        img_battery.setVisibility(View.VISIBLE);
        if (battery==BATT_Status.T_0) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_0));
        }else if (battery==BATT_Status.T_1) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_1));
        }else if (battery==BATT_Status.T_2) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_2));
        }else if (battery==BATT_Status.T_3) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_3));
        }else if (battery==BATT_Status.T_4) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_4));
        }else if (battery==BATT_Status.T_5) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_4));
        }
        else {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336p_power_0));
        }
    }


    /**
     * Receives the row's device on click; DeviceListAdapter sets this on each row when it creates
     * the view.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClick(BluetoothDeviceExt deviceExt);
    }
}
