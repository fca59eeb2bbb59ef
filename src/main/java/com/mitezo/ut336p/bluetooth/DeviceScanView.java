/*
 * Scan panel widget holding a device ListView plus scan and close buttons. initView finds the
 * views and builds a DeviceListAdapter, and user actions leave the widget only through MyCallback:
 * scan and close clicks, and a tapped row as onSelectDevice. updateData and cleanData replace the
 * adapter's list, and showAnimator spins the scan button.
 */
package com.mitezo.ut336p.bluetooth;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanView extends BaseWidget {
    ListView listView;
    DeviceListAdapter mDeviceListAdapter;
    Button btn_scan, btn_close;
    TextView txt_deviceLab;

    public DeviceScanView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_device_scan, null);
        listView = view.findViewById(R.id.listView);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_close = view.findViewById(R.id.btn_close);
        txt_deviceLab = view.findViewById(R.id.txt_deviceLab);
        initListView();
        // The scan button uses a plain OnClickListener, so every tap reaches onClick_Scan; the
        // close button goes through ComClickListener and only onSingleClick is acted on.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            protected void onFastClick(View view) {

            }
        });
        return view;
    }

    private void initListView() {
        listView.setDivider(null);
        mDeviceListAdapter = new DeviceListAdapter(mContext,mActivity);
        listView.setAdapter(mDeviceListAdapter);

        // Row clicks come up from DeviceItem through the adapter and leave here as onSelectDevice;
        // nothing happens while mMyCallback is null.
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

    /**
     * Hands the adapter a fresh empty list instead of clearing the current one, so a list the
     * caller passed to updateData is left unchanged.
     */
    public void cleanData() {
        List<BluetoothDeviceExt> list = new ArrayList<>();
        mDeviceListAdapter.setData(list);
    }

    @Override
    public boolean updateTheme() {
        txt_deviceLab.setText(LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Home_ScanLab_device));
        return true;
    }

    public void showAnimator() {

        // Posted to the root view so the animation is built and started on the UI thread's message
        // queue.
        getRoot().post(new Runnable() {
            @Override
            public void run() {

                // Ten keyframes start at the current rotation and step by i*720/10 in integer
                // math: from 0 they are 0, 72, 144 up to 648, so one 3-second run turns the button
                // 648 degrees and leaves it there.
                float rotation = btn_scan.getRotation();
                float[] values = new float[10];
                for (int i = 0; i < 10; i++) {
                    values[i] = rotation + (i * 720 / 10);
                }
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(btn_scan, "rotation", values);
                mObjectAnimator.setDuration(3 * 1000);
                mObjectAnimator.start();

                // Once the starting rotation read above exceeds 360000 degrees, the view's
                // rotation is set to 0 right after the animation starts.
                if (rotation > (1000 * 360)) {
                    btn_scan.setRotation(0);
                }
            }
        });

    }

    public interface MyCallback {
        void onClick_Close();

        void onClick_Scan();

        void onSelectDevice(BluetoothDeviceExt deviceExt);
    }

    MyCallback mMyCallback;

    public void setMyCallback(MyCallback mMyCallback) {
        this.mMyCallback = mMyCallback;
    }

}
