/*
 * Shows a settings panel with details of the connected UT336E meter and up to three attached
 * sub-devices, and runs factory reset and upgrade flows from it. The constructor creates the three
 * request handlers, then registers their callbacks in bindClick before doRequest_getInfo fires the
 * first requests, so replies always find a listener. Replies come back through those callbacks:
 * the device-list callback adds or removes the attached rows in lay_container, and the version and
 * upgrade callbacks update the main row's version text and drive an UpdateDialog. The back button
 * detaches the panel, releases all three handlers and then notifies mMyListener.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.SubDeviceBean;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.home.handle.Handler_Init_Get;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;
import com.mitezo.ut336e.setting.handle.Handle_Reset;
import com.mitezo.ut336e.setting.handle.Handle_getDeviceInfo;
import com.mitezo.ut336e.setting.handle.Handle_getVersion;
import com.mitezo.ut336e.setting.handle.Handle_upgradeExt;
import com.mitezo.ut336e.setting.handle.UpgradeCallback;
import com.mitezo.ut336e.widget.ConfirmDialog;
import com.mitezo.ut336e.widget.UpdateDialog;

/**
 * The constructor dereferences mComTitleBar and the item fields, so initView must already have
 * built the views before updateTheme and bindClick run.
 */
public class SetDeviceInfoPanel extends BaseWidget {
    private static final String TAG = "SetDeviceInfoPanel";
    /**
     * Holds only the title bar; initTitleBar fills it to match the parent in both directions.
     */
    LinearLayout lay_title;
    /**
     * Rows stack in insertion order: main row first, then a spacer, then any attached rows added
     * later by the device-list callback.
     */
    LinearLayout lay_container;

    ComTitleBar mComTitleBar;
    /**
     * The main-device row is added once in initItemView and is never removed.
     */
    SetDeviceItem mItem_336e;
    /**
     * T1, T2 and 336V rows are created up front but attached to lay_container only while
     * onDeviceList reports them connected.
     */
    SetDeviceItem_Attach mItem_T1;
    SetDeviceItem_Attach mItem_T2;
    SetDeviceItem_Attach mItem_336V;

    Handle_upgradeExt handleUpgrade;

    Handle_getDeviceInfo handleGetDeviceInfo;
    /**
     * At most one upgrade dialog is tracked; onStart dismisses the previous one before replacing
     * it.
     */
    private UpdateDialog updateDialog;
    Handle_getVersion mHandle_getVersion;

    /**
     * Order matters: handlers must exist before bindClick sets their callbacks, and callbacks must
     * be set before doRequest_getInfo issues requests.
     */
    public SetDeviceInfoPanel(Context context, Activity activity) {
        super(context, activity);
        handleGetDeviceInfo = new Handle_getDeviceInfo();
        handleGetDeviceInfo.init();
        handleUpgrade = new Handle_upgradeExt(context);
        mHandle_getVersion = new Handle_getVersion(context);
        updateTheme();
        bindClick();
        doRequest_getInfo();
    }

    @Override
    protected View initView() {
        // lay_title and lay_container must be looked up before initTitleBar and initItemView,
        // because both add child views into them.
        View root = View.inflate(mContext, R.layout.ut336e_sett_deviceinfo, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_container = root.findViewById(R.id.lay_container);
        initTitleBar();
        initItemView((ViewGroup) root);
        return root;
    }


    @Override
    protected boolean updateTheme() {
        // The language comes from the module config, so the title follows the configured language
        // rather than the system locale.
        int langId = ModuleConfig.getConfigBean(mContext).langType;
        String tips = LangUtil_ut336e.getInstance()
                .getWordStrByType(mContext, langId, LangKey.Sett_devInfo_title);
        mComTitleBar.setTitle(tips);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the panel from its parent first, then releases every handler before the
                // listener is told the user went back.
                LayoutUtil.removeView(getRoot());
                handleUpgrade.release();
                handleGetDeviceInfo.release();
                mHandle_getVersion.release();
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        // The right-hand button is hidden because this panel offers no right-side action.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void initItemView(ViewGroup root) {
        mItem_336e = new SetDeviceItem(mContext, mActivity);
        // Each item receives the panel root through setRoot_Outer.
        mItem_336e.setRoot_Outer(root);
        lay_container.addView(mItem_336e.getRoot(),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Not added to lay_container here; see onDeviceList.
        mItem_T1 = new SetDeviceItem_Attach(mContext, mActivity);
        mItem_T1.setRoot_Outer(root);

        mItem_T2 = new SetDeviceItem_Attach(mContext, mActivity);
        mItem_T2.setRoot_Outer(root);

        mItem_336V = new SetDeviceItem_Attach(mContext, mActivity);
        mItem_336V.setRoot_Outer(root);
        // The 336V row hides its type value field.
        mItem_336V.showTypeValue(false);

        // An empty 30dp view acts as a spacer; since addView appends, attached rows added later
        // sit below it.
        View line = new View(mContext);
        int height = DeviceUtil.dip2px(mContext, 30);
        lay_container.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, height);

        showItem();
    }


    private void showItem() {
        mItem_336e.getRoot().setVisibility(View.VISIBLE);
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            //设备
            mItem_336e.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the main row with the localized device name, the fixed model type and the serial
     * number; the version text is filled in later by the callbacks registered in bindClick.
     */
    private void doRequest_getInfo() {
        int langId = ModuleConfig.getConfigBean(mContext).langType;
        String deviceName = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langId, LangKey.Sett_deviceName_336E);
        mHandle_getVersion.updateAllVersion();
        handleGetDeviceInfo.getDeviceList();

        mItem_336e.setTxt_nameValue(deviceName);
        mItem_336e.setTxt_typeValue(MyConstant.ModeType_UT336E);
        BluetoothClient_ConnectExt mBluetoothClient = RequestHelper_Ext.getInstance().getBluetoothClient();
        // Assumes the Bluetooth client and its device extension are non-null at this point;
        // otherwise this throws NullPointerException.
        String sn = mBluetoothClient.getDeviceExt().snCode;
        mItem_336e.setTxt_snCode(sn);
        mItem_336e.setRefVersion();
    }


    private void bindClick() {
        // The main row's buttons are routed to the reset confirmation and the upgrade request.
        mItem_336e.setMyListener(new SetDeviceItem.MyListener() {
            @Override
            public void onClick_Reset() {
                hand_ResetClick();
            }

            @Override
            public void onClick_Upgrade() {
                hand_upgrade();
            }
        });

        mItem_T1.setMyListener(new SetDeviceItem_Attach.MyListener() {
            @Override
            public void onPassage(int passage) {

                // Channel changes are sent only when device1 is known and has an address; the
                // label maps passage 1 to "T1" and any other value to "T2", so passage 2 shows
                // "T2".
                SubDeviceBean deviceBean = handleGetDeviceInfo.device1;
                if (deviceBean != null && deviceBean.address != null) {
                    handleGetDeviceInfo.setPassage(deviceBean.address, passage);
                    mItem_T1.setTxt_subTypeValue(passage == 1 ? "T1" : "T2");
                }
            }
        });
        mItem_T2.setMyListener(new SetDeviceItem_Attach.MyListener() {
            @Override
            public void onPassage(int passage) {
                // Same rule as the T1 row, but applied to device2.
                SubDeviceBean deviceBean = handleGetDeviceInfo.device2;
                if (deviceBean != null && deviceBean.address != null) {
                    handleGetDeviceInfo.setPassage(deviceBean.address, passage);
                    mItem_T2.setTxt_subTypeValue(passage == 1 ? "T1" : "T2");
                }
            }
        });

        //回调接口
        handleUpgrade.setMyCallback(new UpgradeCallback() {
            @Override
            public void onStart(int type) {
                Log.d(TAG, "onStart: " + type);
                // A dialog still open from an earlier start is dismissed first, so repeated starts
                // never stack dialogs.
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                updateDialog = new UpdateDialog();
                // Requires mContext to be a FragmentActivity; any other Context throws
                // ClassCastException here.
                updateDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                        "UpdateDialog");
                // The title is chosen by upgrade type; a type matching none of the three branches
                // leaves the dialog without a title.
                if (type == CmdCode_Upgrade.Cmd_Upgrade_Refrigerant) {
                    updateDialog.setTitle(LangUtil_ut336e.getInstance()
                            .getWordStrByType(mContext, LangKey.Sett_upgrading_ref));
                } else if (type == CmdCode_Upgrade.Cmd_Upgrade_UI) {
                    updateDialog.setTitle(LangUtil_ut336e.getInstance()
                            .getWordStrByType(mContext, LangKey.Sett_upgrading_ui));
                } else if (type == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    updateDialog.setTitle(LangUtil_ut336e.getInstance()
                            .getWordStrByType(mContext, LangKey.Sett_upgrading_fm));
                }
            }

            @Override
            public void onStateChange(int state) {
                // States 2 to 5 close the dialog and show the failure toast, 18 closes it and
                // shows the already-newest toast, and 6 only closes it; any other state is
                // ignored.
                switch (state) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        ToastUtil.showLongMsg(mContext, LangUtil_ut336e.getInstance()
                                .getWordStrByType(mContext, LangKey.Sett_upgrade_failed));
                        break;
                    case 18:
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        ToastUtil.showLongMsg(mContext, LangUtil_ut336e.getInstance()
                                .getWordStrByType(mContext, LangKey.Sett_upgrade_newest));
                        break;
                    case 6:
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        break;
                }
            }

            @Override
            public void onProgressChange(float percent) {
                if (updateDialog != null) {
                    // The fraction is scaled and truncated, so 0.427 becomes 42; nothing happens
                    // if no dialog has been started.
                    updateDialog.setProgress((int) (percent * 100));
                }
            }

            @Override
            public void onVersionInfo(int type, String version, boolean supportBootLoader) {
                // Only firmware version info updates the main row; when bootloader support is
                // reported, the switch to bootloader runs only after the user confirms, and cancel
                // just closes the prompt.
                if (type == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    mItem_336e.setTxt_versionValue(version);
                    if (supportBootLoader) {
                        String tips = LangUtil_ut336e.getInstance()
                                .getWordStrByType(mContext, LangKey.Sett_upgrade_goBootloaderTips);
                        String cmd_confirm = LangUtil_ut336e.getInstance()
                                .getWordStrByType(mContext, LangKey.Com_Confirm);
                        String cmd_cancel = LangUtil_ut336e.getInstance()
                                .getWordStrByType(mContext, LangKey.Com_Cancel);
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage(tips)
                                .setPositiveButton(cmd_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handleUpgrade.gotoBootloader();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(cmd_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                }
            }

            @Override
            public void onFinish() {
                // On success the dialog closes and a success toast is shown, with no further
                // refresh of the version text.
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                ToastUtil.showLongMsg(mContext, LangUtil_ut336e.getInstance()
                        .getWordStrByType(mContext, LangKey.Sett_upgrade_success));
            }
        });

        handleGetDeviceInfo.setMyCallback(new Handle_getDeviceInfo.MyCallback() {
            @Override
            public void onDeviceList(SubDeviceBean deviceBean1, SubDeviceBean deviceBean2,
                                     SubDeviceBean deviceBean336V) {

                // All three beans are dereferenced without null checks, so the handler must always
                // pass non-null beans.
                String title = LangUtil_ut336e.getInstance()
                        .getWordStrByType(mContext, LangKey.Sett_connectedDeviceTitle);
                String name320i = LangUtil_ut336e.getInstance()
                        .getWordStrByType(mContext, LangKey.Sett_deviceName_320i);
                String name336V = LangUtil_ut336e.getInstance()
                        .getWordStrByType(mContext, LangKey.Sett_deviceName_336V);

                if (deviceBean1.isConnect()) {
                    // The parent check prevents adding the same row twice when the list is
                    // reported again, which would throw IllegalStateException.
                    if (mItem_T1.getRoot().getParent() == null) {
                        lay_container.addView(mItem_T1.getRoot(),
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    // Only the T1 row gets the connected-device heading; the T2 and 336V rows are
                    // given no title.
                    mItem_T1.setTitle(title);
                    mItem_T1.setTxt_nameValue(name320i);
                    // The name is split on single spaces: "ABC 1234" gives type "ABC" and serial
                    // "1234"; a name without a space leaves the row's previous type and serial
                    // unchanged.
                    String[] arr = deviceBean1.name.split(" ");
                    if (arr.length >= 2) {
                        mItem_T1.setTxt_typeValue(arr[0]);
                        mItem_T1.setTxt_snCode(arr[1]);
                    }

                    mItem_T1.setTxt_subTypeValue(deviceBean1.passage == 1 ? "T1" : "T2");
                } else {
                    // A disconnected device's row is detached but kept, so it can be re-added on a
                    // later report.
                    LayoutUtil.removeView(mItem_T1.getRoot());
                }

                if (deviceBean2.isConnect()) {
                    if (mItem_T2.getRoot().getParent() == null) {
                        lay_container.addView(mItem_T2.getRoot(),
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    mItem_T2.setTxt_nameValue(name320i);
                    String[] arr = deviceBean2.name.split(" ");
                    if (arr.length >= 2) {
                        mItem_T2.setTxt_typeValue(arr[0]);
                        mItem_T2.setTxt_snCode(arr[1]);
                    }

                    mItem_T2.setTxt_subTypeValue(deviceBean2.passage == 1 ? "T1" : "T2");
                } else {
                    LayoutUtil.removeView(mItem_T2.getRoot());
                }

                if (deviceBean336V.isConnect()) {
                    if (mItem_336V.getRoot().getParent() == null) {
                        lay_container.addView(mItem_336V.getRoot(),
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    mItem_336V.setTxt_nameValue(name336V);
                    String[] arr = deviceBean336V.name.split(" ");
                    if (arr.length >= 2) {
                        mItem_336V.setTxt_typeValue(arr[0]);
                        mItem_336V.setTxt_snCode(arr[1]);
                    }
                    // The 336V row has no channel, so its sub-type text is cleared.
                    mItem_336V.setTxt_subTypeValue("");
                } else {
                    LayoutUtil.removeView(mItem_336V.getRoot());
                }
            }
        });

        // Unlike the upgrade callback, this version reply only updates the firmware text and never
        // offers the bootloader prompt.
        mHandle_getVersion.setMyCallback(new Handle_getVersion.MyCallback() {
            @Override
            public void onVersionInfo(int type, String version, boolean supportBootLoader) {
                if (type == CmdCode_Upgrade.Cmd_Upgrade_Firmware) {
                    mItem_336e.setTxt_versionValue(version);
                }
            }
        });
    }


    /**
     * May be null; the back handler checks it before calling onClickBack.
     */
    MyListener mMyListener;

    /**
     * Asks for confirmation in the configured language; only "yes" sends the reset request and
     * starts the progress overlay, while "no" does nothing.
     */
    private void hand_ResetClick() {

        int langId = ModuleConfig.getConfigBean(mContext).langType;
        String tips = LangUtil_ut336e.getInstance()
                .getWordStrByType(mContext, langId, LangKey.Sett_resetFactoryTips);
        String sure = LangUtil_ut336e.getInstance()
                .getWordStrByType(mContext, langId, LangKey.Com_Confirm);
        String no = LangUtil_ut336e.getInstance()
                .getWordStrByType(mContext, langId, LangKey.Com_Cancel);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(tips, sure, no);
        dialog.setListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                new Handle_Reset(mContext).doRequest();
                showResetProcessView();
            }

            @Override
            public void onClick_No() {
            }
        });
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                "ConfirmDialog");
    }

    private void showResetProcessView() {
        // The overlay runs for a fixed 3000 ms measured from this moment, independent of any reply
        // to the reset request.
        final long beginTime = System.currentTimeMillis();
        long waitTime = 3000;
        final DeleteProgress deleteProgress = new DeleteProgress(mContext, mActivity);
        // The overlay is added to root_Outer so that it fills the outer container rather than only
        // this panel.
        root_Outer.addView(deleteProgress.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long usedTime = 0;
                    // Elapsed time is recomputed on each pass, and the loop stops once it exceeds
                    // 3000 ms.
                    while ((usedTime = System.currentTimeMillis() - beginTime) <= waitTime) {
                        // Long arithmetic keeps the product from overflowing; 1500 ms elapsed
                        // gives 1500 * 100 / 3000 = 50.
                        final int cur = (int) (usedTime * 100 / waitTime);
                        // Progress is posted to the view's thread because this loop runs on a
                        // background thread.
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                deleteProgress.setProgress(cur);
                            }
                        });
                        // With 500 ms steps the bar advances about one sixth per update, reaching
                        // roughly 0, 16, 33, 50, 66, 83 and 100.
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if the sleep is interrupted, so the overlay is always removed and
                    // the device data is requested again.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            LayoutUtil.removeView(deleteProgress.getRoot());
                            //发重新获取
                            Handler_Init_Get init_get = new Handler_Init_Get(mContext, getRoot());
                            init_get.doRequest();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only starts the request; progress and results arrive through the UpgradeCallback set in
     * bindClick.
     */
    private void hand_upgrade() {
        handleUpgrade.requestUpdate();
    }

    /**
     * Public entry point that forwards to the upgrade handler, guarded against a null handler.
     */
    public void sendFileInfo_FM() {
        if (handleUpgrade != null) {
            handleUpgrade.sendFileInfo_FM();
        }
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    /**
     * Implemented by the host; this panel calls only onClickBack, from the back button.
     */
    public interface MyListener {
        void onClickItem(int index);

        void onClickBack();
    }
}
