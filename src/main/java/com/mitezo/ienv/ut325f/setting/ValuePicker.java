/*
 * Wheel picker of SelectBean items that records the item the wheel lands on and passes it to an
 * optional OnSelectedListener. Callers load items with setData, which jumps to the first entry
 * without animation, and can later move the wheel to an item matched by id with setSelectedItem.
 */
package com.mitezo.ienv.ut325f.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {


    OnSelectedListener mOnSelectedListener;

    SelectBean mSelectedItem;

    public ValuePicker(Context context,AttributeSet attrs) {
        super(context,attrs);

        mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");

        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected( SelectBean item, int position) {
                // Cached before notifying, so the selection is kept even with no listener set.
                mSelectedItem = item;
                if (null != mOnSelectedListener)
                    mOnSelectedListener.onSelectedItem(item);
            }
        });
    }


    boolean mIsSetMaxDate;


    public void setData(List<SelectBean> data) {
        setDataList(data);
        setCurrentPosition(0,false);
    }

    /**
     * Finds the first item whose id matches and scrolls there, animated only if smooth is true;
     * for example ids [5, 7, 9] with target 7 stop the count at position 1.
     */
    public void setSelectedItem(SelectBean selectedItem,boolean smooth) {

        int position = 0;
        Iterator<SelectBean> iterator = mDataList.iterator();
        while (iterator.hasNext() && iterator.next().id != selectedItem.id) {
            position++;
        }
        setCurrentPosition(position,smooth);
    }


    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean selectBean);
    }


    public static class SelectBean implements Serializable{
        public static final long serialVersionUID = 1318824539146791008L;

        public int id;
        public String name;
        public double value;

        /**
         * Returns only the name, so text built from the bean shows just the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

}
