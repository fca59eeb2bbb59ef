/*
 * Shows a ut320i device's name, model type, channel and serial number as labeled rows on a white
 * card. The constructor writes the labels in the current language through updateTheme. setData
 * later fills in the values from a DeviceInfo, and setRemoteMode toggles the measurement-type row.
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
import com.mitezo.ut336e.bean.MeasureType_ut320i;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecDeviceItem_ut320i extends BaseWidget {
    public RecDeviceItem_ut320i(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into the row views that initView creates, so those views must already
        // exist when this call runs.
        updateTheme();
    }

    KValueView mItem_Name;
    KValueView mItem_Type;
    KValueView mItem_SN;
    KValueView mItem_passage;
    KValueView mItem_measureType;

    @Override
    protected View initView() {
        LinearLayout lay_root = new LinearLayout(mContext);
        lay_root.setOrientation(LinearLayout.VERTICAL);
        lay_root.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));

        mItem_Name = new KValueView(mContext);
        mItem_Type = new KValueView(mContext);
        mItem_passage = new KValueView(mContext);
        mItem_SN = new KValueView(mContext);
        mItem_measureType = new KValueView(mContext);

        // One params object is shared by all four rows, each full width and 30 dp tall, which
        // gives 120 dp of content plus 5 dp of padding at top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        lay_root.addView(mItem_Name.getRoot(), params);
        lay_root.addView(mItem_Type.getRoot(), params);
        lay_root.addView(mItem_passage.getRoot(), params);
        // Only four rows are attached here; mItem_measureType is built above but is not added to
        // lay_root.
        lay_root.addView(mItem_SN.getRoot(), params);

        int padding = DeviceUtil.dip2px(mContext, 5);
        lay_root.setPadding(padding, padding, padding, padding);

        return lay_root;
    }

    @Override
    protected boolean updateTheme() {
        // Labels are looked up for the language stored in the module config, so calling this again
        // after that setting changes relabels the rows and leaves their values as they are.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String lab_Name = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String lab_Type = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String lab_SN = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        String lab_passage = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.passage);
        String lab_measureMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.measurement);
        mItem_Name.setTxt_label(lab_Name);
        mItem_Type.setTxt_label(lab_Type);
        mItem_SN.setTxt_label(lab_SN);
        mItem_passage.setTxt_label(lab_passage);
        mItem_measureType.setTxt_label(lab_measureMode);

        mItem_Name.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_Type.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_SN.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_passage.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_measureType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return false;
    }

    /**
     * A null deviceInfo leaves every row showing what it showed before.
     */
    public void setData(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            mItem_Name.setTxt_value(deviceInfo.name);
            mItem_SN.setTxt_value(deviceInfo.SN);
            // Only a passage of exactly 2 shows "T2"; any other value, such as 0, 1 or 3, shows
            // "T1".
            mItem_passage.setTxt_value((deviceInfo.passage == 2) ? "T2" : "T1");
            mItem_measureType.setTxt_value(MeasureType_ut320i.getName(deviceInfo.measureType));
            mItem_Type.setTxt_value(deviceInfo.modeType);

            // The name row is overwritten with the localized ut320i device name, so the
            // deviceInfo.name written above is replaced within this same call.
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            String name = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deviceName_320i);
            mItem_Name.setTxt_value(name);
        }
    }

    /**
     * remoteMode true hides the measurement-type row with GONE so it takes no space, and false
     * shows it again.
     */
    public void setRemoteMode(boolean remoteMode) {
        if (remoteMode) {
            mItem_measureType.getRoot().setVisibility(View.GONE);
        } else {
            mItem_measureType.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
