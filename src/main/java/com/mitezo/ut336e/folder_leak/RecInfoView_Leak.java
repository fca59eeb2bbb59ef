/*
 * Shows the record's timing details as a titled card of label-value rows: measurement mode, export
 * time, start and end time, start pressure, duration and interval. initView builds the layout in
 * code. updateTheme fills every label in the configured language and gives each row 14 dip text,
 * and the setters put the values in. Export mode swaps the time rows for the export-time row,
 * which starts hidden.
 */
package com.mitezo.ut336e.folder_leak;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecInfoView_Leak extends BaseWidget {
    KValueView mItem_beginTime;
    KValueView mItem_endTime;
    KValueView mItem_duration;
    KValueView mItem_interval;
    KValueView mItem_startPress;
    KValueView mItem_measureMode;
    KValueView mItem_exportTime;
    TextView txt_title;


    public RecInfoView_Leak(Context context, Activity activity) {
        super(context, activity);
        // updateTheme sets labels on the row views, so it relies on them having been built by the
        // time the super constructor returns.
        updateTheme();
    }

    protected View initView() {
        // The outer padding is 5 dip, passed through DeviceUtil.dip2px before it is used as
        // pixels.
        int margin = DeviceUtil.dip2px(mContext, 5);
        LinearLayout lay_main = new LinearLayout(mContext);
        lay_main.setOrientation(LinearLayout.VERTICAL);
        lay_main.setPadding(margin, margin, margin, margin);

        txt_title = new TextView(mContext);
        // The title has a fixed height of 20 dip and wraps its width.
        lay_main.addView(txt_title, LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext, 20));

        LinearLayout lay_container = new LinearLayout(mContext);
        lay_container.setOrientation(LinearLayout.VERTICAL);
        // The rows sit inside a separate inner container with the white shape background and its
        // own 5 dip padding, so the title stays outside the card.
        lay_container.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        int padd = DeviceUtil.dip2px(mContext, 5);
        lay_container.setPadding(padd, padd, padd, padd);

        lay_main.addView(lay_container);

        mItem_measureMode = new KValueView(mContext);
        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);
        mItem_startPress = new KValueView(mContext);
        mItem_exportTime = new KValueView(mContext);
        // The export-time row stays hidden until a call to setRecTimeStr with isExport set shows
        // it.
        mItem_exportTime.getRoot().setVisibility(View.GONE);

        // Each row is full width and 30 dip tall. The order of the addView calls is the display
        // order, so the export-time row comes second, directly under the measurement mode.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        lay_container.addView(mItem_measureMode.getRoot(), params);
        lay_container.addView(mItem_exportTime.getRoot(), params);
        lay_container.addView(mItem_beginTime.getRoot(), params);
        lay_container.addView(mItem_endTime.getRoot(), params);
        lay_container.addView(mItem_startPress.getRoot(), params);
        lay_container.addView(mItem_duration.getRoot(), params);
        lay_container.addView(mItem_interval.getRoot(), params);

        return lay_main;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read from the module config on each call, so calling updateTheme
        // again after a language change relabels the rows.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String rec_info = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String rec_info_BeginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String rec_info_endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String rec_info_durTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String rec_info_intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String start_press = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Start_press);
        String measureMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.measurement_mode);
        String exportTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.export_time);


        txt_title.setText(rec_info);
        mItem_measureMode.setTxt_label(measureMode);
        mItem_beginTime.setTxt_label(rec_info_BeginTime);
        mItem_endTime.setTxt_label(rec_info_endTime);
        mItem_duration.setTxt_label(rec_info_durTime);
        mItem_interval.setTxt_label(rec_info_intervalTime);
        mItem_startPress.setTxt_label(start_press);
        mItem_exportTime.setTxt_label(exportTime);
        mItem_measureMode.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_startPress.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_exportTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        return false;
    }


    /**
     * The export-time value is written whether or not isExport is set, but it is shown only in
     * export mode.
     */
    public void setRecTimeStr(String measureMode, String startTime, String endTime, String durTime, String recIntervalTime, String exportTime, boolean isExport) {
        mItem_measureMode.setTxt_value(measureMode);
        mItem_beginTime.setTxt_value(startTime);
        mItem_endTime.setTxt_value(endTime);
        mItem_duration.setTxt_value(durTime);
        mItem_interval.setTxt_value(recIntervalTime);
        mItem_exportTime.setTxt_value(exportTime);

        // In export mode the four time rows are hidden and the export-time row is shown. A later
        // call with isExport false does not undo this, since nothing here restores the hidden
        // rows.
        if (isExport) {
            mItem_beginTime.getRoot().setVisibility(View.GONE);
            mItem_endTime.getRoot().setVisibility(View.GONE);
            mItem_duration.getRoot().setVisibility(View.GONE);
            mItem_interval.getRoot().setVisibility(View.GONE);
            mItem_exportTime.getRoot().setVisibility(View.VISIBLE);
        }
    }


    public void setStartPress(String startPress) {
        // Prefixing an empty string makes a null argument show as the text null.
        mItem_startPress.setTxt_value("" + startPress);
    }

    public void setRemoteMode(boolean isRemoteMode) {
    }
}
