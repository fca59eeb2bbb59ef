/*
 * Shows a record's timing details (measurement mode, export time, begin and end time, duration,
 * interval and reference type) as a titled list of labeled rows on a white card. The constructor
 * sets the labels in the current language through updateTheme, and the values arrive through
 * setRecTimeStr and setRefType. Row visibility is state shared by two methods: setRecTimeStr hides
 * timing rows for exported records, and setRemoteMode hides the interval and reference-type rows.
 * The final layout therefore depends on the order in which these methods are called.
 */
package com.mitezo.ut336e.folder;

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

public class RecInfoView extends BaseWidget {
    public RecInfoView(Context context, Activity activity) {
        super(context, activity);

        // updateTheme sets text on txt_title and on the rows built by initView, so it relies on
        // those views already existing.
        updateTheme();
    }

    TextView txt_title;
    KValueView mItem_beginTime;
    KValueView mItem_createTime;
    KValueView mItem_endTime;
    KValueView mItem_duration;
    KValueView mItem_interval;
    KValueView mItem_coolType;
    KValueView mItem_measureMode;

    @Override
    protected View initView() {
        int padding = DeviceUtil.dip2px(mContext, 5);
        LinearLayout lay_root = new LinearLayout(mContext);
        lay_root.setOrientation(LinearLayout.VERTICAL);
        lay_root.setPadding(padding, padding, padding, padding);

        txt_title = new TextView(mContext);
        // The title sits above the card with wrap-content width and a fixed height of 20 dp.
        lay_root.addView(txt_title, LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext, 20));

        LinearLayout lay_recInfo = new LinearLayout(mContext);
        lay_recInfo.setOrientation(LinearLayout.VERTICAL);
        lay_recInfo.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        padding = DeviceUtil.dip2px(mContext, 5);
        lay_recInfo.setPadding(padding, padding, padding, padding);
        mItem_measureMode = new KValueView(mContext);
        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);
        mItem_coolType = new KValueView(mContext);
        // The export-time row starts hidden with GONE and only appears after setRecTimeStr is
        // called with export true.
        mItem_createTime = new KValueView(mContext);
        //创建时间
        mItem_createTime.getRoot().setVisibility(View.GONE);

        // Every row is full width and 30 dp tall. From top to bottom they are mode, export time,
        // begin, end, duration, interval and reference type.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        lay_recInfo.addView(mItem_measureMode.getRoot(),params);
        lay_recInfo.addView(mItem_createTime.getRoot(),params);
        lay_recInfo.addView(mItem_beginTime.getRoot(),params);
        lay_recInfo.addView(mItem_endTime.getRoot(),params);
        lay_recInfo.addView(mItem_duration.getRoot(),params);
        lay_recInfo.addView(mItem_interval.getRoot(),params);
        lay_recInfo.addView(mItem_coolType.getRoot(),params);

        int margin = DeviceUtil.dip2px(mContext, 5);
        // The card fills the width and wraps its rows' height, with 5 dp above and below to
        // separate it from the title.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, margin, 0, margin);
        lay_root.addView(lay_recInfo, params);
        return lay_root;
    }

    /**
     * Holds the export flag from the most recent setRecTimeStr call and is read only inside that
     * method.
     */
    boolean isExport;

    @Override
    protected boolean updateTheme() {
        // Labels are fetched for the language in the module config each time, so a later call
        // after a language change relabels every row and leaves the values untouched.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String lab_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);

        String lab_beginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String lab_createTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.export_time);
        String lab_endTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String lab_duration = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String lab_interval = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String lab_coolType = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
        String lab_measureMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);

        txt_title.setText(lab_title);
        mItem_measureMode.setTxt_label(lab_measureMode);
        mItem_beginTime.setTxt_label(lab_beginTime);
        // The hidden export-time row is labeled as well, so it reads correctly whenever
        // setRecTimeStr makes it visible.
        mItem_createTime.setTxt_label(lab_createTime);
        mItem_endTime.setTxt_label(lab_endTime);
        mItem_duration.setTxt_label(lab_duration);
        mItem_interval.setTxt_label(lab_interval);
        mItem_coolType.setTxt_label(lab_coolType);

        mItem_measureMode.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_createTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mItem_coolType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        return false;
    }

    /**
     * Each value is written, even into rows that are currently hidden, so a row that is shown
     * later already holds the data from this call.
     */
    public void setRecTimeStr(String strMeasureMode, String strBeginTime, String strEndTime, String strDuration, String strInterval, boolean export, String strCreateTime) {
        isExport = export;

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String lab_beginTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String lab_createTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.export_time);

        mItem_measureMode.setTxt_value(strMeasureMode);
        mItem_createTime.setTxt_value(strCreateTime);
        mItem_beginTime.setTxt_value(strBeginTime);
        mItem_endTime.setTxt_value(strEndTime);
        mItem_duration.setTxt_value(strDuration);
        mItem_interval.setTxt_value(strInterval);

        // With export true, the export-time row appears and the end, duration and interval rows
        // are hidden. With export false no visibility changes, so rows hidden by an earlier export
        // call stay hidden.
        if (isExport) {
            mItem_createTime.getRoot().setVisibility(View.VISIBLE);
            mItem_endTime.getRoot().setVisibility(View.GONE);
            mItem_duration.getRoot().setVisibility(View.GONE);
            mItem_interval.getRoot().setVisibility(View.GONE);
        }

    }
    /**
     * The reference type fills the last row and is set apart from setRecTimeStr, so the two can be
     * called in either order.
     */
    public void setRefType(String refType) {
        mItem_coolType.setTxt_value(refType);
    }

    /**
     * remoteMode true hides the interval and reference-type rows. False makes both visible again,
     * including an interval row hidden by an earlier export call to setRecTimeStr, so the last of
     * the two calls decides.
     */
    public void setRemoteMode(boolean remoteMode) {
        if (remoteMode) {
            mItem_interval.getRoot().setVisibility(View.GONE);
            mItem_coolType.getRoot().setVisibility(View.GONE);
        } else {
            mItem_interval.getRoot().setVisibility(View.VISIBLE);
            mItem_coolType.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
