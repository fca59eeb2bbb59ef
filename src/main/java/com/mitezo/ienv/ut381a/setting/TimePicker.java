/*
 * A wheel picker over SelectBean items that each carry an id, a name and a numeric value; toString
 * returns the name. setData replaces the list and jumps to the first item, and setSelectedItem
 * scrolls to the item whose id matches. Wheel selections are stored and passed on to
 * OnSelectedListener, but only the two-argument constructor registers the wheel callback that does
 * this.
 */
package com.mitezo.ienv.ut381a.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.List;

/**
 * 数据选择控件
 */
public class TimePicker extends WheelPicker<TimePicker.SelectBean> {

    /**
     * The last item reported by the wheel callback; it stays null until the wheel first reports a
     * selection.
     */
    private SelectBean mSelectedItem;
    private OnSelectedListener mOnSelectedListener;
    private boolean mIsSetMaxDate;

    /**
     * 设置选中项
     */
    public void setSelectedItem(SelectBean selectedItem, boolean smoothScroll) {
        // Items are matched by id only. If no id matches, index ends equal to the list size, one
        // past the last item, and that position is requested.
        int index = 0;
        for (SelectBean sb : mDataList) {
            if (sb.id == selectedItem.id) {
                break;
            }
            index++;
        }
        setCurrentPosition(index, smoothScroll);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * 设置数据
     */
    public void setData(List<SelectBean> list) {
        setDataList(list);
        // Every new list resets the wheel to its first item.
        setCurrentPosition(0, false);
    }

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setItemMaximumWidthText("P1: 36.0 == 36.0");
        // Pickers built with the one- or three-argument constructors never register this callback,
        // so they never notify OnSelectedListener.
        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(mSelectedItem);
                }
            }
        });
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;

        public int id;
        public String name;
        public double value;

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * 选择数据监听器
     */
    public interface OnSelectedListener {
        void onSelectedItem(SelectBean selectBean);
    }
}
