/*
 * Shows a device-scan panel made of a scan button, a close button and a list of found devices.
 * Button presses and row taps are forwarded to one MyCallback, and nothing happens until one is
 * set. The owner pushes results with updateData or cleanData and calls showAnimator to spin the
 * scan button during a scan.
 */
package com.mitezo.ut336e.bluetooth;

import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanView extends BaseWidget {

    Button btn_scan;
    Button btn_close;
    TextView txt_deviceLab;
    ListView listView;

    DeviceListAdapter mDeviceListAdapter;

    public DeviceScanView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_device_scan, null);

        listView = view.findViewById(R.id.listView);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_close = view.findViewById(R.id.btn_close);
        txt_deviceLab = view.findViewById(R.id.txt_deviceLab);

        // Runs here so that mDeviceListAdapter exists before updateData or cleanData can be
        // called.
        initListView();

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyCallback != null) {
                    mMyCallback.onClick_Scan();
                }
            }
        });

        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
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
        listView.setDivider(null);

        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);

        // Row taps travel through DeviceItem and DeviceListAdapter and end here as onSelectDevice.
        mDeviceListAdapter.setMyListener(new DeviceItem.MyListener() {
            @Override
            public void onClick(BluetoothDeviceExt deviceExt) {
                if (mMyCallback != null) {
                    mMyCallback.onSelectDevice(deviceExt);
                }
            }
        });
    }

    public void updateData(List<BluetoothDeviceExt> list) {
        mDeviceListAdapter.setData(list);
    }

    public void cleanData() {
        // Passes an empty list rather than null, because the adapter's getCount calls size() on
        // it.
        List<BluetoothDeviceExt> list = new ArrayList<>();
        mDeviceListAdapter.setData(list);
    }

    public void showAnimator() {
        // Posted to the root view's queue, so the rotation is read and the animator started on the
        // UI thread.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                float circle_value = btn_scan.getRotation();
                float[] values = new float[10];
                for (int i = 0; i < 10; i++) {
                    // Builds ten keyframes 72 degrees apart from the current angle r: r, r+72, and
                    // so on up to r+648. 720*i is always a multiple of 10, so the int division is
                    // exact. The button ends 648 degrees further on, and the next call starts from
                    // there.
                    values[i] = circle_value + 720 * i / 10;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(btn_scan, "rotation", values);
                animator.setDuration(3000);
                animator.start();

                if (circle_value > 360 * 1000) {
                    btn_scan.setRotation(0);
                }
            }
        });
    }

    public void setMyCallback(MyCallback mMyCallback) {
        this.mMyCallback = mMyCallback;
    }

    MyCallback mMyCallback;

    public interface MyCallback {
        public void onClick_Scan();

        public void onClick_Close();

        public void onSelectDevice(BluetoothDeviceExt deviceExt);

    }

    @Override
    public boolean updateTheme() {
        // Nothing is restyled here; the method just returns true.
        return true;
    }


}
