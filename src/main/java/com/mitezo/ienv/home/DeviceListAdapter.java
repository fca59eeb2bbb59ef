/*
 * Feeds a list of Bluetooth devices to a ListView-style widget, with one DeviceItem_Ext row per
 * position. It reuses recycled rows through the view tag and rebinds the device on every getView
 * call. Row clicks are forwarded to one listener set on the adapter. It also holds a select-mode
 * flag and a selection list, which it clears and returns on request.
 */
package com.mitezo.ienv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表适配器
 */
public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    /**
     * Public, and replaced by reference in setData, so callers may hold the same list object the
     * adapter reads.
     */
    public List<BluetoothDeviceExt> list = new ArrayList<>();
    private boolean isSelectMode;//选择模式
    /**
     * One list object is reused across calls; getSelectedList clears it and returns it.
     */
    private List<BluetoothDeviceExt> list_selected = new ArrayList<>();
    /**
     * The target for every row's click forwarding; it is read at click time.
     */
    DevItemListener mMyListener;

    public DeviceListAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void setData(List<BluetoothDeviceExt> data) {
        // Keeps the caller's list itself, not a copy; later changes to it appear after the next
        // notifyDataSetChanged.
        list = data;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean state) {
        // Redraws every row whenever the mode changes.
        isSelectMode = state;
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
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItem_Ext item;

        // A new row is built only when there is nothing to recycle. Its holder goes into the tag
        // so a later reuse can find it.
        if (convertView == null) {
            item = new DeviceItem_Ext(mContext, mActivity);
            convertView = item.getRoot();
            convertView.setTag(item);
            // The wrapper reads mMyListener when a click happens, so a listener set after rows
            // exist still gets clicks.
            item.setMyListener(new DevItemListener() {
                @Override
                public void onClick(BluetoothDeviceExt device) {
                    if (mMyListener != null) {
                        mMyListener.onClick(device);
                    }
                }
            });
        } else {
            // A recycled row gets back the holder stored in its tag when it was created.
            item = (DeviceItem_Ext) convertView.getTag();
        }
        BluetoothDeviceExt data = (BluetoothDeviceExt) getItem(position);
        // Rebinds on every call, because a recycled row may still show another position's device.
        item.setDevice(data);
        return convertView;
    }

    public List<BluetoothDeviceExt> getSelectedList() {
        // Returns the same list object on every call; callers share it with cleanSelectList.
        list_selected.clear();
        for (BluetoothDeviceExt item : list) {
        }
        return list_selected;
    }

    public void cleanSelectList() {
        for (BluetoothDeviceExt item : list) {
        }
        // Empties the shared selection list and redraws the rows.
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        // Returns the same flag as isSelectMode.
        return isSelectMode;
    }

    public void setMyListener(DevItemListener myListener) {
        // Replaces the forwarding target; rows already created pick it up at their next click.
        mMyListener = myListener;
    }
}
