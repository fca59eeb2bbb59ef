/*
 * An overlay listing Bluetooth devices so the user can pick one. Data reaches a DeviceListAdapter
 * through setData or cleanData. Closing the overlay or tapping an item removes it from its parent,
 * then reports through MyCallback if one is set. The data methods check the adapter, which
 * initListView creates, for null before using it.
 */
package com.mitezo.tu381pv.setting;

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
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.bluetooth.DeviceItem;
import com.mitezo.tu381pv.bluetooth.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelector extends BaseWidget {

    /*
     * 组件定义
     * */
    ListView listView;
    DeviceListAdapter mDeviceListAdapter;
    Button btn_close;
    TextView txt_title;

    public DeviceSelector(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        updateTheme();
    }

    @Override
    protected View initView() {
        View viewModule = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_device_select, null);
        listView = viewModule.findViewById(R.id.listView);
        btn_close = viewModule.findViewById(R.id.btn_close);
        txt_title = viewModule.findViewById(R.id.txt_title);
        initListView();

        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Close removes the overlay first, then tells the callback. onClick_Close is
                // skipped when no callback is set.
                LayoutUtil.removeView(DeviceSelector.this.getRoot());
                if (DeviceSelector.this.mMyCallback != null) {
                    DeviceSelector.this.mMyCallback.onClick_Close();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        return viewModule;
    }

    private void initListView() {
        listView.setDivider(null);
        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);

        mDeviceListAdapter.setMyListener(new DeviceItem.MyListener() {
            @Override
            public void onClick(BluetoothDeviceExt device) {
                // Picking a device removes the overlay before onSelectDevice runs, so the callback
                // does not need to close it.
                LayoutUtil.removeView(DeviceSelector.this.getRoot());
                if (DeviceSelector.this.mMyCallback != null) {
                    DeviceSelector.this.mMyCallback.onSelectDevice(device);
                }
            }
        });
    }

    public void setData(List<BluetoothDeviceExt> mDeviceList){
        if (mDeviceListAdapter != null){
            mDeviceListAdapter.setData(mDeviceList);
        }
    }

    public void cleanData(){
        if (mDeviceListAdapter != null){
            // Clears the list by giving the adapter a new empty list.
            ArrayList<BluetoothDeviceExt> tempData = new ArrayList<>();
            mDeviceListAdapter.setData(tempData);
        }
    }

    public void setTitle(String title){
        // The concatenation turns a null title into the text "null".
        txt_title.setText(""+title);
    }

    public void notifyDataChanged(){
        if (mDeviceListAdapter != null){
            // Redraws the list from the adapter's current data without replacing that data.
            mDeviceListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Both callbacks run after the overlay has been removed from its parent.
     */
    public interface MyCallback{
        void onClick_Close();
        void onSelectDevice(BluetoothDeviceExt device);
    }

    MyCallback mMyCallback;

    public void setMyCallback(MyCallback myCallback) {
        mMyCallback = myCallback;
    }

    @Override
    public boolean updateTheme() {

        return true;
    }
}
