/*
 * Builds a vertical card of recording details: a title above a white-backed block of six
 * label/value rows for measurement mode, start time, end time, target value, duration and
 * interval. initView creates the views, updateTheme fills the labels in the configured language
 * and sets their text size, and the public setters push values into the rows. The constructor
 * calls updateTheme, which dereferences the title and row fields, so initView must already have
 * set them by then.
 */
package com.mitezo.ut336e.folder_vacuum;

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

/**
 * 记录时间信息
 * */
public class RecInfoView_Vacuum extends BaseWidget {


    /**
     * Title text; its text is set by updateTheme from the record-info title key.
     */
    TextView txt_title;
    KValueView mItem_beginTime,mItem_endTime,mItem_duration,mItem_interval,mItem_measureMode;

    public RecInfoView_Vacuum(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
    }


    @Override
    protected View initView() {
        // 5dp converted to pixels for the current screen density, used as the padding on all four
        // sides of the outer layout.
        int deviceDp_5 = DeviceUtil.dip2px(mContext,5);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(deviceDp_5,deviceDp_5,deviceDp_5,deviceDp_5);

        txt_title = new TextView(mContext);
        // -2 is WRAP_CONTENT width, and the title gets a fixed 20dp height.
        root.addView(txt_title,-2,DeviceUtil.dip2px(mContext,20));

        LinearLayout llItemRoot = new LinearLayout(mContext);
        llItemRoot.setOrientation(LinearLayout.VERTICAL);
        llItemRoot.setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        // Same 5dp value again, here as the inner padding between the white background and the
        // rows.
        int deviceDp_5_2 = DeviceUtil.dip2px(mContext,5);
        llItemRoot.setPadding(deviceDp_5_2,deviceDp_5_2,deviceDp_5_2,deviceDp_5_2);

        mItem_measureMode = new KValueView(mContext);
        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);
        mItem_alarmValue = new KValueView(mContext);
        // A single LayoutParams object is shared by all six rows: -1 is MATCH_PARENT width and
        // each row is 30dp tall, so the block is 180dp plus padding.
        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(-1,DeviceUtil.dip2px(mContext,30));
        // Rows appear in the order they are added, so the target value row sits between end time
        // and duration even though it is created last.
        llItemRoot.addView(mItem_measureMode.getRoot(),lpItem);
        llItemRoot.addView(mItem_beginTime.getRoot(),lpItem);
        llItemRoot.addView(mItem_endTime.getRoot(),lpItem);
        llItemRoot.addView(mItem_alarmValue.getRoot(),lpItem);
        llItemRoot.addView(mItem_duration.getRoot(),lpItem);
        llItemRoot.addView(mItem_interval.getRoot(),lpItem);

        root.addView(llItemRoot);


        return root;
    }



    @Override
    protected boolean updateTheme() {

        // The language index is read from the module config on every call, so calling updateTheme
        // again after that setting changes relabels the title and the four keyed rows.
        int typeLanguage =  ModuleConfig.getConfigBean(mContext).langType;
        String recTitle = LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Rec_info_title);
        String recBegin = LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Rec_info_BeginTime);
        String recEnd = LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Rec_info_endTime);
        String recDur = LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Rec_info_durTime);
        String recInter = LangUtil_ut336e.getInstance().getWordStrByType(mContext, typeLanguage, LangKey.Rec_info_intervalTime);

        txt_title.setText(recTitle);
        // These two labels are fixed strings instead of language-key lookups, so they stay the
        // same whatever language is configured.
        mItem_measureMode.setTxt_label("测量模式");
        mItem_beginTime.setTxt_label(recBegin);
        mItem_endTime.setTxt_label(recEnd);
        mItem_duration.setTxt_label(recDur);
        mItem_interval.setTxt_label(recInter);
        mItem_alarmValue.setTxt_label("目标真空度");

        // All six rows get the same 14dp text size.
        mItem_measureMode.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_alarmValue.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);

        return false;
    }


    public void setRemoteMode(boolean isRemote){

    }

    /**
     * Fills five rows in one call; the target value row is not touched here and is set only
     * through setAlarmValue.
     */
    public void setRecTimeStr(String measureModel,String beginTimeStr,String endTimeStr,String durationTimeStr,String str_RecInterval){
        mItem_measureMode.setTxt_value(measureModel);
        mItem_beginTime.setTxt_value(beginTimeStr);
        mItem_endTime.setTxt_value(endTimeStr);
        mItem_duration.setTxt_value(durationTimeStr);
        mItem_interval.setTxt_value(str_RecInterval);
    }

    /**
     * Declared below the methods but created in initView with the other rows, so it is usable as
     * soon as the view exists.
     */
    KValueView mItem_alarmValue;

    public void setAlarmValue(String alarmValue){
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        mItem_alarmValue.setTxt_value(""+alarmValue);
    }
}
