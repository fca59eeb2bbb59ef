/*
 * Shows a list of Bluetooth devices as a removable panel and reports which one the user picks.
 * initView inflates the layout and attaches the adapter. The owner then fills the list through
 * setData, empties it with cleanData and redraws it with notifyDataChanged. Picking a row and
 * pressing close both detach the panel from its parent first, and only then notify the optional
 * MyCallback.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.bluetooth.DeviceItem;
import com.mitezo.ut336e.bluetooth.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelector extends BaseWidget {

    ListView listView;
    Button btn_close;
    DeviceListAdapter mDeviceListAdapter;
    TextView txt_title;

    public DeviceSelector(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    public boolean updateTheme() {
        return true;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_device_select, null);
        listView = view.findViewById(R.id.listView);
        btn_close = view.findViewById(R.id.btn_close);
        txt_title = view.findViewById(R.id.txt_title);
        initListView();
        // Close detaches the panel before calling onClick_Close, so the callback runs with the
        // panel already gone. Taps that are routed to onFastClick do nothing.
        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyCallback != null) {
                    mMyCallback.onClick_Close();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return view;
    }

    private void initListView() {
        // The adapter is created only here, so setData, cleanData and notifyDataChanged do nothing
        // until initView has run, because each of them checks for null.
        listView.setDivider(null);
        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);

        mDeviceListAdapter.setMyListener(new DeviceItem.MyListener() {
            @Override
            public void onClick(BluetoothDeviceExt device) {
                // Selecting a row closes the panel before the device reaches the callback, the
                // same order the close button uses.
                LayoutUtil.removeView(getRoot());

                if (mMyCallback != null) {
                    mMyCallback.onSelectDevice(device);
                }
            }
        });
    }

    public void setData(List<BluetoothDeviceExt> list) {
        if (mDeviceListAdapter != null) {
            mDeviceListAdapter.setData(list);
        }
    }

    public void cleanData() {
        if (mDeviceListAdapter != null) {
            // Clears the list by giving the adapter a new empty list rather than null.
            List<BluetoothDeviceExt> list = new ArrayList<>();
            mDeviceListAdapter.setData(list);
        }
    }

    public void setTitle(String text) {
        // Concatenating with "" turns a null argument into the text "null" instead of passing null
        // to setText.
        txt_title.setText("" + text);
    }

    public void notifyDataChanged() {
        if (mDeviceListAdapter != null) {
            mDeviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stays null until setMyCallback is called. Every call site checks it, so the panel still
     * closes when no callback is set.
     */
    MyCallback mMyCallback;

    public void setMyCallback(MyCallback mMyCallback) {
        this.mMyCallback = mMyCallback;
    }

    public interface MyCallback {
        void onClick_Close();

        void onSelectDevice(BluetoothDeviceExt device);
    }
}
