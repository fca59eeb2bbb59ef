/*
 * Shows one UT336V device as a list row. It binds the views once, sets fixed icons, and fills the
 * name, serial and four readings each time setDevice is called. The readings come from broadcast
 * JSON parsed into a BroadcastPackBean and are read through its getters. A click checks the stored
 * device's name: a UT336V opens its main screen, and any other type goes to the listener from
 * setMyListener. A click does nothing until setDevice has stored a device, and exceptions in both
 * paths are printed and swallowed.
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
import com.mitezo.ut336v.model.BroadcastPackBean;
import com.mitezo.ut336v.ui.main.MainActivity;

public class DeviceItem_ut336v extends BaseWidget {
    ImageView img_icon_11, img_icon_12, img_icon_21, img_icon_22,img_devIcon;
    RelativeLayout lay_head, lay_body, lay_line1, lay_line2;
    TextView txt_value_11, txt_value_12, txt_value_21, txt_value_22;
    TextView txt_devName ,txt_sn;


    /**
     * Set by setDevice and read by the click handler at click time; it stays null until the first
     * setDevice call.
     */
    BluetoothDeviceExt device;
    /**
     * Called only for clicked devices whose name does not map to the UT336V type.
     */
    DevItemListener mMyListener;

    public DeviceItem_ut336v(Context context) {
        super(context);
        // This needs the image views that initView binds; calling it on unbound views would throw.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the XML root's layout params are not resolved against a
        // container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_device_item_336v, null);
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
                    // The name decides navigation here, while setDevice labels the row from the
                    // deviceType field, so a row can show one type yet navigate as another.
                    int deviceType = DeviceType.getDevTypeByName(device.devName);
                    if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                        // 导航到主控页面
                        MainActivity.Companion.start(
                                mContext,
                                device.device,
                                device.manufacturer,
                                device.devName,
                                device.snCode);

                    } else {
                        // Non-UT336V devices go to the owner's listener; if none is set, the click
                        // is ignored.
                        if (mMyListener != null) {
                            mMyListener.onClick(device);
                        }
                    }

                } catch (Exception e) {
                    // A failure to navigate is printed and otherwise ignored.
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        Drawable drawable;
        // The device picture comes from the common module and the four reading icons from the
        // shared base library; none depend on the device shown.
        drawable =mContext.getDrawable(com.mitezo.common.R.drawable.com_device_336v);
        img_devIcon.setBackground(drawable);

        drawable = mContext.getDrawable(com.mitezo.lib.base.R.mipmap.base_ic_vacuo_sel);
        img_icon_11.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.lib.base.R.mipmap.base_ic_tamb_sel);
        img_icon_12.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.lib.base.R.mipmap.base_ic_th2o_sel);
        img_icon_21.setBackground(drawable);
        drawable = mContext.getDrawable(com.mitezo.lib.base.R.mipmap.base_ic_t_diff_sel);
        img_icon_22.setImageDrawable(drawable);
        return false;
    }

    public void setDevice(BluetoothDeviceExt device) {
        // Assigned before the try block, so clicks use the new device even if the display update
        // throws.
        this.device = device;
        try {
            String extInfo = device.extInfo;
            int deviceType = device.deviceType;
            String devShowName = device.devName;
            String sn = device.snCode;
            //设备类型名称
            String devName = DeviceType.getDevNameByType(deviceType);
            device.device.getAddress();
            // The type name is added in brackets only when it differs from the advertised name;
            // for example, "Pump" with type name "UT336V" becomes "Pump(UT336V)".
            if (!devName.equals(devShowName)) {
                devShowName = devShowName + "(" + devName + ")";
            }
            txt_devName.setText(devShowName);
            // The serial is shown as is, with no prefix. A null or empty serial leaves the old
            // text in place.
            if(!TextUtils.isEmpty(sn)) {
                txt_sn.setText(device.snCode);
            }
            // With no broadcast data, the value views keep whatever text they already had.
            if (!TextUtils.isEmpty(extInfo)) {
                Gson gson = new Gson();
                // Invalid JSON throws inside Gson and ends up in the catch below. By then the name
                // and serial are already updated.
                BroadcastPackBean info = gson.fromJson(extInfo, BroadcastPackBean.class);
                {
                    //真空度：vacuo
                    txt_value_11.setText(info.getVacuoStr());
                    // The middle two cells get the values of getTempStr and getTh2oStr in turn.
                    txt_value_12.setText(info.getTempStr());
                    txt_value_21.setText(info.getTh2oStr());
                    //温差：
                    txt_value_22.setText(info.getTDiffStr());
                }
            }

        } catch (Exception e) {
            // Only printed; any views filled before the error keep their new values.
            e.printStackTrace();
        }
    }

    public void setMyListener(DevItemListener listener) {
        // Overwrites the previous listener, so there is at most one.
        mMyListener = listener;
    }

}
