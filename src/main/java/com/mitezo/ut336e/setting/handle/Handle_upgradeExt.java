/*
 * Runs a two-stage device upgrade: first the reference-program stage through Handle_upgradeRef,
 * then the firmware stage through Handle_upgradeFirmware. requestUpdate starts only the reference
 * handler. Its inner callback decides, when version info or completion arrives, whether to keep
 * upgrading the reference program or to release it and start the firmware handler. Both inner
 * callbacks pass all five callback events on to the single external callback set by setMyCallback.
 * sendFileInfo_FM and gotoBootloader act on the firmware handler, so they only work once the
 * firmware stage has been started.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.util.Log;

public class Handle_upgradeExt {

    Context context;

    Handle_upgradeFirmware mHandle_upgradeFM;
    Handle_upgradeRef mHandle_upgradeRef;

    /**
     * Receiver of every forwarded event; while it is null, events are dropped, not queued.
     */
    UpgradeCallback myCallback_out;

    public Handle_upgradeExt(Context context){
        this.context = context;
    }

    /*----------------------内部监听-----------------------*/

    /**
     * 固件升级回调
     */
    UpgradeCallback mCallback_innerFM = new UpgradeCallback() {
        @Override
        public void onStart(int cmd) {
            //开始升级
            if(myCallback_out!=null){
                myCallback_out.onStart(cmd);
            }
        }
        @Override
        public void onVersionInfo(int cmd, String newVersion, boolean isSuccess) {
            //升级包版本
            if(myCallback_out!=null){
                myCallback_out.onVersionInfo(cmd, newVersion, isSuccess);
            }
        }

        @Override
        public void onStateChange(int state) {
            //升级状态
            if(myCallback_out!=null){
                myCallback_out.onStateChange(state);
            }
        }

        @Override
        public void onProgressChange(float progress) {
            //升级进度
            if(myCallback_out!=null){
                myCallback_out.onProgressChange(progress);
            }
        }

        @Override
        public void onFinish() {
            if(myCallback_out!=null){
                myCallback_out.onFinish();
            }
        }
    };

    /**
     * 参考程序升级回调
     */
    UpgradeCallback mCallback_innerRef = new UpgradeCallback() {

        @Override
        public void onStart(int cmd) {
            if(myCallback_out!=null){
                myCallback_out.onStart(cmd);
            }
        }

        @Override
        public void onVersionInfo(int cmd, String newVersion, boolean isSuccess) {
            if(myCallback_out!=null){
                myCallback_out.onVersionInfo(cmd, newVersion, isSuccess);
            }

            // After forwarding, version info is the decision point: if the handler says the
            // reference program needs upgrading, the upgrade continues, otherwise the reference
            // handler is released and the firmware stage starts at once.
            if(mHandle_upgradeRef.isNeedRefUpgrade()){
                mHandle_upgradeRef.requestUpdate();
            }else{
                mHandle_upgradeRef.release();
                requestUpdate_FM();
            }
        }

        @Override
        public void onStateChange(int state) {
            if(myCallback_out!=null){
                myCallback_out.onStateChange(state);
            }
        }

        @Override
        public void onProgressChange(float progress) {
            if(myCallback_out!=null){
                myCallback_out.onProgressChange(progress);
            }
        }

        @Override
        public void onFinish() {
            if(myCallback_out!=null){
                myCallback_out.onFinish();
            }
            // Completion of the reference stage releases its handler and then starts the firmware
            // stage; requestUpdate_FM does nothing if the firmware handler already exists, so a
            // repeated hand-over is harmless.
            mHandle_upgradeRef.release();
            requestUpdate_FM();
        }
    };

    /**
     * 设置外部升级回调
     */
    public void setMyCallback(UpgradeCallback callback) {
        this.myCallback_out = callback;
    }

    /**
     * Releases whichever handlers exist, but the fields keep their references, so a later
     * requestUpdate will not build new handlers.
     */
    public void release() {
        if(mHandle_upgradeFM!=null){
            mHandle_upgradeFM.release();
        }
        if(mHandle_upgradeRef!=null){
            mHandle_upgradeRef.release();
        }
    }

    /**
     * Always begins with the reference stage; the firmware stage is reached only through
     * mCallback_innerRef.
     */
    public void requestUpdate() {
        requestUpdate_Ref();

    }

    /**
     * 请求升级-参考
     */
    private void requestUpdate_Ref() {
        Log.d("xx", ">>>>>>>>requestUpdate_Ref-0");
        // Lazy creation: only the first call builds the handler, initialises it and attaches the
        // inner callback before updateAllVersion starts the version query.
        if(mHandle_upgradeRef ==null){
            Log.d("xx", ">>>>>>>>requestUpdate-1_Ref");
            mHandle_upgradeRef = new Handle_upgradeRef(context);
            mHandle_upgradeRef.init();
            mHandle_upgradeRef.setMyCallback(mCallback_innerRef);

            mHandle_upgradeRef.updateAllVersion();
        }
    }
    /**
     * 请求升级-固件
     */
    private void requestUpdate_FM() {
        Log.d("xx", ">>>>>>>>requestUpdate_FM-0");
        // Same lazy pattern as the reference stage, so the firmware version query is started at
        // most once per handler.
        if(mHandle_upgradeFM==null){
            Log.d("xx", ">>>>>>>>requestUpdate-1_FM");
            mHandle_upgradeFM = new Handle_upgradeFirmware(context);
            mHandle_upgradeFM.init();
            mHandle_upgradeFM.setMyCallback(mCallback_innerFM);

            mHandle_upgradeFM.updateAllVersion();
        }
    }

    /**
     * 发送文件信息-固件
     */
    public void sendFileInfo_FM(){
        // Precondition: requestUpdate_FM must already have created the firmware handler.
        mHandle_upgradeFM.sendFileInfo();
    }

    /**
     * 进入升级模式Boot模式-固件
     */
    public void gotoBootloader() {
        // Because of this outer check, the state 18 that requestUpdate_gotoBootLoader reports when
        // no upgrade is needed is never sent through this path.
        if(mHandle_upgradeFM.isNeedFWUpgrade()){
            mHandle_upgradeFM.requestUpdate_gotoBootLoader();
        }
    }
}
