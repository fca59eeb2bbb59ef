/*
 * A wheel picker of SelectBean items that passes each wheel selection to one OnSelectedListener
 * and can select an item by its id.
 */
package com.mitezo.ienv.ut325f.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class TimePicker extends WheelPicker<TimePicker.SelectBean> {
    private boolean mIsSetMaxDate;
    private OnSelectedListener mOnSelectedListener;
    private SelectBean mSelectedItem;

    public TimePicker(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the sample text for the widest item and forwards wheel changes to
     * mOnSelectedListener; the other two constructors set neither.
     */
    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setItemMaximumWidthText("P1: 36.0 == 36.0");
        super.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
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
     * Linear search by id; if no item matches, i ends equal to the list size and that value is
     * passed to setCurrentPosition.
     */
    public void setSelectedItem(SelectBean item, boolean smoothScroll) {
        int i = 0;
        Iterator iterator = this.mDataList.iterator();

        while (iterator.hasNext()) {
            SelectBean datum = (SelectBean) iterator.next();
            if (datum.id == item.id) {
                break;
            }

            ++i;
        }

        this.setCurrentPosition(i, smoothScroll);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public void setData(List<SelectBean> data) {
        this.setDataList(data);
        // New data always starts at the first item, without animation.
        this.setCurrentPosition(0, false);
    }

    public interface OnSelectedListener {
        void onSelectedItem(SelectBean item);
    }

    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public int id;
        public String name;
        public double value;

        public SelectBean() {
        }

        /**
         * Returns the name, so anything that turns the bean into a string shows its name.
         */
        public String toString() {
            return this.name;
        }
    }
}
