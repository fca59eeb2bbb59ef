/*
 * A wheel picker of SelectBean items. Each wheel selection is stored and forwarded to the
 * OnSelectedListener, if one is set. setData replaces the list and jumps back to the first
 * position. setSelectedItem moves the wheel to the item whose id matches.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.List;

public class TimePicker extends WheelPicker<TimePicker.SelectBean> {
    public TimePicker(Context context) {
        super(context);
        initWheelListener();
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the item width. Every constructor installs the wheel listener.
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        initWheelListener();
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWheelListener();
    }

    private void initWheelListener() {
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




    public void setSelectedItem(SelectBean selectedItem, boolean smoothScroll) {
        // The search is linear by id and stops at the first match. For ids [3,5,7], id 5 gives
        // position 1, and id 9 gives position 3, one past the last item. A null selectedItem
        // throws.
        int i = 0;
        for (SelectBean item : mDataList) {
            if (item.id == selectedItem.id) {
                break;
            }
            i++;
        }
        setCurrentPosition(i, smoothScroll);
    }


    private SelectBean mSelectedItem;
    private boolean mIsSetMaxDate;

    private OnSelectedListener mOnSelectedListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean item);
    }

    public void setData(List<SelectBean> data) {
        // Every new list starts at position 0. A previous selection is not kept.
        setDataList(data);
        setCurrentPosition(0, false);
    }


    /** 选择项 */
    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;

        public String name;
        /**
         * setSelectedItem matches on this id, so ids should be unique within a list. A duplicate
         * id always resolves to its first occurrence.
         */
        public int id;
        public double value;


        @Override
        public String toString() {
            // The item's label is its name, which may be null if it was never set.
            return name;
        }
    }
}
