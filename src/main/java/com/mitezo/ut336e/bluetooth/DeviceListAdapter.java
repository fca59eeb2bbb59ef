/*
 * Feeds a ListView with one DeviceItem row per BluetoothDeviceExt in list. getView reuses a
 * recycled row through the DeviceItem kept in its view tag and re-binds it with setDevice on every
 * call. A tap passes from the row's DeviceItem listener to this adapter's mMyListener, and from
 * there to whoever called setMyListener.
 */
package com.mitezo.ut336e.bluetooth;

import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before setData. setData swaps in the caller's list object
     * itself, so that list must not be null, and later edits to it show on the next redraw.
     */
    public List<BluetoothDeviceExt> list = new ArrayList<>();
    DeviceItem.MyListener mMyListener;
    private Context mContext;
    private Activity mActivity;
    private boolean isSelectMode;
    private List<BluetoothDeviceExt> list_selected = new ArrayList<>();

    public DeviceListAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public void setData(List<BluetoothDeviceExt> datas) {
        this.list = datas;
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        DeviceItem item;

        if (convertView == null) {
            item = new DeviceItem(mContext, mActivity);
            view = item.getRoot();
            view.setTag(item);

            // Attached once, when the row is built. It reads mMyListener at tap time, so a
            // listener set later still receives clicks from rows that already exist.
            item.setMyListener(new DeviceItem.MyListener() {
                @Override
                public void onClick(BluetoothDeviceExt deviceExt) {
                    if (mMyListener != null) {
                        mMyListener.onClick(deviceExt);
                    }
                }
            });

        } else {
            view = convertView;
            // Recycled rows carry their DeviceItem in the tag set above.
            item = (DeviceItem) view.getTag();
        }

        BluetoothDeviceExt deviceExt = (BluetoothDeviceExt) getItem(position);
        item.setDevice(deviceExt);

        return view;
    }

    public List<BluetoothDeviceExt> getSelectedList() {
        list_selected.clear();
        for (BluetoothDeviceExt ext : list) {

        }
        return list_selected;
    }

    public void cleanSelectList() {
        for (BluetoothDeviceExt ext : list) {

        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public boolean getSelectMode() {
        // Returns the same flag as isSelectMode().
        return isSelectMode;
    }

    public void setMyListener(DeviceItem.MyListener mListener) {
        this.mMyListener = mListener;
    }

}
