/*
 * Wraps Bluetooth Low Energy scanning, connecting and data exchange behind one shared instance and
 * one MyBluetoothCallback. onCreate must run first, because it sets the context, adapter and
 * handler that the other methods read and registers a receiver for classic discovery results.
 * scan() runs a 3-second scan through the legacy adapter call or the LE scanner. Results from
 * every source pass through handle_scanResult, which forwards only names containing "UT". After
 * connectDevice, service discovery stores the characteristic used by sentData and turns on
 * notifications for the read characteristic, and all later link and data events reach the same
 * callback.
 */
package com.mitezo.common.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.mitezo.common.bluetooth.BluetoothHelper;

import java.util.HashMap;
import java.util.List;

public class BluetoothClient {
  private Context mContext;
  private BluetoothAdapter mBluetoothAdapter;
  private BluetoothGatt mBluetoothGatt;
  private BluetoothManager bluetoothManager;
  private Handler mHandler;
  private static BluetoothClient instance = null;
  /**
   * Both tags are matched with contains against the full UUID string, so they select any
   * characteristic whose UUID holds these eight hex digits anywhere, such as the 16-bit form ff01
   * expanded on the standard base UUID.
   */
  private String TAG_UUID_write = "0000ff01";
  private String TAG_UUID_read = "0000ff02";
  public static final String TAG_UUID_SER = "0000ff12";
  private static String TAG = "BluetoothClient";
  private String mSendValue;
  private BluetoothGattService linkLossService;
  /**
   * Holds the write characteristic found during service discovery; it is null before discovery and
   * after a disconnect, and sentData sends nothing while it is null.
   */
  private BluetoothGattCharacteristic alertLevel;
  private BluetoothDevice mBluetoothDevice;
  private static final int REQUEST_ENABLE_BT = 1111;
  /**
   * Scan length in milliseconds, used by the delayed stop in scan().
   */
  private static final int SCAN_PERIOD = 3000;
  /**
   * Set true in startLeScan once the app-level permission checks pass and cleared in stopLeScan;
   * scan() and startLeScan both refuse to start while it is true.
   */
  private boolean mScanning = false;
  /**
   * Chosen once in the constructor; when true, scans use the adapter's LeScanCallback API,
   * otherwise the BluetoothLeScanner API.
   */
  public boolean useOldSdk = false;

  public boolean ismScanning() {
    return mScanning;
  }

  /**
   * Creates the shared instance lazily under a class lock; the instance has no context or adapter
   * until onCreate is called on it.
   */
  public static BluetoothClient getInstance() {
    if (instance == null) {
      synchronized (BluetoothClient.class) {
        if (instance == null) {
          instance = new BluetoothClient();
        }
      }
    }
    return instance;
  }

  private BluetoothClient() {
    String deviceBrand = DeviceUtil.getDeviceBrand();
    Log.d("getDeviceBrand", ">>>>>>>>>>>>>>>>>>>>>>" + deviceBrand + "_" + Build.MANUFACTURER);
    // Brand is compared case-sensitively and manufacturer case-insensitively; a match on either
    // one selects the legacy scan API.
    if ("HONOR".equals(deviceBrand) || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
      useOldSdk = true;
    } else {
      useOldSdk = false;
    }
  }

  //广播回调
  public interface MyBluetoothCallback {
    /**
     * mAdvData is the raw advertising record, or null for devices reported by the classic
     * discovery receiver.
     */
    void onLeScanResult(String device_name, String address, BluetoothDevice bluetooth_device, byte[] mAdvData);

    void onConnected();

    void onDisConnected();

    /**
     * Every call in this class passes a null error and false for notifyNotRead, for notifications
     * and reads alike.
     */
    void onDataRead(String error, String currMac, byte[] readValue, boolean notifyNotRead);

    void onDataWrite(byte[] value);
  }

  private MyBluetoothCallback mMyBluetoothCallback;

  public void setmMyBluetoothCallback(MyBluetoothCallback myBluetoothCallback) {
    this.mMyBluetoothCallback = myBluetoothCallback;
  }

  /**
   * Needs onCreate first, because the permission check reads mContext. Returns false both when
   * location permission is missing and when it launches the enable dialog; the dialog result goes
   * back to the activity with request code 1111.
   */
  public boolean checkOpen(Activity activity) {
    // 判断通信所需的系统权限是否全部开启
    if (!PermissionUtil.IsCanLocationPermission(mContext)) {
      return false;
    }
    // If Bluetooth is not available or not enabled, fire an intent to display
    // a dialog asking the user to grant permission to enable it.
    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
      return true;
    }
    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    return false;
  }

  //搜索蓝牙
  public void scan() {
    //如果正在扫描
    if (mScanning) {
      return;
    }
    // Stops scanning after a pre-defined scan period.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        stopLeScan();
      }
    }, SCAN_PERIOD);
    // The stop is posted before starting and only when no scan is running, so repeated calls
    // within the period do not stack extra stops; the stop runs on the handler made in init.
    startLeScan();
  }

  //连接蓝牙
  public void connectDevice(BluetoothDevice bluetoothDevice) {
    // Any current device is disconnected first; that older GATT is closed later in its own state
    // callback, which then returns early because it no longer matches mBluetoothGatt.
    if (mBluetoothDevice != null) {
      disConnectDevice();
    }
    this.mBluetoothDevice = bluetoothDevice;
    // A null device still ends the previous link, so connectDevice(null) acts as a disconnect.
    if (bluetoothDevice == null) {
      return;
    }
    // autoConnect true lets the system wait and connect whenever the device comes in range,
    // instead of failing after one direct attempt.
    mBluetoothGatt = bluetoothDevice.connectGatt(mContext, true, mBluetoothGattCallback);
  }

  private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Classic discovery results carry no advertising data, so they are passed on with a null
      // record.
      if (BluetoothDevice.ACTION_FOUND.equals(action)) {
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        handle_scanResult(bluetoothDevice, 0, null);
      } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
        // UUID updates are not handled
      }
    }
  };

  private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      Log.d(TAG, "onConnectionStateChange::" + newState);
      // A failed status closes this GATT at once; a stale GATT from an earlier connection stops
      // there and leaves the current link's state untouched.
      if (status != BluetoothGatt.GATT_SUCCESS) {
        String errorMessage = "Cannot connect device with error status: " + status;
        gatt.close();
        Log.e(TAG, errorMessage);
        if (gatt != mBluetoothGatt) {
          return;
        }
        // disConnectDevice must run before mBluetoothGatt is cleared, since it reads that field;
        // it also clears the device, so getCurrMac returns null afterwards.
        disConnectDevice();
        alertLevel = null;
        mBluetoothGatt = null;
        if (mMyBluetoothCallback != null) {
          mMyBluetoothCallback.onDisConnected();
        }
        return;
      }
      // 2 and 0 are the platform values of STATE_CONNECTED and STATE_DISCONNECTED.
      if (newState == 2) {
        //连接成功
        Log.d(TAG, "STATE_CONNECTED");
        // onConnected fires before discovery has finished, so a sentData call made straight away
        // sends nothing until alertLevel is set.
        gatt.discoverServices();
        if (mMyBluetoothCallback != null) {
          mMyBluetoothCallback.onConnected();
        }
      } else if (newState == 0) {
        //连接丢失
        Log.d(TAG, "STATE_DISCONNECTED");
        gatt.close();
        if (gatt != mBluetoothGatt) {
          return;
        }
        disConnectDevice();
        alertLevel = null;
        mBluetoothGatt = null;
        if (mMyBluetoothCallback != null) {
          mMyBluetoothCallback.onDisConnected();
        }
      }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      Log.d(TAG, "onServicesDiscovered::" + status);
      // mBluetoothGatt is also set in connectDevice. The write paths act only after the write
      // characteristic has been found here.
      mBluetoothGatt = gatt;

      // Every characteristic of every service is checked; if several match the write tag, the last
      // one found is kept.
      List<BluetoothGattService> gattServices = mBluetoothGatt.getServices();
      for (BluetoothGattService gattService1 : gattServices) {
        Log.e("onServicesDisc中中中", " ：" + gattService1.getUuid().toString());
        List<BluetoothGattCharacteristic> gattCharacteristics = gattService1.getCharacteristics();
        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
          Log.e("gattCharacteristic 中中中", " ：" + gattCharacteristic.getUuid());
          if (gattCharacteristic.getUuid().toString().contains(TAG_UUID_write)) {
            linkLossService = gattService1;
            alertLevel = gattCharacteristic;
            Log.e("daole", alertLevel.getUuid().toString());
          }
          // Notifications from this characteristic then arrive in onCharacteristicChanged.
          if (gattCharacteristic.getUuid().toString().contains(TAG_UUID_read)) {
            enableNotification(true, gatt, gattCharacteristic);
          }
        }
      }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      byte[] readValue = characteristic.getValue();
      bytesToHexString(readValue);
      if (mMyBluetoothCallback != null) {
        mMyBluetoothCallback.onDataRead(null, getCurrMac(), readValue, false);
      }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      String readValue = bytesToHexString(characteristic.getValue());
      // Only successful reads are reported; a failed read produces no callback.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        if (mMyBluetoothCallback != null) {
          mMyBluetoothCallback.onDataRead(null, getCurrMac(), characteristic.getValue(), false);
        }
      }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      String value = bytesToHexString(characteristic.getValue());
      // 257 is GATT_FAILURE and 3 is GATT_WRITE_NOT_PERMITTED. Both are only logged, and
      // onDataWrite below fires for every write, failed or not, with the characteristic's current
      // value.
      if (status != 0) {
        if (status == 257) {
          Log.e("onCharacteristicWrite中", "写入失败");
        } else if (status == 3) {
          Log.e("onCharacteristicWrite中", "没权限");
        }
      }
      value.equals(mSendValue);
      if (mMyBluetoothCallback != null) {
        mMyBluetoothCallback.onDataWrite(characteristic.getValue());
      }
    }
  };

  //写数据
  public void sentData(byte[] bytes) {
    // Sends the bytes as given, without the 0xAA and 0xFF framing that writeData adds; the boolean
    // from writeCharacteristic is not checked, and the outcome arrives in onCharacteristicWrite.
    if (alertLevel == null) {
      return;
    }
    alertLevel.setValue(bytes);
    mBluetoothGatt.writeCharacteristic(alertLevel);
  }

  //断开连接
  public void disConnectDevice() {
    // Only asks the link to drop; mBluetoothGatt is kept here and closed in the state callback.
    // The device is cleared at once, so getCurrMac returns null before the link is actually down.
    try {
      if (mBluetoothGatt == null) {
        return;
      }
      mBluetoothGatt.disconnect();
      mBluetoothDevice = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getCurrMac() {
    if (mBluetoothDevice != null) {
      return mBluetoothDevice.getAddress();
    }
    return null;
  }

  public BluetoothDevice getmBluetoothDevice() {
    return mBluetoothDevice;
  }


//--------------------------广播-------------------------------------------

  BluetoothLeScanner bluetoothLeScanner;

  /**
   * The checks run in order: already scanning, location permission, Bluetooth permission, then the
   * API 31 scan permission; only the last of these runs after mScanning is set.
   */
  private void startLeScan() {
    Log.d("TAG", "onStart");
    if (mScanning) {
      return;
    }
    if (!PermissionUtil.IsCanLocationPermission(mContext)) {
      Log.e("TAG", "onStart IsCanLocationPermission false");
      return;
    }
    if (!PermissionUtil.IsBlueToolPermission(mContext)) {
      Log.e("TAG", "onStart IsBlueToolPermission false");
      return;
    }
    // Set before the scan permission check, so if that check fails mScanning stays true until the
    // delayed stop from scan() clears it.
    mScanning = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
        Log.e("TAG", "onStart checkSelfPermission false");
        return;
      }
    }
    Log.d("TAG", "onStart real");
    if (useOldSdk) {
      if (mBluetoothAdapter != null) {
        Log.d("startLeScan", ">>>>>>>>>startLeScan>>>>>>useOldSdk");
        mBluetoothAdapter.startLeScan(mLeScanCallback);
      }
    } else {
      if (mBluetoothAdapter != null) {
        Log.d("startLeScan", ">>>>>>>>>startLeScan>>>>>>useNewSdk");
        startScan_hasBroResult();
      }
    }
  }

  /**
   * Uses the default adapter rather than mBluetoothAdapter; getBluetoothLeScanner returns null
   * while Bluetooth is off, and then no scan starts and mScanning stays set until the timed stop.
   */
  private void startScan_hasBroResult() {
    try {
      BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
      bluetoothLeScanner = defaultAdapter.getBluetoothLeScanner();
      if (bluetoothLeScanner != null) {
        bluetoothLeScanner.startScan(scanCallback);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void stopLeScan() {
    Log.d(TAG, "onStop");
    // Cleared first, so the flag resets even when the permission check below returns before any
    // stop call.
    mScanning = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      if (ActivityCompat.checkSelfPermission(mContext,
        Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
        Log.e("TAG", "onStop checkSelfPermission false");
        return;
      }
    }
    Log.d(TAG, "onStop real");

    if (useOldSdk) {
      if (mBluetoothAdapter != null) {
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
      }
    } else {
      if (mBluetoothAdapter != null) {
        // Also cancels classic discovery, the source of the results that reach mReceiver.
        mBluetoothAdapter.cancelDiscovery();
      }
      if (bluetoothLeScanner != null) {
        bluetoothLeScanner.stopScan(scanCallback);
      }
    }
  }

  ScanCallback scanCallback = new ScanCallback() {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      BluetoothDevice device = result.getDevice();
      int rssi = result.getRssi();
      byte[] mAdvData = result.getScanRecord().getBytes();
      Log.d("BluetoothScanner", "Device Name: " + device.getName());
      // Scanner results are tagged 1 and the other sources 0; handle_scanResult does not read
      // scanType.
      handle_scanResult(device, 1, mAdvData);
    }
  };

  /**
   * old sdk
   */
  @Deprecated
  private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
    @Override
    public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
      try {
        handle_scanResult(bluetoothDevice, 0, scanRecord);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  HashMap<String, String> deviceNameMap = new HashMap<>();

  /**
   * @param scanType 1 hasBro
   */
  private void handle_scanResult(BluetoothDevice bluetoothDevice, int scanType, byte[] scanRecord) {
    // Devices whose name cannot be resolved are dropped, and the rest must contain the
    // case-sensitive text "UT", so "XUT-1" passes and "ut-1" does not. A device is reported again
    // each time it is seen; nothing here removes repeats.
    try {
      String device_name = BluetoothHelper.getInstance().getDeviceName(mContext, bluetoothDevice);
      String address = bluetoothDevice.getAddress();

      if (device_name == null) {
        return;
      }
      if (!device_name.contains("UT")) {
        return;
      }

      Log.d("onLeScan", device_name + "_>>>>>>>>>>>广播数据接收:" + bytesToHexString(scanRecord));
      if (mMyBluetoothCallback != null) {
        Log.d(TAG, "call mLeScanCallback()");
        mMyBluetoothCallback.onLeScanResult(device_name, address, bluetoothDevice, scanRecord);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

//------------------------Gatt------------------------------------------------------


  private void init(Context context) {
    // Must run before any scan, connect or permission check, since those read mContext,
    // mBluetoothAdapter and mHandler.
    this.mContext = context;
    bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    mBluetoothAdapter = bluetoothManager.getAdapter();
    // Handler() binds to the calling thread's looper, so onCreate has to be called on a thread
    // with a looper, and timed scan stops run on that thread.
    mHandler = new Handler();
  }

  /**
   * Only unregisters the discovery receiver; an unregister without a matching register throws and
   * is caught. Scans and the GATT link are left as they are.
   */
  public void onDestroy() {
    try {
      if (mContext != null && mReceiver != null) {
        mContext.unregisterReceiver(mReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns this so the call can be chained after getInstance().
   */
  public BluetoothClient onCreate(Context context) {
    init(context);
    //注册广播
    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    context.registerReceiver(mReceiver, filter);
    return this;
  }

  /**
   * Frames the hex payload between 0xAA and 0xFF, so "0102" becomes AA 01 02 FF. It uses
   * alertLevel and mBluetoothGatt directly, so service discovery must already have found the write
   * characteristic.
   */
  private void writeData(String data) {
    mSendValue = data;
    byte[] dataB = hexStringToBytes(data);
    byte[] myBytes = new byte[dataB.length + 2];
    myBytes[0] = (byte) 0xAA;
    myBytes[myBytes.length - 1] = (byte) 0xFF;
    //将字节数据拷贝到目标数组
    System.arraycopy(dataB, 0, myBytes, 1, myBytes.length - 2);
    Log.e("dataSend", bytesToHexString(myBytes));
    Log.e("dataSend", "" + linkLossService);
    alertLevel.setValue(myBytes);
    boolean isWrite = mBluetoothGatt.writeCharacteristic(alertLevel);
    Log.e("dataSend", isWrite + "");
  }

  /**
   * 连接/断开 指定的通知特征
   *
   * @param enable         是否连接特征通知
   */
  private void enableNotification(boolean enable, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // Returns silently on a null argument or when the local notification switch fails, and in
    // those cases no descriptor is written.
    if (gatt == null || characteristic == null) return;
    Log.d(TAG, "enableNotification ---> enableNotification");
    boolean success = gatt.setCharacteristicNotification(characteristic, enable);
    if (!success) {
      return;
    }

    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
    if (descriptors != null && descriptors.size() > 0) {
      for (BluetoothGattDescriptor bluetoothGattDescriptor : descriptors) {
        Log.e("GattDescriptor", " ：" + bluetoothGattDescriptor.getUuid());
        // Only the client characteristic configuration descriptor is set to ENABLE_NOTIFICATION_VALUE.
        if (!bluetoothGattDescriptor.getUuid().toString().contains("00002902")) {
          continue;
        }
        bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(bluetoothGattDescriptor);
        break;
      }
    }
  }

  //gps检测

  public static boolean isGpsEnable(Context context) {
    // Returns false when the location service is missing or any call throws.
    boolean isOpen = false;
    try {
      LocationManager locationManager
        = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      if (locationManager != null) {
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOpen;
  }

  public static void gotoGpsSetting(Context context) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // NEW_TASK lets a non-activity context, such as the application, start the settings screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 十六进制转字节数组
   *
   * @param hexString
   * @return byte[]
   */
  private static byte[] hexStringToBytes(String hexString) {
    if (hexString == null || hexString.equals("")) {
      return null;
    }
    hexString = hexString.toUpperCase();
    // Two characters make one byte, and an odd last character is ignored, so "ABC" gives the
    // single byte 0xAB. Upper-casing lets lower-case input work, so "1f" gives 1 << 4 | 15 = 0x1F.
    int length = hexString.length() / 2;
    char[] hexChars = hexString.toCharArray();
    byte[] d = new byte[length];
    for (int i = 0; i < length; i++) {
      int pos = i * 2;
      d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
    }
    return d;
  }

  /**
   * Convert char to byte
   *
   * @param c char
   * @return byte
   */
  private static byte charToByte(char c) {
    // A hex digit's index in the string equals its value, so 'C' gives 12.
    return (byte) "0123456789ABCDEF".indexOf(c);
  }

  /**
   * 字节转十六:
   */
  private static String bytesToHexString(byte[] src) {
    try {
      StringBuilder builder = new StringBuilder("");
      if (src == null || src.length <= 0) {
        return null;
      }
      for (int i = 0; i < src.length; i++) {
        // Masking with 0xFF turns a negative byte into 0..255 before formatting: (byte) 0xAA is
        // -86, which becomes 170 and then "aa". Single digits get a leading zero, so 5 gives "05".
        // Output is lower case, and null or empty input returns null.
        int v = src[i] & 0xFF;
        String hv = Integer.toHexString(v);
        if (hv.length() < 2) {
          builder.append(0);
        }
        builder.append(hv);
      }
      return builder.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
