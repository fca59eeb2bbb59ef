/*
 * A scan panel widget with a device list and scan and close buttons. All three user actions leave
 * through one MyCallback: onSelectDevice for a tapped row, onClick_Scan and onClick_Close. The
 * owner pushes results in with updateData or empties the list with cleanData, and calls
 * showAnimator to spin the scan button.
 */
package com.mitezo.tu381pv.bluetooth;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanView extends BaseWidget {
    TextView txt_deviceLab;
    ListView listView;

    Button btn_scan,btn_close;
    DeviceListAdapter mDeviceListAdapter;
    public DeviceScanView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root=View.inflate(mContext,R.layout.ut381pv_device_scan,null);
        listView=root.findViewById(R.id.listView);
        btn_scan=root.findViewById(R.id.btn_scan);
        btn_close=root.findViewById(R.id.btn_close);
        txt_deviceLab=root.findViewById(R.id.txt_deviceLab);

        // The adapter is created here, so updateData and cleanData work only after initView has
        // run.
        initListView();

        // A plain listener, so every tap reaches onClick_Scan. The close button below goes through
        // ComClickListener and acts only in onSingleClick.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMyCallback!=null){
                    mMyCallback.onClick_Scan();
                }
            }
        });

        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(mMyCallback!=null){
                    mMyCallback.onClick_Close();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return root;
    }

    @Override
    public boolean updateTheme() {
        return true;
    }

    private void initListView() {
        listView.setDivider(null);
        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);

        mDeviceListAdapter.setMyListener(new DeviceItem.MyListener() {
            @Override
            public void onClick(BluetoothDeviceExt dt) {
                if(mMyCallback!=null){
                    mMyCallback.onSelectDevice(dt);
                }
            }
        });
    }
    public void updateData(List<BluetoothDeviceExt> list) {
        mDeviceListAdapter.setData(list);
    }

    /**
     * Gives the adapter a new empty list instead of clearing the current one, so a list passed
     * earlier to updateData is not changed.
     */
    public void cleanData(){
        List<BluetoothDeviceExt> list=new ArrayList<>();
        mDeviceListAdapter.setData(list);
    }

    public void showAnimator(){
        // Posted to the root view so that it runs on the UI thread with the button's current
        // rotation.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                float angle=btn_scan.getRotation();
                int count=10;
                float[] values=new float[count];
                for(int i=0;i<count;i++){
                    // The keyframes start at the current angle and climb by 72 degrees each, using
                    // integer steps (720*i/10). From 0 they run 0, 72, 144 up to 648 over 3000 ms.
                    // Each call starts where the last one stopped, so the button keeps turning
                    // forward.
                    values[i]=angle+(720*i/count);
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(btn_scan, "rotation",values);
                animator.setDuration(3000);
                animator.start();
                // Resets the rotation once it has built up past 360000 degrees.
                if(angle>360000){
                    btn_scan.setRotation(0);
                }
            }
        });
    }

    public void setMyCallback(MyCallback l){
        mMyCallback=l;
    }
    MyCallback mMyCallback;
    public interface MyCallback{
        void onSelectDevice(BluetoothDeviceExt device);
        void onClick_Scan();
        void onClick_Close();
    }
}
