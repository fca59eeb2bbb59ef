/*
 * A WheelPicker of SelectBean items that records the item the wheel selects and passes it to one
 * OnSelectedListener. setData replaces the list and jumps to the first entry. setSelectedItem
 * finds an entry by id or value and moves the wheel to its position.
 */
package com.mitezo.ut337b.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {

    OnSelectedListener mOnSelectedListener;
    boolean mIsSetMaxDate;
    SelectBean mSelectedItem;

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts with an empty list so that setSelectedItem has a list to iterate even before
        // setData is called.
        mDataList = new ArrayList<SelectBean>();

        setItemMaximumWidthText("P1: 36.0 == 36.0");

        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                // Each selection is stored in mSelectedItem before the optional listener is told.
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(item);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<ValuePicker.SelectBean> data) {
        setDataList(data);
        setCurrentPosition(0, false);
    }


    /**
     * 设置选中项
     *
     * @param item
     */
    public void setSelectedItem(SelectBean item, boolean smooth) {
        // position counts the entries before the first one whose id equals item.id, or whose
        // value, passed through MathUtil.doubleValueChange with 2 and compared as float, equals
        // item's; for the hours 0–23 and an item with id 7 the loop breaks with position 7.
        int position = 0;
        for (SelectBean bean : mDataList) {
            if (bean.id == item.id || (float) MathUtil.doubleValueChange((float) bean.value, 2) == (float) MathUtil.doubleValueChange((float) item.value, 2)) {
                break;
            }
            position++;
        }
        setCurrentPosition(position, smooth);
    }

    /**
     * 设置选中监听器
     *
     * @param onSelectedListener
     */
    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        public void onSelectedItem(SelectBean item);
    }

    /**
     * Wheel entry: toString gives the text shown, and id and value are what setSelectedItem
     * compares.
     */
    public static class SelectBean implements Serializable {

        public static final long serialVersionUID = 1318824539146791008L;
        /**
         * 主键唯一
         */
        public int id;
        public String name;
        /**
         * Stored as a double; TimePicker casts it to int because its items hold whole numbers.
         */
        public double value;

        @Override
        public String toString() {
            return name;
        }
    }

}
