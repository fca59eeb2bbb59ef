/*
 * Shows a Bluetooth device list with a scan button and a localized label, and passes the user's
 * device choice to a caller-supplied MyCallback. initBluetoothThread creates a BTScanThread: its
 * results are copied and posted to the root view so the list adapter is refreshed on the UI
 * thread, and each scan start spins the scan button. setPaused and setDestroy only reach the
 * thread after initBluetoothThread has run, and do nothing before that. Separately, setMsgBean
 * reads live-data messages and converts the displayed reading for four meter types.
 */
package com.mitezo.ienv.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bluetooth.BTScanThread;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.MsgLiveData;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanPanel extends BaseWidget {


    /**
     * Receives panel events; it stays null until setMyCallback is called, and item clicks are
     * dropped while it is null.
     */
    MyCallback mMyCallback;
    /**
     * Of these methods, this class itself calls only onSelectDevice, from list item clicks.
     */
    public interface MyCallback {
        void onSelectDevice(BluetoothDeviceExt bluetoothDevice);

        void onClick_Scan();

        void onClick_Connecting();

        void onClick_Close();
    }

    public void setMyCallback(MyCallback callback) {
        mMyCallback = callback;
    }

    ListView listView;
    Button btn_scan;
    TextView txt_deviceLab;

    /**
     * updateTheme runs right after super and dereferences txt_deviceLab, which only initView
     * assigns, so the label must already be inflated at this point.
     */
    public DeviceScanPanel(Context context, Activity mActivity) {
        super(context, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_device_scan, null);
        listView = view.findViewById(R.id.listView);
        btn_scan = view.findViewById(R.id.btn_scan);
        txt_deviceLab = view.findViewById(R.id.txt_deviceLab);
        // This must follow the findViewById calls, because initListView sets the adapter on
        // listView.
        initListView();
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }


    /**
     * Creates the adapter and routes its item clicks to the callback. mDeviceListAdapter must
     * exist before any updateData call, which does not null-check it.
     */
    private void initListView() {
        mDeviceListAdapter = new DeviceListAdapter(mContext, mActivity);
        listView.setAdapter(mDeviceListAdapter);
        mDeviceListAdapter.setMyListener(new DevItemListener() {
            @Override
            public void onClick(BluetoothDeviceExt dev) {
                if (mMyCallback != null) {
                    mMyCallback.onSelectDevice(dev);
                }
            }
        });
    }

    DeviceListAdapter mDeviceListAdapter;

    /**
     * Replaces the adapter's contents. Callers reach it through updateDeviceData, so it runs on
     * the UI thread.
     */
    private void updateData(List<BluetoothDeviceExt> devices) {
        mDeviceListAdapter.setData(devices);
    }

    /**
     * Forwards to the scan thread; it is a no-op until initBluetoothThread has created the thread.
     */
    public void setPaused(boolean isPause) {
        if (mBTScanThread != null) {
            mBTScanThread.setPaused(isPause);
        }
    }

    public void setDestroy() {
        if (mBTScanThread != null) {
            mBTScanThread.onDestroy();
        }
    }

    @Override
    public boolean updateTheme() {
        // The configured language type is read on every call, so calling this again after a
        // language change relabels the text.
        int langType = ModuleConfig.get_langType(mContext);
        txt_deviceLab.setText(LangUtil_App.getInstance().getWordStrByType( mContext, langType, LangKey.Scan_deviceLab));
        return true;
    }


    /**
     * Spins the scan button only when BluetoothClient reports no scan already running. The
     * animation is posted to the root view so it runs on the UI thread.
     */
    private void showAnimator() {
        if (!BluetoothClient.getInstance().ismScanning()) {


            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    float y = btn_scan.getRotation();
                    float[] aa = new float[10];
                    int num = 10;
                    // Builds ten keyframes from the current angle in 72-degree steps: starting at
                    // 0 they are 0, 72, 144 up to 648, played over 3000 ms.
                    for (int i = 0; i < num; i++) {
                        aa[i] = y + (i * 720 / (float) num);
                    }
                    ObjectAnimator animator = ObjectAnimator
                            .ofFloat(btn_scan, "rotation", aa);
                    animator.setDuration(3000);
                    animator.start();

                    // y is the angle read before this run. Each run ends 648 degrees higher, so
                    // start angles grow; once y passes 360000 the rotation is reset to 0.
                    if (y > 360000) {
                        btn_scan.setRotation(0);
                    }
                }
            });
        }
    }


    /**
     * Posts the list to the root view, so adapter changes happen on the UI thread whichever thread
     * delivers the results.
     */
    private void updateDeviceData(final List<BluetoothDeviceExt> datas) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                updateData(datas);
            }
        });
    }

    //----------------------------  bluetooth -------------------------------------
    BTScanThread mBTScanThread;

    /**
     * This must run before setPaused or setDestroy can affect scanning.
     */
    public void initBluetoothThread() {

        mBTScanThread = new BTScanThread(mContext);
        mBTScanThread.setMyListener(new BTScanThread.MyListener() {
            @Override
            public void onScanResult(List<BluetoothDeviceExt> devices) {
                try {
                    // The size is read before the copy, so a null list throws here; the exception
                    // is caught and printed, and no update is posted.
                    Log.d("onLeScanResult", "onLeScanResult3::" + devices.size());

                    // The copy gives the adapter its own list, so later changes to the thread's
                    // list do not alter what the UI shows.
                    List<BluetoothDeviceExt> temp = new ArrayList<BluetoothDeviceExt>();
                    temp.addAll(devices);
                    updateDeviceData(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScan_start() {
                showAnimator();
            }
        });
        // Paused is set before start(), so the thread begins paused and the caller decides when to
        // resume through setPaused(false).
        mBTScanThread.setPaused(true);
        mBTScanThread.start();
    }


    /**
     * Null messages are ignored. Only MsgLiveData instances are read; other messages pass through
     * with no effect.
     */
    public void setMsgBean(BaseMsg baseMsg) {
        if (baseMsg == null) {
            return;
        }
        int deviceType = baseMsg.mDeviceType;
        if (baseMsg instanceof MsgLiveData) {
            MsgLiveData msgLiveData = (MsgLiveData) baseMsg;
            // Masking turns the signed first byte into the range 0 to 255 (byte -1 becomes 255),
            // so it can be compared with the hex codes below.
            int functionCode = msgLiveData.bytes_Funtion[0] & 0xff;
            String pad = ByteUtil.byteArrayToString(msgLiveData.bytes_Display);
            pad += "";
            int Unit = msgLiveData.getUnit();

            String unit = BaseMsg.Unit.getValueByKey(Unit);
            msgLiveData.getStatus();

            if (deviceType == DeviceType.DEV_TYPE_UT363) {
                if (functionCode == 0x37) {
                    try {
                        // Double.valueOf throws on empty or non-numeric display text; the catch
                        // prints the error and skips the conversion. A converted value of 3.14159
                        // would format as "3.14" followed by the unit label.
                        double changech = BaseMsg.Unit.unitChange(Double.valueOf(pad), 0x34, Unit);
                        String str_LUX = String.format("%.2f", changech) + "" + unit;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
                if (functionCode == 0x3b) {
                    try {
                        double changech = BaseMsg.Unit.unitChange(Double.valueOf(pad), 0x3D, Unit);
                        String yaxis = String.format("%.2f", changech) + "" + unit;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (deviceType == DeviceType.DEV_TYPE_UT333) {
                // For this type two function codes are handled, each passing its own code to
                // unitChange, and one try block covers both.
                try {
                    if (functionCode == 0x34) {
                        double changech = BaseMsg.Unit.unitChange(Double.valueOf(pad), 0x32, Unit);
                        String yaxis = String.format("%.2f", changech) + "" + unit;
                    } else if (functionCode == 0x30) {
                        double changech = BaseMsg.Unit.unitChange(Double.valueOf(pad), 0x30, Unit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if (deviceType == DeviceType.DEV_TYPE_UT383) {
                if (functionCode == 0x3a) {
                    try {
                        double changech = BaseMsg.Unit.unitChange(Double.valueOf(pad), 0x3b, Unit);
                        String yaxis = String.format("%.2f", changech) + "" + unit;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


}
