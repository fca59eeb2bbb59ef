/*
 * Wheel picker of SelectBean items that records the item the wheel lands on and forwards it to an
 * optional listener. setData loads a list and moves to its first item; setSelected moves to the
 * item whose id matches. The static lists give ready-made temperature and wind-speed unit choices
 * keyed by numeric ids.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.ienv.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimePicker extends WheelPicker<TimePicker.SelectBean> {

    /**
     * Updated only by the wheel listener, which only the two-argument constructor installs.
     */
    public SelectBean selected;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes WheelPicker a sample string as the widest item text.
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object data, int position) {
                SelectBean bean = (SelectBean) data;
                selected = bean;
                if (selectListener != null) selectListener.onSelected(bean);
            }
        });
    }


    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimePicker.OnSelectedListener selectListener;

    /**
     * Builds a new list on each call: Celsius with id 48, then Fahrenheit with id 49; value stays
     * 0.
     */
    public static List<SelectBean> getHotUnits() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "℃";
        sb1.id = 48;
        SelectBean sb2 = new SelectBean();
        sb2.name = "℉";
        sb2.id = 49;
        univs.add(sb1);
        univs.add(sb2);
        return univs;
    }


    /**
     * Five wind-speed units with consecutive ids 52 to 56, in the order m/s, km/h, ft/min, knots,
     * mph.
     */
    public static List<SelectBean> getWindUnits() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "m/s";
        sb1.id = 52;
        SelectBean sb2 = new SelectBean();
        sb2.name = "km/h";
        sb2.id = 53;
        SelectBean sb3 = new SelectBean();
        sb3.name = "ft/min";
        sb3.id = 54;
        SelectBean sb4 = new SelectBean();
        sb4.name = "knots";
        sb4.id = 55;
        SelectBean sb5 = new SelectBean();
        sb5.name = "mph";
        sb5.id = 56;
        univs.add(sb1);
        univs.add(sb2);
        univs.add(sb3);
        univs.add(sb4);
        univs.add(sb5);
        return univs;
    }

    /**
     * Linear search by id; if nothing matches, i ends at dataList.size(), one past the last index.
     * For example, ids [52, 53, 54] with value id 53 give position 1, while id 99 gives 3. value
     * must not be null when the list is non-empty.
     */
    public void setSelected(SelectBean value, boolean fromUser) {
        int i = 0;
        for (SelectBean v : dataList) {
            if (v.id == value.id) {
                break;
            }
            i++;
        }
        setSelectedItemPosition(i, fromUser);
    }

    /**
     * Replacing the list resets the wheel to the first item without marking it as a user choice.
     */
    public void setData(List<SelectBean> dat) {
        setDataList(dat);
        setSelectedItemPosition(0, false);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(SelectBean selBean);

    }

    /**
     * One wheel entry: toString returns name, so text built from the item shows its label, id
     * identifies it for setSelected, and value holds an optional number.
     */
    public static class SelectBean implements Serializable {
        public String name;
        public int id;
        public double value;

        public static final long serialVersionUID = 1318824539146791008L;

        @Override
        public String toString() {
            return name;
        }
    }

}
