/*
 * Wheel picker of SelectBean items for choosing measurement units and a sampling interval; it
 * stores the item the wheel lands on in selected and passes it to an optional OnSelectedListener.
 * Static factories build fresh lists for intervals, temperature, humidity, light, sound weighting,
 * sound response speed and wind speed, each item keyed by an id that setSelected matches on. The
 * two-argument constructor is the only one that starts with an empty list and installs the wheel
 * listener.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.ienv.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnitPicker extends WheelPicker<UnitPicker.SelectBean> {

    /**
     * Last item reached on the wheel; set only by the listener from the two-argument constructor.
     */
    public SelectBean selected;

    public UnitPicker(Context context) {
        super(context);
    }

    public UnitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With an empty list, a setSelected call made before setData loops over nothing and passes
        // position 0.
        dataList = new ArrayList<>();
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


    public UnitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnSelectedListener selectListener;

    /**
     * Six sampling intervals whose id equals their list index, 0 to 5, with value holding the
     * seconds as a double, from 0.5 to 60; these are the only items here whose value is set.
     */
    public static List<SelectBean> getIntervals() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.id = 0;
        sb1.name = "0.5 Sec";//0.5 0
        sb1.value = .5d;
        univs.add(sb1);
        SelectBean sb2 = new SelectBean();
        sb2.id = 1;
        sb2.name = "1 Sec";//1 1
        sb2.value = 1d;
        univs.add(sb2);
        SelectBean sb3 = new SelectBean();
        sb3.id = 2;
        sb3.name = "2 Sec";//2 2
        sb3.value = 2d;
        univs.add(sb3);
        SelectBean sb4 = new SelectBean();
        sb4.id = 3;
        sb4.name = "5 Sec";//5 3
        sb4.value = 5d;
        univs.add(sb4);
        SelectBean sb5 = new SelectBean();
        sb5.id = 4;
        sb5.name = "30 Sec";//30 4
        sb5.value = 30d;
        univs.add(sb5);
        SelectBean sb6 = new SelectBean();
        sb6.id = 5;
        sb6.name = "60 Sec";//60 5
        sb6.value = 60d;
        univs.add(sb6);
        return univs;
    }

    /**
     * Temperature units: Celsius is id 48, Fahrenheit is id 49.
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
     * Humidity units take ids 50 and 51, between the temperature and wind-speed ids.
     */
    public static List<SelectBean> getHumidityUnits() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "%RH";
        sb1.id = 50;
        SelectBean sb2 = new SelectBean();
        sb2.name = "%";
        sb2.id = 51;
        univs.add(sb1);
        univs.add(sb2);
        return univs;
    }

    /**
     * Light units take ids 59 and 60, LUX first.
     */
    public static List<SelectBean> getLightUnits() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "LUX";
        sb1.id = 59;
        SelectBean sb2 = new SelectBean();
        sb2.name = "FC";
        sb2.id = 60;
        univs.add(sb1);
        univs.add(sb2);
        return univs;
    }

    /**
     * Sound weightings dBA and dBC take ids 61 and 62.
     */
    public static List<SelectBean> getSoundUnits() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "dBA";
        sb1.id = 61;
        SelectBean sb2 = new SelectBean();
        sb2.name = "dBC";
        sb2.id = 62;
        univs.add(sb1);
        univs.add(sb2);
        return univs;
    }

    /**
     * Response-speed choices rather than units, with ids 67 and 68, fast first.
     */
    public static List<SelectBean> getSoundUnits_fast() {
        List<SelectBean> univs = new ArrayList<SelectBean>();
        SelectBean sb1 = new SelectBean();
        sb1.name = "fast";
        sb1.id = 67;
        SelectBean sb2 = new SelectBean();
        sb2.name = "slow";
        sb2.id = 68;
        univs.add(sb1);
        univs.add(sb2);
        return univs;
    }

    /**
     * Wind-speed units with consecutive ids 52 to 56, in the order m/s, km/h, ft/min, knots, mph.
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
     * Finds the index of the first item with a matching id; with no match the position becomes
     * dataList.size(). On the interval list, an item with id 4 gives position 4, because interval
     * ids equal their indexes.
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
     * Loading a new list always returns the wheel to index 0 as a non-user change.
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
     * One wheel entry: toString returns name as its label, id is the key setSelected compares, and
     * value is only filled in by getIntervals.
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
