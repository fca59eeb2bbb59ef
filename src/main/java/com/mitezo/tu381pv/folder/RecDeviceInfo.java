/*
 * Lists device information cards under a localized title. setData adds one RecDeviceItem per
 * DeviceInfo to a vertical container, and setRemoteMode switches the remote flag on every card.
 * The cards are kept in viewList, so the mode reaches all cards whether it is set before or after
 * the data arrives.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.ArrayList;
import java.util.List;

public class RecDeviceInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_container;
    /**
     * Holds every card added by setData, in the same order as in lay_container.
     */
    List<RecDeviceItem> viewList=new ArrayList<>();
    boolean isRemoteMode;
    public RecDeviceInfo(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        int padding = DeviceUtil.dip2px(mContext, 5);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        txt_title = new TextView(mContext);
        // The title gets a fixed height of 20dp and only as much width as its text.
        root.addView(txt_title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext, 20));

        lay_container = new LinearLayout(mContext);
        lay_container.setOrientation(LinearLayout.VERTICAL);
        root.addView(lay_container);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_title);
        txt_title.setText(title);
        return false;
    }

    /**
     * Cards are appended: a second call adds new cards after the existing ones without removing
     * them. A null list changes nothing. Each card takes the current remote flag when it is
     * created. All cards share one LayoutParams with 5dp margins on every side.
     */
    public void setData(List<DeviceInfo> deviceInfos) {
        if(deviceInfos==null){
            return ;
        }
        try {
            Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:" + deviceInfos.size());
            int padding = DeviceUtil.dip2px(mContext, 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding, padding, padding, padding);

            for (DeviceInfo deviceInfo : deviceInfos) {
                RecDeviceItem recDeviceItem = new RecDeviceItem(mContext, mActivity);
                recDeviceItem.setData(deviceInfo);
                recDeviceItem.setRemoteMode(isRemoteMode);
                lay_container.addView(recDeviceItem.getRoot(), layoutParams);
                viewList.add(recDeviceItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag for cards created later and applies it to all existing ones.
     */
    public void setRemoteMode(boolean remoteMode) {
        isRemoteMode = remoteMode;
        for(RecDeviceItem recDeviceItem:viewList){
            recDeviceItem.setRemoteMode(isRemoteMode);
        }
    }
}
