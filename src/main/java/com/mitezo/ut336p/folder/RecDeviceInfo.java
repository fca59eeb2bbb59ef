/*
 * Shows a titled vertical list of device cards, one RecDeviceItem per DeviceInfo. setData builds
 * the cards and keeps them in viewList. setRemoteMode stores its flag for cards built later and
 * also pushes it to cards already built, so the two calls can come in either order.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class RecDeviceInfo extends BaseWidget {

    LinearLayout lay_container;
    TextView txt_title;
    List<RecDeviceItem> viewList;
    /**
     * Holds the last value passed to setRemoteMode, which setData applies to each new card.
     */
    boolean isRemoteMode;

    public RecDeviceInfo(Context c, Activity ac){
        super(c,ac);
        // The list is created before updateTheme runs and before any setData or setRemoteMode
        // call, both of which add to it or iterate over it.
        viewList = new ArrayList<>();
        updateTheme();
    }

    @Override
    protected View initView() {
        int padding = 5;
        LinearLayout rootLay = new LinearLayout(mContext);
        rootLay.setOrientation(LinearLayout.VERTICAL);
        rootLay.setPadding(DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding));

        txt_title = new TextView(mContext);
        rootLay.addView(txt_title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext,20));

        lay_container = new LinearLayout(mContext);
        lay_container.setOrientation(LinearLayout.VERTICAL);
        rootLay.addView(lay_container);
        return rootLay;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String titleStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_title);
        txt_title.setText(titleStr);
        return false;
    }

    public void setData(List<DeviceInfo> list){
        // A null list leaves the view unchanged.
        if(list == null){
            return;
        }
        try {
            Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:"+list.size());

            int margin = 5;
            // Each card fills the width, wraps its height and gets a 5 dp margin on every side.
            // The one LayoutParams object is shared by all cards.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DeviceUtil.dip2px(mContext,margin),DeviceUtil.dip2px(mContext,margin),DeviceUtil.dip2px(mContext,margin),DeviceUtil.dip2px(mContext,margin));

            // Cards are only appended and nothing is removed first. For example, two calls with 2
            // devices each leave 4 cards in both lay_container and viewList.
            for (DeviceInfo deviceInfo : list) {
                RecDeviceItem recDeviceItem = new RecDeviceItem(mContext,mActivity);
                recDeviceItem.setData(deviceInfo);
                recDeviceItem.setRemoteMode(isRemoteMode);
                lay_container.addView(recDeviceItem.getRoot(),lp);
                viewList.add(recDeviceItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRemoteMode(boolean b){
        isRemoteMode = b;
        // Every existing card gets the new flag, so their pressure-type rows hide or show
        // together.
        for (RecDeviceItem recDeviceItem : viewList) {
                recDeviceItem.setRemoteMode(b);
        }
    }


}
