/*
 * Supplies a Bluetooth device's name, falling back to a name cached under the same MAC address
 * when the device reports none. getDeviceName records each non-empty name and MAC pair through
 * saveDeviceInfo. Both methods fill the shared in-memory deviceNameMap from SharedPreferences the
 * first time they find it empty. The whole map is stored as one Gson JSON string, so each save
 * rewrites every cached entry.
 */
package com.mitezo.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.util.PermissionUtil;
import com.mitezo.common.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

/**蓝牙帮助类：
 * 1、自动缓存连接过的蓝牙MAC与蓝牙名，当获取不到蓝牙名时，用同MAC之前缓存的蓝牙名
 */
public class BluetoothHelper {
    private static BluetoothHelper instance;
    private static String file_config = "file_config_bluetooth";
    private static String key_devMap = "key_devMap";

    /**
     * In-memory MAC-to-name cache shared by lookup and save; it is filled from storage only while
     * empty, and after that first load it is the copy that gets written back.
     */
    HashMap<String,String> deviceNameMap = new HashMap<>();

    private BluetoothHelper(){

    }

    /**
     * Lazily creates the single instance with double-checked locking on the class object, so all
     * callers share one deviceNameMap.
     */
    public static BluetoothHelper getInstance(){
        try {
            if (instance == null) {
                synchronized (BluetoothHelper.class) {
                    if (instance == null) {
                        instance = new BluetoothHelper();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return instance;
    }

    public static void clearBluetoothCache(BluetoothDevice device) {
    }

    //获取蓝牙名，规则：如果能直接得到，就返回；如果不行，就从缓存里从MAC获取名字
    public String getDeviceName(Context context, BluetoothDevice device){
        // Stays empty when the connect permission check fails, so callers receive "" rather than a
        // cached name; any exception also resets it to "".
        String name = "";
        try {
            if(PermissionUtil.checkBluetoothPermission_ConnectAble(context)) {
                name = device.getName();
                String mac = device.getAddress();
                saveDeviceInfo(context,name,mac);//保存Mac与名字，方便其他地方Mac连接蓝牙，补缺蓝牙名
                // A name the device just reported wins; the cache is consulted only for a null or
                // empty name.
                if(TextUtils.isEmpty(name)){
                    if(deviceNameMap.isEmpty()){
                        deviceNameMap.putAll(get_Map(context));
                    }
                    String name_cache = deviceNameMap.get(mac);
                    if(!TextUtils.isEmpty(name_cache)){
                        name = name_cache;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            name = "";
        }
        return name;
    }

    //保存蓝牙名缓存：以MAC为键
    private void saveDeviceInfo(Context context,String name,String mac){
        try {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                // Loading the stored map first keeps earlier entries; without it, saveMap would
                // overwrite storage with only the newest pair.
                if(deviceNameMap.isEmpty()){
                    deviceNameMap.putAll(get_Map(context));
                }
                deviceNameMap.put(mac,name);
                saveMap(context,deviceNameMap);
                Log.d("saveDeviceInfo", ">>>>>>>>>saveDeviceInfo:" + name +","+ mac);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //保存Map，json
    private static boolean saveMap(Context context,HashMap<String,String> map){
        boolean res = false;
        try {
            String jsontext = new Gson().toJson(map);
            SharedPrefUtil.saveString(file_config,context,key_devMap, jsontext);
            res = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    //获取Map，json
    private static Map get_Map(Context context){
        try {
            String json = SharedPrefUtil.getString(file_config,context,key_devMap,"");
            // If nothing is stored, the default is an empty string, for which Gson returns null;
            // that case and any parse failure fall through to the empty map below.
            HashMap<String,String> map = new Gson().fromJson(json,HashMap.class);
            if(map != null){
                return map;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return new HashMap<>();
    }
}
