/*
 * Shows one discovered Bluetooth device as a row and opens a device screen when the row is tapped.
 * setDevice stores the BluetoothDeviceExt and fills in the name, address or serial, and an icon
 * chosen from deviceType. The click handler instead classifies the device by devName:
 * DEV_TYPE_UT382A and DEV_TYPE_UT336P start their own main activity and pass on settings, and any
 * other type goes to the DevItemListener. Both paths catch every exception and only print it, so a
 * bad device can leave the row partly filled or make a tap do nothing.
 */
package com.mitezo.ienv.home;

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
import com.mitezo.ienv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.ut382a.MainHelper;
import com.mitezo.ut336p.bean.BroadcastInfo;

public class DeviceItem extends BaseWidget {

    ImageView img_left, img_right;

    TextView txt_value;
    TextView txt_name, txt_mac;

    BluetoothDeviceExt device;
    DevItemListener mMyListener;


    public DeviceItem(Context context) {
        super(context);
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.app_device_item, null);
        img_left = root.findViewById(R.id.img_left);
        img_right = root.findViewById(R.id.img_right);
        txt_value = root.findViewById(R.id.txt_contend);
        txt_name = root.findViewById(R.id.txt_name);
        txt_mac = root.findViewById(R.id.txt_mac);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int type;
                    // A row tapped before setDevice has nothing to open.
                    if (device == null) {
                        return;
                    }


                    // The launch target is chosen from devName, while setDevice picks the icon
                    // from the deviceType field.
                    type = DeviceType.getDevTypeByName(device.devName);
                    if (type == DeviceType.DEV_TYPE_UT382A) {
                        // After the activity is started, the language and, for this type, the
                        // report parameter read from ModuleConfig are handed to MainHelper.
                        MainHelper.startMainActivity(mContext, mActivity, device.device);
                        MainHelper.setLangType(mContext, mActivity, ModuleConfig.get_langType(mContext));
                        MainHelper.set_ReportParam(mContext, mActivity, ModuleConfig.get_ReportParam(mContext));
                    } else if (type == DeviceType.DEV_TYPE_UT336P) {
                        com.mitezo.ut336p.MainHelper.startMainActivity(mContext, mActivity, device.device, device.manufacturer, device.devName, device.snCode);
                        com.mitezo.ut336p.MainHelper.setLangType(mContext, mActivity, ModuleConfig.get_langType(mContext));
                    } else {
                        // Types that have no launch branch are passed to the host; without a
                        // listener the tap is ignored.
                        if (mMyListener != null) {
                            mMyListener.onClick(device);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return root;
    }


    public void setTextColor(int color) {
        txt_name.setTextColor(color);
    }

    public void setTextColor_sub(int color) {
        txt_value.setTextColor(color);
        txt_mac.setTextColor(color);
    }

    public void setIcon(Drawable left, Drawable right) {
        // A null drawable leaves the current background in place instead of clearing it, so
        // setIcon(icon, null) never changes img_right.
        if (left != null) {
            img_left.setBackground(left);
        }
        if (right != null) {
            img_right.setBackground(right);
        }
    }


    public void setCurValue(String curValue) {
        txt_value.setText(curValue);
    }


    public void setDevice(BluetoothDeviceExt dev) {
        // Stored before the try, so taps still reach the device even if filling the views throws
        // partway.
        device = dev;
        try {
            int type;
            String extInfo = dev.extInfo;
            type = dev.deviceType;
            String devName = dev.devName;
            String snDumber = dev.snCode;
            String devNameByType = DeviceType.getDevNameByType(type);
            // A null dev.device throws here and is caught, leaving the name and text from the
            // previous bind.
            String tail = dev.device.getAddress();
            // For example, devName "Foo" whose type name is "Bar" shows "Foo(Bar)", and equal
            // names show once. A null type name throws and is caught.
            if (!devNameByType.equals(devName)) {
                devName = devName + "(" + devNameByType + ")";
            }
            txt_name.setText(devName);
            // The address is the default second line; the branches below may replace it with the
            // serial.
            txt_mac.setText("" + tail);
            // For DEV_TYPE_UT336P the serial replaces the address and the value text is cleared,
            // but only when extInfo is non-empty. Malformed JSON throws, which skips the icon and
            // colors below.
            if (type == DeviceType.DEV_TYPE_UT336P) {
                if (!TextUtils.isEmpty(extInfo)) {
                    BroadcastInfo broadcastInfo = new Gson().fromJson(extInfo, BroadcastInfo.class);
                    String text = "SN:" + dev.snCode;
                    txt_mac.setText("" + text);
                    txt_value.setText("");

                }
            }

            // For DEV_TYPE_UT382A a non-empty snCode replaces the address.
            if (type == DeviceType.DEV_TYPE_UT382A) {
                if (!TextUtils.isEmpty(dev.snCode)) {
                    String text = "SN:" + dev.snCode;
                    txt_mac.setText("" + text);
                }
            }
            Drawable icon;
            // Types not listed here get a null icon, which setIcon ignores, so the old icon stays.
            if (type == DeviceType.DEV_TYPE_UT333) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_humdity);
            } else if (type == DeviceType.DEV_TYPE_UT353) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_sound);
            } else if (type == DeviceType.DEV_TYPE_UT363) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_wind);
            } else if (type == DeviceType.DEV_TYPE_UT383) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_light);
            } else if (type == DeviceType.DEV_TYPE_UT372D) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_372d);
            } else if (type == DeviceType.DEV_TYPE_UT325F) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_325f);
            } else if (type == DeviceType.DEV_TYPE_UT381A) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_381a);
            } else if (type == DeviceType.DEV_TYPE_UT382A) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_382a);
            } else if (type == DeviceType.DEV_TYPE_UT336P) {
                icon = mContext.getDrawable(com.mitezo.common.R.drawable.com_device_336p);
            } else {
                icon = null;
            }
            setIcon(icon, null);
            // The title color goes on the name, and the sub-title color goes on both the value and
            // address lines.
            setTextColor(mContext.getColor(R.color.app_txtColor_title));
            setTextColor_sub(mContext.getColor(R.color.app_txtColor_title_sub));
            setIcon(icon, null);
        } catch (Exception e) {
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
