/*
 * Builds a padded vertical panel with a title and four label/value rows for a recording's begin
 * time, end time, duration and interval, with the labels taken from the configured language. The
 * constructor calls updateTheme to set the title, the four labels and their text size. updateTheme
 * reads the views that initView creates, so those views must exist before it runs. setRecTimeStr
 * fills the four values, and setRemoteMode shows or hides the interval row.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RecInfoView extends BaseWidget {
    TextView txt_title;
    KValueView mItem_beginTime, mItem_endTime,mItem_duration,mItem_interval;

    public RecInfoView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView() {
        // 5 dp is converted to pixels for the current screen density. The result is used as equal
        // padding on all four sides of the outer layout.
        int padding = DeviceUtil.dip2px(mContext, 5);
        LinearLayout fl_root = new LinearLayout(mContext);
        fl_root.setOrientation(LinearLayout.VERTICAL);
        fl_root.setPadding(padding, padding, padding, padding);

        txt_title = new TextView(mContext);
        // The title wraps its text in width, but its height is fixed at 20 dp however long the
        // text is.
        fl_root.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext, 20)));

        LinearLayout lay_content = new LinearLayout(mContext);
        lay_content.setOrientation(LinearLayout.VERTICAL);
        lay_content.setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        padding = DeviceUtil.dip2px(mContext, 5);
        lay_content.setPadding(padding, padding, padding, padding);
        fl_root.addView(lay_content);

        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);

        // One params object is used for all four rows, so each row fills the content width and is
        // 30 dp tall.
        LinearLayout.LayoutParams layoutParams_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        lay_content.addView(mItem_beginTime.getRoot(), layoutParams_Item);
        lay_content.addView(mItem_endTime.getRoot(), layoutParams_Item);
        lay_content.addView(mItem_duration.getRoot(), layoutParams_Item);
        lay_content.addView(mItem_interval.getRoot(), layoutParams_Item);

        return fl_root;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read again from the module config on every call, so calling
        // updateTheme after the setting changes relabels the panel in the new language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title_str = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String start_str = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String end_str = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String duration_str = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String inter_Time_str = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);

        txt_title.setText(title_str);
        mItem_beginTime.setTxt_label(start_str);
        mItem_endTime.setTxt_label(end_str);
        mItem_duration.setTxt_label(duration_str);
        mItem_interval.setTxt_label(inter_Time_str);
        // The size is given in dip units, so 14 scales with screen density like the padding above.
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return false;
    }

    /**
     * The strings are shown exactly as passed, with no formatting. The arguments go to the rows in
     * their on-screen order: begin, end, duration, interval.
     */
    public void setRecTimeStr(String beginTime, String endTime,String duration,String interval) {
        mItem_beginTime.setTxt_value(beginTime);
        mItem_endTime.setTxt_value(endTime);
        mItem_duration.setTxt_value(duration);
        mItem_interval.setTxt_value(interval);
    }

    /**
     * true sets the interval row to GONE, so it takes no space and the rows below the duration
     * close up. false makes it visible again.
     */
    public void setRemoteMode(boolean b) {
        if (b) {
            mItem_interval.getRoot().setVisibility(View.GONE);
        } else {
            mItem_interval.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
