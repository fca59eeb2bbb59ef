/*
 * Builds the settings device-info screen for the Client_LeftP Bluetooth client: a title bar plus
 * one SetDeviceItem filled from fields on the connected device object. Upgrade taps go to a
 * Handle_upgrade, and its callbacks drive an UpdateDialog and toasts. A reset tap first asks the
 * meter for its used count. After the user confirms, the panel sends a reset through Handle_Reset
 * and shows a DeleteProgress view whose duration grows with that count. The shared callback field
 * parses incoming frames into useCount; it is added before each count request and removed when a
 * count frame arrives or the panel is closed.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.config.Config_DeviceType;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Get;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Receive;
import com.mitezo.tu381pv.setting.handle.Handle_Reset;
import com.mitezo.tu381pv.setting.handle.Handle_upgrade;
import com.mitezo.tu381pv.widget.UpdateDialog;

/**
 * 设置-设备信息面板
 */
public class SetDeviceInfoPanel extends BaseWidget {

    private static final String TAG = "SetDeviceInfoPanel";

    //控件
    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout lay_container;
    SetDeviceItem mItem_381pv;

    /**
     * Kept as a field so bytes from successive onDataRead calls all go to the same helper before
     * frames are taken out of it.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    /**
     * Stays at its initial 0, since no code in this class assigns it. It is the id used for the
     * listener, count and reset calls below.
     */
    int clientId = 0;

    //数据
    UpdateDialog updateDialog;
    /**
     * Used count from the last valid flash-info frame. It is 0 until one arrives and is read when
     * the reset progress time is computed.
     */
    int useCount;
    Handle_upgrade handleUpgrade;

    MyListener mMyListener;


    /**
     * The upgrade handler is created and initialised before updateTheme, doRequest_getInfo and
     * bindClick use it. Those calls also use mComTitleBar and mItem_381pv, which are assigned only
     * in initView, so the views must exist by this point.
     */
    public SetDeviceInfoPanel(Context context, Activity activity) {
        super(context, activity);
        handleUpgrade = new Handle_upgrade(context);
        handleUpgrade.init();
        updateTheme();
        //初始化数据
        doRequest_getInfo();

        bindClick();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_sett_deviceinfo, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);

        //初始化控件
        initTitleBar();
        initItemView((ViewGroup) view);

        return view;
    }


    @Override
    protected boolean updateTheme() {
        //刷新文字
        int type = ModuleConfig.getConfigBean(mContext).langType;
        String name =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_devInfo_title);
        mComTitleBar.setTitle(name);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        // -1 is MATCH_PARENT, so the title bar fills lay_title in both directions.
        lay_title.addView(mComTitleBar.getRoot(),-1,-1);

        //点击返回
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
                // The upgrade handler and the data listener are released when the panel is closed with back.
                handleUpgrade.release();
                RequestHelper_Ext.getInstance().removeListener(callback, clientId);

                if (mMyListener != null){
                    mMyListener.onClickBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initItemView(ViewGroup parent) {
        // The item is bound to Client_LeftP, the same client whose device data doRequest_getInfo
        // reads.
        mItem_381pv = new SetDeviceItem(mContext,mActivity,RequestHelper_Ext.Client_LeftP);
        // The item adds the name editor it opens to this panel's root view.
        mItem_381pv.setRoot_Outer(parent);
        // -1 by -2 gives full width, with height wrapped to the item's content.
        lay_container.addView(mItem_381pv.getRoot(),-1,-2);
        showItem();
    }

    private void showItem() {
        mItem_381pv.getRoot().setVisibility(View.VISIBLE);
    }


    /**
     * 获取设备基本信息
     */
    private void doRequest_getInfo() {
        //获取设备基本信息 设备名，sn code,设备版本
        BluetoothClient_ConnectExt client = RequestHelper_Ext.getInstance().getBluetoothClient(RequestHelper_Ext.Client_LeftP);
        // With no client, the item keeps its layout defaults and no version update is asked for.
        if (client != null) {
            BluetoothDeviceExt deviceExt = client.getDeviceExt();
            // The four values come from fields already held on the device object; no request is
            // sent for them.
            if (deviceExt != null) {
                String devName = deviceExt.devName;
                mItem_381pv.setTxt_snCode(deviceExt.snCode);
                mItem_381pv.setTxt_nameValue(deviceExt.devName_display);
                mItem_381pv.setTxt_typeValue(deviceExt.devName);
                mItem_381pv.setTxt_versionValue(deviceExt.versionName);
            }
            //更新所有信息
            handleUpgrade.updateAllVersion();
        }
    }

    private void bindClick() {
        mItem_381pv.setMyListener(new SetDeviceItem.MyListener() {
            @Override
            public void onClick_Reset() {
                mItem_381pv.getClientId();
                // The count request starts before the confirm view appears, so its reply can set
                // useCount before Yes leads to the progress estimate.
                doReq_getUsedCount();
                hand_ResetClick(clientId);
            }

            @Override
            public void onClick_Upgrade() {
                hand_upgrade();
            }

        });

        handleUpgrade.setMyCallback(new Handle_upgrade.MyCallback() {

            @Override
            public void onStart(int type) {
                Log.d(TAG, "onStart: "+type);
                // Any dialog still open from an earlier start is dismissed, so one UpdateDialog
                // shows at a time.
                if (updateDialog != null) updateDialog.dismiss();
                updateDialog = new UpdateDialog();
                // The cast needs mContext to be a FragmentActivity; any other Context throws
                // ClassCastException here.
                updateDialog.show(((FragmentActivity)(mContext)).getSupportFragmentManager(),"UpdateDialog");
                // Only an upgrade start gets the localized upgrading title; other start types
                // leave the title unset.
                if (type==CmdCode_Upgrade.Cmd_Upgrade){
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String updating = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_upgrade_ing);
                    updateDialog.setTitle(updating);
                }
            }

            @Override
            public void onStateChange(int state) {
                int langType = ModuleConfig.getConfigBean(mContext).langType;
                String failed =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_upgrade_failed);
                String latest =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_upgrade_newest);
                // States 2 to 5 close the dialog and show the failure text. State 6 only closes
                // it, and 18 closes it and shows the latest-version text. Any other state changes
                // nothing.
                if (state==2 ||state==3
                ||state==4
                        ||state==5){
                    if (updateDialog != null) updateDialog.dismiss();
                    ToastUtil.showLongMsg(mContext,failed);
                }else if (state==6){
                    if (updateDialog != null) updateDialog.dismiss();
                }else if (state==18){
                    if (updateDialog != null) updateDialog.dismiss();
                    ToastUtil.showLongMsg(mContext,latest);
                }
            }

            @Override
            public void onProgressChange(float progress) {
                // Progress arrives as a fraction: 0.375 becomes 37.5, which the int cast truncates
                // to 37.
                if (updateDialog != null) updateDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onVersionInfo(int type,String version, boolean isSucceed) {

                // Only upgrade-type version reports replace the version shown in the item.
                if (type==CmdCode_Upgrade.Cmd_Upgrade){
                    mItem_381pv.setTxt_versionValue(version);
                }
            }

            @Override
            public void onFinish() {
                String content = "升级成功";
                if (updateDialog != null) updateDialog.dismiss();
                ToastUtil.showLongMsg(mContext,content);
            }


        });

    }

    private void hand_upgrade() {
        // Upgrade steps and their feedback go through Handle_upgrade and return through the
        // callback set in bindClick.
        handleUpgrade.requestUpdate();
    }


    private void hand_ResetClick(int clientId){
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String content_reset =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_resetFactoryTips);
        String yes =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Com_yes);
        String no =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,langType,LangKey.Com_no);
        ComConfirmView confirmView = new ComConfirmView(mContext,mActivity);
        confirmView.setTitle("");
        confirmView.setContend(content_reset);
        confirmView.setBtnText(yes,no);
        // The confirm view is added over root_Outer at full size (-1 by -1).
        root_Outer.addView(confirmView.getRoot(),-1,-1);
        confirmView.setMyListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                // The confirm view is removed at once. The reset request and progress view follow
                // 1000 ms later on the UI thread through postDelayed.
                LayoutUtil.removeView(confirmView.getRoot());
                //显示进度条
                getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new Handle_Reset is made for each confirmation, using the clientId
                        // passed in.
                        Handle_Reset handleReset = new Handle_Reset(mContext,clientId);
                        handleReset.doRequest();
                        // useCount is read when this runs. It holds whatever the count request has
                        // delivered by then, or else its earlier value.
                        showResetProcessView(useCount);
                    }
                },1000);
            }

            @Override
            public void onClick_No() {

            }
        });
    }

    /**
     * 显示复位过程的处理动画效果
     */
    private void showResetProcessView(int useCount){
        //计算删除所需时间
        float percent = ((float)useCount/ Config_DeviceType.StoreCount_Total);
        // Time grows linearly with the used share of StoreCount_Total, plus 3000 ms. At half full
        // it is 240000 × 0.5 + 3000 = 123000 ms; with useCount 0 it is just 3000 ms.
        final long needTime = (long) ((240*1000L) * percent)+3000;//假设最大耗时4分钟

        final long beginTime = System.currentTimeMillis();//开始时间

        //设置删除进度值
        DeleteProgress deleteProgress = new DeleteProgress(mContext,mActivity);

        // Shown over root_Outer for the whole estimated time; the background thread below removes
        // it when that time is up.
        root_Outer.addView(deleteProgress.getRoot(),-1,-1);
        //根据进度时间 刷新进度条 刷新频率
        new Thread(new Runnable() {// 开启子线程，不断发送消息去执行UI操作
            @Override
            public void run() {
                try {
                    while (true){
                        // Stops once the estimated time has passed. The progress is driven by the
                        // clock, not by any data from the meter.
                        if (System.currentTimeMillis()-beginTime>needTime){
                            break;
                        }
                        // Elapsed share in percent: 61500 ms into a 123000 ms estimate gives
                        // 6150000 / 123000 = 50.
                        final int curProcess = (int) (((System.currentTimeMillis() - beginTime) * 100) / needTime);
                        // View changes must happen on the UI thread, so each value is posted
                        // through the root view.
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                deleteProgress.setProgress(curProcess);
                            }
                        });
                        // The bar is refreshed about twice a second.
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // finally runs even after an exception such as an interrupted sleep. The
                    // progress view is therefore removed and a new used count is requested either
                    // way.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            LayoutUtil.removeView(deleteProgress.getRoot());
                            // 获取已用空间
                            doReq_getUsedCount();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取已用空间
     */
    private void doReq_getUsedCount() {

        // The send runs on a new thread, off the UI thread. The reply returns through the callback
        // field, not through request.callback, which is set to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    UsedCountParser_Get parser = new UsedCountParser_Get();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();

                    request.callback = null;
                    //添加监听
                    RequestHelper_Ext.getInstance().removeListener(callback, clientId);
                    RequestHelper_Ext.getInstance().addListener(callback, clientId);
                    RequestHelper_Ext.getInstance().doRequest(request, clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Shared data listener for clientId. doReq_getUsedCount adds it; handle_FlashInfo or the back
     * button removes it.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

        @Override
        public void onDataWrite(byte[] data) {
        }

        @Override
        public void onDataRead(String deviceName, String deviceAddress, byte[] data, boolean isClosed) {
            Log.d("xx", ">>>>>>>>onDataRead LoadEEData:" + ByteUtil.bytesToHexString(data));
            //数据处理
            receiveHelper.Received(data);
            //解析
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] frameBytes = receiveHelper.getOneFrame();

                Log.d("xx", ">>>>>>>>reqOneFrame cmd:" + cmd);

                if (cmd == CmdCode_Received.Cmd_FlashInfo) {
                    Log.d("xx", ">>>>>>>> received Cmd_FlashInfo");
                    handle_FlashInfo(frameBytes);
                }
            }
        }
    };

    private void handle_FlashInfo(byte[] bytes) {
        // The listener is dropped at the first flash-info frame, so later frames reach this panel
        // only after the next count request.
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        UsedCountParser_Receive parser = new UsedCountParser_Receive();
        boolean isValid = parser.parserData(bytes);
        // An invalid frame leaves useCount at its previous value.
        if (isValid) {
            useCount = parser.getUseCount();
            Log.d("xx", ">>>>>>>>getUsedCount:" + useCount);
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClickBack();
        void onClickItem(int type);
    }

}
