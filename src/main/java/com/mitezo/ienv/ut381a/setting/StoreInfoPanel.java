/*
 * A storage-information panel shows the device name, the firmware version and how much storage is
 * used, with a read-only seekbar next to a percentage. Construction must run in this order: super
 * construction builds the views and the title bar through initView, updateTheme applies the
 * localized text and colours, initData fills in the stored version, and bindClick wires the
 * buttons. Delete works in two stages. After the button has been armed, a click shows a progress
 * dialog, sends the delete request and waits 2 s on a worker thread. It then posts back to the
 * view to reset the usage display and show a success toast. The back button is passed on to the
 * optional MyListener.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.DeviceInfo;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.RequestUtil;

public class StoreInfoPanel extends BaseWidget {
    ComTitleBar mComTitleBar;
    TextView
            txt_versionLab, txt_versionValue,
            txt_deviceName, txt_storeValue,
            btn_delete, btn_import;
    LinearLayout lay_title;
    SeekBar seekbar;
    MyListener mMyListener;

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.get_langType(mContext);

        mComTitleBar.setTitle(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langtype, LangKey.SetMain_store));
        txt_deviceName.setText(Config_DeviceType.DEV_Name);
        txt_versionLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langtype, LangKey.SetDeviceVersion));
        btn_delete.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langtype, LangKey.SetDeleteData));
        btn_import.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langtype, LangKey.SetMain_import));


        lay_title.setBackgroundColor(mContext.getColor(R.color.m381a_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.m381a_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));

        // These calls make the seekbar ignore touch, so it only shows the percentage that
        // setUsedCount writes to it.
        seekbar.setClickable(false);
        seekbar.setEnabled(false);
        seekbar.setSelected(false);
        seekbar.setFocusable(false);
        return false;
    }

    public StoreInfoPanel(Context context, Activity activity) {
        super(context, activity);
        // updateTheme and initData both use views assigned in initView, so they can only run after
        // super construction.
        updateTheme();
        initData();
        bindClick();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._381a_set_storeinfo, null);
        lay_title = view.findViewById(R.id.lay_title);
        seekbar = view.findViewById(R.id.seekbar);
        txt_versionLab = view.findViewById(R.id.txt_versionLab);
        txt_versionValue = view.findViewById(R.id.txt_versionValue);
        txt_deviceName = view.findViewById(R.id.txt_deviceName);
        txt_storeValue = view.findViewById(R.id.txt_storeValue);
        btn_delete = view.findViewById(R.id.btn_delete);
        btn_import = view.findViewById(R.id.btn_import);

        // initTitleBar adds the title bar into lay_title, so lay_title has to be found first.
        initTitleBar();
        return view;
    }

    private void bindClick() {
        btn_import.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ToastUtil.showShortMsg(mContext, "该功能暂不可用！");
            }

            @Override
            protected void onFastClick(View view) {
            }
        });
        // The first click arms the button; the next click sends the delete request
        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The armed listener permanently replaces the first one, so from then on every
                // single click sends another delete request. Nothing restores the first-stage
                // listener.
                btn_delete.setOnClickListener(new ComClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        showProgressDialog(true);
                        RequestUtil.Delete_Send(mContext);
                        // The wait is a fixed 2000 ms and is not tied to any reply from the
                        // device. Posting through the root view puts setEndMark and the dialog
                        // call back on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (Exception ex) {
                                }
                                getRoot().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setEndMark();
                                        showProgressDialog(false);
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    protected void onFastClick(View view) {
                    }
                });
            }

            @Override
            protected void onFastClick(View view) {
            }
        });
    }

    //初始化标题
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) mMyListener.onClickBack();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initData() {
        // The bar starts at 1 and the store text stays empty until setUsedCount is called.
        seekbar.setProgress(1);
        DeviceInfo deviceInfo = ModuleConfig.get_DeviceInfo(mContext);

        txt_deviceName.setText(Config_DeviceType.DEV_Name);
        txt_versionValue.setText(deviceInfo.FWVersion);
    }

    public void setUsedCount(int usedCount) {
        int totoal = Config_DeviceType.StoreCount_Total;
        String txt = usedCount + "/" + totoal;
        // The percentage is truncated toward zero: 150 of 200 gives 75, and 1 of 300 gives 0.33,
        // which becomes 0. A total of 0 makes the float division yield NaN or infinity, which the
        // int cast turns into 0 or Integer.MAX_VALUE.
        int percent = (int) (usedCount * 100.0f / totoal);
        txt = percent + "%";
        txt_storeValue.setText(txt);
        seekbar.setProgress(percent);
    }

    // Called when the delete has finished: resets usage and shows success
    public void setEndMark() {
        showProgressDialog(false);
        // Passing 0 shows "0%" and empties the bar without reading the device's real usage.
        setUsedCount(0);
        int item = ModuleConfig.get_langType(mContext);
        ToastUtil.showShortMsg(mContext, LangUtil_ut381a.getInstance().getWordStrByType(mContext, item, LangKey.Com_success));
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }


    public interface MyListener {
        void onClickBack();

        void onClickItem(int index);
    }
}
