package com.mitezo.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks before the socket client talks to a Wi-Fi meter.
 */
public class WifiAdmin {

    /**
     * True while the phone has a connected network.
     */
    public static boolean checketNetOK(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when address answers (PingUtil.pingAddress, 500 ms).
     */
    public static boolean checkIpOk(String address) {
        return PingUtil.pingAddress(address);
    }
}
