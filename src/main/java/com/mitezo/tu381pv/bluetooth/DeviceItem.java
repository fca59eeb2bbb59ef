/*
 * A list row widget that shows one BluetoothDeviceExt: its name, SN, a type icon and a battery
 * image. initView inflates the row and attaches a click listener that passes the currently bound
 * device to MyListener. setDevice fills the views and can be called again on the same row with
 * another device, so whatever it does not overwrite stays from the last device.
 */
package com.mitezo.tu381pv.bluetooth;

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
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.BATT_Status;
import com.mitezo.tu381pv.bean.BroadcastInfo;

/**
 * 蓝牙设备项
 * 显示图标、设备名称、设备sn、设备电量
 */
public class DeviceItem extends BaseWidget {
    TextView txt_sn,txt_name,txt_value;
    ImageView img_left,img_right,img_battery;
    BluetoothDeviceExt deviceExt;

    public DeviceItem(Context context, Activity activity) {
        super(context, activity);
        // updateTheme styles txt_name, txt_sn and txt_value, which are the fields that initView
        // assigns.
        updateTheme();
    }
    @Override
    protected View initView() {
        View root= LayoutInflater.from(mContext).inflate(R.layout.ut381pv_device_item,null);
        img_left=root.findViewById(R.id.img_left);
        img_right=root.findViewById(R.id.img_right);
        img_battery=root.findViewById(R.id.img_battery);
        txt_sn=root.findViewById(R.id.txt_sn);
        txt_name=root.findViewById(R.id.txt_name);
        txt_value=root.findViewById(R.id.txt_value);

        // Only onSingleClick acts; clicks that ComClickListener routes to onFastClick are dropped.
        root.setOnClickListener(new ComClickListener(1000L) {
            @Override
            protected void onSingleClick(View v) {
                try {
                    // A tap before setDevice has run is ignored.
                    if(deviceExt==null)
                        return;
                    int deviceType=deviceExt.deviceType;
                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return root;
    }

    @Override
    protected boolean updateTheme() {
        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        setTextColor_sub(mContext.getColor(R.color.ut381pv_txtColor_title_sub));
        return false;
    }
    private void setTextColor(int c){
        txt_name.setTextColor(c);
    }
    private void setTextColor_sub(int c){
        txt_sn.setTextColor(c);
        txt_value.setTextColor(c);
    }

    /**
     * A null drawable leaves that image's current background in place, so a reused row keeps
     * whatever icon it showed before.
     */
    private void setIcon(Drawable d1, Drawable d2){
        if (d1 != null)
            img_left.setBackground(d1);
        if (d2 != null)
            img_right.setBackground(d2);
    }

    public void setDevice(BluetoothDeviceExt dt){
        // Stored before the parsing below, so a click still reports the device even if a later
        // step throws.
        deviceExt=dt;
        try {
            String extInfo=dt.extInfo;
            int deviceType=dt.deviceType;
            String devName =dt.devName;

            int batt=dt.battery;

            // The JSON broadcast info is parsed for its deviceType. When that type's name differs
            // from the advertised name, it is appended in brackets. For example, the name Meter
            // with a type name of T is shown as Meter(T).
            if(!TextUtils.isEmpty(extInfo)){
                Gson gson=new Gson();
                BroadcastInfo info=gson.fromJson(extInfo, BroadcastInfo.class);
                String devName3=DeviceType.getDevNameByType(info.deviceType);
                if(!devName3.equals(devName)){
                    devName=devName+"("+devName3+")";
                }
            }

            txt_name.setText(devName);
            txt_sn.setText("SN:" + dt.snCode);

            // Only DEV_TYPE_UT336P maps to an icon. Any other type leaves id1 at 0, which makes d1
            // null.
            int id1 = 0;
            if (deviceType == DeviceType.DEV_TYPE_UT336P) {
                id1 = com.mitezo.common.R.drawable.com_device_336p;
            }
            Drawable d1,d2=null;
            d1=id1==0?null:mContext.getDrawable(id1);
            setIcon(d1, d2);
            setIcon_battery(batt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * T_4 and T_5 share one image. Any value that matches none of T_0 to T_5 shows the
     * empty-battery image. The view is made visible on every call.
     */
    public void setIcon_battery(int s){
        img_battery.setVisibility(View.VISIBLE);
        if(s== BATT_Status.T_0){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_0));
        }else if(s== BATT_Status.T_1){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_1));
        }else if(s== BATT_Status.T_2){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_2));
        }else if(s== BATT_Status.T_3){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_3));
        }else if(s== BATT_Status.T_4){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_4));
        } else if(s== BATT_Status.T_5){
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_4));
        } else{
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut381pv_power_0));
        }
    }

    public interface MyListener{
        void onClick(BluetoothDeviceExt dt);
    }
    MyListener mMyListener;
    public void setMyListener(MyListener l){
        mMyListener=l;
    }
}
