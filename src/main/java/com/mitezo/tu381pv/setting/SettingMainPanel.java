/*
 * Hosts the main settings screen: initView creates a SettingMainView and uses its root as this
 * panel's view. The constructor creates a Handle_Timer with this panel, binds its time listener
 * and wires the view's back button. getDeviceTime sends a device time request through that handler
 * when RequestHelper_Ext returns a non-negative client id. Back removes the panel and unbinds the
 * timer listener before notifying the outer listener, and onDestroy also unbinds it.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.setting.handle.Handle_Timer;

/**
 * 显示设置界面
 */
public class SettingMainPanel extends BaseWidget {

    public SettingMainView mSettMainView;
    /**
     * Null until setMyListener is called; only onClickBack is ever invoked from this class.
     */
    MyListener mMyListener;
    Handle_Timer mHandle_Timer;

    public interface MyListener {
        void onClickBack();

        void onClickItem(int index);

        void onPlateModeChange(int platemode);
    }


    public SettingMainPanel(Context context, Activity activity) {
        super(context, activity);

        mHandle_Timer = new Handle_Timer(this);
        mHandle_Timer.bindTimeListener();

        // bindClick uses mSettMainView, which only initView assigns, so this call needs the view
        // to have been built.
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
                // Detaches the panel from its parent first, then unbinds the timer listener; the
                // outer callback is skipped when no listener was set.
                LayoutUtil.removeView(getRoot());
                mHandle_Timer.unBindTimerListener();

                if(mMyListener != null){
                    mMyListener.onClickBack();
                }
            }

            @Override
            public void onClickItem(int index) {

            }
        });

    }

    public void getDeviceTime(){
        int clientId = RequestHelper_Ext.getInstance().findLiveClient();
        // Negative ids are skipped, so no request is sent in that case.
        if(clientId >= 0) {
            mHandle_Timer.setClientId(clientId);
            mHandle_Timer.doRequest_getDevTime();
        }
    }

    public void onDestroy() {
        // Performs the same unbind as the back path, for when the panel is torn down without a
        // back click.
        mHandle_Timer.unBindTimerListener();
    }

    public void notifyDataChanged(){
        // Guards calls made before initView has created the view.
        if( mSettMainView != null){
            mSettMainView.notifyDataChanged();
        }
    }


    @Override
    protected boolean updateTheme() {

        return false;
    }

    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }
}
