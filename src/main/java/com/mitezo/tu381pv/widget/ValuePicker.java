/*
 * Defines a wheel picker whose items are SelectBean entries and which forwards each wheel
 * selection to an OnSelectedListener. setData replaces the items and moves to the first one.
 * setSelectedItem finds an entry by id or by value and moves the wheel there. TimePicker uses
 * three of these wheels.
 */
package com.mitezo.tu381pv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {
    boolean mIsSetMaxDate;
    SelectBean mSelectedItem;

    OnSelectedListener mOnSelectedListener;

    public ValuePicker(Context context, AttributeSet attr) {
        super(context, attr);
        mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                // Stores the latest selection before notifying the listener.
                mSelectedItem = item;

                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(item);
                }
            }
        });
    }

    public void setData(List<SelectBean> list) {
        setDataList(list);
        setCurrentPosition(0, false);
    }

    /**
     * Scans the list in order and stops at the first entry whose id equals the probe's id. Failing
     * that, it stops at the first entry whose value equals the probe's after both pass through
     * MathUtil.doubleValueChange with 2 and a cast to float.
     */
    public void setSelectedItem(SelectBean item, boolean immediately) {
        Iterator<SelectBean> it = mDataList.iterator();
        int index = 0;

        while (it.hasNext()) {
            SelectBean b = it.next();
            if (b.id == item.id) {
                break;

            } else {
                if ((float) MathUtil.doubleValueChange((float) b.value, 2) == (float) MathUtil.doubleValueChange((float) item.value, 2)) {
                    break;

                }
            }
            // If no entry matches, index ends equal to the list size and is passed to
            // setCurrentPosition as it stands.
            index++;
        }
        setCurrentPosition(index, immediately);
    }
    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public int id;
        public String name;
        public double value;

        // 用于显示
        @Override
        public String toString() {
            return name;
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean item);
    }
}
