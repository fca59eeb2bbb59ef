/*
 * Renders one RecordBean as a row: its position, time and five display strings from
 * DisplayUtil.calDisplayValue. When a MeasureParam with warning mode on is given, the irradiance,
 * T1 and T2 texts turn red if the raw reading lies outside that value's alarm range. setBean does
 * all the filling. The other setters only change text style or store state for the host.
 */
package com.mitezo.tu381pv.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.Map;

public class DataItemView extends BaseWidget {

    /**
     * Default row text colour; setBean resets the three alarm-checked values to it before testing.
     */
    int textColor_normal = Color.parseColor("#050316");
    int textColor_alarm = Color.parseColor("#E60B37");


    TextView txt_num, txt_time;
    TextView txt_value_irr, txt_value_t1, txt_value_t2;
    TextView txt_value_compass, txt_value_angle;

    /**
     * The record last passed to setBean.
     */
    RecordBean mRecordBean;

    DataItemListener mItemListener;
    int plateMode;

    public void setItemListener(DataItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    public DataItemView(Context mContext) {
        super(mContext);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View initView = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_listitem, null);
        txt_num = initView.findViewById(R.id.txt_num);
        txt_time = initView.findViewById(R.id.txt_time);

        txt_value_irr = initView.findViewById(R.id.txt_value_irr);
        txt_value_t1 = initView.findViewById(R.id.txt_value_t1);
        txt_value_t2 = initView.findViewById(R.id.txt_value_t2);
        txt_value_compass = initView.findViewById(R.id.txt_value_compass);
        txt_value_angle = initView.findViewById(R.id.txt_value_angle);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);


        return initView;
    }


    boolean isSelectMode;

    public void setSelectMode(boolean selectMode) {
        hideSomeAll();
        isSelectMode = selectMode;
    }

    /**
     * itemPosition is shown exactly as given, so position 0 shows "0". Colours are reset before
     * the alarm checks so a reused row does not keep red from a previous record. The checks
     * compare the raw bean fields, not the formatted strings. An exception is logged and may leave
     * the row partly updated.
     */
    public void setBean(int itemPosition, RecordBean bean, MeasureParam param) {
        try {
            mRecordBean = bean;
            Map<ValueKey, String> strMap = DisplayUtil.calDisplayValue(mContext, bean, false);
            String numStr = itemPosition + "";
            String irrStr = strMap.get(ValueKey.VK_Irr) + "";
            String t1Str = strMap.get(ValueKey.VK_T1) + "";
            String t2Str = strMap.get(ValueKey.VK_T2) + "";
            String compassStr = strMap.get(ValueKey.VK_Compass) + "";
            String angleStr = strMap.get(ValueKey.VK_Angle) + "";
            // Unlike the values, the time is taken without appending "", so a missing time stays
            // null instead of becoming the text "null".
            String timeStr = strMap.get(ValueKey.VK_Time);

            txt_num.setText(numStr);
            txt_time.setText(timeStr);
            txt_value_irr.setText(irrStr);
            txt_value_t1.setText(t1Str);
            txt_value_t2.setText(t2Str);
            txt_value_compass.setText(compassStr);
            txt_value_angle.setText(angleStr);


            txt_value_irr.setTextColor(textColor_normal);
            txt_value_t1.setTextColor(textColor_normal);
            txt_value_t2.setTextColor(textColor_normal);
            // A null param or warning mode off means no value is shown in the alarm colour.
            if (param != null && param.isWarmMode) {
                if (checkValueAlarmed(bean.irrValue, param.param_Irr)) {
                    txt_value_irr.setTextColor(textColor_alarm);
                }
                if (checkValueAlarmed(bean.T1, param.param_T1)) {
                    txt_value_t1.setTextColor(textColor_alarm);
                }
                if (checkValueAlarmed(bean.T2, param.param_T2)) {
                    txt_value_t2.setTextColor(textColor_alarm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkValueAlarmed(float realValue, MeasureParam.SubParam subParam) {
        // Both bounds are exclusive: with min 0 and max 50, a reading of 50 is not alarmed but
        // 50.1 is; NaN fails both comparisons and is never alarmed.
        return realValue > subParam.alarm_max || realValue < subParam.alarm_min;
    }

    private void hideSomeAll() {
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * Only stores the mode; nothing shown here reads it.
     */
    public void setPlateMode(int mPlateMode) {
        this.plateMode = mPlateMode;
    }

    //true 加粗    false 不加粗   可以外部再调用时修改
    public void setTypeface(boolean isTypeface) {
        // A null family keeps the view's default font and only applies the bold or normal style.
        txt_num.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_time.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_irr.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_t1.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_t2.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_compass.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_angle.setTypeface(null, isTypeface ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize_time(int textSize_time) {
        // The size is taken in dip units, so it scales with screen density.
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize_time);
    }

    private void bindClick() {
    }

    private void setMark(boolean istar) {
    }

}
