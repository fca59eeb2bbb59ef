/*
 * Hosts the main screen: it inflates the layout, puts a HomePanel's view into the lay_main
 * container, starts a SystemTimeThread and asks for a permission group. Only when that request
 * reports granted are the socket service helper created and started, against the address for
 * device type 0 on port 8899. When the helper reports a connection, an InitUtil sequence runs, and
 * when it finishes the HomePanel is asked for its list. The config bean is saved on every stop,
 * and the socket service and time thread are torn down on destroy. Leaving by back takes two
 * presses within one second.
 */
package com.mitezo.ut337b;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.ut337b.config.Config_DeviceType;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.config.PermissionUtil_this;
import com.mitezo.ut337b.home.HomePanel;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import com.mitezo.ut337b.socket.request.InitUtil;
import com.mitezo.ut337b.util.SystemTimeThread;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(this, R.layout.ut337b_main_acty,null);
        setContentView(root);

        lay_main = (RelativeLayout)findViewById(R.id.lay_main);
        // The panel must exist before the permission callback runs, because the socket listener
        // callbacks read mHomePanel for dialogs and the list request.
        this.mHomePanel = new HomePanel(the,the);
        lay_main.addView(mHomePanel.getRoot());
        bindClick();
        startTimeThread();

        //判断是否有权限
        String[] permissionArr = PermissionUtil_this.getBaseGroup(the);
        RxPermissions.getInstance(this)
                .request( permissionArr)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted == true) {
                            Log.i("SDKDemo", "permissions 获取成功");
                            // The order matters: startService does nothing while the helper is
                            // null, so a refused permission leaves no socket service running.
                            initService();//第一:初始化服务
                            startService();//第二:后台线程启动
                        } else {
                            Log.i("SDKDemo","permissions获取失败");
                        }
                    }
                });
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);
        root.setBackgroundColor(Color.parseColor("#8E898C"));
        setBackClickListener();
    }
    @Override
    public void onStart(){
        super.onStart();
        Log.i("SDKDemo",">>>>>>>>Override onStart");

    }
    @Override
    public void onStop() {
        super.onStop();
        Log.i("SDKDemo",">>>>>>>>Override onStop");

        // The config bean is persisted every time the activity stops, not only when it is
        // destroyed.
        ModuleConfig.saveConfigBean(the);
    }




    @Override
    public void onDestroy() {
        // Both teardown steps share one try, so if stopService throws, the time thread is not
        // destroyed, but super.onDestroy still runs.
        try{
            stopService();
            this.destroyTimeThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    //退出程序
    long lastClickTime_back = 0;
    @Override
   public void onBackPressed(){
        //双击退出程序
        System.out.println("按下了back键   onBackPressed()");

        long currentTime = System.currentTimeMillis();
        // For example, presses at 5000 ms and 5800 ms differ by 800 and exit. Presses at 5000 and
        // 6200 differ by 1200, which only stores the new time, so a further press before 7200
        // exits.
        if(currentTime - lastClickTime_back <1000){
            super.onBackPressed();
        }
        lastClickTime_back = currentTime;

    }
    RelativeLayout lay_main;
    HomePanel mHomePanel;

    /**
     * The helper comes from a shared getInstance, not a new object, and is dropped again in
     * stopService.
     */
    SocketServiceHelper mSocketServiceHelper;
    SystemTimeThread mSystemTimeThread;
    private void startService(){
        if(mSocketServiceHelper!=null){
            // Port 8899 is fixed here, and the host is the address that Config_DeviceType gives
            // for type 0.
            mSocketServiceHelper.startService(Config_DeviceType.getAddressByType(0),8899);
        }
    }

    private void stopService(){
        if(mSocketServiceHelper!=null){
            mSocketServiceHelper.stopService();
            // Clearing the field makes a repeated stopService harmless and lets initService fetch
            // and set up the helper again.
            mSocketServiceHelper = null;
        }
    }
    private void initService(){
        // The guard keeps the listener from being replaced and init from running twice for a live
        // helper.
        if(mSocketServiceHelper==null) {
            mSocketServiceHelper = SocketServiceHelper.getInstance();
            mSocketServiceHelper.setMyListener(new SocketServiceHelper.MyListener() {
                @Override
                public void onConnected() {
                    // A new InitUtil is made on each connection, and its onFinish asks the panel
                    // for its list whatever flag it reports.
                    InitUtil mInitUtil = new InitUtil(the);
                    mInitUtil.setMyListener(new InitUtil.MyListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void showProgressDialog(boolean show) {
                            mHomePanel.showProgressDialog(show);
                        }
                        @Override
                        public void onFinish(boolean flag) {
                            doRequest();
                        }
                    });

                    mInitUtil.doAction();
                }
                @Override
                public void showProgressDialog() {
                    // The progress dialog is anchored on the HomePanel's root view, both here and
                    // in hideProgressDialog.
                    the.showProgressDialog(true,"",mHomePanel.getRoot());
                }
                @Override
                public void hideProgressDialog() {
                    the.showProgressDialog(false,"",mHomePanel.getRoot());
                }
                @Override
                public void showNetworkErrorDialog(){
                    ToastUtil.showShortMsg(the,mHomePanel.getRoot(),"NetworkError！");
                }
                @Override
                public void onDisconnected() {

                }
            });
            mSocketServiceHelper.init(the);
        }
    }
    private void startTimeThread(){
        // The null check stops a second thread from being started, and destroyTimeThread resets
        // the field so a later call can start one again.
        if(mSystemTimeThread==null){
            mSystemTimeThread = new SystemTimeThread(the);
            mSystemTimeThread.start();//开启线程
        }
    }
    private void destroyTimeThread(){
        if(mSystemTimeThread!=null){
            mSystemTimeThread.onDestroy();
            mSystemTimeThread = null;
        }
    }
    private void doRequest(){
        if(mHomePanel!=null) {
            mHomePanel.doReqList();
        }
    }

    //添加返回按钮点击事件
    private void setBackClickListener(){

        // The callback is tied to this activity's lifecycle and is enabled from creation. On the
        // second press within 1000 ms it calls finish directly.
        getOnBackPressedDispatcher().addCallback(the, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                System.out.println("按下了back键   onBackPressed()");

                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime_back < 1000) {
                    finish();
                }
                lastClickTime_back = currentTime;
            }
        });

    }

    private void bindClick(){

    }
}
