/*
 * Shows one connected device's stored-record info with import and delete buttons, and drives the
 * progress overlays for both actions. Import clears data, shows ImportingProgress at 0 and asks
 * Handle_LoadEEData to read the records; the handle can call initImportProgress to advance or hide
 * the overlay, and sees a cancel request through its isCancel flag. Delete asks for confirmation,
 * sends Handle_CleanFlash, then shows a timed DeleteProgress and finally re-reads the flash usage
 * via doReq_getUsedCount. Overlays are added to root_Outer at full size, so that container must be
 * set before a button is pressed.
 */
package com.mitezo.ut336e.setting;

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
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handle_CleanFlash;
import com.mitezo.ut336e.setting.handle.Handle_LoadEEData;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoItem extends BaseWidget {
    /**
     * Records gathered by an import; emptied at the start of each import.
     */
    public List<RecordBean> data = new ArrayList<>();

    RelativeLayout lay_info;
    public TextView txt_devType;
    public TextView txt_snCode;
    public TextView txt_deviceName;
    public TextView txt_storeValue;
    public SeekBar seekbar;
    public TextView btn_delete;
    public TextView btn_import;
    private static int Action_import = 1;
    private static int Action_delete = 0;//删除，默认动作

    /**
     * Set on each button press to Action_import or Action_delete, and public so other code can
     * read which action was started last.
     */
    public int actionId;
    public ImportingProgress mImportingProgress;
    Handle_LoadEEData mHandle_LoadEEData;

    public StoreInfoItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        bindClick();
        updateTheme();
        // Created after bindClick; the click handlers only dereference it when a click arrives,
        // not while binding.
        mHandle_LoadEEData = new Handle_LoadEEData(mContext, this);
    }

    @Override
    protected View initView() {
        View inflate = View.inflate(mContext, R.layout.ut336e_sett_storeinfo_item, null);
        lay_info = inflate.findViewById(R.id.lay_info);
        txt_devType = inflate.findViewById(R.id.txt_devType);
        txt_snCode = inflate.findViewById(R.id.txt_snCode);
        txt_deviceName = inflate.findViewById(R.id.txt_deviceName);
        txt_storeValue = inflate.findViewById(R.id.txt_storeValue);
        seekbar = inflate.findViewById(R.id.seekbar);
        btn_delete = inflate.findViewById(R.id.btn_delete);
        btn_import = inflate.findViewById(R.id.btn_import);
        return inflate;
    }

    @Override
    protected boolean updateTheme() {
        // The seekbar is display-only; dragging by the user is disabled.
        seekbar.setEnabled(false);

        LangUtil_ut336e mLangUtil_ut336e = LangUtil_ut336e.getInstance();
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String txt_importData = mLangUtil_ut336e.getWordStrByType(mContext, langType, LangKey.Sett_importData);
        String txt_deleteData = mLangUtil_ut336e.getWordStrByType(mContext, langType, LangKey.Sett_deleteData);
        btn_import.setText(txt_importData);
        btn_delete.setText(txt_deleteData);
        return false;
    }

    private void bindClick() {
        //导入
        btn_import.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //没有数据
                if (mHandle_LoadEEData.getPageCount_used() == 0) {
                    return;
                }
                //显示导入进度
                data.clear();
                // The overlay is shown at 0 before the request so it is up before any progress
                // arrives.
                initImportProgress(true, 0);
                actionId = Action_import;
                mHandle_LoadEEData.doRequest();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        //删除
        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                actionId = Action_delete;
                int usedCount = mHandle_LoadEEData.getStoreCount_used();
                // With no stored records a short message is shown and the confirmation is skipped.
                if (usedCount == 0) {
                    ToastUtil.showShortMsg(mContext, "无记录数据!");
                    return;
                }

                int langType = ModuleConfig.getConfigBean(mContext).langType;
                String txt_deleteDataTips = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deleteDataTips);
                String txt_confirm = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
                String txt_cancel = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);

                ComConfirmView mComConfirmView = new ComConfirmView(mContext, mActivity);
                mComConfirmView.setContend(txt_deleteDataTips);
                mComConfirmView.setBtnText(txt_confirm, txt_cancel);
                // -1, -1 is MATCH_PARENT in both directions, so the dialog covers the whole outer
                // container.
                root_Outer.addView(mComConfirmView.getRoot(), -1, -1);
                mComConfirmView.setMyListener(new ComConfirmView.MyListener() {
                    @Override
                    public void onClick_Yes() {
                        // The clear command is sent once; the progress that follows is estimated
                        // from elapsed time, not reported by the device.
                        Handle_CleanFlash mHandle_CleanFlash = new Handle_CleanFlash(mContext);
                        mHandle_CleanFlash.doRequest();
                        //模拟进度条
                        showDeleteProcessView(usedCount);
                    }

                    @Override
                    public void onClick_No() {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    public void initImportProgress(boolean isVissiable, int process) {
        // Posted through the root view onto the UI thread, so the handle may call this from a
        // worker thread.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Created lazily once and reused; tapping it sets the handle's isCancel flag to
                // ask for cancellation.
                if (mImportingProgress == null) {
                    mImportingProgress = new ImportingProgress(mContext, mActivity);
                    mImportingProgress.setClickListener(view -> {
                        mHandle_LoadEEData.isCancel = true;
                    });
                }
                mImportingProgress.setProgress(process);
                if (isVissiable) {
                    //没有显示才做弹窗显示
                    if (!LayoutUtil.checkVissiable(mImportingProgress.getRoot())) {
                        // Detached first so addView never gets a view that still has a parent.
                        LayoutUtil.removeView(mImportingProgress.getRoot());
                        root_Outer.addView(mImportingProgress.getRoot(), -1, -1);
                    }
                } else {
                    // Hiding only removes the overlay; the instance is kept for the next import.
                    LayoutUtil.removeView(mImportingProgress.getRoot());
                }
            }
        });
    }

    //删除进度显示
    private void showDeleteProcessView(int usedCount) {
        long totalTimeMill = 240000L;
        // The wait scales with how full the store is, out of 240 s for a full store; for example,
        // usedCount at half of StoreCount_Total gives 120000 ms.
        long needTimeMill = (long) (totalTimeMill * ((float) usedCount / Config_DeviceType.StoreCount_Total));//需要的时间

        final long beginTime = System.currentTimeMillis();
        final DeleteProgress deleteProgress = new DeleteProgress(mContext, mActivity);
        root_Outer.addView(deleteProgress.getRoot(), -1, -1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // The loop ends once the estimated time has passed, checked about every
                        // 500 ms.
                        if (System.currentTimeMillis() - beginTime > needTimeMill) {
                            break;
                        }
                        //更新UI
                        final int curProcess = (int) ((System.currentTimeMillis() - beginTime) * 100 / needTimeMill);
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
                } finally {
                    // The finally block removes the overlay and re-reads the flash info even if
                    // the wait is interrupted.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            LayoutUtil.removeView(deleteProgress.getRoot());
                            //请求设备
                            doReq_getUsedCount();
                        }
                    });
                }
            }
        }).start();
    }

    public void doReq_getUsedCount() {
        // Re-reads flash usage from the device through the handle; StoreInfoPanel also calls this
        // when a device is connected.
        mHandle_LoadEEData.reqFlashInfo();
    }

    public void setDeviceInfo(String deviceName, String sncode, String devName) {
        // deviceName is the display nickname and devName the device type, matching how
        // StoreInfoPanel passes them.
        txt_deviceName.setText(deviceName);
        txt_devType.setText(devName);
        txt_snCode.setText(sncode);
    }
}
