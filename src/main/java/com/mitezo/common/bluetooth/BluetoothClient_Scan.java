/*
 * Callers set the callback, call init once with a Context, then pair startLeScan with stopLeScan.
 * Both scan callbacks end in handle_scanResult, which hands each result to whichever callback is
 * set at that moment. The mScanning flag keeps a second start from registering again and tells
 * destroy whether a stop is needed.
 */
package com.mitezo.common.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.PermissionUtil;

/**
 * The BLE scan of the device lists, one shared instance (getInstance): every advertisement seen
 * while scanning goes to the callback with its device, rssi and raw scan record. HONOR and HUAWEI
 * phones scan with the old BluetoothAdapter.startLeScan (useOldSdk), others with BluetoothLeScanner.
 */
public class BluetoothClient_Scan {
    private static final String TAG = "BluetoothClient_Scan";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BluetoothClient_Scan instance = null;

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * True from a start that passes its checks until stopLeScan, which clears it first, even when
     * the stop then returns early.
     */
    private boolean mScanning = false;
    /**
     * Chosen once in the constructor and read by both start and stop, so the API that started a
     * scan is the one that stops it unless the field is changed in between.
     */
    public boolean useOldSdk = false;

    public interface MyBluetoothCallback {
        void onLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    private MyBluetoothCallback mMyBluetoothCallback;

    public BluetoothClient_Scan() {
        String deviceBrand = DeviceUtil.getDeviceBrand();
        // The brand test is case-sensitive, while the manufacturer test ignores case.
        useOldSdk = "HONOR".equals(deviceBrand) || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static BluetoothClient_Scan getInstance() {
        if (instance == null) {
            synchronized (BluetoothClient_Scan.class) {
                if (instance == null) {
                    instance = new BluetoothClient_Scan();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before startLeScan; until it does, mContext and the adapter are null and a start
     * does nothing.
     */
    public void init(Context context) {
        mContext = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    public void setMyBluetoothCallback(MyBluetoothCallback callback) {
        mMyBluetoothCallback = callback;
    }

    public boolean ismScanning() {
        return mScanning;
    }

    public void startLeScan() {
        // Returns silently when already scanning or before init, so repeated calls do not stack
        // registrations.
        if (mScanning || mContext == null || mBluetoothAdapter == null) {
            return;
        }
        if (!PermissionUtil.IsCanLocationPermission(mContext) || !PermissionUtil.IsBlueToolPermission(mContext)) {
            Log.e(TAG, "startLeScan: no permission");
            return;
        }
        // From Android 12 (API 31), scanning also needs the runtime BLUETOOTH_SCAN permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mScanning = true;
        if (useOldSdk) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            // Fetched anew on each start; it is null while Bluetooth is off, and then no scan
            // starts.
            bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanCallback);
            }
        }
    }

    public void stopLeScan() {
        mScanning = false;
        if (mContext == null || mBluetoothAdapter == null) {
            return;
        }
        // stopScan needs BLUETOOTH_SCAN on API 31 and up as well, so without it the stop call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (useOldSdk) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        } else if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }

    /**
     * Stops a running scan. The callback stays: the instance is shared by every scan thread.
     */
    public void destroy() {
        try {
            if (mScanning) {
                stopLeScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result may carry no ScanRecord; the listener then gets a null record.
            byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            handle_scanResult(result.getDevice(), result.getRssi(), record);
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handle_scanResult(device, rssi, scanRecord);
        }
    };

    private void handle_scanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Exceptions from the listener are caught and printed here, so they never reach the
        // Bluetooth callback that delivered the result.
        try {
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onLeScanResult(device, rssi, scanRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
