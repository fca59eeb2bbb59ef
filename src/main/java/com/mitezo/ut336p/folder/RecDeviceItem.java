/*
 * A white card of four label-value rows describing one device: name, type, SN and pressure type.
 * The constructor localizes the labels and sets the text size through updateTheme. setData fills
 * the values from a DeviceInfo, and setRemoteMode hides or shows the pressure-type row.
 * RecDeviceInfo creates one card per device and calls setData before setRemoteMode.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RecDeviceItem extends BaseWidget {

    KValueView mItem_Name,mItem_Type,mItem_SN,mItem_pressType;

    public RecDeviceItem(Context c, Activity ac){
        super(c,ac);
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout rootLay = new LinearLayout(mContext);
        rootLay.setOrientation(LinearLayout.VERTICAL);
        Drawable drawable = mContext.getDrawable(R.drawable.ut336p_shap_white);
        rootLay.setBackground(drawable);

        mItem_Name = new KValueView(mContext);
        mItem_Type = new KValueView(mContext);
        mItem_SN = new KValueView(mContext);
        mItem_pressType = new KValueView(mContext);

        // All four rows share one LayoutParams that spans the card width at a fixed 30 dp height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,30));
        rootLay.addView(mItem_Name.getRoot(),lp);
        rootLay.addView(mItem_Type.getRoot(),lp);
        rootLay.addView(mItem_SN.getRoot(),lp);
        rootLay.addView(mItem_pressType.getRoot(),lp);
        int padding = 5;
        rootLay.setPadding(DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding),DeviceUtil.dip2px(mContext,padding));
        return rootLay;
    }

    @Override
    protected boolean updateTheme() {
        // Labels follow the langType in the module config at call time, while the value text size
        // is fixed at 14 dp for all four rows.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String labSg_Name = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String labSg_type = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String labSg_SN = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        String labSg_Press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_pressType);


        mItem_Name.setTxt_label(labSg_Name);
        mItem_Type.setTxt_label(labSg_type);
        mItem_SN.setTxt_label(labSg_SN);
        mItem_pressType.setTxt_label(labSg_Press);

        mItem_Name.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_Type.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_SN.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_pressType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        return false;
    }

    public void setData(DeviceInfo info){
        // A null info leaves all four values unchanged.
        if(info!= null){
            mItem_Name.setTxt_value(info.name);
            mItem_SN.setTxt_value(info.SN);
            // The pressType code is shown through PressureType.getName rather than as a raw
            // number, and the empty-string concatenation makes the result a String.
            mItem_pressType.setTxt_value(""+ PressureType.getName(mContext,info.pressType));
            mItem_Type.setTxt_value(info.modeType);

            {
                // The name row is written again here with the localized device-name entry, so the
                // info.name set above is not what ends up displayed.
                int langType = ModuleConfig.getConfigBean(mContext).langType;

                String url_devName = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deviceName_336P);
                mItem_Name.setTxt_value(url_devName);

            }


        }
    }

    /**
     * true hides the pressure-type row with GONE, so the card takes up only three rows; false
     * shows it again with its earlier value.
     */
    public void setRemoteMode(boolean b){
        if(b){
            mItem_pressType.getRoot().setVisibility(View.GONE);
        }else{
            mItem_pressType.getRoot().setVisibility(View.VISIBLE);
        }
    }

}
