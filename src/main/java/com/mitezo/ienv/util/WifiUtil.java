/*
 * Scans for Wi-Fi access points whose SSID contains TI290, Ti290, TI270 or Ti270, lists them in a
 * ListView and connects to the one the user taps. scanner() registers WifiReceiver and starts a
 * scan; each result rebuilds wifiInfos in place and refreshes the adapter. A tap goes through
 * changeWifi to connectWifi, which on API 29 and later makes a NetworkRequest and on older
 * releases adds and enables a WifiConfiguration with a ten-second failure timer. Connection events
 * become message codes on myHandler, where code 1 marks the connection done; an optional
 * MyListener gets the raw callback events.
 */
package com.mitezo.ienv.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {
    /**
     * Set by onAvailable; changeWifi treats a non-null value as proof that the API 29 request was
     * granted.
     */
    Network myNetwork;
    WifiManager wifiManager;
    Activity activity;
    Context context;
    ConnectivityManager myConnectivityManager;
    MyListener mMyListener;
    ListView lvWifi;
    //点击的wifi
    MyWifiInfo clickWifi;
    List<ScanResult> getWifis;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    List<MyWifiInfo> wifiInfos=new ArrayList<>();
    WifisAdapter wifisAdapter;
    WifiReceiver receiver;
    String wifiPasswrod;
    boolean ifClickedWifi;
    //处理点击事件之后，没连接上的事件，十秒之后没连接wifi则认为操作失败
    Handler faileHandler=new Handler();
    /**
     * Cipher kinds chosen by connectWifi on older releases; each carries an int from 0 to 3.
     */
    public enum Data {
        WIFI_CIPHER_NOPASS(0x00),
        WIFI_CIPHER_WEP(0x01),
        WIFI_CIPHER_WPA(0x02),
        WIFI_CIPHER_WPA2(0x03);

        private final int value;

        private Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Starts at 1 and becomes 4 when myHandler handles code 1.
     */
    int nowStatus=1;
    boolean transferring=false;
    public WifiUtil(Context context,Activity activity) {
        this.context=context;
        this.activity=activity;
        // The Class-based getSystemService needs API 23 or later.
        myConnectivityManager=context.getSystemService(ConnectivityManager.class);
    }

    /**
     * Registered through requestNetwork without a Handler, so these methods run on the system's
     * connectivity thread; state changes go to myHandler as codes 1, 2 and 3, while the listener
     * is called directly on that thread.
     */
    ConnectivityManager.NetworkCallback myNetworkCallback=new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            myNetwork=network;
            sendHandlerMsg(1);
            if(mMyListener!=null){
                mMyListener.onAvailable(network);
            }

        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            sendHandlerMsg(2);
            if(mMyListener!=null){
                mMyListener.onUnavailable();
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            sendHandlerMsg(3);
            if(mMyListener!=null){
                mMyListener.onLost(network);
            }
        }
    };
    public void connectWifi(String ssid, String password,String capabilities) {
        ifClickedWifi=true;
        WifiNetworkSpecifier wifiNetworkSpecifier;
        // On API 29+ a WPA2 passphrase is used whenever the password is not empty, whatever the
        // capabilities say; an empty password requests an open network. Removing
        // INTERNET lets a hotspot without internet access satisfy the request.
        if(Build.VERSION.SDK_INT >= 29) {
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
                    .setSsid(ssid);
            if(!TextUtils.isEmpty(password)){
                specifierBuilder.setWpa2Passphrase(password);
            }
            wifiNetworkSpecifier = specifierBuilder.build();
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build();
            // The same callback object can't be registered twice, so any earlier request is
            // dropped first; IllegalArgumentException means it was not registered and is ignored.
            try {
                myConnectivityManager.unregisterNetworkCallback(myNetworkCallback);
            } catch (IllegalArgumentException ignored) {
            }
            myConnectivityManager.requestNetwork(networkRequest, myNetworkCallback);
        }
        else {
            // WPA2 and WPA-PSK are tested before plain WPA because "WPA" matches both:
            // "[WPA-PSK-TKIP][ESS]" gets the WPA2 config, "[WEP][ESS]" gets WEP, and "[ESS]" gets
            // an open config.
            if(capabilities.contains("WPA2")||capabilities.contains("WPA-PSK")){
                addWiFiNetwork(ssid,password,Data.WIFI_CIPHER_WPA2);
            }
            else if(capabilities.contains("WPA")){
                addWiFiNetwork(ssid,password,Data.WIFI_CIPHER_WPA);
            } else if (capabilities.contains("WEP")) {
                addWiFiNetwork(ssid,password,Data.WIFI_CIPHER_WEP);
            }
            else{
                addWiFiNetwork(ssid,password,Data.WIFI_CIPHER_NOPASS);
            }
            // Posts code 2 after ten seconds unless code 1 is handled first, since that handler
            // clears every callback on faileHandler.
            faileHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHandlerMsg(2);
                }
            },10*1000);
        }
        // Code 4 is sent right after either path starts, before any result is known.
        sendHandlerMsg(4);
    }
    /**
     * Each call unregisters the previous receiver before registering a new one, so only one is
     * active; wifiManager comes from the application context.
     */
    public void scanner() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(receiver!=null){
            context.unregisterReceiver(receiver);
        }
        receiver=new WifiReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver,filter);
        wifiManager.startScan();
    }
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // wifi已成功扫描到可用wifi。
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                getWifis= wifiManager.getScanResults();
                wifiInfos.clear();
                if(getWifis!=null) {
                    for (ScanResult one : getWifis) {
                        // Only these four SSID spellings are listed; calculateSignalLevel with 4
                        // levels maps the RSSI to 0..3.
                        if(one.SSID.contains("TI290")||one.SSID.contains("Ti290")||one.SSID.contains("TI270")||one.SSID.contains("Ti270")){
                            wifiInfos.add(new MyWifiInfo(one.SSID,one.BSSID,getCipherType(one), WifiManager.calculateSignalLevel(one.level,4),one.capabilities));
                        }
                    }
                    initWifisLV();
                }
            }
            else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                }
            }
        }
    }

    /**
     * @param ssid     名称
     * @param password 密码
     * @param ietf     加密方式
     * @category 通过API将连接的wifi，添加到列表中
     */
    public void addWiFiNetwork(String ssid, String password, Data ietf) {
        // The second argument true asks the system to disable other networks and connect to this
        // one.
        WifiConfiguration wifiConfig = createWifiConfig(ssid, password, ietf);
        int netId = wifiManager.addNetwork(wifiConfig);
        wifiManager.enableNetwork(netId, true);
    }

    /**
     * All five allowed-bitsets are cleared before the type-specific bits are set; the SSID and
     * keys are wrapped in double quotes, which WifiConfiguration reads as ASCII text rather than
     * hex, so ssid abc becomes "\"abc\"".
     */
    private WifiConfiguration createWifiConfig(String ssid, String password, Data type) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.SSID = "\"" + ssid + "\"";

        if (type == Data.WIFI_CIPHER_NOPASS) {
            wifiConfig.wepKeys[0] = "";
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }
        if (type == Data.WIFI_CIPHER_WEP) {
            wifiConfig.hiddenSSID = true;
            wifiConfig.wepKeys[0] = "\"" + password + "\"";
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }
        if (type == Data.WIFI_CIPHER_WPA) {
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        // Unlike the WPA case, which allows TKIP only, WPA2 allows both TKIP and CCMP as group and
        // pairwise ciphers.
        if (type == Data.WIFI_CIPHER_WPA2) {
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfig;
    }

    /**
     * 有加密信息且不含WPA/WEP时返回0，其余返回1
     */
    public int getCipherType(ScanResult wifiResult) {
        String capabilities = wifiResult.capabilities;
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains("WPA") || capabilities.contains("wpa") || capabilities.contains("WEP") || capabilities.contains("wep")) {
                return 1;
            }
            return 0;
        }

        return 1;
    }

    /**
     * The adapter is made on the first scan result with the shared list; later scans only call
     * notifyDataSetChanged, and the click handler reads wifiInfos at the tapped position.
     */
    private void initWifisLV(){
        if(wifisAdapter==null){
            wifisAdapter=new WifisAdapter(context,wifiInfos);
            lvWifi.setAdapter(wifisAdapter);
            lvWifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clickWifi=wifiInfos.get(position);
                    // nowClickType is 1 for an SSID containing "270", otherwise 0.
                    if(clickWifi!=null&&clickWifi.getName().contains("270")){
                        nowClickType=1;
                    }
                    else {
                        nowClickType=0;
                    }
                    changeWifi(clickWifi);
                }
            });
        }
        else {
            wifisAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Works on clickWifi, which the click handler sets to the same object it passes in. It counts
     * as already connected when the current BSSID equals the tapped MAC and, on API 29+, a network
     * was granted; otherwise it connects again.
     */
    private void changeWifi(MyWifiInfo myWifiInfo){
        WifiInfo wifiInfo= wifiManager.getConnectionInfo();
        if(wifiInfo!=null&&clickWifi.getMac().equals(wifiInfo.getBSSID())&&(myNetwork!=null||Build.VERSION.SDK_INT < 29)){
            sendHandlerMsg(1);
        }
        else {
            // Password type 0 gives an empty password, which on API 29+ builds an open-network
            // request.
            if(clickWifi.getPasswordType()==0){
                wifiPasswrod="";
                connectWifi(clickWifi.getName(),wifiPasswrod,clickWifi.getCapabilities());
            }
            else {
                wifiPasswrod="mypassword";
                connectWifi(clickWifi.getName(),wifiPasswrod,clickWifi.getCapabilities());
            }
        }
    }
    private int nowClickType=0;
    /**
     * Message.obtain reuses pooled messages instead of allocating new ones.
     */
    private void sendHandlerMsg(int what){
        Message msg= Message.obtain();
        msg.what=what;
        myHandler.sendMessage(msg);
    }
    private void sendHandlerMsg(int what,long delay){
        Message msg= Message.obtain();
        msg.what=what;
        myHandler.sendMessageDelayed(msg,delay);
    }
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // On code 1 it cancels the ten-second failure timer and resets the click and transfer
            // flags.
            if(msg.what==1){//连接完成
                nowStatus =4;
                ifClickedWifi=false;
                faileHandler.removeCallbacksAndMessages(null);
                transferring=false;
            }
        }
    };
    /**
     * Mirrors the three NetworkCallback events, called on the callback's thread rather than
     * through myHandler.
     */
    public interface MyListener{
        void onUnavailable() ;
        void onAvailable(@NonNull Network network);
        void onLost(@NonNull Network network);

    }
    /**
     * Replaces any earlier listener; null is allowed because each callback checks for it.
     */
    public void setMyListener(MyListener listener){
        mMyListener=listener;
    }
}
