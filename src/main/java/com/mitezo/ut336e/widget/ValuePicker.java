/*
 * Wraps WheelPicker for SelectBean items, remembering the item the wheel lands on and forwarding
 * it to an OnSelectedListener. setData replaces the items and rewinds to the first one.
 * setSelectedItem finds its target by id or rounded value rather than by object identity, so
 * callers can pass a freshly built bean.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {
    OnSelectedListener mOnSelectedListener;
    SelectBean mSelectedItem;
    boolean mIsSetMaxDate;

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mDataList = new ArrayList<>();
        this.setItemMaximumWidthText("P1: 36.0 == 36.0");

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

    public void setData(List<SelectBean> dataList) {
        this.setDataList(dataList);
        this.setCurrentPosition(0, false);
    }


    /**
     * Scans in list order and stops at the first match; e.g. with items 0 to 59 and a bean of id
     * 5, the loop breaks with selectedPos 5.
     */
    public void setSelectedItem(SelectBean selectedItem, boolean smoothScroll) {
        int selectedPos = 0;
        // match by id, or by value rounded to two decimals
        for (SelectBean item : this.mDataList) {
            if (item.id == selectedItem.id || ((float) MathUtil.doubleValueChange((float) item.value, 2) == ((float) MathUtil.doubleValueChange((float) selectedItem.value, 2)))) {
                break;
            }
            selectedPos++;
        }
        this.setCurrentPosition(selectedPos, smoothScroll);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean selected);
    }

    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public int id;
        public String name;
        public double value;


        @Override
        public String toString() {
            // Returns the name, so converting an item to text yields its label.
            return name;
        }
    }
}
