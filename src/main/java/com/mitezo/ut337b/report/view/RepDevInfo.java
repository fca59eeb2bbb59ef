/*
 * Builds the report's device information block in code: a title, a one-pixel divider and four
 * label-value rows for name, model, serial number and calibration date. initView stacks these
 * vertically. updateTheme sets the title and the four labels from the configured language, and
 * setData fills the values. Labels and values are set separately, so the row objects must exist
 * before either runs.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ConfigBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class RepDevInfo extends BaseWidget {

    TextView txt_title;
    LinearLayout linearLayout;

    RepKVItem item_name, item_mode, item_sn, item_calDate;

    public RepDevInfo(Context context, Activity activity) {
        super(context, activity);
        // This needs txt_title and the four rows from initView, since it writes their labels.
        updateTheme();
    }

    @Override
    protected View initView() {
        // One params object, with its height from DeviceUtil.dip2px(mContext, 20), is shared by
        // the title and all four rows.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 20));
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        txt_title = new TextView(mContext);
        // The title text size is 10 in density-independent units.
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        View divider = new View(mContext);
        divider.setBackgroundColor(getmContext().getColor(R.color.ut337b_gray));

        linearLayout.addView(txt_title, param);
        // This addView overload takes width and height in pixels, so the divider is exactly 1
        // pixel tall across the full width.
        linearLayout.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        item_name = new RepKVItem(mContext, mActivity);
        item_mode = new RepKVItem(mContext, mActivity);
        item_sn = new RepKVItem(mContext, mActivity);
        item_calDate = new RepKVItem(mContext, mActivity);

        // The order of these calls fixes the display order: name, model, serial number,
        // calibration date.
        linearLayout.addView(item_name.getRoot(), param);
        linearLayout.addView(item_mode.getRoot(), param);
        linearLayout.addView(item_sn.getRoot(), param);
        linearLayout.addView(item_calDate.getRoot(), param);

        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
        int typeLang = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.DeviceInfo_title);
        String devName = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.DeviceInfo_name);
        String type = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.DeviceInfo_type);
        String sn = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.DeviceInfo_SN);
        String calDate = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.DeviceInfo_calDate);

        txt_title.setText(title);

        item_name.setTxt_title(devName);
        item_mode.setTxt_title(type);
        item_sn.setTxt_title(sn);
        item_calDate.setTxt_title(calDate);
        return false;
    }

    public void setData(ConfigBean config) {
        // The language is read from ModuleConfig again, not from the config argument.
        int typelang = ModuleConfig.getConfigBean(mContext).langType;
        // The name value is a localized display string chosen by language, not a field of config.
        String name = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typelang, LangKey.Setting_DeviceName_Display);
        item_name.setTxt_value(name);
        // The model text depends only on the fixed DEV_TYPE_UT337B constant, not on config.
        item_mode.setTxt_value(DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT337B));
        item_sn.setTxt_value(config.snCode);
        // calDataTime is formatted with TimeUtil's yyyy_MM_dd_HH_mm_ss pattern constant.
        item_calDate.setTxt_value(TimeUtil.long2String(config.calDataTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
    }
}
