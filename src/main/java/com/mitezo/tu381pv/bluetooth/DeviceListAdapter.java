/*
 * Feeds a list of BluetoothDeviceExt to a ListView as DeviceItem rows. Each row is created once,
 * stored in its root view's tag, and rebound to a new position when the ListView recycles it.
 * Every row's click is forwarded to the single MyListener set on the adapter.
 */
package com.mitezo.tu381pv.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备列表适配器（含ui更新处理）
 */
public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    private boolean isSelectMode;

    /**
     * setData stores the caller's list itself rather than a copy. Changes to that list show up on
     * the next refresh.
     */
    public List<BluetoothDeviceExt> list = new ArrayList<BluetoothDeviceExt>();
    private List<BluetoothDeviceExt> list_selected = new ArrayList<BluetoothDeviceExt>();

    public DeviceListAdapter(Context context, Activity activity) {
        super();
        mContext = context;
        mActivity = activity;
    }

    public void setData( List<BluetoothDeviceExt> l) {
        list = l;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean b) {
        isSelectMode = b;
        notifyDataSetChanged();
    }
    public boolean isSelectMode(){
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        DeviceItem view = null;
        if (convertView == null) {
            view = new DeviceItem(mContext, mActivity);
            v = view.getRoot();
            v.setTag(view);
            // mMyListener is read at click time, so a listener set after rows exist still receives
            // their clicks.
            view.setMyListener(new DeviceItem.MyListener() {
                @Override
                public void onClick(BluetoothDeviceExt dt) {
                    if (mMyListener != null) {
                        mMyListener.onClick(dt);
                    }
                }
            });
        } else {
            v = convertView;
            view = (DeviceItem) v.getTag();
        }
        // Runs for new and recycled rows alike, so each visible row always shows the device at its
        // current position.
        view.setDevice((BluetoothDeviceExt) getItem(position));
        return v;
    }


    public List<BluetoothDeviceExt> getSelectedList() {
        list_selected.clear();
        for (BluetoothDeviceExt dt : list) {
        }
        return list_selected;
    }
    public void cleanSelectList(){
        for (BluetoothDeviceExt dt : list) {
        }
        list_selected.clear();
        notifyDataSetChanged();
    }
    public boolean getSelectMode() {
        return isSelectMode;
    }

    public void setMyListener(DeviceItem.MyListener l) {
        mMyListener = l;
    }
    DeviceItem.MyListener mMyListener;
}
