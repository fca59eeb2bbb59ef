/*
 * Draws one row of the record list: a running number, a timestamp and up to eight value cells.
 * setBean turns the record into eight display strings through DisplayUtil and fills the cells.
 * When alarm mode is on in the stored config, it turns a cell red if its reading is outside the
 * configured limits. setPlateMode sets how many cells are visible: eight for a double probe and
 * four otherwise. DataListAdapter calls setPlateMode, setBean and setSelectMode, in that order,
 * for every row it binds.
 */
package com.mitezo.ut336e.home_phot;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.DisplayUtil;

import java.util.List;

public class DataItemView extends BaseWidget {

    TextView txt_num;
    TextView txt_time;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    TextView txt_value_4;
    TextView txt_value_5;
    TextView txt_value_6;
    TextView txt_value_7;
    TextView txt_value_8;
    /**
     * Recorded by setPlateMode; setBean does not read it.
     */
    int plateMode;
    boolean isSelectMode;
    /**
     * The record last bound by setBean.
     */
    RecordBean mRecordBean;
    DataItemListener mItemListener;


    public void setItemListener(DataItemListener itemListener) {
        mItemListener = itemListener;
    }

    public DataItemView(Context context) {
        super(context);
        bindClick();
        updateTheme();
    }

    private void bindClick() {

    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the root's layout_* attributes in the XML are ignored and
        // the list supplies the row's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_listitem, null);

        txt_num = view.findViewById(R.id.txt_num);
        txt_time = view.findViewById(R.id.txt_time);

        txt_value_1 = view.findViewById(R.id.txt_value_1);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        txt_value_3 = view.findViewById(R.id.txt_value_3);
        txt_value_4 = view.findViewById(R.id.txt_value_4);
        txt_value_5 = view.findViewById(R.id.txt_value_5);
        txt_value_6 = view.findViewById(R.id.txt_value_6);
        txt_value_7 = view.findViewById(R.id.txt_value_7);
        txt_value_8 = view.findViewById(R.id.txt_value_8);

        RelativeLayout.LayoutParams LPitem = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 50)
        );

        LPitem.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LPitem.addRule(RelativeLayout.CENTER_VERTICAL);


        return view;
    }

    private void hideSomeAll() {

    }


    public void setSelectMode(boolean b) {
        hideSomeAll();
        isSelectMode = b;
    }

    /**
     * num is the 1-based display number that the adapter passes in.
     */
    public void setBean(int num, RecordBean bean) {
        mRecordBean = bean;
        Context context = mContext;
        // The list must hold at least eight entries, or get(7) throws.
        List<String> list = DisplayUtil.calDisplayValue(context, bean, false);

        txt_num.setText(num + "");
        txt_time.setText(TimeUtil.long2String(new Long(bean.createTime), "yyyy/MM/dd HH:mm:ss"));

        // Cells take entries in the order 0, 2, 1, 3 and then 4, 6, 5, 7, so cell 3 shows entry 1.
        // The alarm colors below go to cells 1, 3, 5 and 7.
        txt_value_1.setText(list.get(0));
        txt_value_2.setText(list.get(2));
        txt_value_3.setText(list.get(1));
        txt_value_4.setText(list.get(3));

        txt_value_5.setText(list.get(4));
        txt_value_6.setText(list.get(6));
        txt_value_7.setText(list.get(5));
        txt_value_8.setText(list.get(7));


        //参数
        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        // Limits are read from the stored config on every bind, so changed limits apply on the
        // next refresh.
        MeasureParam.SubParam param_press_L = mMeasureParam.param_press_L;
        MeasureParam.SubParam param_hot_L = mMeasureParam.param_hot_L;
        MeasureParam.SubParam param_press_H = mMeasureParam.param_press_H;
        MeasureParam.SubParam param_hot_H = mMeasureParam.param_hot_H;

        //测量参数 关系报警
        boolean b_press_low_warm = bean.pressureLp > param_press_L.alarm_max ||
                bean.pressureLp < param_press_L.alarm_min; //低压 绝对 范压通道1 是否报警
        boolean b_press_high_warm = bean.pressureHp > param_press_H.alarm_max ||
                bean.pressureHp < param_press_H.alarm_min; //高压 绝对 范压通道2 是否报警

        boolean b_T1_warm = false;//通道1
        // The temperature check runs only when effectT1 is 0; any other value means no alarm,
        // whatever T1 reads.
        if (bean.effectT1 == 0 && (bean.T1 > param_hot_L.alarm_max ||
                bean.T1 < param_hot_L.alarm_min)) {
            b_T1_warm = true;
        }


        boolean b_T2_warm = false;//T2 通道
        if (bean.effectT2 == 0 && (bean.T2 > param_hot_H.alarm_max ||
                bean.T2 < param_hot_H.alarm_min)) {
            b_T2_warm = true;
        }

        // Every color is reset to black first because the adapter reuses rows; without this, red
        // from an earlier record would stay on a normal one.
        txt_num.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_time.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_2.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_4.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_5.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_6.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_7.setTextColor(mContext.getColor(R.color.ut336e_black));
        txt_value_8.setTextColor(mContext.getColor(R.color.ut336e_black));
        // The flags have an effect only in alarm mode, and only the odd cells can turn red.
        if (mMeasureParam.isWarmMode) {
            if (b_press_low_warm) {
                txt_value_1.setTextColor(mContext.getColor(R.color.ut336e_red));
            }
            if (b_T1_warm) {
                txt_value_3.setTextColor(mContext.getColor(R.color.ut336e_red));
            }
            if (b_press_high_warm) {
                txt_value_5.setTextColor(mContext.getColor(R.color.ut336e_red));
            }
            if (b_T2_warm) {
                txt_value_7.setTextColor(mContext.getColor(R.color.ut336e_red));
            }
        }


    }


    /**
     * Visibility is reset on every call because rows are reused. PlateMode.T_Double shows all
     * eight cells; any other value shows cells 1 to 4.
     */
    public void setPlateMode(int plateMode) {
        this.plateMode = plateMode;

        txt_value_1.setVisibility(View.GONE);
        txt_value_2.setVisibility(View.GONE);
        txt_value_3.setVisibility(View.GONE);
        txt_value_4.setVisibility(View.GONE);

        txt_value_5.setVisibility(View.GONE);
        txt_value_6.setVisibility(View.GONE);
        txt_value_7.setVisibility(View.GONE);
        txt_value_8.setVisibility(View.GONE);

        if (plateMode == PlateMode.T_Double) {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);

            txt_value_5.setVisibility(View.VISIBLE);
            txt_value_6.setVisibility(View.VISIBLE);
            txt_value_7.setVisibility(View.VISIBLE);
            txt_value_8.setVisibility(View.VISIBLE);
        } else {
            //单探头最多显示四个数据
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
        }


    }

    public void setTypeface(boolean b) {
        // A null typeface keeps the default family and changes only the style.
        txt_num.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_time.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);

        txt_value_1.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_2.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_3.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_4.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);

        txt_value_5.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_6.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_7.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_8.setTypeface(null, b ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize_time(int size) {
        // The size is in sp; the adapter passes 8.
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    private void setMark(boolean b) {


    }
}
