/*
 * Builds the settings panel that matches a device type and relays its events to one MyListener.
 * The constructor stores its arguments, creates the panel, wires a SettingListener to it and
 * applies the theme. getRoot returns the panel's view. The listener can be set after construction,
 * because each callback looks it up at the moment it fires.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.bean.DeviceType;

public class SettingMain {
    /**
     * Both indices are public static and not final. Each is passed to MyListener.onClickItem to
     * say which action happened.
     */
    public static int Index_disconnect = 10;
    public static int Index_history = 11;
    BaseSettPanel mContentView;
    Context mContext;
    int deviceType;
    FragmentManager mFragmentManager;

    public SettingMain(Context mContext, int deviceType, FragmentManager fragmentManager) {
        try {
            this.mContext = mContext;
            this.deviceType = deviceType;
            this.mFragmentManager = fragmentManager;
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        updateTheme();
    }

    private void initView() {
        if (deviceType == DeviceType.DEV_TYPE_UT363) {
            mContentView = new SettPanel_Wind(mContext, mFragmentManager);
        } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
            mContentView = new SettPanel_Sound(mContext, mFragmentManager);
        } else if (deviceType == DeviceType.DEV_TYPE_UT333) {
            mContentView = new SettPanel_Humidity(mContext, mFragmentManager);
        } else if (deviceType == DeviceType.DEV_TYPE_UT383) {
            mContentView = new SettPanel_Light(mContext, mFragmentManager);
        } else {
            mContentView = new BaseSettPanel(mContext, mFragmentManager);
        }

        if (mContentView != null) {
            mContentView.setSettingListener(new BaseSettPanel.SettingListener() {



                @Override
                public void onBack() {
                    if (mMyListener != null) {
                        mMyListener.onBack();
                    }
                }

                @Override
                public void onDisconnect() {
                    if (mMyListener != null) {
                        // A disconnect is reported through onClickItem with index 10, not through
                        // a separate callback.
                        mMyListener.onClickItem(Index_disconnect);
                    }
                }

                @Override
                public void onClickItem(int index) {
                    // The index from the panel is not passed on. Every item click is reported as
                    // Index_history (11).
                    if (mMyListener != null) {
                        mMyListener.onClickItem(Index_history);
                    }
                }
            });
        }
    }


    public View getRoot() {
        return mContentView.getRoot();
    }


    private void updateTheme() {
        if (mContentView != null) {
            mContentView.updateTheme();
        }
    }

    public interface MyListener {
        void onClickItem(int index);

        void onBack();

    }

    /**
     * This may be null. Events that arrive before setMyListener is called are dropped.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listioner) {
        this.mMyListener = listioner;
    }


}
