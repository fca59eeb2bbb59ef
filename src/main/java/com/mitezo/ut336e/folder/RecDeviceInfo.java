/*
 * Lists device info entries under a localized title. setData walks a DeviceInfo list and,
 * depending on modeType, adds a RecDeviceItem or a RecDeviceItem_ut320i card to the body. The two
 * public flags filter which kinds are added. setRemoteMode passes the remote flag down to the
 * RecDeviceItem cards.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class RecDeviceInfo extends BaseWidget {
    LinearLayout lay_container;
    TextView txt_title;
    List<RecDeviceItem> viewList=new ArrayList<>();
    List<RecDeviceItem_ut320i> viewList_ut320i=new ArrayList<>();
    /**
     * Kept so that cards created later by setData start in the current remote mode.
     */
    boolean isRemoteMode;

    /**
     * Checked only while setData adds cards. Changing them afterwards does not hide or show
     * existing cards.
     */
    public boolean isShow336EDevice=true;
    public boolean isShow320iDevice=true;

    public RecDeviceInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        int m=DeviceUtil.dip2px(mContext,5);
        LinearLayout root=new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(m,m,m,m);
        View headView=txt_title=new TextView(mContext);
        int h=DeviceUtil.dip2px(mContext,20);
        // The title is wrap-content wide and a fixed 20dp tall. The body below it grows with its
        // cards.
        root.addView(headView,-2,h);
        LinearLayout bodyView=lay_container=new LinearLayout(mContext);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        root.addView(bodyView);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType= ModuleConfig.getConfigBean(mContext).langType;
        String head_666= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_devInfo_title);
        txt_title.setText(head_666);
        return false;
    }

    /**
     * Each call appends cards without clearing the body or the lists, so calling it twice shows
     * each device twice. Entries whose modeType matches neither constant are skipped. A null
     * modeType is skipped too, because equals is called on the constant.
     */
    public void setData(List<DeviceInfo> infoArrayList){
        if(infoArrayList==null) return;
        try {
            Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:" + infoArrayList.size());
            int m=DeviceUtil.dip2px(mContext,5);
            // One params object is shared by every card: full width, wrap-content height, and 5dp
            // above and below.
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(-1,-2);
            param.setMargins(0,m,0,m);
            for (DeviceInfo mInfo:infoArrayList) {

                if(MyConstant.ModeType_UT336E.equals(mInfo.modeType) && isShow336EDevice){
                    RecDeviceItem mItem=new RecDeviceItem(mContext,mActivity);
                    mItem.setData(mInfo);
                    mItem.setRemoteMode(isRemoteMode);
                    lay_container.addView(mItem.getRoot(),param);
                    viewList.add(mItem);
                }else if(MyConstant.ModeType_UT320i.equals(mInfo.modeType) && isShow320iDevice){
                    RecDeviceItem_ut320i mItem=new RecDeviceItem_ut320i(mContext,mActivity);
                    mItem.setData(mInfo);
                    mItem.setRemoteMode(isRemoteMode);
                    lay_container.addView(mItem.getRoot(),param);
                    viewList_ut320i.add(mItem);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Only the cards in viewList are updated. The ut320i cards keep the mode they were given when
     * setData added them.
     */
    public void setRemoteMode(boolean isRemoteMode){
        this. isRemoteMode=isRemoteMode;
        for (RecDeviceItem item:viewList) {
            item.setRemoteMode(this.isRemoteMode);
        }
    }
}
