/*
 * Shows the time details of a recording under a localized title. The begin, end, duration,
 * interval and ref-type rows are each a label-value pair on a white panel. Labels and text size
 * are set once in the constructor through updateTheme. Callers then pass already formatted strings
 * through setRecTimeStr and setRefType, which only copy text into the rows. setRemoteMode hides
 * the interval and ref-type rows, leaving begin, end and duration.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.KValueView;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RecInfoView extends BaseWidget {

    TextView txt_title ;
    /**
     * Rows appear top to bottom in this order. mItem_coolType is the one labelled with the
     * Rec_info_refType entry.
     */
    KValueView mItem_beginTime, mItem_endTime, mItem_duration,mItem_interval,mItem_coolType;
    public RecInfoView(Context c, Activity ac){
        super(c,ac);
        // updateTheme sets text on txt_title and all five rows, so those fields must already be
        // assigned by initView when this runs.
        updateTheme();
    }


    @Override
    protected View initView() {
        int padding = 5;
        LinearLayout rootLay = new LinearLayout(mContext);
        rootLay.setOrientation(LinearLayout.VERTICAL);
        // The outer 5 dp padding frames both the title and the white panel, and the panel adds its
        // own 5 dp padding inside.
        rootLay.setPadding(DeviceUtil.dip2px(mContext,padding),
                            DeviceUtil.dip2px(mContext,padding),
                            DeviceUtil.dip2px(mContext,padding),
                            DeviceUtil.dip2px(mContext,padding));

        txt_title = new TextView(mContext);
        // The title gets a fixed 20 dp height, with its width wrapping the text.
        rootLay.addView(txt_title, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(mContext,20));

        LinearLayout containerLay = new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        Drawable drawable = mContext.getDrawable(R.drawable.ut336p_shap_white);
        containerLay.setBackground(drawable);
        int padding_container = 5;
        containerLay.setPadding(DeviceUtil.dip2px(mContext,padding_container),
                DeviceUtil.dip2px(mContext,padding_container),
                DeviceUtil.dip2px(mContext,padding_container),
                DeviceUtil.dip2px(mContext,padding_container));

        mItem_beginTime = new KValueView(mContext);
        mItem_endTime = new KValueView(mContext);
        mItem_duration = new KValueView(mContext);
        mItem_interval = new KValueView(mContext);
        mItem_coolType = new KValueView(mContext);

        // One shared LayoutParams makes each row span the panel width at a fixed 30 dp height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,30));
        containerLay.addView(mItem_beginTime.getRoot(),lp);
        containerLay.addView(mItem_endTime.getRoot(),lp);
        containerLay.addView(mItem_duration.getRoot(),lp);
        containerLay.addView(mItem_interval.getRoot(),lp);
        containerLay.addView(mItem_coolType.getRoot(),lp);

        // The white panel goes below the title, so the root ends up with exactly two children.
        rootLay.addView(containerLay);

        return rootLay;
    }

    @Override
    protected boolean updateTheme() {
        // Label lookup uses the language stored in the module config at the moment this runs, so a
        // later language change shows only after another call.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String gName = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        String labSg_beginTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime);
        String labSg_endTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime);
        String labSg_duration = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime);
        String labSg_interval = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String labSg_refType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
        txt_title.setText(gName);

        mItem_beginTime.setTxt_label(labSg_beginTime);
        mItem_endTime.setTxt_label(labSg_endTime);
        mItem_duration.setTxt_label(labSg_duration);
        mItem_interval.setTxt_label(labSg_interval);
        mItem_coolType.setTxt_label(labSg_refType);

        mItem_beginTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_endTime.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_duration.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_interval.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        mItem_coolType.setTxtSize(TypedValue.COMPLEX_UNIT_DIP,14);
        return false;
    }

    /**
     * Strings are shown exactly as given, with no parsing or formatting, so the caller decides the
     * time format. The parameter order matches the row order from top to bottom.
     */
    public void setRecTimeStr(String start,String end,String duration,String interval){
        mItem_beginTime.setTxt_value(start);
        mItem_endTime.setTxt_value(end);
        mItem_duration.setTxt_value(duration);
        mItem_interval.setTxt_value(interval);
    }

    /**
     * Fills only the ref-type row and leaves the four time rows as they are.
     */
    public void setRefType(String type){
        mItem_coolType.setTxt_value(type);
    }

    public void setRemoteMode(boolean b){
        // true leaves three visible rows (begin, end and duration), and false shows all five. Text
        // already set in hidden rows is kept and appears again once they are shown.
        if(b){
            mItem_interval.getRoot().setVisibility(View.GONE);
            mItem_coolType.getRoot().setVisibility(View.GONE);
        }else{
            mItem_interval.getRoot().setVisibility(View.VISIBLE);
            mItem_coolType.getRoot().setVisibility(View.VISIBLE);
        }
    }

}
