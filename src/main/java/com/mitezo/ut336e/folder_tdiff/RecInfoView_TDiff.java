/*
 * Record info card built entirely in code: a title above a white box of seven label and value
 * rows. updateTheme fills the localized labels and sets a 14 dip text size. setRecTimeStr and
 * setAlarmValue fill the values. setRecTimeStr also chooses between the recording-time rows and
 * the export-time row, using the report's export flag.
 */
package com.mitezo.ut336e.folder_tdiff;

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

public class RecInfoView_TDiff extends BaseWidget {
    TextView txt_title;
    KValueView mItem_measureMode;
    KValueView mItem_beginTime;
    KValueView mItem_endTime;
    KValueView mItem_duration; // 测量时长
    KValueView mItem_interval; // 记录间隔
    KValueView mItem_alarmValue; // 报警值
    KValueView mItem_exportTime;

    public RecInfoView_TDiff(Context context, Activity activity) {
        super(context, activity);
        // Labels are filled once here, after the views exist. Calling updateTheme later refreshes
        // them to the current language.
        updateTheme();
    }

    @Override
    protected View initView() {
        // A 5dp padding is converted to pixels for the outer layout. The title row is a fixed 20dp
        // high and only as wide as its text.
        int maHeightPX = DeviceUtil.dip2px(mContext, 5);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(maHeightPX, maHeightPX, maHeightPX, maHeightPX);
        txt_title = new TextView(mContext);
        root.addView(txt_title, -2, DeviceUtil.dip2px(mContext, 20));

        LinearLayout lay_1 = new LinearLayout(mContext);
        lay_1.setOrientation(LinearLayout.VERTICAL);
        lay_1.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        int padding = DeviceUtil.dip2px(mContext, 5);
        lay_1.setPadding(padding, padding, padding, padding);

        mItem_measureMode = new KValueView(mContext);
        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);
        mItem_alarmValue = new KValueView(mContext);
        mItem_exportTime = new KValueView(mContext);
        // The export-time row starts hidden and only setRecTimeStr with isExport true shows it.
        mItem_exportTime.getRoot().setVisibility(View.GONE);
        
        // Every row shares one params object: full width, 30dp high. On screen the rows appear in
        // the order mode, begin, end, alarm, duration, interval, export time.
        int itemHeigh = DeviceUtil.dip2px(mContext, 30);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, itemHeigh);
        lay_1.addView(mItem_measureMode.getRoot(), params);
        lay_1.addView(mItem_beginTime.getRoot(), params);
        lay_1.addView(mItem_endTime.getRoot(), params);
        lay_1.addView(mItem_alarmValue.getRoot(), params);
        lay_1.addView(mItem_duration.getRoot(), params);
        lay_1.addView(mItem_interval.getRoot(), params);
        lay_1.addView(mItem_exportTime.getRoot(), params);
        root.addView(lay_1);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Each label is fetched by its LangKey for the language type stored in the module config.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String string = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String beginStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String endTimeStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String durtionStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String intervalStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String measureModeStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.measurement_mode);
        String alarmStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.temp_delta_alarm);
        String exportTimeStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.export_time);
        txt_title.setText(string);

        mItem_measureMode.setTxt_label(measureModeStr);
        mItem_beginTime.setTxt_label(beginStr);
        mItem_endTime.setTxt_label(endTimeStr);
        mItem_duration.setTxt_label(durtionStr);
        mItem_interval.setTxt_label(intervalStr);
        mItem_alarmValue.setTxt_label(alarmStr);
        mItem_exportTime.setTxt_label(exportTimeStr);
        // The sizes use dip, not sp, so the system font scale setting does not change these rows.
        mItem_measureMode.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_alarmValue.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_exportTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return false;
    }

    /**
     * All values are set first. For an exported report the begin, end, duration and interval rows
     * are then hidden and the export time shown. For a report that is not exported those rows
     * are shown again and the export time hidden.
     */
    public void setRecTimeStr(String measureMode, String beginTime, String endTime, String duration, String interval, String exportTime, boolean isExport) {
        mItem_measureMode.setTxt_value(measureMode);
        mItem_beginTime.setTxt_value(beginTime);
        mItem_endTime.setTxt_value(endTime);
        mItem_duration.setTxt_value(duration);
        mItem_interval.setTxt_value(interval);
        mItem_exportTime.setTxt_value(exportTime);
        // The measure mode and alarm rows are left untouched here, so they show in both cases.
        if (isExport) {
            mItem_beginTime.getRoot().setVisibility(View.GONE);
            mItem_endTime.getRoot().setVisibility(View.GONE);
            mItem_duration.getRoot().setVisibility(View.GONE);
            mItem_interval.getRoot().setVisibility(View.GONE);
            mItem_exportTime.getRoot().setVisibility(View.VISIBLE);
        } else {
            mItem_beginTime.getRoot().setVisibility(View.VISIBLE);
            mItem_endTime.getRoot().setVisibility(View.VISIBLE);
            mItem_duration.getRoot().setVisibility(View.VISIBLE);
            mItem_interval.getRoot().setVisibility(View.VISIBLE);
            mItem_exportTime.getRoot().setVisibility(View.GONE);
        }
    }

    public void setAlarmValue(String alarmValueStr) {
        // The string concatenation turns a null argument into the text "null" instead of passing
        // null on.
        mItem_alarmValue.setTxt_value("" + alarmValueStr);
    }

    public void setRemoteMode(boolean isRemote) {
    }

}
