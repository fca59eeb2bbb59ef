/*
 * Shows one UT381PV device as a three-row list card. It binds the views once, sets fixed icons,
 * and fills the name, serial and readings from broadcast JSON each time setDevice runs. The first
 * row shows irradiance, the second compass and angle, the third the T1 and T2 temperatures. A
 * click checks the stored device's name: a UT381PV opens its main screen through MainHelper and
 * then gets the language setting, and other types go to the listener from setMyListener. The click
 * and display paths share the device field, and both print and swallow exceptions.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.bean.BroadcastInfo;

public class DeviceItem_ut381pv extends BaseWidget {
    ImageView img_icon_11, img_icon_12, img_icon_21, img_icon_22, img_icon_31, img_icon_32, img_devIcon;
    RelativeLayout lay_head, lay_body, lay_line1, lay_line2, lay_line3;
    TextView txt_value_11, txt_value_12, txt_value_21, txt_value_22, txt_value_31, txt_value_32;
    TextView txt_devName, txt_sn;


    /**
     * The device last passed to setDevice. The click handler reads it at click time and returns
     * early while it is null.
     */
    BluetoothDeviceExt device;
    /**
     * Receives clicks only for devices whose name does not resolve to the UT381PV type.
     */
    DevItemListener mMyListener;

    public DeviceItem_ut381pv(Context context) {
        super(context);
        // Needs the views from initView to be bound already, because it sets backgrounds on them.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the XML root's layout params are not applied against any
        // container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_device_item_381pv, null);
        lay_head = view.findViewById(R.id.lay_head);
        lay_body = view.findViewById(R.id.lay_body);
        lay_line1 = view.findViewById(R.id.lay_line1);
        lay_line2 = view.findViewById(R.id.lay_line2);
        // This card has a third row, which the UT336E and UT336V layouts lack.
        lay_line3 = view.findViewById(R.id.lay_line3);
        txt_devName = view.findViewById(R.id.txt_devName);
        txt_sn = view.findViewById(R.id.txt_sn);
        txt_value_11 = view.findViewById(R.id.txt_value_11);
        txt_value_12 = view.findViewById(R.id.txt_value_12);
        txt_value_21 = view.findViewById(R.id.txt_value_21);
        txt_value_22 = view.findViewById(R.id.txt_value_22);
        txt_value_31 = view.findViewById(R.id.txt_value_31);
        txt_value_32 = view.findViewById(R.id.txt_value_32);
        img_devIcon = view.findViewById(R.id.img_devIcon);
        img_icon_11 = view.findViewById(R.id.img_icon_11);
        img_icon_12 = view.findViewById(R.id.img_icon_12);
        img_icon_21 = view.findViewById(R.id.img_icon_21);
        img_icon_22 = view.findViewById(R.id.img_icon_22);
        img_icon_31 = view.findViewById(R.id.img_icon_31);
        img_icon_32 = view.findViewById(R.id.img_icon_32);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (device == null) {
                        return;
                    }
                    // The decision uses the advertised name, whereas setDevice labels the row from
                    // deviceType, so the two can disagree.
                    int deviceType = DeviceType.getDevTypeByName(device.devName);
                    if (deviceType == DeviceType.DEV_TYPE_UT381PV) {
                        // 导航到主控页面
                        MainHelper.startMainActivity(mContext,
                                mActivity,
                                device.device,
                                device.manufacturer,
                                device.devName,
                                device.snCode);
                        MainHelper.setLangType(mContext, mActivity, ModuleConfig.get_langType(mContext));
                    } else {
                        // Other device types are handed to the listener; with none set, nothing
                        // happens.
                        if (mMyListener != null) {
                            mMyListener.onClick(device);
                        }
                    }

                } catch (Exception e) {
                    // Navigation errors are printed and the click ends there.
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        Drawable drawable;
        drawable = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_381pv);
        // All icons are fixed resources from the common and UT381PV modules, so they are set once
        // and not per device.
        img_devIcon.setBackground(drawable);

        //第一行
        drawable = mContext.getDrawable(com.mitezo.tu381pv.R.drawable.ut381pv_ic_irradiance);
        img_icon_11.setBackground(drawable);

        //第二行
        drawable = mContext.getDrawable(com.mitezo.tu381pv.R.drawable.ut381pv_ic_compas);
        img_icon_21.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.tu381pv.R.drawable.ut381pv_ic_angle);
        img_icon_22.setBackground(drawable);
        //第三行
        drawable = mContext.getDrawable(com.mitezo.tu381pv.R.drawable.ut381pv_ic_t1);
        img_icon_31.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.tu381pv.R.drawable.ut381pv_ic_t2);
        img_icon_32.setBackground(drawable);

        return false;
    }

    public void setDevice(BluetoothDeviceExt device) {
        // Stored before the try block, so the click target changes even if the display update
        // fails.
        this.device = device;
        try {
            String extInfo = device.extInfo;
            int deviceType = device.deviceType;
            String devShowName = device.devName;
            String sn = device.snCode;
            //设备类型名称
            String devName = DeviceType.getDevNameByType(deviceType);
            device.device.getAddress();
            // Adds the type name in brackets when it differs from the advertised name; for
            // example, "Sensor" with type name "UT381PV" shows "Sensor(UT381PV)".
            if (!devName.equals(devShowName)) {
                devShowName = devShowName + "(" + devName + ")";
            }
            txt_devName.setText(devShowName);
            if (!TextUtils.isEmpty(sn)) {
                // Unlike the other two rows, the serial gets an "SN:" prefix; serial "A1" shows
                // "SN:A1". An empty serial leaves the old text.
                txt_sn.setText("SN:" + device.snCode);
            }
            // Without broadcast data, every value view keeps its previous text.
            if (!TextUtils.isEmpty(extInfo)) {
                Gson gson = new Gson();
                // Gson throws on malformed JSON; the catch below then leaves the name and serial
                // already updated.
                BroadcastInfo info = gson.fromJson(extInfo, BroadcastInfo.class);
                {
                    //第一行
                    //辐照度：
                    txt_value_11.setText(info.irrValue + "");

                    //第二行
                    //方位角、倾角：
                    txt_value_21.setText(info.compass + "");
                    // Compass and angle share the second row; adding "" turns each value into
                    // text, and a null field shows as "null".
                    txt_value_22.setText(info.angle + "");
                    //第三行
                    //温度：T1
                    txt_value_31.setText(info.T1 + "");
                    //温度：T2
                    txt_value_32.setText(info.T2 + "");
                }
            }

        } catch (Exception e) {
            // Printed only; views updated before the error keep their new text.
            e.printStackTrace();
        }
    }

    public void setMyListener(DevItemListener listener) {
        // Replaces any previous listener.
        mMyListener = listener;
    }

}
