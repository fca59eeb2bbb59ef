/*
 * Wraps HomeView as the home screen and routes its events. Back disconnects all devices before
 * telling the outer listener. The action bar's reset, start, stop and save go to a
 * Handler_LiveData built with this panel, which also receives incoming live bytes, while tab
 * changes are ignored. A single click on the root clears all request listeners. openRenameView
 * overlays a rename panel on the outer root; saving renames the folder when the name changed, and
 * cancelling deletes it. bindClick runs in the constructor and uses mHomeView, which initView
 * creates.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.widget.RenamePanel_2;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.home.handle.Handler_LiveData;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.RequestHelper_Ext;

import java.util.ArrayList;
import java.util.List;

public class HomePanel extends BaseWidget {
    public HomeView mHomeView;
    MyListener mMyListener;
    /**
     * Built during field initialization, after the superclass constructor returns and before
     * bindClick runs.
     */
    Handler_LiveData mHandler_LiveData = new Handler_LiveData(this);

    public HomePanel(Context context, Activity activity) {
        super(context, activity);
        bindClick();

    }

    public HomeView getHomeView() {
        return mHomeView;
    }

    @Override
    protected View initView() {
        mHomeView = new HomeView(mContext, mActivity);
        // openRenameView adds its overlay to this outer root.
        setRoot_Outer(mHomeView.getRoot_Outer());
        return mHomeView.getRoot();
    }


    private void disConnectDevice_All() {
        RequestHelper_Ext.getInstance().disConnectDevice_All();
    }

    private void bindClick() {
        mHomeView.setMyListener(new HomeView.MyListener() {
            @Override
            public void onBack() {
                // Disconnects before notifying, so devices are released even when no listener is
                // set.
                disConnectDevice_All();
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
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
                mHandler_LiveData.handler_saveClick();
            }

            @Override
            public void onTabChanged(int index) {
            }
        });

        // Only single clicks act here; clicks that ComClickListener treats as fast do nothing.
        mHomeView.getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                RequestHelper_Ext.getInstance().cleanListener_All();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    public void openRenameView(final FolderObj folderObj) {
        // Null input does nothing.
        if (folderObj == null) {
            return;
        }
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String tab_fileName = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_fileName);
        String Com_Save = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_Save);
        String Com_UnSave = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_UnSave);
        // When the file-name lookup returns null, all three strings are looked up once more with
        // the same arguments.
        if (tab_fileName == null
        ) {
            tab_fileName = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_fileName);
            Com_Save = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_Save);
            Com_UnSave = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_UnSave);
        }
        final RenamePanel_2 renamePanel = new RenamePanel_2(mContext, mActivity);
        // -1, -1 makes the panel fill the outer root.
        getRoot_Outer().addView(renamePanel.getRoot(), -1, -1);
        renamePanel.setTextLab(tab_fileName, Com_Save, Com_UnSave);
        renamePanel.showOldName(folderObj.name);
        renamePanel.setMyListener(new RenamePanel_2.MyListener() {
            @Override
            public void onClick_Save(String newName) {
                String reportPath = folderObj.name;
                // An unchanged name skips renaming and still closes the panel with the success
                // message; a failed rename returns early and leaves the panel open.
                if (!reportPath.equals(newName)) {//是否更改了名字
                    boolean success = MainHelper.reNameFolder(mContext, reportPath, newName);
                    if (!success) {
                        return;
                    }
                }

                LayoutUtil.removeView(renamePanel.getRoot());
                int langType = ModuleConfig.getConfigBean(mContext).langType;
                String ok = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType,
                        com.mitezo.tu381pv.language.LangKey.Com_success);
                ToastUtil.showShortMsg(mContext, getRoot(), ok);
            }

            @Override
            public void onClick_UnSave(String newName) {
                // The panel is removed first; a one-item list is then built because deleteReport
                // takes a list.
                LayoutUtil.removeView(renamePanel.getRoot());
                //重命名面板点击取消按钮则删除文件夹
                List<FolderObj> folderObjList = new ArrayList<>();
                folderObjList.add(folderObj);
                MainHelper.deleteReport(mContext, mActivity, folderObjList);
            }
        });
    }

    public void handLiveData(byte[] bytes, int length) {
        // Forwards the bytes and count unchanged; parsing is left to Handler_LiveData.
        mHandler_LiveData.handLiveData(bytes, length);
    }

    public void hand_BackClick() {
        // Lets the owner pass a back action through to HomeView.
        mHomeView.hand_BackClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }


    /**
     * Implemented by the owner; onBack fires only after all devices have been disconnected.
     */
    public interface MyListener {
        void onBack();
    }
}
