/*
 * Builds the storage-space page: a title bar with a back button and one StoreInfoItem for each of
 * the left and right clients. Items appear only for clients that report connected, and for those
 * the used storage count is requested when the page is created. Both items put their overlays on
 * this panel's root, so their dialogs and progress views cover the whole page.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.RequestHelper_Ext;

public class StoreInfoPanel extends BaseWidget {
    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    LinearLayout lay_container;
    StoreInfoItem mItem_LeftP,mItem_RightP;
    MyListener mMyListener;
    public StoreInfoPanel(Context context, Activity activity) {
        super(context, activity);
        // initView has already built the title bar and both items, so updateTheme can style them
        // and doRequest can start the count queries.
        updateTheme();
        doRequest();
    }
    @Override
    protected View initView() {
        View v= View.inflate(mContext, R.layout.ut381pv_sett_storeinfo,null);
        lay_title=(LinearLayout)v.findViewById(R.id.lay_title);
        lay_container=(LinearLayout)v.findViewById(R.id.lay_container);
        // The title bar must exist before the constructor's updateTheme runs, since that method
        // sets its title and colors.
        initTitleBar();
        initItemView((ViewGroup) v);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        int lanType= ModuleConfig.getConfigBean(mContext).langType;
        String title=LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType, LangKey.Sett_main_storageSpace);
        mComTitleBar.setTitle(title);
        lay_title.setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        return false;
    }


    private  void initTitleBar(){
        mComTitleBar=new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(),-1,-1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes this panel from its parent first, then tells the listener, which
                // may be null.
                LayoutUtil.removeView(getRoot());
                if (mMyListener!=null){
                    mMyListener.onClickBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initItemView(ViewGroup rootOuter){
        mItem_LeftP=new StoreInfoItem(mContext,mActivity, RequestHelper_Ext.Client_LeftP);
        // The item's overlays go to the panel root so they can cover the full page.
        mItem_LeftP.setRoot_Outer(rootOuter);
        // Width -1 fills the container; height -2 wraps the item's content.
        lay_container.addView(mItem_LeftP.getRoot(),-1,-2);

        mItem_RightP=new StoreInfoItem(mContext,mActivity, RequestHelper_Ext.Client_RightP);
        mItem_RightP.setRoot_Outer(rootOuter);
        lay_container.addView(mItem_RightP.getRoot(),-1,-2);
        showItem();
    }

    private void showItem(){
        // Both items are hidden first, so the item for a disconnected client stays hidden.
        mItem_LeftP.getRoot().setVisibility(View.GONE);
        mItem_RightP.getRoot().setVisibility(View.GONE);
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)){
            mItem_LeftP.getRoot().setVisibility(View.VISIBLE);
            BluetoothDeviceExt deviceExt=RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();
            // Device info comes from the connected client's BluetoothDeviceExt; devName fills the
            // type field.
            mItem_LeftP.setDeviceInfo(deviceExt.devName_display,deviceExt.snCode,deviceExt.devName);
        }
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)){
            mItem_RightP.getRoot().setVisibility(View.VISIBLE);
            BluetoothDeviceExt deviceExt=RequestHelper_Ext.getInstance().getBluetoothClient_RightP().getDeviceExt();
            mItem_RightP.setDeviceInfo(deviceExt.devName_display,deviceExt.snCode,deviceExt.devName);
        }
    }
    private void doRequest(){
        // Only connected clients are queried, matching the items showItem made visible.
        if ( RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)){
            mItem_LeftP.doReq_getUsedCount();
        }

        if ( RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)){
            mItem_RightP.doReq_getUsedCount();
        }
    }

    public void setMyListener(MyListener mListener){
        this.mMyListener=mListener;
    }

    public  interface  MyListener{
        void onClickBack();
        void onClickItem(int clientType);
    }
}
