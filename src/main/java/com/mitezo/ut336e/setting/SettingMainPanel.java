/*
 * Hosts the settings main view as a widget, builds it in initView and relays its back, test-mode
 * and plate-mode events to an outside MyListener. A Handle_Timer is created and bound in the
 * constructor. Its listener is unbound either when back is pressed or when onDestroy is called, so
 * the owner should call onDestroy if the panel is dropped without back being pressed.
 * getDeviceTime asks the timer handle to request the device time.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.setting.handle.Handle_Timer;

public class SettingMainPanel extends BaseWidget {
    Handle_Timer mHandle_Timer;
    public SettingMainView mSettMainView;

    MyListener mMyListener;

    public SettingMainPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        mHandle_Timer = new Handle_Timer(this);
        mHandle_Timer.bindTimeListener();
        // bindClick dereferences mSettMainView, so the view from initView must already exist by
        // this point.
        bindClick();
    }

    @Override
    protected View initView() {
        mSettMainView = new SettingMainView(mContext, mActivity);
        // The view's own root doubles as its outer container.
        mSettMainView.setRoot_Outer((ViewGroup) mSettMainView.getRoot());
        return mSettMainView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // The null check covers calls made before initView has built the view.
        if (mSettMainView != null) {
            mSettMainView.updateLanguage();
        }
    }

    private void bindClick() {
        mSettMainView.setMyListener(new SettingMainView.MyListener() {
            @Override
            public void onClickBack() {
                // Back detaches the panel and stops the timer listener before notifying the owner,
                // so the owner sees the panel already gone.
                LayoutUtil.removeView(getRoot());
                mHandle_Timer.unBindTimerListener();
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            @Override
            public void onTestModeChange(int testMode) {
                if (mMyListener != null) {
                    mMyListener.onTestModeChange(testMode);
                }
            }

            @Override
            public void onPlateModeChange(int plateMode) {
                if (mMyListener != null) {
                    mMyListener.onPlateModeChange(plateMode);
                }
            }

            @Override
            public void onClickItem(int index) {

            }
        });
    }

    public void getDeviceTime() {
        mHandle_Timer.doRequest_getDevTime();
    }

    public void onDestroy() {
        mHandle_Timer.unBindTimerListener();
    }

    public void notifyDataChanged() {
        if (mSettMainView != null) {
            mSettMainView.notifyDataChanged();
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClickItem(int index);

        void onClickBack();

        void onTestModeChange(int testMode);

        void onPlateModeChange(int plateMode);
    }
}
