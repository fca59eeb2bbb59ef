/*
 * Wraps the common wheel picker for lists of SelectBean items, keeps the item the wheel settles on
 * and passes it to one optional listener. setData loads a list and jumps to its first entry
 * without animation, and setSelectedItem moves to an item found by id.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                // The landed item is stored before any notification, so mSelectedItem is set even
                // when no listener is registered.
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(mSelectedItem);
                }
            }
        });
    }

    /**
     * toString returns only name, and setSelectedItem compares items by id alone.
     */
    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public String name;
        public int id;
        public double value;

        @Override
        public String toString() {
            return name;
        }
    }

    OnSelectedListener mOnSelectedListener;

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean selectBean);
    }

    SelectBean mSelectedItem;

    public void setData(List<SelectBean> itemList) {
        setDataList(itemList);
        // Each new list resets the wheel to position 0 without animation.
        setCurrentPosition(0, false);
    }

    /**
     * Searches by id and stops at the first match: with ids 5, 7, 9 and a target id of 7, the loop
     * stops at index 1.
     */
    public void setSelectedItem(SelectBean currentItem, boolean smoothScroll) {
        int currentIndex = 0;
        for (SelectBean item : mDataList ) {
            if ( item.id == currentItem.id )
                break;
            currentIndex++;
        }
        setCurrentPosition(currentIndex, smoothScroll);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    boolean mIsSetMaxDate;

}
