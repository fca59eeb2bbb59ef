/*
 * Shows a closable list of Bluetooth devices from which the user picks one. The list and its
 * adapter are built in initView; the caller fills the list with setData, can refresh or empty it,
 * and learns the outcome through MyCallback. Picking a row and pressing close both remove the
 * panel first, then notify the callback if one is set.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.bluetooth.DeviceItem;
import com.mitezo.ut336p.bluetooth.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框
 * 功能：必须设置数据 setData(List<BluetoothDeviceExt> list)
 * 功能：标题 setTitle
 *
 */
public class DeviceSelector extends BaseWidget {

    TextView txt_title;
    ListView listView;
    Button btn_close;

    DeviceListAdapter mDeviceListAdapter;
    MyCallback mMyCallback;

    /**
     * Returns true and changes nothing; this panel has no themed content to refresh.
     */
    @Override
    public boolean updateTheme() {
        return true;
    }

    public DeviceSelector(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_device_select, null);
        listView = view.findViewById(R.id.listView);
        btn_close = view.findViewById(R.id.btn_close);
        txt_title = view.findViewById(R.id.txt_title);

        initListView();

        // The null check lets the panel close even when no callback was registered.
        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyCallback!=null)
                    mMyCallback.onClick_Close();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return view;
    }

    private void initListView() {
        listView.setDivider(null);

        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);

        //给列表适配器设置回调函数
        mDeviceListAdapter.setMyListener(new DeviceItem.MyListener() {
            @Override
            public void onClick(BluetoothDeviceExt mBluetoothDevice) {
                LayoutUtil.removeView(getRoot());
                if (mMyCallback!=null)
                    mMyCallback.onSelectDevice(mBluetoothDevice);
            }
        });
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<BluetoothDeviceExt> list) {
        // The null guard covers calls made before initView has created the adapter.
        if (mDeviceListAdapter != null)
            mDeviceListAdapter.setData(list);
    }

    /**
     * 重置数据，刷新UI列表
     *
     */
    public void cleanData() {
        // Hands the adapter a new empty list rather than clearing the one passed to setData.
        if (mDeviceListAdapter != null)
            mDeviceListAdapter.setData(new ArrayList<BluetoothDeviceExt>());
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        txt_title.setText("" + title);
    }

    public void notifyDataChanged() {
        // Asks the adapter to redraw its rows after the data it holds has changed.
        if (mDeviceListAdapter != null)
            mDeviceListAdapter.notifyDataSetChanged();
    }

    public void setMyCallback(MyCallback mMyCallback) {
        this.mMyCallback = mMyCallback;
    }

    public interface MyCallback {
        //点击连接设备
        void onSelectDevice(BluetoothDeviceExt mBluetoothDevice);

        //点击关闭
        void onClick_Close();
    }
}
