/*
 * Wraps a HomeView_Vacuum screen for the vacuum product and connects its controls to a
 * Handler_PVacuum that does the recording work. initView creates the view and the handler
 * together, then the constructor binds listeners. Back and test-mode events are relayed to an
 * outer MyListener, and reset, start, stop and save go to the handler. Saving opens a file-name
 * dialog prefilled with a generated report folder name; confirming passes the name to the handler
 * and cancelling resets.
 */
package com.mitezo.ut336e.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportHelper;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home.handle.Handler_PVacuum;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.home_vacuum.HomeView_Vacuum;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.widget.FileNameInputDialog;

/**
 *
 * 真空度产品显示面板
 * */
public class HomePanel_PVacuum extends BaseWidget {

    HomeView_Vacuum mHomeView;

    public HomePanel_PVacuum(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // bindClick dereferences mHomeView, so it depends on initView having created the view
        // before the constructor gets here.
        bindClick();
    }

    Handler_PVacuum mHandler;

    @Override
    protected View initView() {
        mHomeView = new HomeView_Vacuum(mContext, mActivity);
        // The handler is created alongside the view and given this panel, so every action-bar
        // callback and handLiveData call goes through it.
        mHandler = new Handler_PVacuum(this);
        return mHomeView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // The null check skips the child view when it has not been created yet.
        if (mHomeView != null) {
            mHomeView.updateLanguage();
        }
    }

    public void handLiveData(RecordBean recordBean, int currentTestModel) {
        // Forwards without a null check, so it needs initView to have set mHandler first.
        mHandler.handLiveData(recordBean, currentTestModel);
    }

    public HomeView_Vacuum getHomeView() {
        return mHomeView;
    }

    public interface MyListener {
        void onBack();

        void onTestModeChange(int testMode);
    }

    /**
     * Outer receiver for back and test-mode events; it may stay null, and each relay checks for
     * that before calling it.
     */
    MyListener mMyListener;

    private void bindClick() {
        mHomeView.setMyListener(new HomeView_Vacuum.MyListener() {
            @Override
            public void onBack() {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }

            @Override
            public void onTestModeChange(int testMode) {
                if (mMyListener != null) {
                    mMyListener.onTestModeChange(testMode);
                }
            }
        });

        mHomeView.setActionBarListener(new RecordActionBar.MyListener() {
            @Override
            public void onResetClick() {
                mHandler.handler_ResetClick();
            }

            @Override
            public void onStartClick() {
                mHandler.handler_StartClick();
            }

            @Override
            public void onStopClick() {
                mHandler.handler_onStopClick();
            }

            @Override
            public void onSaveClick() {
                // Default name offered in the dialog, generated with the UT336E device type even
                // for this vacuum panel.
                String fileNameRaw = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336E);

                FileNameInputDialog nameInputDialog = new FileNameInputDialog();
                int typeLanguage = ModuleConfig.getConfigBean(mContext).langType;
                nameInputDialog.setContent(LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.file_name)
                        , fileNameRaw
                        , LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Com_Confirm)
                        , LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Com_Cancel));

                Activity activity = getmActivity();
                nameInputDialog.setListener(new FileNameInputDialog.OnFileNameInputListener() {
                    @Override
                    public void onConfirm(String fileName) {
                        mHandler.handler_saveClick(fileName);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the name dialog runs the same handler call as the reset
                        // button.
                        mHandler.handler_ResetClick();
                    }
                });
                // The cast requires the hosting activity to be a FragmentActivity; any other
                // activity type throws ClassCastException here.
                nameInputDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "FileNameInputDialog");
            }
        });

    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


}
