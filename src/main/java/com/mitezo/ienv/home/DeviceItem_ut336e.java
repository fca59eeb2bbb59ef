/*
 * Shows one UT336E device as a list row: it binds the row's views once, draws fixed icons, and on
 * each setDevice call fills the name, serial and four readings from the device's broadcast JSON. A
 * click on the row checks the device's name: a UT336E opens its own screen through MainHelper, and
 * any other type goes to the listener set with setMyListener. The click handler and setDevice
 * share the device field, so a click does nothing until setDevice has stored a device. Errors in
 * either path are printed and then ignored.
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
import com.mitezo.ut336e.MainHelper;
import com.mitezo.ut336e.bean.BroadcastInfo;

public class DeviceItem_ut336e extends BaseWidget {
    ImageView img_icon_11, img_icon_12, img_icon_21, img_icon_22,img_devIcon;
    RelativeLayout lay_head, lay_body, lay_line1, lay_line2;
    TextView txt_value_11, txt_value_12, txt_value_21, txt_value_22;
    TextView txt_devName ,txt_sn;


    /**
     * The device from the last setDevice call. The click handler reads it only when the row is
     * clicked, and returns at once while it is still null.
     */
    BluetoothDeviceExt device;
    /**
     * Gets clicks for devices whose name does not resolve to the UT336E type. If it is null, those
     * clicks are dropped.
     */
    DevItemListener mMyListener;

    public DeviceItem_ut336e(Context context) {
        super(context);
        // updateTheme sets backgrounds on image views that initView binds, so it has to run after
        // those views exist; on null views it would throw.
        updateTheme();
    }

    @Override
    protected View initView() {
        // The layout is inflated with a null parent, so the layout params on the XML root are not
        // resolved against any container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_device_item_336e, null);
        lay_head = view.findViewById(R.id.lay_head);
        lay_body = view.findViewById(R.id.lay_body);
        lay_line1 = view.findViewById(R.id.lay_line1);
        lay_line2 = view.findViewById(R.id.lay_line2);
        txt_devName = view.findViewById(R.id.txt_devName);
        txt_sn = view.findViewById(R.id.txt_sn);
        txt_value_11 = view.findViewById(R.id.txt_value_11);
        txt_value_12 = view.findViewById(R.id.txt_value_12);
        txt_value_21 = view.findViewById(R.id.txt_value_21);
        txt_value_22 = view.findViewById(R.id.txt_value_22);
        img_devIcon = view.findViewById(R.id.img_devIcon);
        img_icon_11 = view.findViewById(R.id.img_icon_11);
        img_icon_12 = view.findViewById(R.id.img_icon_12);
        img_icon_21 = view.findViewById(R.id.img_icon_21);
        img_icon_22 = view.findViewById(R.id.img_icon_22);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (device == null) {
                        return;
                    }
                    // The type comes from the advertised name, not from device.deviceType, which
                    // setDevice uses for its label, so the two checks can disagree for the same
                    // device.
                    int deviceType = DeviceType.getDevTypeByName(device.devName);
                    if (deviceType == DeviceType.DEV_TYPE_UT336E) {
                        // 导航到主控页面
                        MainHelper.startMainActivity(mContext,
                                mActivity,
                                device.device,
                                device.manufacturer,
                                device.devName,
                                device.snCode);
                        MainHelper.setLangType(mContext,mActivity, ModuleConfig.get_langType(mContext));
                    } else {
                        // Every other type goes to the registered listener; if none is set, the
                        // click has no effect.
                        if (mMyListener != null) {
                            mMyListener.onClick(device);
                        }
                    }

                } catch (Exception e) {
                    // A failure while navigating is only printed, so the click silently does
                    // nothing more.
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        Drawable drawable;
        // The icons do not depend on the device shown. The device picture comes from the common
        // module and the four reading icons from the UT336E module.
        drawable =mContext.getDrawable(com.mitezo.common.R.drawable.com_device_336e);
        img_devIcon.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.ut336e.R.drawable.ut336e_ic_l_pv);
        img_icon_11.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.ut336e.R.drawable.ut336e_ic_h_pv);
        img_icon_12.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.ut336e.R.drawable.ut336e_ic_l_tl);
        img_icon_21.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.ut336e.R.drawable.ut336e_ic_h_th);
        img_icon_22.setBackground(drawable);
        return false;
    }

    public void setDevice(BluetoothDeviceExt device) {
        // The device is stored before the try block, so the click target changes even if filling
        // the views below throws.
        this.device = device;
        try {
            String extInfo = device.extInfo;
            int deviceType = device.deviceType;
            String devShowName = device.devName;
            String sn = device.snCode;
            //设备类型名称
            String devName = DeviceType.getDevNameByType(deviceType);
            device.device.getAddress();
            // When the type name differs from the advertised name, the type is added in brackets;
            // for example, advertised "Meter" with type name "UT336E" shows "Meter(UT336E)".
            if (!devName.equals(devShowName)) {
                devShowName = devShowName + "(" + devName + ")";
            }
            txt_devName.setText(devShowName);
            // A null or empty serial leaves the serial view as it was, so it keeps any text set
            // earlier.
            if(!TextUtils.isEmpty(sn)) {
                txt_sn.setText(device.snCode);
            }
            // With no broadcast data, the four value views also keep their previous text.
            if (!TextUtils.isEmpty(extInfo)) {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw. The catch below handles it, after the name and
                // serial have already been shown.
                BroadcastInfo info = gson.fromJson(extInfo, BroadcastInfo.class);
                {
                    //压力：PL
                    txt_value_11.setText(info.pressureLp + "");
                    //压力：PH
                    txt_value_12.setText(info.pressureHp + "");
                    //温度：T1
                    txt_value_21.setText(info.T1 + "");
                    //温度：T2
                    txt_value_22.setText(info.T2 + "");
                }
            }

        } catch (Exception e) {
            // Errors are only printed. Views updated before the failure keep their new text.
            e.printStackTrace();
        }
    }

    public void setMyListener(DevItemListener listener) {
        // Replaces any earlier listener, since only one is kept.
        mMyListener = listener;
    }

}
