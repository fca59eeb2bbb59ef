/*
 * Hosts the settings screen. It wraps a SettingMainPanel in a grey outer layout, finishes when the
 * panel reports back or a test-mode change, and listens on EventBus for SettingEvent. The EventBus
 * registration in onCreate is paired with unregistration in onDestroy, where the panel is also
 * torn down.
 */
package com.mitezo.ut336e.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.ut336e.bean.SettingEvent;
import com.mitezo.ut336e.bean.UpdateModeEvent;
import com.mitezo.ut336e.util.AppExecutors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置功能 主界面 Activity
 */
public class SettingMainActy extends BaseActivity {
    private static final String TAG = "final";

    SettingMainPanel mSettMainPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);

        LinearLayout root_Outer = new LinearLayout(this);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root_Outer);
        root_Outer.setBackgroundColor(Color.parseColor("#8E898C"));
        // add mainView
        mSettMainPanel = new SettingMainPanel(this, this);
        root_Outer.addView(mSettMainPanel.getRoot(), -1, -1);
        setContentView(root_Outer);

        mSettMainPanel.setMyListener(new SettingMainPanel.MyListener() {
            @Override
            public void onClickBack() {
                finish();
            }
            @Override
            public void onTestModeChange(int value) {
                // UpdateModeEvent is posted before finish, so subscribers learn of the mode change
                // as this screen closes.
                EventBus.getDefault().post(new UpdateModeEvent());
                finish();
            }

            @Override
            public void onPlateModeChange(int value) {

            }

            @Override
            public void onClickItem(int position) {

            }
        });

        mSettMainPanel.getDeviceTime();
    }

    @Override
    public void onDestroy() {
        System.out.println(">>>>>>>>>>>onDestroy()>>>>>>>>>>>");
        //解注册EventBus
        EventBus.getDefault().unregister(this);
        // By this point the activity is already unregistered from EventBus, so no new SettingEvent
        // is delivered while the panel is torn down.
        mSettMainPanel.onDestroy();
        super.onDestroy();
    }

    /**
     * 处理设置事件 --- 主线程
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingEvent(SettingEvent event){
        Log.d(TAG,">>>>onSettingEvent Received");

        // The null check happens when the event arrives. The runnable reads the field again 2000
        // ms later on AppExecutors.main, so the file info is sent two seconds after the event
        // rather than at once.
        if(this.mSettMainPanel.mSettMainView.setDeviceInfoPanel != null){
            AppExecutors.main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSettMainPanel.mSettMainView.setDeviceInfoPanel.sendFileInfo_FM();
                }
            },2000L);
        }
    }

    /**
     * Starts this activity with a plain explicit intent that carries no extras.
     */
    public static void startSettingActy(Context context){
        Intent intent = new Intent(context, SettingMainActy.class);
        context.startActivity(intent);
    }
}
