/*
 * Builds a small table of alarm limits from a measurement record. The table has a header row of
 * localized titles, followed by one Press row and one Hot row for the low side and the same two
 * for the high side. The constructor runs updateTheme to fill the labels. setData later writes
 * each row's upper and lower alarm values, then picks which rows stay visible from the plate mode
 * and the left pressure type. The header row is never hidden. The four value rows are reset to
 * GONE on every setData call before the matching ones are shown again.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RecAlarmInfo extends BaseWidget {
    //显示 报警参数信息
    LinearLayout lay_container;
    TextView txt_title;
    /**
     * Rows sit in the container in this fixed order: head, Press_L, Hot_L, Press_H, Hot_H. setData
     * and hideAllItem address them through these fields.
     */
    RecAlarmItem alarmItem_head,alarmItem_Press_L,alarmItem_Hot_L,alarmItem_Press_H,alarmItem_Hot_H;

    public RecAlarmInfo(Context c, Activity ac){
        super(c,ac);
        // updateTheme sets text on txt_title and all five rows assigned in initView, so those must
        // already exist when this line runs.
        updateTheme();
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336p_rec_alarminfo,null);
        lay_container = rootView.findViewById(R.id.lay_container);
        txt_title = rootView.findViewById(R.id.txt_title);

        alarmItem_head = new RecAlarmItem(mContext,mActivity);
        alarmItem_Press_L = new RecAlarmItem(mContext,mActivity);
        alarmItem_Hot_L = new RecAlarmItem(mContext,mActivity);
        alarmItem_Press_H = new RecAlarmItem(mContext,mActivity);
        alarmItem_Hot_H = new RecAlarmItem(mContext,mActivity);

        // Every row, including the header, gets the same fixed height of 30 dp converted to
        // pixels. One LayoutParams object is shared by all five addView calls.
        int itemGap = 30;
        LinearLayout.LayoutParams Lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,itemGap));
        lay_container.addView(alarmItem_head.getRoot(),Lp);
        lay_container.addView(alarmItem_Press_L.getRoot(),Lp);
        lay_container.addView(alarmItem_Hot_L.getRoot(),Lp);
        lay_container.addView(alarmItem_Press_H.getRoot(),Lp);
        lay_container.addView(alarmItem_Hot_H.getRoot(),Lp);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // Labels are looked up for the langType stored in the module config at call time and are
        // written only here, so the text follows whatever language is configured when updateTheme
        // runs.
        String pAlarm = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);
        String pUpSet = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String pDownSet = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType,LangKey.Sett_alarm_downSetLab);

        String pValueType_L = ValueType.getName(mContext,ValueType.T_Low_press);
        ValueType.getName(mContext,ValueType.T_Low_evaHot);
        String sValueType_L = ValueType.getName(mContext,ValueType.T_Low_hot);
        ValueType.getName(mContext,ValueType.T_Low_exceedHot);

        String pValueType_H = ValueType.getName(mContext,ValueType.T_Height_press);
        ValueType.getName(mContext,ValueType.T_Height_evaHot);
        String sValueType_H = ValueType.getName(mContext,ValueType.T_Height_hot);
        ValueType.getName(mContext,ValueType.T_Height_exceedHot);

        txt_title.setText(pAlarm);
        // The title text is set but the view is hidden, so the alarm title appears only in the
        // header row below.
        txt_title.setVisibility(View.GONE);

        // In the header row, the value-type cell holds the alarm title and the two value cells
        // hold the upper and lower set labels.
        alarmItem_head.setTxt_All(pAlarm,pUpSet,pDownSet);
        alarmItem_Press_L.setTxt_valueType(pValueType_L);
        alarmItem_Hot_L.setTxt_valueType(sValueType_L);

        alarmItem_Press_H.setTxt_valueType(pValueType_H);
        alarmItem_Hot_H.setTxt_valueType(sValueType_H);
        return false;
    }

    public void setData(MeasureParam mMeasureParam){
        try {
            // alarm_max goes into the upSet cell and alarm_min into the downSet cell, and
            // concatenating with an empty string turns each limit into text. A null mMeasureParam
            // or a null channel param throws here and is caught below. Rows written before the
            // throw keep their new text, and visibility is left as it was.
            alarmItem_Press_L.setTxt_value(""+mMeasureParam.param_press_L.alarm_max,""+mMeasureParam.param_press_L.alarm_min);
            alarmItem_Hot_L.setTxt_value(""+mMeasureParam.param_hot_L.alarm_max,""+mMeasureParam.param_hot_L.alarm_min);
            alarmItem_Press_H.setTxt_value(""+mMeasureParam.param_press_H.alarm_max,""+mMeasureParam.param_press_H.alarm_min);
            alarmItem_Hot_H.setTxt_value(""+mMeasureParam.param_hot_H.alarm_max,""+mMeasureParam.param_hot_H.alarm_min);

            int mMode = mMeasureParam.plateMode;
            int leftPressType = mMeasureParam.leftPressType;
            // Hiding first stops rows shown by an earlier call from staying visible when the mode
            // changes, for example from double to single.
            hideAllItem();
            // With plateMode T_Double, all four value rows show. In any other mode, leftPressType
            // T_Low shows only Press_L and Hot_L, and every other pressure type falls through to
            // Press_H and Hot_H.
            if(mMode == PlateMode.T_Double){
                alarmItem_Press_L.getRoot().setVisibility(View.VISIBLE);
                alarmItem_Hot_L.getRoot().setVisibility(View.VISIBLE);
                alarmItem_Press_H.getRoot().setVisibility(View.VISIBLE);
                alarmItem_Hot_H.getRoot().setVisibility(View.VISIBLE);
            }else{
                //单通道
                if(leftPressType == PressureType.T_Low){
                    alarmItem_Press_L.getRoot().setVisibility(View.VISIBLE);
                    alarmItem_Hot_L.getRoot().setVisibility(View.VISIBLE);
                }else{
                    //默认高压
                    alarmItem_Press_H.getRoot().setVisibility(View.VISIBLE);
                    alarmItem_Hot_H.getRoot().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the four value rows are touched, so the header row stays visible.
     */
    private void hideAllItem(){
        alarmItem_Press_L.getRoot().setVisibility(View.GONE);
        alarmItem_Hot_L.getRoot().setVisibility(View.GONE);
        alarmItem_Press_H.getRoot().setVisibility(View.GONE);
        alarmItem_Hot_H.getRoot().setVisibility(View.GONE);
    }


}
