/*
 * Holds a single GATT connection to one Bluetooth LE device and moves bytes over it. connectDevice
 * drops any earlier link and opens a new one; the GATT callback then starts service discovery,
 * keeps the characteristic whose UUID contains the write marker for outgoing data and turns on
 * notifications for the one containing the read marker. sentData splits a payload into 20-byte
 * writes, but only after discovery has found the write characteristic. Incoming notifications and
 * successful reads go to the data callback together with the current MAC, while link changes go to
 * the connection callback. mBluetoothGatt, mBluetoothDevice and alertLevel are shared between
 * caller threads and the GATT callback thread.
 */
package com.mitezo.tu381pv.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.PermissionUtil;

import java.util.List;

public class BluetoothClient_Connect {
    String TAG = BluetoothClient.class.getSimpleName();
    Context mContext;
    BluetoothManager bluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code passed to startActivityForResult by checkOpen, so the calling Activity can
     * recognise the enable-Bluetooth result in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1111;

    String TAG_UUID_SER = "0000ff12";
    /**
     * These markers are matched with contains() against UUID.toString(), which yields lowercase
     * hex, so they must stay lowercase to match.
     */
    String TAG_UUID_write = "0000ff01";
    String TAG_UUID_read = "0000ff02";
    MyBluetoothCallback mMyBluetoothCallback;
    MyBluetoothCallback_Data mMyBluetoothCallback_Data;
    private BluetoothGattService linkLossService;
    /**
     * The write characteristic: null until onServicesDiscovered finds it and set back to null on a
     * GATT error; sentData sends nothing while it is null.
     */
    private BluetoothGattCharacteristic alertLevel;
    BluetoothDevice mBluetoothDevice;
    /**
     * Volatile because it is replaced on the GATT callback thread and read by whichever thread
     * sends data.
     */
    volatile BluetoothGatt mBluetoothGatt;


    public BluetoothClient_Connect(Context context) {
        this.mContext = context;
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is null on hardware without Bluetooth; checkOpen treats that like Bluetooth
        // being off.
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    public void setMyBluetoothCallback(MyBluetoothCallback myBluetoothCallback, MyBluetoothCallback_Data myBluetoothCallback_Data) {
        this.mMyBluetoothCallback = myBluetoothCallback;
        this.mMyBluetoothCallback_Data = myBluetoothCallback_Data;
    }

    /**
     * 判断蓝牙是否打开，未打开时，弹窗提示授权打开
     */
    public boolean checkOpen(Activity activity) {
        // Without location permission it returns false and does not ask to enable Bluetooth.
        if (!PermissionUtil.IsCanLocationPermission(mContext)) {
            return false;
        }
        // A false return here means the enable prompt is showing and the outcome arrives later
        // through onActivityResult.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, REQUEST_ENABLE_BT);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(BluetoothDevice bluetoothDevice) {
        //去除上次已经连接的设备
        if (this.mBluetoothDevice != null) {
            // Any earlier link is disconnected before the new device is stored.
            disConnectDevice();
        }
        this.mBluetoothDevice = bluetoothDevice;
        if (this.mBluetoothDevice == null) {
            return;
        }
        // autoConnect is true, so the link forms whenever the device becomes reachable; the
        // outcome comes through onConnectionStateChange, which compares its gatt against this
        // stored handle.
        mBluetoothGatt = bluetoothDevice.connectGatt(mContext, true, mBluetoothGattCallback);
    }

    /**
     * 返回当前连接的mac
     */
    public String getCurrMac() {
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getAddress();
        }
        return null;
    }


    /**
     * 断开连接
     */
    public void disConnectDevice() {
        // Calls disconnect at most twice and stops early when there is no handle; closing the
        // handle and clearing state happen in the callback once STATE_DISCONNECTED arrives.
        for (int i = 0; i < 2; i++) {
            try {
                if (mBluetoothGatt == null) {
                    return;
                }
                mBluetoothGatt.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public void sentData(byte[] bytes) {
        try {
            // Data sent before service discovery has found the write characteristic is dropped.
            if (alertLevel == null) {
                return;
            }
            sendDataByBlock(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分包发送，每包最多20个字节
     */
    private boolean sendDataByBlock(byte[] bytes_dst) {
        try {
            int lengthAll = bytes_dst.length;
            // 20 bytes is the ATT payload of the default 23-byte MTU, minus its 3-byte header.
            int lengthSingle = 20;
            // Example: 45 bytes gives count 2, remainder 5, so count becomes 3 and the packets are
            // 20, 20 and 5 bytes; 40 bytes gives exactly 2 full packets; an empty array sends
            // nothing and returns true.
            int count = lengthAll / lengthSingle;
            boolean isLastPart = false;//最后是否有不完整的
            int lengthRemain = lengthAll % lengthSingle;
            if (lengthRemain > 0) {
                isLastPart = true;
                count++;
            }

            for (int i = 0; i < count; i++) {
                byte[] bytes = new byte[lengthSingle];
                //判断是否是最后一个，且最后一个数据量不足20
                if (isLastPart && (i == count - 1)) {
                    bytes = new byte[lengthRemain];
                }
                System.arraycopy(bytes_dst, i * lengthSingle, bytes, 0, bytes.length);
                alertLevel.setValue(bytes);
                //发送数据
                while (!mBluetoothGatt.writeCharacteristic(alertLevel)) {
                    Thread.sleep(20);
                }
                Log.d("xx", ">>>>>>>sendFrameData block: " + i + "_" + ByteUtil_String.bytesToHexString(bytes));
                // A fixed 20 ms pause between packets.
                Thread.sleep(20);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    String mSendValue;

    /**
     * Wraps the hex-decoded value in a frame starting with 0xAA and ending with 0xFF, e.g. "0102"
     * becomes AA 01 02 FF.
     */
    private void writeData(String value) {
        //保存发送值
        mSendValue = value;
        //将String类型的字符串转byte
        byte[] bytes_value = hexStringToBytes(value);
        int lengthAll = bytes_value.length;

        byte[] bytes_dst = new byte[lengthAll + 2];

        //添加帧头帧尾
        bytes_dst[0] = (byte) 0xAA;
        bytes_dst[bytes_dst.length - 1] = (byte) 0xFF;
        for (int i = 1; i < (lengthAll + 1); i++) {
            bytes_dst[i] = bytes_value[i - 1];
        }
        Log.e("dataSend", bytesToHexString(bytes_dst));
        Log.e("dataSend", linkLossService + "");
        alertLevel.setValue(bytes_dst);
        Log.e("dataSend", mBluetoothGatt.writeCharacteristic(alertLevel) + "");
    }

    private void enableNotification(boolean enable, BluetoothGatt gatt,
                                    BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return;
        }
        Log.d(TAG, "enableNotification ---> enableNotification");
        // 首先调用setCharacteristicNotification
        boolean success = gatt.setCharacteristicNotification(characteristic, enable);
        if (!success) {
            return;
        }
        // 为特征的所有描述符写入通知使能值
        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
        if (descriptors != null && descriptors.size() > 0) {
            for (BluetoothGattDescriptor descriptor : descriptors) {
                Log.e("GattDescriptor", " ：" + descriptor.getUuid());
                // The notification-enable value is written to every descriptor of the
                // characteristic, not only to one chosen descriptor.
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Two characters make one byte and input is upper-cased first, so "a1" becomes 0xA1; an odd
     * trailing character is ignored, and null or empty input returns null.
     */
    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByte(hexChars[pos]) << 4) | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    private static byte charToByte(char c) {
        // The digit's index in the table is its value; a character outside 0-9 and A-F gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    private static String bytesToHexString(byte[] src) {
        try {
            StringBuilder stringBuilder = new StringBuilder("");
            if (src == null || src.length <= 0) {
                return null;
            } else {
                for (int i = 0; i < src.length; i++) {
                    // Masks to an unsigned value and pads single digits, so 0x0A becomes "0a";
                    // output is lowercase, and null or empty input returns null.
                    int v = src[i] & 0xFF;
                    String hv = Integer.toHexString(v);
                    if (hv.length() < 2) {
                        stringBuilder.append(0);
                    }
                    stringBuilder.append(hv);
                }
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    /**
     * 连接设备的状态回调监听
     */
    public interface MyBluetoothCallback {
        void onConnected();

        void onDisConnected();
    }

    /**
     * 数据读写的回调监听
     */
    public interface MyBluetoothCallback_Data {
        /**
         * This class always passes null for machineSN and false for isNewSoftID.
         */
        void onDataRead(String machineSN, String mac, byte[] value, boolean isNewSoftID);

        void onDataWrite(byte[] bytes);
    }

    /**
     * 连接之后，处理连接结果
     * 连接状态改变的回调
     */
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        /**
         * 连接状态改变
         * @param gatt 建立连接的GATT客户端
         * @param status GATT 操作的结果
         * @param newState 连接后的新状态
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange::" + newState);
            // On a failed status this gatt is closed; if it is no longer the current handle the
            // event is stale and ignored, otherwise the write characteristic is cleared and the
            // connection callback told of the disconnect.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // GATT error，关闭连接并通知断开
                String err = "Cannot connect device with error status: " + status;
                gatt.close();
                Log.e(TAG, err);
                if (gatt != mBluetoothGatt) {
                    return;
                }
                disConnectDevice();
                mBluetoothGatt = null;
                alertLevel = null;
                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onDisConnected();
                }
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "STATE_CONNECTED");
                //连接成功后，需要调用 discoverServices 以连接到提供的服务和特征
                gatt.discoverServices();
                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onConnected();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "STATE_DISCONNECTED");
                gatt.close();
                // Only the current connection clears the stored device and handle and notifies; a
                // closed older handle is ignored.
                if (gatt == mBluetoothGatt) {
                    mBluetoothDevice = null;
                    mBluetoothGatt = null;
                    if (mMyBluetoothCallback != null) {
                        mMyBluetoothCallback.onDisConnected();
                    }
                }
            }
        }

        /**
         * 发现远程设备上的服务
         * @param mBluetoothGatt Bluetooth GATT 客户端
         * @param status GATT 操作的结果
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt mBluetoothGatt, int status) {
            Log.d(TAG, "onServicesDiscovered::" + status);
            //获取通讯连接的服务
            BluetoothClient_Connect.this.mBluetoothGatt = mBluetoothGatt;
            for (BluetoothGattService gattService : BluetoothClient_Connect.this.mBluetoothGatt.getServices()) {
                Log.e("onServicesDisc中中中", " ：" + gattService.getUuid().toString());
                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                    Log.e("gattCharacteristic 中中中", " ：" + gattCharacteristic.getUuid());

                    //参数初始化
                    if (gattCharacteristic.getUuid().toString().contains(TAG_UUID_write)) {
                        linkLossService = gattService;
                        alertLevel = gattCharacteristic;
                        Log.e("daole", alertLevel.getUuid().toString());
                    }

                    //开启读取通知
                    if (gattCharacteristic.getUuid().toString().contains(TAG_UUID_read)) {
                        //启动通知
                        enableNotification(true, mBluetoothGatt, gattCharacteristic);
                    }
                }
            }
        }

        /**
         * 返回特征的最新值
         * @param gatt
         * @param characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] readBytes = characteristic.getValue();
            String value = bytesToHexString(readBytes);
            //接收的数据交给回调处理
            if (mMyBluetoothCallback_Data != null) {
                // Raw notification bytes go to the data callback with the current MAC, or null if
                // the device was cleared.
                mMyBluetoothCallback_Data.onDataRead(null, getCurrMac(), readBytes, false);
            }
        }


        /**
         * 读取一个特征的结果
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String value = bytesToHexString(characteristic.getValue());
            // Only successful reads are forwarded.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (mMyBluetoothCallback_Data != null) {
                    mMyBluetoothCallback_Data.onDataRead(null, getCurrMac(), characteristic.getValue(), false);
                }
            }
        }

        /**
         * 发送数据的结果
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String value = bytesToHexString(characteristic.getValue());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                // 0x101 is GATT_FAILURE and 0x3 is GATT_WRITE_NOT_PERMITTED; both are only logged,
                // and onDataWrite is still called whatever the status.
                if (status == 0x101) {
                    Log.e("onCharacteristicWrite中", "写入失败");
                } else if (status == 0x3) {
                    Log.e("onCharacteristicWrite中", "没权限");
                }
            }
            value.equals(mSendValue);
            //characteristic.getValue() 返回的是最新一次读或写的结果
            if (mMyBluetoothCallback_Data != null) {
                mMyBluetoothCallback_Data.onDataWrite(characteristic.getValue());
            }
        }
    };


    /**
     * 判断GPS是否打开
     *
     * @param context
     * @return
     */
    public static boolean isGpsEnable(Context context) {
        // False when the GPS provider is off or the service lookup throws.
        boolean isGpsEnable = false;
        try {
            LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
            isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGpsEnable;
    }

    /**
     * 跳转到GPS设置界面
     *
     * @param context
     */
    public static void gotoGpsSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed so a non-Activity context can start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
