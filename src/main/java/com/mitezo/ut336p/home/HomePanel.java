/*
 * Runs a home screen that links up to two Bluetooth pressure clients, a left one and a right one,
 * to a view and a live-data handler. The constructor builds the handler, then both clients with
 * their callbacks, then the view's click bindings. Bytes from each client collect in that client's
 * own ReceiveHelper until a full frame is ready, and the frame is then routed by command code to
 * the live-data handler or to a battery update. On connect an init request runs; the shared
 * isInitDone flag picks the first-time or the repeat handler. Saved reports can be renamed, or
 * deleted, through an overlay panel.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;
import com.mitezo.folder.widget.RenamePanel_2;
import com.mitezo.ut336p.MainHelper;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.handle.Handler_Init_Get;
import com.mitezo.ut336p.home.handle.Handler_Init_Get_B;
import com.mitezo.ut336p.home.handle.Handler_LiveData;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336p.request.parser.ReceiveHelper;

import java.util.ArrayList;
import java.util.List;

public class HomePanel  extends BaseWidget {
    public Handler_LiveData mHandler_LiveData;
    public HomeView mHomeView;
    MyListener mMyListener;
    /**
     * Both clients are built once in initBluetoothClient and also handed to the RequestHelper_Ext
     * singleton, so the singleton and this panel work on the same instances.
     */
    public BluetoothClient_ConnectExt mBluetoothClient_LeftP;
    public BluetoothClient_ConnectExt mBluetoothClient_RightP;

    /**
     * One receive buffer per client keeps partial frames from the left and right streams apart;
     * each buffer is fed only from its own client's onDataRead.
     */
    ReceiveHelper mReceiveHelper_Left;
    ReceiveHelper mReceiveHelper_Right;

    /**
     * Shared by both clients. While it is false, a connect runs Handler_Init_Get; once it is true,
     * a connect runs Handler_Init_Get_B. startBluetooth_First resets it to false, and whichever
     * init finishes first sets it to true.
     */
    boolean isInitDone;

    /**
     * The live-data handler is created before the clients because their callbacks call it.
     * bindClick runs last and reads mHomeView, so the view must already exist when the constructor
     * reaches it.
     */
    public HomePanel(Context context, Activity activity) {
        super(context, activity);
        mHandler_LiveData = new Handler_LiveData(this);

        initBluetoothClient();
        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        mHomeView = new HomeView(mContext, mActivity);
        // The outer root is registered so that openRenameView can lay the rename panel over the
        // whole view.
        setRoot_Outer(mHomeView.getRoot_Outer());

        return mHomeView.getRoot();
    }

    public void updateDeviceData(final List<BluetoothDeviceExt> datas) {
        // Posted to the root view so the list update runs on the UI thread, even when scan results
        // arrive on another thread.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                mHomeView.updateDeviceData(datas);
            }
        });
    }

    public void showScanAnimator() {
        mHomeView.showScanAnimator();
    }

    public HomeView getHomeView() {
        return mHomeView;
    }

    /**
     * Each client is initialised with its own client tag, then the singleton is initialised and
     * given both clients. Later requests and disconnect-all calls made through the singleton
     * therefore reach these objects.
     */
    private void initBluetoothClient() {
        mBluetoothClient_LeftP = new BluetoothClient_ConnectExt();
        mBluetoothClient_RightP = new BluetoothClient_ConnectExt();

        mBluetoothClient_LeftP.init(mContext, RequestHelper_Ext.Client_LeftP);
        mBluetoothClient_RightP.init(mContext, RequestHelper_Ext.Client_RightP);

        RequestHelper_Ext.getInstance().init(mContext);
        RequestHelper_Ext.getInstance().setBluetoothClient_LeftP(mBluetoothClient_LeftP);
        RequestHelper_Ext.getInstance().setBluetoothClient_RightP(mBluetoothClient_RightP);

        mReceiveHelper_Left = new ReceiveHelper();
        mReceiveHelper_Right = new ReceiveHelper();

        mBluetoothClient_LeftP.setMyBluetoothCallback(new BluetoothClient_ConnectExt.MyBluetoothCallback() {
            @Override
            public void onConnected(BluetoothDeviceExt data) {
                // Closes the connecting dialog opened by startBluetooth_LeftP before the init
                // request shows its own dialog.
                showProgressDialog(false);

                final int clientId = mBluetoothClient_LeftP.getClientId();
                // Records in the live-data handler, keyed by this client's id, that the client is
                // at work; the disconnect path sets it back to false.
                mHandler_LiveData.setOnWorkMark(clientId, true);

                // The first connection after startBluetooth_First runs the full init request, and
                // later connections, such as a second plate, run the B variant. isInitDone is only
                // set in onFinish, so a second device that connects before the first init ends
                // also gets the full request.
                if(!isInitDone) {
                    Handler_Init_Get getHandler = new Handler_Init_Get(mContext, clientId, getRoot());
                    getHandler.setMyCallback(new Handler_Init_Get.MyCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(true);
                        }

                        @Override
                        public void onFinish() {
                            showProgressDialog(false);
                            // Refreshes the device type label in the view once the init exchange
                            // has finished.
                            updateTypeName();

                            isInitDone = true;
                        }
                    });
                    getHandler.doRequest();
                } else {
                    Handler_Init_Get_B getHandler = new Handler_Init_Get_B(mContext, clientId, getRoot());
                    getHandler.setMyCallback(new Handler_Init_Get_B.MyCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(true);
                        }

                        @Override
                        public void onFinish() {
                            showProgressDialog(false);
                            updateTypeName();

                            isInitDone = true;
                        }
                    });
                    getHandler.doRequest();
                }
            }

            @Override
            public void onDisConnected(BluetoothDeviceExt data) {
                //通讯断开回调,任意一个设备断开后，都重过
                showProgressDialog(false);

                final int clientId = mBluetoothClient_LeftP.getClientId();
                // The view is reset for both sides, but only this client's work mark is cleared.
                // Nothing here disconnects the other client.
                mHomeView.setDisconnectedAll();
                mHandler_LiveData.setOnWorkMark(clientId, false);
            }
        }, new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String address, String uuid, byte[] data, boolean isNotify) {
                final int clientId = mBluetoothClient_LeftP.getClientId();
                // Each chunk is appended to the buffer, and a frame may span several
                // notifications, so nothing is handled until checkOneFrameOK reports a complete
                // frame. At most one frame is taken per notification.
                mReceiveHelper_Left.Received(data);
                if(mReceiveHelper_Left.checkOneFrameOK()) {
                    int cmdCode = mReceiveHelper_Left.getCmd();
                    byte[] _data = mReceiveHelper_Left.getOneFrame();

                    // Live data goes to the handler with this client's id, so left and right
                    // readings stay apart. Panel settings only update the device battery, and any
                    // other command code is ignored.
                    if(cmdCode == CmdCode_Received.Cmd_LiveData) {
                        mHandler_LiveData.handLiveData(_data, clientId);
                    } else if(cmdCode == CmdCode_Received.Cmd_PanelSettings) {
                        PanelSettingParser_Received parser_Received = new PanelSettingParser_Received();
                        // The battery is stored only when parsing succeeds, so a malformed
                        // settings frame leaves the previous value in place.
                        if(parser_Received.parserData(_data)) {
                            mBluetoothClient_LeftP.getDeviceExt().battery = parser_Received.getParamBean().BATT_Status;
                        }
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] data) {

            }
        });

        // Same flow as the left client, but with the right client's id, buffer and device object.
        mBluetoothClient_RightP.setMyBluetoothCallback(new BluetoothClient_ConnectExt.MyBluetoothCallback() {
            @Override
            public void onConnected(BluetoothDeviceExt data) {
                showProgressDialog(false);

                final int clientId = mBluetoothClient_RightP.getClientId();
                mHandler_LiveData.setOnWorkMark(clientId, true);
                if(!isInitDone) {
                    Handler_Init_Get getHandler = new Handler_Init_Get(mContext, clientId, getRoot());
                    getHandler.setMyCallback(new Handler_Init_Get.MyCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(true);
                        }

                        @Override
                        public void onFinish() {
                            showProgressDialog(false);
                            updateTypeName();

                            isInitDone = true;
                        }
                    });
                    getHandler.doRequest();
                } else {
                    Handler_Init_Get_B getHandler = new Handler_Init_Get_B(mContext, clientId, getRoot());
                    getHandler.setMyCallback(new Handler_Init_Get_B.MyCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(true);
                        }

                        @Override
                        public void onFinish() {
                            showProgressDialog(false);
                            updateTypeName();

                            isInitDone = true;
                        }
                    });
                    getHandler.doRequest();
                }
            }

            @Override
            public void onDisConnected(BluetoothDeviceExt data) {
                //通讯断开回调,任意一个设备断开后，都重过
                showProgressDialog(false);

                final int clientId = mBluetoothClient_RightP.getClientId();
                mHomeView.setDisconnectedAll();
                mHandler_LiveData.setOnWorkMark(clientId, false);
            }
        }, new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String address, String uuid, byte[] data, boolean isNotify) {
                final int clientId = mBluetoothClient_RightP.getClientId();
                mReceiveHelper_Right.Received(data);
                if(mReceiveHelper_Right.checkOneFrameOK()) {
                    int cmdCode = mReceiveHelper_Right.getCmd();
                    byte[] _data = mReceiveHelper_Right.getOneFrame();

                    if(cmdCode == CmdCode_Received.Cmd_LiveData) {
                        mHandler_LiveData.handLiveData(_data, clientId);
                    } else if(cmdCode == CmdCode_Received.Cmd_PanelSettings) {
                        PanelSettingParser_Received parser_Received = new PanelSettingParser_Received();
                        if(parser_Received.parserData(_data)) {
                            mBluetoothClient_RightP.getDeviceExt().battery = parser_Received.getParamBean().BATT_Status;
                        }
                    }
                }
            }

            @Override
            public void onDataWrite(byte[] data) {

            }
        });
    }

    private void disConnectDevice_All() {
        RequestHelper_Ext.getInstance().disConnectDevice_All();
    }

    /**
     * Entry point for the first chosen device. It clears isInitDone so the connect runs the full
     * init, stores and saves the plate mode in the module config, connects through the left
     * client, and then shows the mode in the view. Any exception is printed and swallowed.
     */
    public void startBluetooth_First(BluetoothDeviceExt deviceExt) {
        try {
            isInitDone = false;
            // isSingle is true only when broadcast info is present and its HPLP_flg equals
            // PressureType.T_Height. A device with no broadcast info gives false.
            boolean isSingle = deviceExt.broadcastInfo != null && deviceExt.broadcastInfo.HPLP_flg == PressureType.T_Height;
            int mode = isSingle ? PlateMode.T_Single : PlateMode.T_Single;
            // The mode is saved before the connect call, so it is stored even when
            // startBluetooth_LeftP returns early.
            ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = mode;
            ModuleConfig.saveConfigBean(mContext);

            startBluetooth_LeftP(deviceExt);
            if(isSingle) {
                int pressureType = PressureType.T_Low;
            } else {
                int pressureType = PressureType.T_Height;
            }
            mHomeView.setPlateMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when there is no device or the left client is already connected, so repeated
     * calls do not start a second connection. The dialog shown here is closed in onConnected or
     * onDisConnected.
     */
    public void startBluetooth_LeftP(BluetoothDeviceExt deviceExt){
        if(deviceExt == null || deviceExt.device == null) return;
        if(mBluetoothClient_LeftP.isConnect()) return;
        showProgressDialog(true);

        mBluetoothClient_LeftP.connectDevice(deviceExt);
        deviceExt.deviceType = DeviceType.DEV_TYPE_UT336P;
    }

    /**
     * Same guards and steps as startBluetooth_LeftP, applied to the right client.
     */
    public void startBluetooth_RightP(BluetoothDeviceExt deviceExt){
        if(deviceExt == null || deviceExt.device == null) return;
        if(mBluetoothClient_RightP.isConnect()) return;
        showProgressDialog(true);

        mBluetoothClient_RightP.connectDevice(deviceExt);
        deviceExt.deviceType = DeviceType.DEV_TYPE_UT336P;
    }

    private void bindClick() {
        mHomeView.setMyListener(new HomeView.MyListener() {
            @Override
            public void onBack() {
                // Back only acts when an outer listener is set; in that case both clients are
                // disconnected before the listener is told.
                if(mMyListener != null) {
                    disConnectDevice_All();
                    mMyListener.onBack();
                }
            }

            @Override
            public void onScanStart() {
                if(mMyListener != null) {
                    mMyListener.onScanStart();
                }
            }

            @Override
            public void onScanStop() {
                if(mMyListener != null) {
                    mMyListener.onScanStop();
                }
            }

            @Override
            public void onSelectDevice(BluetoothDeviceExt deviceExt, int plateMode) {
                // The selected device goes to the first free client, left before right; if both
                // are connected, the tap does nothing. Unlike startBluetooth_LeftP, this path
                // shows no dialog and does not set the device type.
                if (!mBluetoothClient_LeftP.isConnect()) {
                    mBluetoothClient_LeftP.connectDevice(deviceExt);
                } else if (!mBluetoothClient_RightP.isConnect()) {
                    mBluetoothClient_RightP.connectDevice(deviceExt);
                }
            }

            @Override
            public void onPlateModeChange(int plateMode) {
                checkReconnect_onModeChange(plateMode);
            }
        });

        // Each recording action bar button is forwarded to the matching method on the live-data
        // handler.
        mHomeView.setActionBarListener(new RecordActionBar.MyListener(){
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
        });

        // A single click anywhere on the root clears every request listener held by
        // RequestHelper_Ext; fast clicks do nothing.
        mHomeView.getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                RequestHelper_Ext.getInstance().cleanListener_All();
            }
        });
    }

    /**
     * Leaving double mode keeps only one device. The first entry in the connected list is taken,
     * every device is disconnected, and that entry is reconnected on the left client. For example,
     * with A on the left and B on the right, switching to single keeps whichever comes first in
     * the list. With an empty list, or when switching to double, nothing happens here.
     */
    private void checkReconnect_onModeChange(int plateMode) {
        try {
            if(plateMode != PlateMode.T_Double) {
                List<BluetoothDeviceExt> connectedList = RequestHelper_Ext.getInstance().getDeviceList_Connected();
                if(connectedList.size() > 0) {
                    // 双板断开一个设备，保持设备连接
                    BluetoothDeviceExt deviceExt = connectedList.get(0);
                    // The reference is read before the disconnect call and is then handed back to
                    // the left client.
                    RequestHelper_Ext.getInstance().disConnectDevice_All();
                    startBluetooth_LeftP(deviceExt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the root so the label update runs on the UI thread, because it is called from the
     * init callbacks. Any exception thrown while posting is printed and swallowed.
     */
    public void updateTypeName() {
        try {
            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    mHomeView.updateTypeName();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a rename overlay for a saved report, with its labels in the configured language and
     * the current name filled in. A null folder shows nothing.
     */
    public void openRenameView(final FolderObj folderObj) {
        if(folderObj == null) return;
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String caption = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_fileName);
        String str_Save = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_Save);
        String str_UnSave = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_UnSave);
        if(caption == null) {
            caption = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_fileName);
            str_Save = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_Save);
            str_UnSave = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.Fold_UnSave);
        }
        final RenamePanel_2 renamePanel = new RenamePanel_2(mContext, mActivity);
        // -1, -1 are Android's MATCH_PARENT for width and height, so the panel covers the whole
        // outer root.
        getRoot_Outer().addView(renamePanel.getRoot(), -1, -1);
        renamePanel.setTextLab(caption, str_Save, str_UnSave);
        renamePanel.showOldName(folderObj.name);
        renamePanel.setMyListener(new RenamePanel_2.MyListener() {
            @Override
            public void onClick_Save(final String newName) {
                // The rename runs on a new thread because it lists every report and renames on
                // storage. Closing the panel is posted back to the panel's view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String oldName = folderObj.name;
                            String newName2 = newName;
                            String str_DuplicateName = LangUtil_ut336p.getInstance().getWordStrByType(mContext, com.mitezo.ut336p.language.LangKey.Fold_duplicateNameTips);

                            boolean canChange = true;
                            // An unchanged name skips both the duplicate check and the rename and
                            // goes straight to closing with a success message. For example,
                            // renaming A to A closes at once, while renaming A to B when a report
                            // B already exists shows the duplicate toast.
                            if(!oldName.equals(newName2)) {
                                boolean isDuplicateName = isDuplicateName(newName2);
                                if(isDuplicateName) {
                                    // Returning here leaves the panel open, so another name can be
                                    // entered.
                                    ToastUtil.showShortMsg(mContext, getRoot(), str_DuplicateName);
                                    return;
                                } else {
                                    canChange = MainHelper.reNameFolder(mContext, oldName, newName2);
                                    // A failed rename returns with no message and leaves the panel
                                    // open.
                                    if(!canChange) return;
                                }
                            }

                            renamePanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    LayoutUtil.removeView(renamePanel.getRoot());

                                    ToastUtil.showShortMsg(mContext, getRoot(), LangUtil_ut336p.getInstance().getWordStrByType(mContext, com.mitezo.ut336p.language.LangKey.Com_success));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onClick_UnSave(String newName) {
                // Declining removes the panel and then deletes this report through MainHelper, so
                // the record is discarded rather than kept under its old name.
                LayoutUtil.removeView(renamePanel.getRoot());

                List<FolderObj> folder = new ArrayList<>();
                folder.add(folderObj);
                MainHelper.deleteReport(mContext, mActivity, folder);
            }
        });
    }

    /**
     * Does a linear scan over every report name with exact, case-sensitive equals, and the first
     * match ends the loop. An empty report list gives false.
     */
    private boolean isDuplicateName(String newName) {
        boolean isDuplicate = false;

        List<FolderObj> filesList = MainHelper.getAllReport(mContext, mActivity);
        for (FolderObj item : filesList) {
            if(newName.equals(item.name)) {
                isDuplicate = true;
                break;
            }
        }

        return isDuplicate;
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * Implemented by the screen's owner; onBack is called only after both clients have been told
     * to disconnect.
     */
    public interface MyListener{
        void onBack();

        void onScanStart();
        void onScanStop();
    }
}
