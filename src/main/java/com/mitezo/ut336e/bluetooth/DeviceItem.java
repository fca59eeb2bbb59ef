/*
 * Renders one scanned Bluetooth device as a list row. The row shows the name, with the broadcast
 * type name added when it differs, plus the serial number, the pressure reading, a type icon and a
 * battery icon. setDevice keeps the BluetoothDeviceExt it is given and fills every view from it. A
 * tap on the row hands that same object to the MyListener set through setMyListener. updateTheme,
 * setDevice and setIcon_battery all use the views looked up in initView, so initView must already
 * have filled those fields.
 */
package com.mitezo.ut336e.bluetooth;

import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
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
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.BATT_Status;
import com.mitezo.ut336e.bean.BroadcastInfo;
import com.mitezo.ut336e.bean.PressureType;

public class DeviceItem extends BaseWidget {
    TextView txt_value;
    TextView txt_name;
    TextView txt_sn;
    ImageView img_right;
    ImageView img_left;
    ImageView img_battery;

    /**
     * Holds the device last passed to setDevice. The click handler reads it, so a row that has no
     * device yet ignores taps.
     */
    BluetoothDeviceExt deviceExt;

    MyListener mMyListener;

    public interface MyListener {
        public void onClick(BluetoothDeviceExt deviceExt);
    }


    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_device_item, null);

        img_left = view.findViewById(R.id.img_left);
        img_right = view.findViewById(R.id.img_right);
        img_battery = view.findViewById(R.id.img_battery);

        txt_sn = view.findViewById(R.id.txt_sn);
        txt_name = view.findViewById(R.id.txt_name);
        txt_value = view.findViewById(R.id.txt_value);

        view.setOnClickListener(new ComClickListener(1000) {

            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                try {
                    // Taps before setDevice, or after setDevice(null), do nothing.
                    if (deviceExt == null) {
                        return;
                    }
                    //设备类型
                    int deviceType = deviceExt.deviceType;

                    //设备项点击事件
                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                } catch (Exception e) {
                    // Any exception from the listener is logged here and does not travel back into
                    // the click dispatch.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    public DeviceItem(Context context, Activity activity) {
        super(context, activity);
        // Runs after super so the inflated views exist, because updateTheme dereferences txt_name,
        // txt_sn and txt_value.
        updateTheme();
    }

    @Override
    protected boolean updateTheme() {
        // The name gets the title colour, while the serial number and pressure get the sub colour.
        // The method returns false after applying them.
        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));

        setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        setTextColor_sub(mContext.getColor(R.color.ut336e_txtColor_title_sub));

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
     * A null drawable leaves that side's current image in place, unlike setDevice, which clears
     * the left icon.
     */
    private void setIcon(Drawable left, Drawable right) {
        if (left != null) {
            img_left.setBackground(left);
        }
        if (right != null) {
            img_right.setBackground(right);
        }
    }


    //设置设备信息
    public void setDevice(BluetoothDeviceExt deviceExt) {
        // Stored before any field is read, so the click handler gets this object even if filling
        // the views below throws. A null argument is stored, then the first field access throws
        // into the outer catch and the views stay as they were.
        this.deviceExt = deviceExt;
        try {
            String extInfo = deviceExt.extInfo;

            //设备类型
            int deviceType = deviceExt.deviceType;

            //设备名
            String devName = deviceExt.devName;

            //电池状态
            int battery = deviceExt.battery;

            // Example: with devName "A" and a broadcast type whose name is "B", the row shows
            // "A(B)". If the type name equals devName, the plain name stays.
            if (!TextUtils.isEmpty(extInfo)) {
                try {
                Gson gson = new Gson();
                BroadcastInfo broadcastInfo = gson.fromJson(extInfo, BroadcastInfo.class);
                int deviceType2 = broadcastInfo.deviceType;
                String devName2 = DeviceType.getDevNameByType(deviceType2);
                // A null type name or malformed JSON throws here; the inner catch then keeps the
                // plain device name and the row is still filled.
                if (!devName2.equals(devName)) {
                    devName = devName + "(" + devName2 + ")";
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            txt_name.setText(devName);
            // The serial number is shown with an "SN:" prefix.
            txt_sn.setText("SN:" + deviceExt.snCode);

            String pressType_name = PressureType.getName(this.deviceExt.pressType);
            // With a type name P and a value that doubleValueChange formats as "1.25", txt_value
            // reads "P 1.25 bar".
            String pressuresValue_str = MathUtil.doubleValueChange(deviceExt.pressValue, 2) + " " + "bar";

            String src = pressType_name + " " + pressuresValue_str;

            txt_value.setText(src);

            //设备图标
            Drawable leftDrawable = null;
            // Only DEV_TYPE_UT336E gets an icon. For any other type leftDrawable stays null and
            // the background is cleared, so a recycled row never keeps the previous device's icon.
            if (deviceType == DeviceType.DEV_TYPE_UT336E) {
                leftDrawable = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_336e);
            }

            img_left.setBackground(leftDrawable);

            //设备电量
            setIcon_battery(battery);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //电池
    public void setIcon_battery(int battery) {
        // Visibility is set on every call, so the icon shows as soon as any battery value is
        // applied.
        img_battery.setVisibility(View.VISIBLE);

        if (battery == BATT_Status.T_0) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_0));
        } else if (battery == BATT_Status.T_1) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_1));
        } else if (battery == BATT_Status.T_2) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_2));
        } else if (battery == BATT_Status.T_3) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_3));
        } else if (battery == BATT_Status.T_4) {
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_4));
        } else if (battery == BATT_Status.T_5) {
            // T_5 reuses the level-4 image.
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_4));
        } else {
            // Unknown values fall back to the level-0 image, the same one T_0 uses.
            img_battery.setBackground(mContext.getDrawable(R.drawable.ut336e_power_0));
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setMyListener(MyListener mListener) {
        this.mMyListener = mListener;
    }

}
