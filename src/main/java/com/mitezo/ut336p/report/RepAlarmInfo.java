/*
 * Report panel that lists alarm upper and lower set points. initView stacks five RepAlarmItem rows
 * in a vertical container: a header, then four value rows for low-side and high-side pressure and
 * temperature. updateTheme fills their labels in the configured language. setData copies the
 * limits from a MeasureParam and picks which value rows are visible from the plate mode and the
 * left pressure side.
 */
package com.mitezo.ut336p.report;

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

public class RepAlarmInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_container;

    /**
     * The head row carries the column titles, and hideAllItem never hides it. Each of the other
     * four rows shows one measured value.
     */
    RepAlarmItem alarmItem_head;
    RepAlarmItem alarmItem_Press_L;
    RepAlarmItem alarmItem_Hot_L;
    RepAlarmItem alarmItem_Press_H;
    RepAlarmItem alarmItem_Hot_H;

    public RepAlarmInfo(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
    }

    @Override
    protected View initView() {
        View contentView = View.inflate(mContext, R.layout.ut336p_rep_alarminfo, null);
        lay_container = contentView.findViewById(R.id.lay_container);
        txt_title = contentView.findViewById(R.id.txt_title);

        alarmItem_head = new RepAlarmItem(mContext, mActivity);
        alarmItem_Press_L = new RepAlarmItem(mContext, mActivity);
        alarmItem_Hot_L = new RepAlarmItem(mContext, mActivity);
        alarmItem_Press_H = new RepAlarmItem(mContext, mActivity);
        alarmItem_Hot_H = new RepAlarmItem(mContext, mActivity);

        // Every row gets the full container width and the same fixed height of 15 dp, converted to
        // pixels.
        int itemH = DeviceUtil.dip2px(mContext, 15);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemH);
        lay_container.addView(alarmItem_head.getRoot(), itemParam);
        lay_container.addView(alarmItem_Press_L.getRoot(), itemParam);
        lay_container.addView(alarmItem_Hot_L.getRoot(), itemParam);
        lay_container.addView(alarmItem_Press_H.getRoot(), itemParam);
        lay_container.addView(alarmItem_Hot_H.getRoot(), itemParam);
        return contentView;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String ssetAlarm = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);
        String supSetLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String sdownSetLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);

        String nameLow_press = ValueType.getName(mContext, ValueType.T_Low_press);
        String nameLow_evaHot = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String nameLow_hot = ValueType.getName(mContext, ValueType.T_Low_hot);
        String nameLow_exceedHot = ValueType.getName(mContext, ValueType.T_Low_exceedHot);

        String nameHeight_press = ValueType.getName(mContext, ValueType.T_Height_press);
        String nameHeight_evaHot = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String nameHeight_hot = ValueType.getName(mContext, ValueType.T_Height_hot);
        String nameHeight_exceedHot = ValueType.getName(mContext, ValueType.T_Height_exceedHot);


        // The title text is set but the view is hidden, so the header row's first column shows the
        // alarm title instead.
        txt_title.setText(ssetAlarm);
        txt_title.setVisibility(View.GONE);
        alarmItem_head.setTxt_All(ssetAlarm, supSetLab, sdownSetLab);

        // Low rows get the low-side pressure and temperature names and high rows the high-side
        // ones. Their values are filled by setData.
        alarmItem_Press_L.setTxt_valueType(nameLow_press);
        alarmItem_Hot_L.setTxt_valueType(nameLow_hot);
        alarmItem_Press_H.setTxt_valueType(nameHeight_press);
        alarmItem_Hot_H.setTxt_valueType(nameHeight_hot);
        return false;
    }

    public void setData(MeasureParam mMeasureParam) {
        try {
            // The up column shows alarm_max and the down column alarm_min, each turned into text
            // by string concatenation. A null MeasureParam or sub-parameter throws here, before
            // hideAllItem, and the catch prints it. In that case visibility stays as it was and
            // only the rows set before the failure change.
            alarmItem_Press_L.setTxt_value(mMeasureParam.param_press_L.alarm_max + "", mMeasureParam.param_press_L.alarm_min + "");
            alarmItem_Hot_L.setTxt_value(mMeasureParam.param_hot_L.alarm_max + "", mMeasureParam.param_hot_L.alarm_min + "");
            alarmItem_Press_H.setTxt_value(mMeasureParam.param_press_H.alarm_max + "", mMeasureParam.param_press_H.alarm_min + "");
            alarmItem_Hot_H.setTxt_value(mMeasureParam.param_hot_H.alarm_max + "", mMeasureParam.param_hot_H.alarm_min + "");

            int plateMode = mMeasureParam.plateMode;
            int leftPress = mMeasureParam.leftPressType;

            // Hiding all four first means only the branch below decides what is shown, whatever an
            // earlier call left visible.
            hideAllItem();

            //显示条目
            if(plateMode == PlateMode.T_Double){
                alarmItem_Press_L.getRoot().setVisibility(View.VISIBLE);
                alarmItem_Hot_L.getRoot().setVisibility(View.VISIBLE);

                alarmItem_Press_H.getRoot().setVisibility(View.VISIBLE);
                alarmItem_Hot_H.getRoot().setVisibility(View.VISIBLE);
            }else {
                if(leftPress == PressureType.T_Low){
                    alarmItem_Press_L.getRoot().setVisibility(View.VISIBLE);
                    alarmItem_Hot_L.getRoot().setVisibility(View.VISIBLE);
                }else {
                    alarmItem_Press_H.getRoot().setVisibility(View.VISIBLE);
                    alarmItem_Hot_H.getRoot().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void hideAllItem() {
        alarmItem_Press_L.getRoot().setVisibility(View.GONE);
        alarmItem_Hot_L.getRoot().setVisibility(View.GONE);
        alarmItem_Press_H.getRoot().setVisibility(View.GONE);
        alarmItem_Hot_H.getRoot().setVisibility(View.GONE);
    }
}
