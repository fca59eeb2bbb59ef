/*
 * Wraps Android runtime-permission checks for Bluetooth, location, camera, phone calls, phone
 * state and internet. Each Check* method asks the system for a permission only when it is not yet
 * granted. The user's answer arrives later in the Activity's onRequestPermissionsResult under the
 * request code passed here. Each IsCan* method only tests the current grant; for camera, calls and
 * phone state it also shows a short toast when the permission is missing. The Bluetooth checks
 * pass without testing anything on devices below API 31.
 */
package com.mitezo.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {
    public static int MY_PERMISSIONS_REQUEST_camera2=101;
    /**
     * Request codes let onRequestPermissionsResult tell which request answered: 100 for camera,
     * 102 for location, and 103 is declared for external storage.
     */
    public static final int MY_PERMISSIONS_REQUEST_camera = 100;
    public static final int MY_PERMISSIONS_REQUEST_location = 102;

    /**
     * On API 30 and below it returns true without checking, since these three Bluetooth
     * permissions are not runtime permissions there. On API 31 and up it returns false at the
     * first of scan, advertise or connect that is not granted, so all three must be held.
     */
    public static boolean IsBlueToolPermission(Context cxt){
        if(Build.VERSION.SDK_INT>30) {
            if(ActivityCompat.checkSelfPermission(cxt, Manifest.permission.BLUETOOTH_SCAN)!=PackageManager.PERMISSION_GRANTED){
                return false;
            }
            if(ActivityCompat.checkSelfPermission(cxt, Manifest.permission.BLUETOOTH_ADVERTISE)!=PackageManager.PERMISSION_GRANTED){
                return false;
            }
            if(ActivityCompat.checkSelfPermission(cxt, Manifest.permission.BLUETOOTH_CONNECT)!=PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * 定位权限管理
     */
    public static void CheckLocationPermission(Activity activity){
        // The test looks at coarse location only, but the request asks for both fine and coarse,
        // so the dialog appears only while coarse is missing.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_location);
        }
    }

    /**
     * 定位权限判断
     */
    public static boolean IsCanLocationPermission(Context cxt){
        // Only fine location counts here, so holding coarse alone still returns false; the reason
        // goes to the log, not to the user.
        if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("IsCanLocationPermission","请在设置里开通GPS定位权限");
            return false;
        }
        return true;
    }
    /**
     * 照相机权限管理
     */
    public static void CheckCameraPermission(Activity cxt){
        if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    cxt, new String[]{Manifest.permission.CAMERA},
                    PermissionUtil.MY_PERMISSIONS_REQUEST_camera);
        }
    }
    /**
     * 照相机是否允许拍照
     */
    public static boolean IsCanCameraPermission(Activity cxt){
        if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The toast only tells the user to enable the permission in settings; no request is
            // made here, so a system prompt needs CheckCameraPermission.
            Toast(cxt,"请在设置里开通照相机权限");
            return false;
        }
        return true;
    }
    /**
     * 拨号权限管理
     */
    public static void CheckCallPhonePermission(Activity activity){
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is shared with CheckReadPhonePermission and CheckInternetPermission,
            // so a result handler cannot tell these three apart by code alone.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * 是否打开拨号权限
     */
    public static boolean IsCanCallPhonePermission(Activity cxt){
        if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast(cxt,"请在设置里开通拨打电话权限");
            return false;
        }
        return true;
    }

    /**
     * 读取手机相关权限管理
     */
    public static void CheckReadPhonePermission(Activity activity){
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    /**
     * 是否允许 获取手机相关权限
     */
    public static Boolean IsCanReadPhonePermission(Activity activity ){
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast(activity,"请在设置里开通读写手机权限");
            return false;
        }
        return true;
    }

    /**
     * 网络权限管理
     */
    public static void CheckInternetPermission(Activity activity){
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.INTERNET}, 1);
        }
    }

    /**
     * Shows the text with Toast.LENGTH_SHORT; the int overload below takes a string resource ID
     * instead of text.
     */
    public static void Toast(Context cxt, String strMessage){
        Toast.makeText(cxt,strMessage,Toast.LENGTH_SHORT).show();
    }
    public static void Toast(Context cxt, int ResourceID){
        Toast.makeText(cxt,ResourceID,Toast.LENGTH_SHORT).show();
    }

    public static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 103;
    /**
     * 检查蓝牙权限
     */
    @SuppressLint("NewApi")
    public static boolean checkBluetoothPermission_ConnectAble(Context cxt) {
        // Below API 31 the empty branch falls through to return true, so only newer devices test
        // BLUETOOTH_CONNECT; unlike IsBlueToolPermission, scan and advertise are not checked here.
        if (Build.VERSION.SDK_INT < 31) {//Android 12
        } else {
            if (ActivityCompat.checkSelfPermission(cxt, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {//先判断有没有权限
                return false;
            }
        }
        return true;
    }
}
