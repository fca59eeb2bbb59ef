/*
 * Binds a list of BluetoothDeviceExt to DeviceItem rows in a list view. Row views are reused
 * through their tag, and each row forwards its click to the single adapter-level listener set with
 * setMyListener. setData and setSelectMode store the new state and ask the list to redraw its
 * rows.
 */
package com.mitezo.ienv.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ienv.home.DeviceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    /**
     * setData stores the given list object itself, without copying it. It must not be null,
     * because getCount calls size on it.
     */
    public List<BluetoothDeviceExt> list = new ArrayList<>();
    private Context mContext;
    private List<BluetoothDeviceExt> list_selected = new ArrayList<>();
    private boolean isSelectMode;
    private Activity mActivity;
    DeviceItem.MyListener mMyListener;

    public DeviceListAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setData(List<BluetoothDeviceExt> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Every visible row is rebound so it can reflect the new mode.
     */
    public void setSelectMode(boolean b) {
        this.isSelectMode = b;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceItem deviceItem;
        View contentView;

        // A row and its listener are only created when there is no recycled view. The listener
        // reads mMyListener when a click happens, so a later call to setMyListener still reaches
        // rows that already exist.
        if (convertView == null) {
            deviceItem = new DeviceItem(mContext);
            contentView = deviceItem.getRoot();
            contentView.setTag(deviceItem);
            deviceItem.setMyListener(new DeviceItem.MyListener() {
                @Override
                public void onClick(BluetoothDeviceExt deviceExt) {
                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                }
            });

        } else {
            contentView = convertView;
            deviceItem = (DeviceItem) contentView.getTag();
        }

        final BluetoothDeviceExt deviceExt = (BluetoothDeviceExt) getItem(position);

        // The device is bound on every call, whether the row is new or recycled, so a reused row
        // shows the device for the current position.
        deviceItem.setDevice(deviceExt);

        return contentView;
    }


    /**
     * 获取选择的数据列表
     */
    public List<BluetoothDeviceExt> getSelectedList() {

        list_selected.clear();

        Iterator<BluetoothDeviceExt> iterator = list.iterator();
        while (iterator.hasNext()) {
            BluetoothDeviceExt dd = iterator.next();
        }
        return list_selected;
    }

    /**
     * 清空当前已经操作过的选择项
     */
    public void cleanSelectList() {
        Iterator<BluetoothDeviceExt> iterator = list.iterator();
        while (iterator.hasNext()) {
            BluetoothDeviceExt deviceExt = iterator.next();
        }

        list_selected.clear();
        notifyDataSetChanged();
    }


    public boolean getSelectMode() {
        return this.isSelectMode;
    }

    public void setMyListener(DeviceItem.MyListener myListener1) {
        this.mMyListener = myListener1;
    }
}
