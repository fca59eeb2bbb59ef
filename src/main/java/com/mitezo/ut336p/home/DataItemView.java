/*
 * Renders one RecordBean as a list row: a number, a creation time and up to eight value cells.
 * Cells 1 to 4 belong to the left plate and 5 to 8 to the right. setPlateMode must run before
 * setBean, because it shows four or eight cells and stores the mode that setBean uses to pick
 * which cells to fill. setBean fills the texts from DisplayUtil, lets AlarmHelper set the record's
 * alarm flags, then colours the alarmed cells. Rows are recycled, so each call first resets the
 * texts and colours.
 */
package com.mitezo.ut336p.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.util.DisplayUtil;

import java.util.List;

public class DataItemView extends BaseWidget {
    /**
     * Normal text colour, and the colour for a reading outside its alarm range.
     */
    int Color_normal = Color.parseColor("#050316");
    int Color_Alarmed = Color.parseColor("#E60B37");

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

    RecordBean mRecordBean;
    boolean isSelectMode;
    DataItemListener mItemListener;
    /**
     * Stored by setPlateMode and read by setBean, where it is compared with PlateMode.T_Double.
     */
    int plateMode;

    public DataItemView(Context context) {
        super(context);
        bindClick();
        updateTheme();
    }

	public void setItemListener(DataItemListener iTemListener) {
		this.mItemListener = iTemListener;
	}

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_listitem, null);
        txt_num = (TextView) view.findViewById(R.id.txt_num);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        // left
        txt_value_1 = (TextView) view.findViewById(R.id.txt_value_1);
        txt_value_2 = (TextView) view.findViewById(R.id.txt_value_2);
        txt_value_3 = (TextView) view.findViewById(R.id.txt_value_3);
        txt_value_4 = (TextView) view.findViewById(R.id.txt_value_4);
        // right
        txt_value_5 = (TextView) view.findViewById(R.id.txt_value_5);
        txt_value_6 = (TextView) view.findViewById(R.id.txt_value_6);
        txt_value_7 = (TextView) view.findViewById(R.id.txt_value_7);
        txt_value_8 = (TextView) view.findViewById(R.id.txt_value_8);
        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 50));
        layoutParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParameters.addRule(RelativeLayout.CENTER_VERTICAL);

        return view;
    }

    public void setSelectMode(boolean isSlectMode) {
        hideSomeAll();
        this.isSelectMode = isSlectMode;
    }

    private void hideSomeAll() {

    }

    /**
     * index is shown exactly as given; the adapter passes a 1-based number. strList holds the
     * display strings in cell order: entries 0 to 3 for the left plate and 4 to 7 for the right.
     * Double-plate mode therefore needs eight entries whenever the right plate works.
     */
    public void setBean(int index, RecordBean rec_item, MeasureParam mMeasureParam) {
        mRecordBean = rec_item;
        List<String> strList = DisplayUtil.calDisplayValue_NoUnit(mContext, mRecordBean);
        txt_num.setText("" + index);
        // createTime is boxed to a Long and formatted with the pattern yyyy/MM/dd HH:mm:ss.
        txt_time.setText(TimeUtil.long2String(new Long(mRecordBean.createTime), "yyyy/MM/dd HH:mm:ss"));
        // Every cell starts as "--", so a plate that is not working, or a cell left over from a
        // recycled row, shows a dash instead of stale data.
        txt_value_1.setText("--");
        txt_value_2.setText("--");
        txt_value_3.setText("--");
        txt_value_4.setText("--");
        txt_value_5.setText("--");
        txt_value_6.setText("--");
        txt_value_7.setText("--");
        txt_value_8.setText("--");

        // Single-plate mode fills only the left cells; setPlateMode already hides cells 5 to 8 in
        // that mode.
        if (plateMode == PlateMode.T_Double) {

            // 4个
            if (mRecordBean.onWork_left) {
                txt_value_1.setText("" + strList.get(0));
                txt_value_2.setText("" + strList.get(1));
                txt_value_3.setText("" + strList.get(2));
                txt_value_4.setText("" + strList.get(3));
            }

            if (mRecordBean.onWork_right) {
                txt_value_5.setText("" + strList.get(4));
                txt_value_6.setText("" + strList.get(5));
                txt_value_7.setText("" + strList.get(6));
                txt_value_8.setText("" + strList.get(7));
            }

        } else {
            if (mRecordBean.onWork_left) {
                txt_value_1.setText("" + strList.get(0));
                txt_value_2.setText("" + strList.get(1));
                txt_value_3.setText("" + strList.get(2));
                txt_value_4.setText("" + strList.get(3));
            }
        }

        // 逻辑处理
        AlarmHelper.checkAlarm(mRecordBean, mMeasureParam);
        // 报警颜色
        updateAlarmStyle(mRecordBean, mMeasureParam);
    }

    private void setMark(boolean isSelected) {
    }

    /**
     * Hides all eight cells, then shows cells 1 to 8 for double-plate mode or 1 to 4 for any other
     * mode, leaving 5 to 8 GONE.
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
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies bold or normal style to the number, the time and all eight value cells.
     */
    public void setTypeface(boolean isBold) {
        txt_num.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_time.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);

        txt_value_1.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_2.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_3.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_4.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);

        txt_value_5.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_6.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_7.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_8.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }


    /**
     * Size is given in dip units; the adapter passes 8.
     */
    public void setTextSize_time(int textSize) {
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * Resets every colour first, so a recycled row does not keep red from its previous record.
     * Then, in warm mode only, it marks cell 1 or 5 for a pressure alarm and cell 3 or 7 for a
     * temperature alarm, on the left or right plate.
     */
    private void updateAlarmStyle(RecordBean mRecordBean, MeasureParam mMeasureParam) {
        // 恢复默认
        setTextColorAll(Color_normal);

        if (mMeasureParam.isWarmMode) {

            if (mRecordBean.alarmed_press_left) {
                txt_value_1.setTextColor(Color_Alarmed);
            }
            if (mRecordBean.alarmed_hot_left) {
                txt_value_3.setTextColor(Color_Alarmed);
            }
            if (mRecordBean.alarmed_press_right) {
                txt_value_5.setTextColor(Color_Alarmed);
            }
            if (mRecordBean.alarmed_hot_right) {
                txt_value_7.setTextColor(Color_Alarmed);
            }

        }

    }

    /**
     * 都设置成同一种颜色
     *
     * @param color
     */
    private void setTextColorAll(int color) {
        // txt_num is not included, so its colour stays as the layout sets it.
        txt_time.setTextColor(color);
        txt_value_1.setTextColor(color);
        txt_value_2.setTextColor(color);
        txt_value_3.setTextColor(color);
        txt_value_4.setTextColor(color);
        txt_value_5.setTextColor(color);
        txt_value_6.setTextColor(color);
        txt_value_7.setTextColor(color);
        txt_value_8.setTextColor(color);
    }
}
