/*
 * Shows a device row with its name, serial and a temperature taken from the device's broadcast
 * data, and opens the matching screen when tapped. setDevice stores the device and parses extInfo
 * as JSON into a BroadcastPackBean. The click handler checks devName: DEV_TYPE_UT320i starts
 * MainActivity through its companion, and any other type is handed to the DevItemListener.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut320i.model.BroadcastPackBean;
import com.mitezo.ut320i.ui.main.MainActivity;
import com.mitezo.ut336e.util.UnitUtil_Hot;

public class DeviceItem_ut320i extends BaseWidget {


    private BluetoothDeviceExt device;
    DevItemListener mMyListener;
    private TextView tv_name, tv_sn, tv_temp;

    public DeviceItem_ut320i(Context context) {
        super(context);
        updateTheme();
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.app_device_item_320i, null);

        tv_name = root.findViewById(R.id.tv_name);
        tv_sn = root.findViewById(R.id.tv_sn);
        tv_temp = root.findViewById(R.id.tv_temp);
        // Taps before setDevice are ignored. A device whose name does not map to DEV_TYPE_UT320i
        // goes to the listener, or nowhere if none is set.
        root.setOnClickListener(view -> {
            if (device == null)
                return;
            if (DeviceType.getDevTypeByName(device.devName) == DeviceType.DEV_TYPE_UT320i) {
                MainActivity.Companion.start(mContext, device.device,
                        device.manufacturer, device.devName, device.snCode);
            } else {
                if (mMyListener != null) {
                    mMyListener.onClick(device);
                }
            }
        });
        return root;
    }

    public void setDevice(BluetoothDeviceExt dev) {
        device = dev;
        try {
            int type;
            String extInfo = dev.extInfo;
            type = dev.deviceType;
            String devName = dev.devName;
            String snDumber = dev.snCode;
            String devNameByType = DeviceType.getDevNameByType(type);
            String tail = dev.device.getAddress();
            // For example, devName "Foo" with type name "Bar" becomes "Foo(Bar)"; a null type name
            // throws and is caught.
            if (!devNameByType.equals(devName)) {
                devName = devName + "(" + devNameByType + ")";
            }
            tv_name.setText(devName);
            // An empty snCode leaves tv_sn's earlier text in place.
            if (!TextUtils.isEmpty(dev.snCode)) {
                tv_sn.setText(dev.snCode);
            }
            if (!TextUtils.isEmpty(extInfo)) {
                BroadcastPackBean bean = new Gson().fromJson(extInfo, BroadcastPackBean.class);
                // A unit of 0 adds the ℃ suffix and any other unit adds ℉. The number is first
                // passed through UnitUtil_Hot.ChangeValue_Smart with the temperature, 0 and the
                // unit, then through MathUtil.format with 1.
                tv_temp.setText(MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(bean.getTemp(), 0, bean.getUnit()), 1) + (bean.getUnit() == 0 ? "℃" : "℉"));
            }
        } catch (Exception e) {
            // Malformed JSON or a null dev.device lands here; the fields set before the failure
            // keep their new values, and the later ones keep their old ones.
            e.printStackTrace();
        }
    }

    public void setMyListener(DevItemListener mMyListener) {
        this.mMyListener = mMyListener;

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
