/*
 * One device card with four label/value rows: name, model type, serial number, and a fourth row
 * whose label and value are always set to empty text. updateTheme fills the localized labels and
 * sets a 14dp text size. setData fills the values. setRemoteMode hides the fourth row in remote
 * mode and shows it otherwise.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RecDeviceItem extends BaseWidget {
    KValueView mItem_Name,mItem_Type,mItem_pressType,mItem_SN;

    public RecDeviceItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));

        mItem_Name = new KValueView(mContext);
        mItem_Type = new KValueView(mContext);
        mItem_SN = new KValueView(mContext);
        mItem_pressType = new KValueView(mContext);
        // Each row is full width and 30dp high; the rows appear in the order Name, Type, SN, then
        // pressType, which differs from the field declaration order.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,DeviceUtil.dip2px(mContext,30));
        root.addView(mItem_Name.getRoot(), params);
        root.addView(mItem_Type.getRoot(), params);
        root.addView(mItem_SN.getRoot(), params);
        root.addView(mItem_pressType.getRoot(), params);

        int padding = DeviceUtil.dip2px(mContext, 5);
        root.setPadding(padding, padding, padding, padding);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String name = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String type = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String sn = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        mItem_Name.setTxt_label(name);
        mItem_Type.setTxt_label(type);
        mItem_SN.setTxt_label(sn);
        // The fourth row gets no label text, so when visible it shows as an empty row.
        mItem_pressType.setTxt_label("");

        mItem_Name.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_Type.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_SN.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_pressType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        return false;
    }


    /**
     * A null DeviceInfo leaves the card unchanged.
     */
    public void setData(DeviceInfo deviceInfo) {
        if(deviceInfo==null){
            return ;
        }
        // This value is overwritten below by the localized model name, so deviceInfo.name never
        // stays on screen; the name row always shows the Sett_deviceName_381PV text.
        mItem_Name.setTxt_value(deviceInfo.name);
        mItem_SN.setTxt_value(deviceInfo.SN);
        mItem_pressType.setTxt_value("");
        mItem_Type.setTxt_value(deviceInfo.modeType);
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String modelName = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deviceName_381PV);
        mItem_Name.setTxt_value(modelName);
    }

    /**
     * In remote mode the empty fourth row is removed from the layout with GONE, so the card
     * shrinks by 30dp; otherwise the row takes its space again.
     */
    public void setRemoteMode(boolean remoteMode) {
        if(remoteMode){
            mItem_pressType.getRoot().setVisibility(View.GONE);
        }else {
            mItem_pressType.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
