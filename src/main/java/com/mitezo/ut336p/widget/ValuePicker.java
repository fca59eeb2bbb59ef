/*
 * A wheel of SelectBean items that remembers the latest wheel selection and forwards it to one
 * OnSelectedListener. setData loads a list and resets to the first item, and setSelectedItem finds
 * an item by id or rounded value and scrolls to it.
 */
package com.mitezo.ut336p.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {
    SelectBean mSelectedItem;
    OnSelectedListener mOnSelectedListener;
    boolean mIsSetMaxDate;

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        // Each wheel selection is stored in mSelectedItem before the listener, if one is set, is
        // told.
        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(item);
                }
            }
        });
    }

    /**
     * Always resets to the first item without animation, so a previous position never carries over
     * to new data.
     */
    public void setData(List<SelectBean> list){
        setDataList(list);
        setCurrentPosition(0,false);
    }

    /**
     * Linear scan in which position counts the items before the first match, and the first
     * matching item wins. If nothing matches, position ends equal to the list size. Example: id 5
     * in a list built from 0 to 59 stops at position 5.
     */
    public void setSelectedItem(SelectBean item, boolean smoothScroll) {
        int position = 0;
        // match by id, or by value rounded to two decimals
        for (SelectBean bean : mDataList) {
            if (bean.id == item.id || (float) MathUtil.doubleValueChange((float) bean.value,2) == (float) MathUtil.doubleValueChange((float) item.value,2)) {
                break;
            }
            position++;
        }
        setCurrentPosition(position, smoothScroll);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean item);
    }

    /**
     * toString returns name, so a bean whose name was never set gives null.
     */
    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;

        public int id;
        public double value;
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }
}
