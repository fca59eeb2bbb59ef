/*
 * A wheel picker of SelectBean items that shows each bean's name through toString. The (Context,
 * AttributeSet) constructor fixes the item width from a sample text, stores each wheel selection
 * and forwards it to the OnSelectedListener. The other two constructors add no wheel listener.
 * setData replaces the list and jumps to the first item, and setSelectedItem scrolls to the item
 * whose id matches.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.List;

public class TimePicker  extends WheelPicker<TimePicker.SelectBean> {

    private boolean mIsSetMaxDate;

    /**
     * A wheel entry: id is what setSelectedItem matches on, name is what the wheel shows, and
     * value is the number attached to the entry.
     */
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

    private SelectBean mSelectedItem;
    private OnSelectedListener mOnSelectedListener;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The item width is sized from this sample string.
        String  str ="P1: 36.0 == 36.0";
        setItemMaximumWidthText(str);

        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                // The last selection is kept even when no listener is set.
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(item);
                }
            }
        });
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Walks the list counting positions until a bean with the same id is found; with no match,
     * position ends equal to the list size and is passed on unchanged.
     */
    public void setSelectedItem(SelectBean selectBean, boolean animator) {
        int position = 0;
        for (SelectBean bean : mDataList) {
            if (bean.id == selectBean.id) {
                break;
            }
            position ++;
        }
        setCurrentPosition(position, animator);
    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean item);
    }

    public void setData(List<SelectBean> lst) {
        setDataList(lst);
        // Every new list resets the wheel to its first item without animation.
        setCurrentPosition(0, false);
    }
}
