/*
 * Storage-space screen that lists one StoreInfoItem per probe, left and right. Both items are
 * built in initView and hidden. Each is then shown and filled with its device's display name,
 * serial and type only if its client is connected. The constructor then applies the localized
 * title and colors and asks each connected item to query its flash usage. Each item gets this
 * panel's root as its outer root, so its dialogs and progress overlays cover the whole panel.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;

public class StoreInfoPanel extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_container;
    LinearLayout lay_title;
    StoreInfoItem mItem_LeftP;
    StoreInfoItem mItem_RightP;
    /**
     * Optional; it is checked for null before onClickBack is called.
     */
    MyListener mMyListener;

    public StoreInfoPanel(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // updateTheme needs mComTitleBar, which initView creates, and doRequest needs both items
        // built there.
        updateTheme();
        doRequest();
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336p_sett_storeinfo, null);
        lay_title = rootView.findViewById(R.id.lay_title);
        lay_container = rootView.findViewById(R.id.lay_container);

        initTitleBar();
        initItemView((ViewGroup) rootView);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String storageSpace = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_storageSpace);
        mComTitleBar.setTitle(storageSpace);

        lay_title.setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the panel by removing its root from its parent, then notifies the
                // listener if one is set.
                LayoutUtil.removeView(getRoot());

                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        // This screen has no right-hand action.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

    }

    private void initItemView(ViewGroup root_outer) {
        mItem_LeftP = new StoreInfoItem(mContext, mActivity, RequestHelper_Ext.Client_LeftP);
        // Overlays that the item adds go to the panel root rather than to the item's own row
        // layout.
        mItem_LeftP.setRoot_Outer(root_outer);
        // -1, -2 gives full width, with height wrapping the item's content.
        lay_container.addView(mItem_LeftP.getRoot(), -1, -2);

        mItem_RightP = new StoreInfoItem(mContext, mActivity, RequestHelper_Ext.Client_RightP);
        mItem_RightP.setRoot_Outer(root_outer);
        lay_container.addView(mItem_RightP.getRoot(), -1, -2);

        showItem();
    }

    private void showItem() {
        // Both items start hidden, so a side whose client is not connected stays out of view.
        mItem_LeftP.getRoot().setVisibility(View.GONE);
        mItem_RightP.getRoot().setVisibility(View.GONE);

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            mItem_LeftP.getRoot().setVisibility(View.VISIBLE);
            BluetoothDeviceExt deviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();
            // The name field gets devName_display, while the type field gets devName.
            mItem_LeftP.setDeviceInfo(deviceExt.devName_display, deviceExt.snCode, deviceExt.devName);
        }


        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            mItem_RightP.getRoot().setVisibility(View.VISIBLE);
            BluetoothDeviceExt deviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_RightP().getDeviceExt();
            mItem_RightP.setDeviceInfo(deviceExt.devName_display, deviceExt.snCode, deviceExt.devName);
        }
    }

    private void doRequest() {
        // Only connected clients are queried, matching the visibility set in showItem.
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            mItem_LeftP.doReq_getUsedCount();
        }


        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            mItem_RightP.doReq_getUsedCount();
        }
    }

    public interface MyListener {
        void onClickItem(int itemType);

        void onClickBack();
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }
}
