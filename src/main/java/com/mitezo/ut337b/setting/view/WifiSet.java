/*
 * Shows a settings page with two inputs for the meter's Wi-Fi name and password. The constructor
 * labels the inputs and fills them from the values cached in the module config. It then asks the
 * meter for its current pair behind a progress dialog and refreshes the inputs when the reply
 * arrives. Back detaches the page and keeps nothing; confirm detaches it, stores both inputs in
 * the config, saves it and sends a save request to the meter.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.request.WifiSetReqUtil;

/**
 * 设置界面-WiFi：设备热点的名称与密码
 * Reads the meter's Wi-Fi name and password when it opens; confirm stores the edited pair in the
 * config and sends it to the meter.
 */
public class WifiSet extends BaseWidget {
    LinearLayout lay_title;
    LinearLayout lay_container;
    /**
     * One LayoutParams object is shared by both rows, giving each an 80 dp height and a 5 dp
     * margin on every side.
     */
    LinearLayout.LayoutParams layoutParams_item;
    ComTitleBar mComTitleBar;

    SettingItem_Input item_name;
    SettingItem_Input item_pwd;

    public WifiSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        // refreshUI shows the cached config values straight away, so the inputs are not empty
        // while the request in getData is pending.
        refreshUI();
        getData();
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        View view = View.inflate(mContext, R.layout.ut337b_sett_wifi, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);
        initTitle();

        item_name = new SettingItem_Input(mContext);
        item_pwd = new SettingItem_Input(mContext);
        lay_container.addView(item_name.getRoot(), layoutParams_item);
        lay_container.addView(item_pwd.getRoot(), layoutParams_item);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_WiFi));
        item_name.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_editWifiName));
        item_pwd.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_editWifiPwd));
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut337b_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back detaches the page without writing the config or contacting the meter.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The page is detached first; saveData still reads the inputs from the row objects
                // this widget holds.
                LayoutUtil.removeView(getRoot());
                saveData();
            }

            // A click delivered as a fast click does nothing; only onSingleClick saves.
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void refreshUI() {
        item_name.setEtx_value(ModuleConfig.getConfigBean(mContext).wifiName);
        item_pwd.setEtx_value(ModuleConfig.getConfigBean(mContext).wifiPwd);
    }

    private void getData() {
        // The dialog is hidden again in both onFinish and onReqError, so either outcome ends the
        // wait.
        showProgressDialog(true);
        WifiSetReqUtil.req_getData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String id, boolean success, byte[] data) {
                // The success flag is not checked, so an unsuccessful reply still refreshes the
                // inputs from the config's current values.
                showProgressDialog(false);
                // The config is written from the reply after this call, so the fields are refreshed
                // on the UI queue.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
            }

            @Override
            public void onReqError() {
                // On a request error the inputs keep the cached values shown by the constructor.
                showProgressDialog(false);
            }

            @Override
            public void onCheckPing() {

            }
        });
    }

    private void saveData() {
        // Both values are written into the config and saved before the request to the meter goes
        // out.
        ModuleConfig.getConfigBean(mContext).wifiName = item_name.getInputValue();
        ModuleConfig.getConfigBean(mContext).wifiPwd = item_pwd.getInputValue();
        ModuleConfig.saveConfigBean(mContext);
        // No listener is passed, so this page reports neither success nor failure of sending to
        // the meter.
        WifiSetReqUtil.req_saveData(mContext, null);
    }
}
