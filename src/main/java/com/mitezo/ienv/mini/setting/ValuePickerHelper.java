/*
 * Static factories that build new lists of ValuePicker.SelectBean options for the unit pickers and
 * for a sampling-interval picker. Every call allocates fresh beans, so a caller can change a
 * returned list or its items without affecting later calls. Unit options carry only a display name
 * and a numeric id, while interval options also carry a value in seconds. The order of the adds is
 * the order of the list, and ValuePickerPanel.setList selects the first entry when no other
 * selection is given.
 */
package com.mitezo.ienv.mini.setting;

import java.util.ArrayList;
import java.util.List;

public class ValuePickerHelper {

    /**
     * Five wind-speed options with ids 52 to 56, in order and without gaps, even though the
     * variable names skip item3.
     */
    public static List<ValuePicker.SelectBean> getWindUnits(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();
        ValuePicker.SelectBean item1=new ValuePicker.SelectBean();
        item1.name="m/s";
        item1.id=52;
        ValuePicker.SelectBean item2=new ValuePicker.SelectBean();
        item2.name="km/h";
        item2.id=53;


        ValuePicker.SelectBean item4=new ValuePicker.SelectBean();
        item4.name="ft/min";
        item4.id=54;

        ValuePicker.SelectBean item5=new ValuePicker.SelectBean();
        item5.name="knots";
        item5.id=55;

        ValuePicker.SelectBean item6=new ValuePicker.SelectBean();
        item6.name="mph";
        item6.id=56;


        // The order of these adds fixes the list order, so "m/s" is the first entry and the
        // default selection in ValuePickerPanel.setList.
        units.add(item1);
        units.add(item2);
        units.add(item4);
        units.add(item5);
        units.add(item6);
        return units;
    }

    /**
     * Two temperature options, ℃ with id 48 first and ℉ with id 49 second.
     */
    public static List<ValuePicker.SelectBean> getHotUnits(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();
        ValuePicker.SelectBean item1=new ValuePicker.SelectBean();
        item1.name="℃";
        item1.id=48;
        ValuePicker.SelectBean item2=new ValuePicker.SelectBean();
        item2.name="℉";
        item2.id=49;
        units.add(item1);
        units.add(item2);
        return units;
    }
    /**
     * Two humidity options with ids 50 and 51, where "%RH" comes first.
     */
    public static List<ValuePicker.SelectBean> getHumidityUnits(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();
        ValuePicker.SelectBean item1=new ValuePicker.SelectBean();
        item1.name="%RH";
        item1.id=50;
        ValuePicker.SelectBean item2=new ValuePicker.SelectBean();
        item2.name="%";
        item2.id=51;
        units.add(item1);
        units.add(item2);
        return units;
    }
    public static List<ValuePicker.SelectBean> getLightUnits(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();
        ValuePicker.SelectBean item1=new ValuePicker.SelectBean();
        item1.name="LUX";
        item1.id=59;
        ValuePicker.SelectBean item2=new ValuePicker.SelectBean();
        item2.name="FC";
        item2.id=60;
        units.add(item1);
        units.add(item2);
        return units;
    }
    public static List<ValuePicker.SelectBean> getSoundUnits(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();
        ValuePicker.SelectBean item1=new ValuePicker.SelectBean();
        item1.name="dBA";
        item1.id=61;
        ValuePicker.SelectBean item2=new ValuePicker.SelectBean();
        item2.name="dBC";
        item2.id=62;
        units.add(item1);
        units.add(item2);
        return units;
    }
    /**
     * Two options named "fast" and "slow", with ids 67 and 68 rather than the 61 and 62 that
     * getSoundUnits uses.
     */
    public static List<ValuePicker.SelectBean> getSoundUnits_fast(){
        List<ValuePicker.SelectBean> units=new ArrayList<>();

        ValuePicker.SelectBean item3=new ValuePicker.SelectBean();
        item3.name="fast";
        item3.id=67;

        ValuePicker.SelectBean item4=new ValuePicker.SelectBean();
        item4.name="slow";
        item4.id=68;
        units.add(item3);
        units.add(item4);
        return units;
    }
    /**
     * Here the id is the option's position in the list (0 to 5), unlike the unit ids above, and
     * value holds the interval in seconds as a double, so id 3 gives "5 Sec" with value 5.0.
     */
    public static List<ValuePicker.SelectBean> genIntervalSelectItem(){
        List<ValuePicker.SelectBean> intervals=new ArrayList<>();
        ValuePicker.SelectBean i1=new ValuePicker.SelectBean();
        i1.id=0;
        i1.name="0.5 Sec";
        i1.value=0.5;
        intervals.add(i1);

        ValuePicker.SelectBean i2=new ValuePicker.SelectBean();
        i2.id=1;
        i2.name="1 Sec";
        i2.value=1.0;
        intervals.add(i2);

        ValuePicker.SelectBean i3=new ValuePicker.SelectBean();
        i3.id=2;
        i3.name="2 Sec";
        i3.value=2.0;
        intervals.add(i3);

        ValuePicker.SelectBean i4=new ValuePicker.SelectBean();
        i4.id=3;
        i4.name="5 Sec";
        i4.value=5.0;
        intervals.add(i4);

        ValuePicker.SelectBean i5=new ValuePicker.SelectBean();
        i5.id=4;
        i5.name="30 Sec";
        i5.value=30.0;
        intervals.add(i5);

        ValuePicker.SelectBean i6=new ValuePicker.SelectBean();
        i6.id=5;
        i6.name="60 Sec";
        i6.value=60.0;
        intervals.add(i6);

        return intervals;
    }

}
