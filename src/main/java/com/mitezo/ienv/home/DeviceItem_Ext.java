/*
 * Stacks one row of each device layout vertically and shows only the row that fits a device's
 * deviceType. setDevice hides all five rows, then makes the matching one visible and passes the
 * device to it. Types without a dedicated row fall back to the generic DeviceItem. setMyListener
 * passes the host's listener down, so that taps the rows cannot handle themselves reach the host.
 */
package com.mitezo.ienv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;

public class DeviceItem_Ext extends BaseWidget {
    DevItemListener mMyListener;

    DeviceItem mDeviceItem;
    DeviceItem_ut381pv mDeviceItem_ut381pv;
    DeviceItem_ut336e mDeviceItem_ut336e;
    DeviceItem_ut320i mDeviceItem_ut320i;
    DeviceItem_ut336v mDeviceItem_ut336v;

    public DeviceItem_Ext(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        // All five children stay attached, and only their visibility changes, so one wrapper can
        // switch device type without rebuilding views.
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        mDeviceItem = new DeviceItem(mContext);

        mDeviceItem_ut381pv = new DeviceItem_ut381pv(mContext);

        mDeviceItem_ut336e = new DeviceItem_ut336e(mContext);

        mDeviceItem_ut320i = new DeviceItem_ut320i(mContext);

        mDeviceItem_ut336v = new DeviceItem_ut336v(mContext);


        root.addView(mDeviceItem.getRoot());
        root.addView(mDeviceItem_ut381pv.getRoot());
        root.addView(mDeviceItem_ut336e.getRoot());
        root.addView(mDeviceItem_ut320i.getRoot());
        root.addView(mDeviceItem_ut336v.getRoot());

        return root;
    }

    /**
     * dev must be non-null. For example, DEV_TYPE_UT336E shows only mDeviceItem_ut336e, while
     * DEV_TYPE_UT382A has no branch of its own and falls through to mDeviceItem.
     */
    public void setDevice(BluetoothDeviceExt dev) {
        int type;
        String extInfo = dev.extInfo;
        type = dev.deviceType;
        String devName = dev.devName;
        String snDumber = dev.snCode;
        String devNameByType = DeviceType.getDevNameByType(type);

        // Hiding every row first leaves exactly one row visible after each call, even when the
        // type has changed since the last bind.
        hideAll();
        if (type == DeviceType.DEV_TYPE_UT381PV) {
            mDeviceItem_ut381pv.getRoot().setVisibility(View.VISIBLE);

            mDeviceItem_ut381pv.setDevice(dev);
        } else if (type == DeviceType.DEV_TYPE_UT336E) {
            mDeviceItem_ut336e.getRoot().setVisibility(View.VISIBLE);
            mDeviceItem_ut336e.setDevice(dev);
        } else if (type == DeviceType.DEV_TYPE_UT320i) {
            mDeviceItem_ut320i.getRoot().setVisibility(View.VISIBLE);
            mDeviceItem_ut320i.setDevice(dev);
        } else if (type == DeviceType.DEV_TYPE_UT336V) {
            mDeviceItem_ut336v.getRoot().setVisibility(View.VISIBLE);
            mDeviceItem_ut336v.setDevice(dev);
        } else {

            mDeviceItem.getRoot().setVisibility(View.VISIBLE);
            mDeviceItem.setDevice(dev);
        }
    }

    private void hideAll() {
        mDeviceItem.getRoot().setVisibility(View.GONE);
        mDeviceItem_ut381pv.getRoot().setVisibility(View.GONE);
        mDeviceItem_ut336e.getRoot().setVisibility(View.GONE);
        mDeviceItem_ut320i.getRoot().setVisibility(View.GONE);
        mDeviceItem_ut336v.getRoot().setVisibility(View.GONE);

    }

    /**
     * DeviceItem and the UT381PV, UT336E and UT320i items are given the listener here. The UT336V
     * item is not.
     */
    public void setMyListener(DevItemListener mMyListener) {
        // DeviceItem and DeviceItem_ut320i read their listener only at tap time, so setting it
        // after setDevice still takes effect for them.
        this.mMyListener = mMyListener;
        mDeviceItem.setMyListener(mMyListener);
        mDeviceItem_ut381pv.setMyListener(mMyListener);
        mDeviceItem_ut336e.setMyListener(mMyListener);
        mDeviceItem_ut320i.setMyListener(mMyListener);


    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
