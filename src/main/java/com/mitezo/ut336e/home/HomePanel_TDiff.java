/*
 * Runs the temperature-difference home screen: it builds the HomeView_TDiff, sends its back and
 * test-mode events to whatever MyListener the host registered, and sends record actions (reset,
 * start, stop, save) to a Handler_TDiff that receives this panel. Save first opens a file-name
 * dialog, so a recording is only written, or discarded, after the user answers it.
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
import com.mitezo.ut336e.home.handle.Handler_TDiff;
import com.mitezo.ut336e.home_phot.RecordActionBar;
import com.mitezo.ut336e.home_tdiff.HomeView_TDiff;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.widget.FileNameInputDialog;

public class HomePanel_TDiff extends BaseWidget {

    HomeView_TDiff mHomeView;
    /**
     * Initialised as a field, so it is created before the constructor body runs bindClick.
     */
    Handler_TDiff mHandler = new Handler_TDiff(this);
    /**
     * Stays null until setMyListener is called; each forwarded event checks for null, so events
     * before then are dropped.
     */
    MyListener mMyListener;

    /**
     * 构造函数
     */
    public HomePanel_TDiff(Context context, Activity activity) {
        super(context, activity);
        // bindClick dereferences mHomeView, which only initView assigns, so the view must already
        // be built when this line runs.
        bindClick();

    }

    /**
     * 初始化主页面显示
     */
    @Override
    protected View initView() {
        mHomeView = new HomeView_TDiff(mContext, mActivity);
        return mHomeView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    public void updateLanguage() {
        super.updateLanguage();
        // Guarded because mHomeView is null until initView has run.
        if (mHomeView != null) {
            mHomeView.updateLanguage();
        }
    }

    public HomeView_TDiff getHomeView() {
        return mHomeView;
    }

    /**
     * Passes the sample and session type straight to the handler, which decides whether to show,
     * record or alarm on it.
     */
    public void handLiveData(RecordBean recordBean,int sessionType) {
        mHandler.handLiveData(recordBean,sessionType);
    }

    private void bindClick() {
        mHomeView.setMyListener(new HomeView_TDiff.MyListener() {
            @Override
            public void onBack() {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }

            }

            @Override
            public void onTestModeChange(int mode) {
                if (mMyListener != null) {
                    mMyListener.onTestModeChange(mode);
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

            // Offers a generated report folder name as the default text, with the dialog title and
            // button labels in the configured language.
            @Override
            public void onSaveClick() {
                String fileName = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336E);
                FileNameInputDialog dialog = new FileNameInputDialog();
                int langType = ModuleConfig.getConfigBean(mContext).langType;
                dialog.setContent(
                        LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.file_name),
                        fileName,
                        LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm),
                        LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel)
                );

                dialog.setListener(new FileNameInputDialog.OnFileNameInputListener() {
                    @Override
                    public void onConfirm(String fileName) {
                        mHandler.handler_saveClick(fileName);
                    }

                    // Cancelling discards the captured records through the reset handler rather
                    // than keeping them for a later save.
                    @Override
                    public void onCancel() {
                        mHandler.handler_ResetClick();
                    }
                });
                // The cast requires the host activity to be a FragmentActivity; any other Activity
                // makes this throw ClassCastException.
                dialog.show(((FragmentActivity) getmActivity()).getSupportFragmentManager(), "FileNameInputDialog");
            }
        });
    }

    public void setMyListener(MyListener mListener) {
        this.mMyListener = mListener;
    }

    public interface MyListener {
        void onBack();

        void onTestModeChange(int mode);
    }
}
