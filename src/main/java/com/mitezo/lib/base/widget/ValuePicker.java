/*
 * A wheel picker of SelectBean items that remembers the last item the wheel settled on and passes
 * it to one optional listener. The constructor starts with an empty list and registers a
 * wheel-change callback. setData replaces the list and jumps to the first row. The other setters
 * move the wheel either by index or by finding an item whose id matches.
 */
package com.mitezo.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {

    boolean mIsSetMaxDate;
    /**
     * Written only by the wheel callback, so it stays null until the wheel reports a selection.
     */
    SelectBean mSelectedItem;
    OnSelectedListener mOnSelectedListener;

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");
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

    public void setData(List<SelectBean> list) {
        setDataList(list);
        // Jumps to row 0 without animation, so every new list opens at its first item.
        setCurrentPosition(0, false);
    }

    public void setSelectedItem(int position, boolean animated) {
        setCurrentPosition(position, animated);
    }

    public void setSelectedItemForId(int itemId, boolean animated) {
        List<SelectBean> list = getDataList();
        for (int i = 0; i < list.size(); i++) {
            SelectBean data = list.get(i);
            // The loop has no break, so when several items share the id, the last match ends up
            // selected.
            if (data.id == itemId) {
                setCurrentPosition(i, animated);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean bean);
    }

    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public int id;
        public String name;
        public int value;

        @Override
        public String toString() {
            return name;
        }
    }
}
