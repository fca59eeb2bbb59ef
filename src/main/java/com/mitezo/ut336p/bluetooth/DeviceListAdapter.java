/*
 * ListView adapter that shows a list of BluetoothDeviceExt, one DeviceItem per row. Rows are
 * created once and reused through the view tag, and each row's click is passed on to the single
 * MyListener set on the adapter. It also keeps a select-mode flag and a selected list that callers
 * can read.
 */
package com.mitezo.ut336p.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    public List<BluetoothDeviceExt> list = new ArrayList<>();
    private boolean isSelectMode;
    private List<BluetoothDeviceExt> list_selected = new ArrayList<>();
    private Activity mActivity;

    public DeviceListAdapter(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;

    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up at the next notifyDataSetChanged.
     */
    public void setData(List<BluetoothDeviceExt> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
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
        // Every row reports id 0, so these ids cannot tell rows apart.
        return 0;
    }

    /**
     * A new DeviceItem is built only when ListView has no view to recycle; its root carries the
     * item as its tag, so a recycled view gets its DeviceItem back and is simply refilled with
     * setDevice for the new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItem mDeviceItem;
        View mConvertView = null;
        if (convertView == null) {
            mDeviceItem = new DeviceItem(mContext,mActivity);
            mConvertView = mDeviceItem.getRoot();
            mConvertView.setTag(mDeviceItem);
            // The row listener reads mMyListener when clicked, not when the row is built, so
            // setting the adapter's listener later still reaches existing rows.
            mDeviceItem.setMyListener(new DeviceItem.MyListener() {
                @Override
                public void onClick(BluetoothDeviceExt deviceExt) {

                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                }
            });
        } else {
            mConvertView = convertView;
            mDeviceItem = (DeviceItem) convertView.getTag();
        }
        mDeviceItem.setDevice(((BluetoothDeviceExt)getItem(position)));
        return mConvertView;
    }

    /**
     * Returns the adapter's own list_selected object after clearing it, so every caller shares
     * that one list.
     */
    public List<BluetoothDeviceExt> getSelectedList() {
        list_selected.clear();
        for (BluetoothDeviceExt deviceExt : list) {
        }
        return list_selected;
    }

    public void cleanSelectList() {
        for (BluetoothDeviceExt deviceExt : list) {
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        return isSelectMode;
    }

    DeviceItem.MyListener mMyListener;

    public void setMyListener(DeviceItem.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

}
