/*
 * Hosts the settings main screen: initView builds a SettingMainView as the panel's content. The
 * constructor then wires a Handle_Timer to the panel and routes the view's callbacks to the
 * panel's own MyListener. Pressing back removes the panel's view, detaches the timer listener and
 * forwards the event. getDeviceTime asks the timer handler for the device time over the current
 * live client.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.setting.handle.Handle_Timer;

/*************************
 * 设置主界面Panel
 *************************/
public class SettingMainPanel extends BaseWidget {

    public SettingMainView mSettMainView;
    /**
     * Outer listener set by setMyListener; it may be null, so each forward checks it first.
     */
    MyListener mMyListener;

    Handle_Timer mHandle_Timer;


    @Override
    protected boolean updateTheme() {
        return false;
    }

    public SettingMainPanel(Context context, Activity activity) {
        super(context, activity);

        // The timer handler gets a reference to this panel, and its listener stays bound until
        // back is pressed or onDestroy runs.
        mHandle_Timer = new Handle_Timer(this);
        mHandle_Timer.bindTimeListener();

        // Relies on mSettMainView having been created by initView, since bindClick calls into it.
        bindClick();
    }

    @Override
    protected View initView() {
        mSettMainView = new SettingMainView(mContext, mActivity);

        mSettMainView.setRoot_Outer((ViewGroup) mSettMainView.getRoot());
        return mSettMainView.getRoot();
    }

    private void bindClick() {
        mSettMainView.setMyListener(new SettingMainView.MyListener() {
            @Override
            public void onClickBack() {
                // Removing the view and unbinding the timer come before the outer callback, so
                // both are done by the time the listener runs.
                LayoutUtil.removeView(getRoot());
                mHandle_Timer.unBindTimerListener();
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            @Override
            public void onClickItem(int page_type) {
            }

            @Override
            public void onPlateModeChange(int curType) {
                if (mMyListener != null)
                    mMyListener.onPlateModeChange(curType);
            }


        });
    }


    public void getDeviceTime() {
        int curClient = RequestHelper_Ext.getInstance().findLiveClient();
        // A negative result means no live client was found, and no time request is sent.
        if (curClient >= 0) {
            mHandle_Timer.setClientId(curClient);
            mHandle_Timer.doRequest_getDevTime();
        }
    }

    public void onDestroy() {
        // Unbinds the timer listener for teardown outside the back path; back also unbinds it, so
        // the call can happen twice.
        mHandle_Timer.unBindTimerListener();
    }

    public void notifyDataChanged() {
        // Skips the refresh while mSettMainView is still null.
        if (mSettMainView != null)
            mSettMainView.notifyDataChanged();
    }

    public interface MyListener {
        void onClickBack();

        void onClickItem(int page_type);

        void onPlateModeChange(int curType);
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

}
