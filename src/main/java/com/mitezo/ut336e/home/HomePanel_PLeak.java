/*
 * Wraps a HomeView_Leak screen for the leak-detection product and connects its controls to a
 * Handler_PLeak. The constructor binds listeners once initView has created the view: back and
 * test-mode events are relayed to an outer MyListener, and reset, start, stop and save go to the
 * handler. Saving opens a file-name dialog prefilled with a generated report folder name,
 * confirming passes the chosen name to the handler and cancelling resets. Live readings enter
 * through handLiveData and are forwarded unchanged.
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
import com.mitezo.ut336e.home.handle.Handler_PLeak;
import com.mitezo.ut336e.home_leak.HomeView_Leak;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.widget.FileNameInputDialog;

/**
 * 捡漏仪表显示面板
 * */
public class HomePanel_PLeak extends BaseWidget {

    HomeView_Leak mHomeView;


    public HomePanel_PLeak(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // bindClick dereferences mHomeView, so initView must have created the view before the
        // constructor reaches this line.
        bindClick();
    }

    @Override
    protected View initView() {
        mHomeView = new HomeView_Leak(mContext,mActivity);
        return  mHomeView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // The null check skips the child view when it has not been created yet.
        if(mHomeView!=null){
            mHomeView.updateLanguage();
        }
    }

    public HomeView_Leak getHomeView() {
        return mHomeView;
    }

    /**
     * Created by the field initialiser, which runs after the super constructor and before
     * bindClick, so the action-bar callbacks find it set; it receives this panel while
     * construction is still in progress.
     */
    Handler_PLeak mHandler = new Handler_PLeak(this);
    public void handLiveData(RecordBean recordBean, int currentTestModel){
        mHandler.handLiveData(recordBean,currentTestModel);
    }

    public interface MyListener{
        void onBack();
        void onTestModeChange(int testMode);
    }

    /**
     * Outer receiver for back and test-mode events; it may stay null, and each relay checks for
     * that before calling it.
     */
    MyListener mMyListener;

    private  void bindClick(){
        mHomeView.setMyListener(new HomeView_Leak.MyListener() {
            @Override
            public void onBack() {
                if(mMyListener!=null){
                    mMyListener.onBack();
                }
            }

            @Override
            public void onTestModeChange(int testMode) {
                if(mMyListener!=null){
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
                        mHandler.handler_saveClick(fileName);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the name dialog runs the same handler call as the reset
                        // button.
                        mHandler.handler_ResetClick();
                    }
                });
                // The cast requires the hosting activity to be a FragmentActivity, otherwise
                // ClassCastException is thrown.
                nameInputDialog.show(((FragmentActivity)activity).getSupportFragmentManager(),"FileNameInputDialog");
            }
        });

    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

}
