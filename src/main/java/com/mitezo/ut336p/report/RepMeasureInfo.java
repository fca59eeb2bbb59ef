/*
 * Builds the measurement-information block of a report: a left column of five label/value rows for
 * start time, end time, duration, interval and reference type, and a right column holding a
 * RepAlarmInfo panel. initView creates the rows and the panel, updateTheme writes the labels in
 * the configured language, and setData later fills in the values from a ReportInfo. Labels and
 * values are written separately, so calling updateTheme again relabels the rows without touching
 * the values already shown.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.util.TimeUtil_Module;

/**
 * 测量信息
 */
public class RepMeasureInfo extends BaseWidget {

    LinearLayout lay_left,lay_right;
    TextView txt_title;

    /**
     * Value rows in the left column, listed in the order they are added from top to bottom.
     */
    RepValueItem mItem_startTime,mItem_endTime,mItem_duraTime,mItem_intervalTime,mItem_refType;
    RepAlarmInfo mRepAlarmInfo;


    public RepMeasureInfo(Context context, Activity activity) {
        super(context, activity);

        // This writes into txt_title and the rows, so those fields must already be set by initView
        // when it runs; on null views it would throw.
        updateTheme();
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336p_rep_measureinfo, null);
        lay_left=view.findViewById(R.id.lay_left);
        lay_right=view.findViewById(R.id.lay_right);
        txt_title=view.findViewById(R.id.txt_title);

        mItem_startTime=new RepValueItem(mContext,mActivity);
        mItem_endTime=new RepValueItem(mContext,mActivity);
        mItem_duraTime=new RepValueItem(mContext,mActivity);
        mItem_intervalTime=new RepValueItem(mContext,mActivity);
        mItem_refType=new RepValueItem(mContext,mActivity);

        // All five rows share one LayoutParams with full width and a fixed height, 15 passed
        // through DeviceUtil.dip2px to get pixels.
        int mHeight= DeviceUtil.dip2px(mContext,15);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
        lay_left.addView(mItem_startTime.getRoot(),layoutParams);
        lay_left.addView(mItem_endTime.getRoot(),layoutParams);
        lay_left.addView(mItem_duraTime.getRoot(),layoutParams);
        lay_left.addView(mItem_intervalTime.getRoot(),layoutParams);
        lay_left.addView(mItem_refType.getRoot(),layoutParams);


         mRepAlarmInfo=new RepAlarmInfo(mContext,mActivity);
        // The alarm panel fills the whole right column.
        lay_right.addView(mRepAlarmInfo.getRoot(),LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);




        return view;
    }

    @Override
    protected boolean updateTheme() {

        int langType= ModuleConfig.getConfigBean(mContext).langType;


        String rec_info_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_title);
        // Each row label gets a trailing colon appended; the title above is used as looked up.
        String rec_info_BeginTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_BeginTime)+":";
        String rec_info_endTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_endTime)+":";
        String rec_info_durTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_durTime)+":";
        String rec_info_intervalTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime)+":";
        String rec_info_refType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType)+":";


        txt_title.setText(rec_info_title);
        mItem_startTime.setTxt_label(rec_info_BeginTime);
        mItem_endTime.setTxt_label(rec_info_endTime);
        mItem_duraTime.setTxt_label(rec_info_durTime);
        mItem_intervalTime.setTxt_label(rec_info_intervalTime);
        mItem_refType.setTxt_label(rec_info_refType);

        return false;
    }

    public void setData(ReportInfo report){

        // A null report leaves every row showing what it had before.
        if(report==null){
            return;
        }

        // Any exception here, such as from a null mRecordParam or mMeasureParam, is printed and
        // swallowed. Rows written before the failure keep their new text and later ones keep the
        // old.
        try {

            String start= TimeUtil.long2String(report.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String end=  TimeUtil.long2String(report.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            // Duration is endTime minus startTime, formatted by long2d_h_min_s; the interval comes
            // from the record parameters, not from the two times.
            String dura= TimeUtil_Module.long2d_h_min_s(report.endTime-report.startTime);
            String inter= TimeUtil_Module.long2d_h_min_s(report.mRecordParam.mInterval);


            setRecTimeStr(start, end, dura, inter);
            setRefType( report.mMeasureParam.refName);


            mRepAlarmInfo.setData(report.mMeasureParam);
            // The panel is filled even when isWarmMode is false; GONE then takes it out of the
            // layout instead of only hiding it.
            if(report.mMeasureParam.isWarmMode){
                mRepAlarmInfo.getRoot().setVisibility(View.VISIBLE);
            }else {
                mRepAlarmInfo.getRoot().setVisibility(View.GONE);
            }



        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void setRecTimeStr(String startTime,String endTime,String duraTime,String interTime){


        mItem_startTime.setTxt_value(startTime);
        mItem_endTime.setTxt_value(endTime);
        mItem_duraTime.setTxt_value(duraTime);
        mItem_intervalTime.setTxt_value(interTime);

    }

    private void setRefType(String typeStr){

        mItem_refType.setTxt_value(typeStr);

    }
}
