/*
 * Builds the storage-space settings page: a title bar with a back button over a container holding
 * one StoreInfoItem. The item is shown and filled with the Bluetooth device's display name, serial
 * code and type only when RequestHelper_Ext reports a connection, and the constructor then asks it
 * to load flash usage under the same check. The page's inflated root is handed to the item as its
 * outer container, so the item's dialogs and progress overlays cover the whole page. Back removes
 * the page and notifies MyListener.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;

/**
 * 设置-存储空间页面
 */
public class StoreInfoPanel extends BaseWidget {
    ComTitleBar mComTitleBar;

    LinearLayout lay_title;
    LinearLayout lay_container;

    StoreInfoItem mItem_LeftP;

    MyListener mMyListener;

    public StoreInfoPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // updateTheme runs before doRequest and uses mComTitleBar and lay_title, which initView
        // sets up.
        updateTheme();
        doRequest();
    }

    @Override
    protected View initView() {
        View inflate = View.inflate(mContext, R.layout.ut336e_sett_storeinfo, null);
        lay_title = inflate.findViewById(R.id.lay_title);
        lay_container = inflate.findViewById(R.id.lay_container);
        initTitleBar();
        initItemView((ViewGroup) inflate);
        return inflate;
    }

    @Override
    protected boolean updateTheme() {
        LangUtil_ut336e mLangUtil = LangUtil_ut336e.getInstance();
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String txt_storageSpace = mLangUtil.getWordStrByType(mContext, langType, LangKey.Sett_main_storageSpace);
        mComTitleBar.setTitle(txt_storageSpace);
        lay_title.setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        // Both the title layout and the title bar's own root get the title-bar color so they
        // match.
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        // -1, -1 makes the title bar fill lay_title.
        LinearLayout.LayoutParams param_root = new LinearLayout.LayoutParams(-1, -1);
        lay_title.addView(mComTitleBar.getRoot(), param_root);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        // This page has no right-hand action, so that button is hidden.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initItemView(ViewGroup root_Outer) {
        mItem_LeftP = new StoreInfoItem(mContext, mActivity);
        // Passing the page root rather than lay_container lets the item's full-size overlays span
        // the whole page.
        mItem_LeftP.setRoot_Outer(root_Outer);
        // Full width, with height wrapped to the item's content.
        LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(-1, -2);
        lay_container.addView(mItem_LeftP.getRoot(), layParam);

        showItem();
    }

    private void showItem() {
        // Hidden by default; it stays hidden when no device is connected.
        mItem_LeftP.getRoot().setVisibility(View.GONE);
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            mItem_LeftP.getRoot().setVisibility(View.VISIBLE);
            BluetoothDeviceExt bluetoothDeviceExt = RequestHelper_Ext.getInstance().getBluetoothClient().getDeviceExt();
            String nickName = bluetoothDeviceExt.devName_display;
            String snCode = bluetoothDeviceExt.snCode;
            String devName = bluetoothDeviceExt.devName;
            mItem_LeftP.setDeviceInfo(nickName, snCode, devName);
        }
    }

    private void doRequest() {
        // Skipping the request when disconnected matches the item staying hidden.
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            mItem_LeftP.doReq_getUsedCount();
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClickItem(int index);

        void onClickBack();
    }
}
