/*
 * Shows one connected device's storage card with import and delete buttons, and runs the progress
 * overlays for both actions. Import reads the used record count from the Handle_LoadEEData_New
 * helper, clears data, shows the import overlay at 0 and starts the helper's request;
 * initImportProgress can then update or hide that overlay from any thread. Delete asks for
 * confirmation, sends a Handle_CleanFlash request and runs a timed progress bar on a worker
 * thread, then requests the used count again. All overlays and the confirmation view are added to
 * root_Outer, so the owner has to set it before either button is clicked.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.config.Config_DeviceType;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handle_CleanFlash;
import com.mitezo.tu381pv.setting.handle.Handle_LoadEEData_New;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoItem extends BaseWidget {
    public TextView txt_devType;
    public TextView txt_snCode;
    public TextView txt_deviceName;
    public TextView txt_storeValue;
    public SeekBar seekbar;
    public TextView btn_delete;
    public TextView btn_import;
    public ImportingProgress mImportingProgress;
    /**
     * Cleared at the start of each import so records from an earlier run are not kept.
     */
    public List<RecordBean> data=new ArrayList<>();
    /**
     * Holds Action_import or Action_delete for the last button pressed; Action_delete keeps the
     * default value 0, so the two values differ.
     */
    public  int actionId;
    private static int Action_import=1;
    private static int Action_delete;
    RelativeLayout lay_info;
    int clientId;
    Handle_LoadEEData_New mHandle_LoadEEData;
    /**
     * bindClick and updateTheme use the views looked up in initView, so they rely on that having
     * run inside super(); the load helper is created afterwards, which works because the click
     * handlers only read it when a click arrives.
     */
    public StoreInfoItem(Context context, Activity activity,int clientId) {
        super(context, activity);
        this.clientId=clientId;
        bindClick();
        updateTheme();
        mHandle_LoadEEData=new Handle_LoadEEData_New(context,this,clientId);
    }

    @Override
    protected View initView() {
        View v= View.inflate(mContext, R.layout.ut381pv_sett_storeinfo_item,null);
        lay_info=(RelativeLayout)v.findViewById(R.id.lay_info);
        txt_devType=(TextView)v.findViewById(R.id.txt_devType);
        txt_snCode=(TextView)v.findViewById(R.id.txt_snCode);
        txt_deviceName=(TextView)v.findViewById(R.id.txt_deviceName);
        txt_storeValue=(TextView)v.findViewById(R.id.txt_storeValue);
        seekbar=(SeekBar)v.findViewById(R.id.seekbar);
        btn_delete=(TextView)v.findViewById(R.id.btn_delete);
        btn_import=(TextView)v.findViewById(R.id.btn_import);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        // The seek bar is disabled so it only displays a value and cannot be dragged.
        seekbar.setEnabled(false);
        int lanType= ModuleConfig.getConfigBean(mContext).langType;
        String import_=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,
                            LangKey.Sett_importData);
        String delete=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,
                LangKey.Sett_deleteData);
        btn_import.setText(import_);
        btn_delete.setText(delete);
        return false;
    }

    private void bindClick(){
        btn_import.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int lanType= ModuleConfig.getConfigBean(mContext).langType;
                // A used count of 0 means there is nothing to import, so only a toast is shown and
                // no overlay or request starts.
                if (mHandle_LoadEEData.getStoreCount_used()==0){
                    String tips=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,
                            LangKey.Com_NoDataTips);
                    ToastUtil.showShortMsg(mContext,tips);
                    return;
                }
                data.clear();
                // The overlay is shown at 0 and actionId is set before the request begins.
                initImportProgress(true,0);
                actionId=Action_import;
                mHandle_LoadEEData.doRequest();
            }
            @Override
            protected void onFastClick(View v) { }
        });

        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Unlike import, actionId switches to delete even when the click ends in the
                // empty-storage toast.
                actionId=Action_delete;
                int lanType= ModuleConfig.getConfigBean(mContext).langType;
                // The count is captured at click time and later sizes the estimated erase
                // duration.
                int storeCount_used=mHandle_LoadEEData.getStoreCount_used();
                if (storeCount_used==0){
                    String tips=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,LangKey.Com_NoDataTips);
                    ToastUtil.showShortMsg(mContext,""+tips);
                    return;
                }
                String tips=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,LangKey.Sett_deleteDataTips);
                String str_yes=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,LangKey.Com_yes);
                String str_no=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,LangKey.Com_no);
                ComConfirmView mConfirmView=new ComConfirmView(mContext,mActivity);
                mConfirmView.setContend(tips);
                mConfirmView.setBtnText(str_yes,str_no);
                // Passing -1, -1 makes the confirmation view fill root_Outer.
                root_Outer.addView(mConfirmView.getRoot(),-1,-1);
                mConfirmView.setMyListener(new ComConfirmView.MyListener() {
                    @Override
                    public void onClick_Yes() {
                        // A new clean request is made for each confirmation, and the progress view
                        // starts right after sending it rather than after any reply.
                        Handle_CleanFlash mHandle_cleanFlash= new Handle_CleanFlash(mContext,clientId);
                        mHandle_cleanFlash.doRequest();
                        showDeleteProcessView(storeCount_used);
                    }
                    @Override
                    public void onClick_No() { }
                });
            }
            @Override
            protected void onFastClick(View v) { }
        });
    }

    /**
     * The work is posted to the root view, so callers off the UI thread can use this. The overlay
     * is created once and reused; when isVissible is true it is re-attached full size only if
     * LayoutUtil.checkVissiable reports false, and when false it is removed.
     */
    public void initImportProgress(boolean isVissible, final int progress) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mImportingProgress==null){
                    mImportingProgress=new ImportingProgress(mContext,mActivity);
                }
                mImportingProgress.setProgress(progress);
                if (isVissible==true){
                    if (LayoutUtil.checkVissiable(mImportingProgress.getRoot())==false){
                        // Detaching first keeps addView from throwing on a view that still has a
                        // parent.
                        LayoutUtil.removeView(mImportingProgress.getRoot());
                        root_Outer.addView(mImportingProgress.getRoot(),-1,-1);
                    }
                }else{
                    LayoutUtil.removeView(mImportingProgress.getRoot());
                }
            }
        });
    }

    private void showDeleteProcessView(int count){
        // estimated erase time: scaled by the used share of the total storage, plus a fixed margin
        final long needTime= (long) ( (4*60*1000L) * ((float)count/ Config_DeviceType.StoreCount_Total) ) +3*1000;
        final long beginTime=System.currentTimeMillis();
        DeleteProgress deleteProgress=new DeleteProgress(mContext,mActivity);
        root_Outer.addView(deleteProgress.getRoot(),-1,-1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ticks every 500 ms until the estimate has passed; at 61500 ms of
                    // 123000 ms the bar shows 61500 * 100 / 123000 = 50.
                    while (  System.currentTimeMillis()-beginTime <= needTime ){
                        final int curProcess=(int) ((System.currentTimeMillis()-beginTime)*100L/needTime ) ;
                        // Progress is set through a post because this loop runs off the UI thread.
                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                deleteProgress.setProgress(curProcess);
                            }
                        });
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            LayoutUtil.removeView(deleteProgress.getRoot());
                            doReq_getUsedCount();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Asks the load helper for fresh flash info; StoreInfoPanel calls this for each connected
     * device when it opens.
     */
    public  void doReq_getUsedCount(){
        mHandle_LoadEEData.reqFlashInfo();
    }

    /**
     * The devicename argument is written and then replaced by the localized device name label, so
     * the label is what stays on screen.
     */
    public void setDeviceInfo(String devicename,String snCode,String devType){
        txt_deviceName.setText(devicename);
        txt_devType.setText(devType);
        txt_snCode.setText(snCode);
        int lanType= ModuleConfig.getConfigBean(mContext).langType;
        String str=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType,LangKey.Sett_deviceName_381PV);
        txt_deviceName.setText(str);
    }
}
