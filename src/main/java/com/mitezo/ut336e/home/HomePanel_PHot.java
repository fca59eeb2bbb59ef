/*
 * Wraps a HomeView screen for the hot-probe product, feeding it Bluetooth scan results and
 * connecting its record controls. Back, scan start, scan stop and test-mode events from the view
 * are relayed to an outer MyListener. Reset, start, stop and save go to a Handler_PHot created as
 * a field, with save first asking for a file name in a dialog. Device lists and type-name
 * refreshes are posted to the root view so the HomeView update runs on the UI thread, and a tap on
 * the root clears every listener held by RequestHelper_Ext.
 */
package com.mitezo.ut336e.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.ReportHelper;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home.handle.Handler_PHot;
import com.mitezo.ut336e.home_phot.HomeView;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.widget.FileNameInputDialog;

import java.util.List;

/**
 * 热敏仪表显示面板
 * */
public class HomePanel_PHot extends BaseWidget {

    public HomePanel_PHot(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // bindClick dereferences mHomeView, so initView must have created the view before the
        // constructor reaches this line.
        bindClick();
    }

    /**
     * Public, unlike the other panels' view fields, and also reachable through getHomeView.
     */
    public HomeView mHomeView;
    @Override
    protected View initView() {
        mHomeView = new HomeView(mContext,mActivity);
        return mHomeView.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        if(mHomeView!=null){
            mHomeView.updateLanguage();
        }
    }

    public void updateDeviceData( final List<BluetoothDeviceExt> datas) {

        // post queues the update on the UI thread; the list object is captured rather than copied,
        // so changes the caller makes to it before the runnable runs are what HomeView receives.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                mHomeView.updateDeviceData(datas);
            }
        });
    }


    public void showScanAnimator() {
        // Called directly on the caller's thread, unlike updateDeviceData and updateTypeName.
        mHomeView.showScanAnimator();
    }

    public HomeView getHomeView() {
        return mHomeView;
    }

    public interface MyListener{
        void onBack();
        void onScanStart();
        void onScanStop();
        void onTestModeChange(int testMode);
    }

    /**
     * Outer receiver for view events; it may stay null, and each relay checks for that before
     * calling it.
     */
    MyListener mMyListener;

    /**
     * Field initialisers run after the super constructor returns and before bindClick, so this
     * handler is already set when the listeners below are bound.
     */
    Handler_PHot mHandler_LiveData = new Handler_PHot(this);

    private  void bindClick(){
        mHomeView.setMyListener(new HomeView.MyListener() {
            @Override
            public void onBack() {
                if(mMyListener!=null){
                    mMyListener.onBack();
                }
            }

            @Override
            public void onScanStart() {
                if(mMyListener!=null){
                    mMyListener.onScanStart();
                }
            }

            @Override
            public void onScanStop() {
                if(mMyListener!=null){
                    mMyListener.onScanStop();
                }
            }

            @Override
            public void onSelectDevice(BluetoothDeviceExt currentSelectDevice) {

            }

            @Override
            public void onTestModeChange(int testMode) {
                if(mMyListener!=null){
                    mMyListener.onTestModeChange(testMode);
                }
            }

            @Override
            public void onPlateModeChange(int plateMode) {

            }
        });

        mHomeView.setActionBarListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                mHandler_LiveData.handler_ResetClick();
            }

            @Override
            public void onStartClick() {
                mHandler_LiveData.handler_StartClick();
            }

            @Override
            public void onStopClick() {
                mHandler_LiveData.handler_onStopClick();
            }

            @Override
            public void onSaveClick() {
                // Default name offered in the dialog, generated for the UT336E device type.
                String fileNameRaw = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336E);

                FileNameInputDialog nameInputDialog = new FileNameInputDialog();
                int typeLanguage =  ModuleConfig.getConfigBean(mContext).langType;
                nameInputDialog.setContent(LangUtil_ut336e.getInstance().getWordStrByType(mContext,typeLanguage, LangKey.file_name)
                        ,fileNameRaw
                        , LangUtil_ut336e.getInstance().getWordStrByType(mContext,typeLanguage, LangKey.Com_Confirm)
                        , LangUtil_ut336e.getInstance().getWordStrByType(mContext,typeLanguage, LangKey.Com_Cancel));

                Activity activity = getmActivity();
                nameInputDialog.setListener(new FileNameInputDialog.OnFileNameInputListener() {
                    @Override
                    public void onConfirm(String fileName) {
                        mHandler_LiveData.handler_saveClick(fileName);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the name dialog runs the same handler call as the reset
                        // button.
                        mHandler_LiveData.handler_ResetClick();
                    }
                });
                // The cast requires the hosting activity to be a FragmentActivity, otherwise
                // ClassCastException is thrown.
                nameInputDialog.show(((FragmentActivity)activity).getSupportFragmentManager(),"FileNameInputDialog");
            }
        });

        //用于清除listener
        mHomeView.getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A single tap anywhere on the panel's root drops all listeners registered with
                // RequestHelper_Ext; the fast-click callback below does nothing.
                RequestHelper_Ext.getInstance().cleanListener_All();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    public void updateTypeName() {
        // The try only covers getRoot and post; an exception thrown later inside run happens on
        // the UI thread and is not caught here.
        try {
            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    mHomeView.updateTypeName();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handLiveData(RecordBean recordBean, int currentTestModel) {
      // Live readings go straight to the handler, along with the current test mode.
      mHandler_LiveData.handLiveData(recordBean,currentTestModel);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
