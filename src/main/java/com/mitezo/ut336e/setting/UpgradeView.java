/*
 * Runs a device upgrade and shows its progress in an UpdateDialog rather than in this widget's own
 * view, which is only an empty LinearLayout. doUpgrade creates a Handle_upgradeFirmware once,
 * hooks mCallback_innerFM to it, and starts the version check and the file transfer. The callback
 * opens a new dialog on each start and feeds it progress. It closes the dialog on failure, on
 * finish or on an up-to-date reply, shows toasts for these outcomes, and on finish also removes
 * this widget's root.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;
import com.mitezo.ut336e.setting.handle.Handle_upgradeFirmware;
import com.mitezo.ut336e.setting.handle.UpgradeCallback;
import com.mitezo.ut336e.widget.UpdateDialog;

public class UpgradeView extends BaseWidget {
    private static final String TAG = "UpgradeView";

    private UpdateDialog updateDialog;

    public UpgradeView(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        LinearLayout view = new LinearLayout(mContext);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    UpgradeCallback mCallback_innerFM = new UpgradeCallback() {
        @Override
        public void onStart(int upgradeType) {
            Log.d(TAG, "onStart: " + upgradeType);

            // Any dialog left from an earlier start is dismissed first, so only one is on screen.
            if (updateDialog != null) updateDialog.dismiss();


            updateDialog = new UpdateDialog();
            // mContext must be a FragmentActivity here, or the cast throws ClassCastException.
            updateDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "UpdateDialog");
            if (upgradeType == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) updateDialog.setTitle("正在升级冷媒");
            else if (upgradeType == CmdCode_Upgrade.Cmd_Upgrade_UI) updateDialog.setTitle("正在升级UI");
            else if (upgradeType == CmdCode_Upgrade.Cmd_Upgrade_Firmware) updateDialog.setTitle("正在升级固件");
        }

        @Override
        public void onStateChange(int state) {
            // States 2 to 5 all end in the failure toast, 6 only closes the dialog, and 18 closes
            // it with the already-latest message; any other state leaves the dialog open.
            if (state == 2
                    || state == 3
                    || state == 4
                    || state == 5) {
                if (updateDialog != null) updateDialog.dismiss();
                ToastUtil.showLongMsg(mContext, "升级失败");
            } else if (state == 6) {
                if (updateDialog != null) updateDialog.dismiss();
            } else if (state == 18) {
                if (updateDialog != null) updateDialog.dismiss();
                ToastUtil.showLongMsg(mContext, "当前已是最新版本");
            }
        }

        @Override
        public void onProgressChange(float percent) {
            // The fraction is scaled to a whole percent and truncated, so 0.456 becomes 45.
            if (updateDialog != null) updateDialog.setProgress((int) (percent * 100));
        }

        @Override
        public void onVersionInfo(int upgradeType, String version, boolean needFlashMode) {
            if (needFlashMode)
                ToastUtil.showLongMsg(mContext, "请长按设备端电源按钮，进入刷机模式");
        }

        @Override
        public void onFinish() {

            if (updateDialog != null) updateDialog.dismiss();
            ToastUtil.showLongMsg(mContext, "升级成功");
            LayoutUtil.removeView(getRoot());

        }
    };

    Handle_upgradeFirmware mHandle_upgradeFM;

    public void doUpgrade() {
        // Only the first call builds and starts the handler, and later calls return at once
        // because the field stays set. The callback is attached before updateAllVersion and
        // sendFileInfo, so events from those calls reach mCallback_innerFM.
        if (mHandle_upgradeFM == null) {
            mHandle_upgradeFM = new Handle_upgradeFirmware(mContext);
            mHandle_upgradeFM.init();
            mHandle_upgradeFM.setMyCallback(mCallback_innerFM);
            mHandle_upgradeFM.updateAllVersion();
            mHandle_upgradeFM.sendFileInfo();
        }
    }
}
