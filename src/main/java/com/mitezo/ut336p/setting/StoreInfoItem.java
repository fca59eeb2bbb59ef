/*
 * Shows one connected probe's device name, type, serial number and stored-data usage, and runs two
 * flash actions for it. Import first checks that the loader reports used pages. It then shows a
 * cancellable progress overlay and starts the loader's request. The overlay is created, updated
 * and removed through initImportProgress, which posts its work to the main thread. Delete asks for
 * confirmation, sends a flash-erase request and shows a time-based progress bar, and when the bar
 * ends it triggers a new usage query. Dialogs and overlays are added to root_Outer, so a parent
 * must set it before either button is used.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.setting.handle.Handle_CleanFlash;
import com.mitezo.ut336p.setting.handle.Handle_LoadEEData;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoItem extends BaseWidget {
    public TextView txt_deviceName;
    public TextView txt_devType;
    public TextView txt_snCode;
    public TextView txt_storeValue;
    public SeekBar seekbar;
    public TextView btn_import;
    public TextView btn_delete;
    /**
     * Public list that each import click empties before the loader's request starts.
     */
    public List<RecordBean> data = new ArrayList<>();


    /**
     * Left at the default 0, so delete and import get the distinct ids 0 and 1.
     */
    private static int Action_delete;

    private static int Action_import = 1;
    /**
     * Records the last action chosen; each button sets it before its request or dialog.
     */
    public int actionId;
    /**
     * Created lazily on the first initImportProgress call and reused for every later import.
     */
    public ImportingProgress mImportingProgress;
    RelativeLayout lay_info;
    /**
     * Selects which client the loader and the erase handler address; the panel passes the left or
     * right probe id.
     */
    int clientId;
    Handle_LoadEEData mHandle_LoadEEData;


    public StoreInfoItem(Context mContext, Activity mActivity, int clientId) {
        super(mContext, mActivity);
        this.clientId = clientId;

        // bindClick and updateTheme touch the views found in initView, so those must already be
        // bound here. The loader is created afterwards, which works because the click handlers
        // only read it when clicked.
        bindClick();
        updateTheme();

        mHandle_LoadEEData = new Handle_LoadEEData(mContext, this, clientId);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336p_sett_storeinfo_item, null);
        lay_info = rootView.findViewById(R.id.lay_info);
        txt_devType = rootView.findViewById(R.id.txt_devType);
        txt_snCode = rootView.findViewById(R.id.txt_snCode);
        txt_deviceName = rootView.findViewById(R.id.txt_deviceName);
        txt_storeValue = rootView.findViewById(R.id.txt_storeValue);
        seekbar = rootView.findViewById(R.id.seekbar);
        btn_delete = rootView.findViewById(R.id.btn_delete);
        btn_import = rootView.findViewById(R.id.btn_import);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        // The seek bar only displays usage, so disabling it stops the user from dragging it.
        seekbar.setEnabled(false);

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String importData = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_importData);
        String deleteData = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deleteData);
        btn_import.setText(importData);
        btn_delete.setText(deleteData);
        return false;
    }

    private void bindClick() {
        btn_import.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // When the device reports zero used pages, nothing is loaded and a toast says
                // there are no records instead.
                int pageCount_used = mHandle_LoadEEData.getPageCount_used();
                if (pageCount_used == 0) {
                    String noData = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Home_NoRecord);
                    ToastUtil.showShortMsg(mContext, noData);
                    return;
                }

                // Results of an earlier import are dropped before the new request starts.
                data.clear();

                // Shows the overlay at 0% before the request is sent, so cancel is available from
                // the start.
                initImportProgress(true, 0);
                actionId = Action_import;
                mHandle_LoadEEData.doRequest();

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Set before the empty check, so actionId reads delete even when the click stops
                // at the toast.
                actionId = Action_delete;
                int storeCount_used = mHandle_LoadEEData.getStoreCount_used();

                if (storeCount_used == 0) {
                    ToastUtil.showShortMsg(mContext, "无记录数据!");
                    return;
                }

                int langType = ModuleConfig.getConfigBean(mContext).langType;
                String deleteDataTips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deleteDataTips);
                String yesStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
                String noStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);
                ComConfirmView mComConfirmView = new ComConfirmView(mContext, mActivity);
                mComConfirmView.setContend(deleteDataTips);
                mComConfirmView.setBtnText(yesStr, noStr);
                // -1, -1 makes the confirm dialog fill root_Outer (MATCH_PARENT in both
                // directions).
                root_Outer.addView(mComConfirmView.getRoot(), -1, -1);


                mComConfirmView.setMyListener(new ComConfirmView.MyListener() {
                    @Override
                    public void onClick_Yes() {
                        // A new erase handler is made for each confirmation. The progress bar
                        // starts right after the request is sent and uses the count read at click
                        // time.
                        Handle_CleanFlash cleanFlash = new Handle_CleanFlash(mContext, clientId);
                        cleanFlash.doRequest();
                        showDeleteProcessView(storeCount_used);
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

    public void initImportProgress(boolean show, int progress) {
        // Posting to the root view runs the body on the main thread, so this can be called from a
        // background thread; successive calls run in the order posted.
        getRoot().post(new Runnable() {
            @Override
            public void run() {

                if (mImportingProgress == null) {
                    mImportingProgress = new ImportingProgress(mContext, mActivity);

                    mImportingProgress.setMyListener(new ImportingProgress.MyListener() {
                        @Override
                        public void onClick_Cancel() {
                            // Cancel only sets a flag on the loader; it does not remove the
                            // overlay.
                            mHandle_LoadEEData.setCancel(true);
                        }
                    });
                }

                mImportingProgress.setProgress(progress);

                if (show) {
                    // The overlay is re-added only when it is not visible. Removing it first
                    // avoids adding a view that still has a parent.
                    if (!LayoutUtil.checkVissiable(mImportingProgress.getRoot())) {
                        LayoutUtil.removeView(mImportingProgress.getRoot());
                        root_Outer.addView(mImportingProgress.getRoot(), -1, -1);
                    }
                } else {
                    LayoutUtil.removeView(mImportingProgress.getRoot());
                }
            }
        });

    }

    // A full flash takes about 4 minutes to erase; progress is estimated from the used share
    private void showDeleteProcessView(int storeCount_used) {

        // Example: if half of StoreCount_Total is used, precent is 0.5 and needTime is 120000 ms,
        // so the bar fills over two minutes.
        float precent = (float) storeCount_used / (float) Config_DeviceType.StoreCount_Total;
        long needTime = (long) (precent * 240000);
        long beginTime = System.currentTimeMillis();
        DeleteProgress deleteProgress = new DeleteProgress(mContext, mActivity);
        root_Outer.addView(deleteProgress.getRoot(), -1, -1);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while ((System.currentTimeMillis() - beginTime) <= needTime) {

                        // Elapsed time as a percentage of needTime: 30000 ms into a 120000 ms
                        // estimate gives 25.
                        int curProcess = (int) ((System.currentTimeMillis() - beginTime) * 100 / needTime);

                        getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                deleteProgress.setProgress(curProcess);
                            }
                        });
                        // The bar advances in half-second steps.
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // Runs whether the loop ends normally or throws. The overlay is removed and
                    // usage is re-read on the main thread.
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


    public void doReq_getUsedCount() {
        // Asks the loader for flash info. The panel calls this when it opens, and the delete flow
        // calls it after its progress bar ends.
        mHandle_LoadEEData.reqFlashInfo();
    }


    public void setDeviceInfo(String devName, String devSn, String devType) {
        txt_deviceName.setText(devName);
        txt_devType.setText(devType);
        txt_snCode.setText(devSn);
    }

}
