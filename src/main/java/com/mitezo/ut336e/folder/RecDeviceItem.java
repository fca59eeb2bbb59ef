/*
 * Shows one device as a white card with four label/value lines: name, type, serial number and test
 * mode. The constructor runs updateTheme, which sets the localized labels and text size. setData
 * fills in the values, and setRemoteMode shows or hides the test-mode line.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecDeviceItem extends BaseWidget {
    /**
     * Each KValueView is one label/value line, added to the card in this order.
     */
    KValueView mItem_Name,
               mItem_Type,
               mItem_SN,
               mItem_pressType;

    public RecDeviceItem(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout root=new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        mItem_Name=new KValueView(mContext);
        mItem_Type=new KValueView(mContext);
        mItem_SN=new KValueView(mContext);
        mItem_pressType = new KValueView(mContext);
        // Every line is full width and a fixed 30dp tall, sharing one LayoutParams object. With
        // 5dp padding on each side, the card is 4 × 30 + 5 + 5 = 130dp tall when all lines show.
        int hIte= DeviceUtil.dip2px(mContext,30);
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(-1,hIte);
        root.addView(mItem_Name.getRoot(),param);
        root.addView(mItem_Type.getRoot(),param);
        root.addView(mItem_SN.getRoot(),param);
        root.addView(mItem_pressType.getRoot(),param);
        int m=DeviceUtil.dip2px(mContext,5);
        root.setPadding(m,m,m,m);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType= ModuleConfig.getConfigBean(mContext).langType;
        String item1= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_devInfo_name);
        String item2= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_devInfo_type);
        String item3= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_devInfo_sn);
        String item4= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_main_testMode);
        mItem_Name.setTxt_label(item1);
        mItem_Type.setTxt_label(item2);
        mItem_SN.setTxt_label(item3);
        mItem_pressType.setTxt_label(item4);
        // All four lines use a 14dip text size, applied after their labels are set.
        mItem_Name.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_Type.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_SN.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_pressType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        return false;
    }

    /**
     * A null DeviceInfo leaves all values unchanged. Only SN and modeType come from the
     * DeviceInfo. The name is always the localized Sett_deviceName_336E string and the test mode
     * is always the localized Setting_test_mode_pt label, whatever the device reports.
     */
    public void setData(DeviceInfo mDevInfo){
        if(mDevInfo!=null){
            int langType= ModuleConfig.getConfigBean(mContext).langType;
            String item4=LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Setting_test_mode_pt);
            mItem_SN.setTxt_value(mDevInfo.SN);
            mItem_pressType.setTxt_value(item4);
            mItem_Type.setTxt_value(mDevInfo.modeType);
            // Reads the same language setting a second time. It equals langType above unless the
            // config changes between the two reads.
            int langType2= ModuleConfig.getConfigBean(mContext).langType;
            String finalStr_item2= LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType2, LangKey.Sett_deviceName_336E);
            mItem_Name.setTxt_value(finalStr_item2);
        }
    }

    /**
     * GONE removes the test-mode line from the layout, so in remote mode the card shrinks by 30dp
     * to 100dp. VISIBLE brings the line back.
     */
    public void setRemoteMode(boolean isRemoteMode){
       if(isRemoteMode){
           this.mItem_pressType.getRoot().setVisibility(View.GONE);
       }else {
           this.mItem_pressType.getRoot().setVisibility(View.VISIBLE);
       }
    }
}
