/*
 * Settings panel for a wind sensor with two measured quantities, speed (the _1 rows) and a second
 * "hot" quantity (the _2 rows), each with a unit row, an alarm switch and max/min threshold rows.
 * Every handler reads the MeasureParam_Winder stored in ModuleConfig, changes it and writes it
 * back, so each edit starts from the latest saved copy and keeps the other fields. updateTheme
 * fills titles and values from that stored copy, and each alarm switch shows or hides its own pair
 * of threshold rows. Unit changes go through SettingHelper, which converts the stored thresholds,
 * and then send the new unit id to the device over BluetoothClient.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

import java.util.ArrayList;
import java.util.List;

public class SettPanel_Wind extends BaseSettPanel   {
    /**
     * Handlers are wired first, then updateTheme fills titles, values and row visibility from the
     * stored parameters.
     */
    public SettPanel_Wind(Context mContext, FragmentManager mFragmentManager) {
        super(mContext, mFragmentManager);
        bindClick();
        updateTheme();
    }
    @Override
    protected void bindClick() {
        // Base bindings run first; this override then attaches handlers to the speed (_1) and
        // second (_2) rows of this panel.
        super.bindClick();

        // Speed alarm switch: saves the new state, then shows or hides the speed max/min rows to
        // match, so those thresholds are only on screen while this alarm is on.
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                msg.isWarmMode_speed = isChecked;
                ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                showAlarmView_1(msg.isWarmMode_speed);
            }
        });

        // Opens a unit picker preselected with the stored speed unit; the chosen id and name come
        // back through onSelectedItem.
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ValuePickerFrag.Builder b = new ValuePickerFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        // The conversion must run before the re-read below: changeSpeedUnit_Wind
                        // rewrites speedValue_max/min in the new unit and saves them, so msg
                        // already holds the converted thresholds when they are shown.
                        SettingHelper.changeSpeedUnit_Wind(mContext,select.id,select.name);

                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        item_Measure_unit_1.setTxt_value(select.name);
                        // Thresholds show two decimals followed directly by the unit name, e.g.
                        // 12.5 with unit "u" gives "12.50u"; %.2f uses the default locale, so the
                        // decimal separator follows the device settings.
                        item_Measure_max_1.setTxt_value(String.format("%.2f", msg.speedValue_max) + select.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f", msg.speedValue_min) + select.name);

                        // The device is told the new unit as a one-byte payload holding the unit
                        // id; the (byte) cast keeps only the low 8 bits, so an id above 127 goes
                        // out as a negative byte (200 becomes -56).
                        MsgSet set = new MsgSet();
                        byte[] data = new byte[1];
                        data[0] = (byte) (select.id);
                        set.setPayload(data);
                        BluetoothClient.getInstance().sentData(set.getSentByte());

                    }
                });

                // Seeds the picker with the stored unit so it opens on the current selection.
                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.speedUnitId;
                bean.name = msg.speedUnitName;

                b.setList(ValuePickerHelper.getWindUnits(), bean);
                b.build().show(mFragmentManager, "item_Measure_unit_1");
            }
        });

        // Second alarm switch: same read-modify-write as the speed switch, using isWarmMode_hot
        // and the _2 threshold rows.
        item_Alarm_switch_2.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                msg.isWarmMode_hot = isChecked;
                ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                showAlarmView_2(msg.isWarmMode_hot);
            }
        });

        // Mirror of the speed unit picker for the second quantity: changeHotUnit_Wind converts
        // hotValue_max/min before they are re-read and shown, and the id is sent in the same
        // one-byte format.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ValuePickerFrag.Builder b = new ValuePickerFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        SettingHelper.changeHotUnit_Wind(mContext,select.id,select.name);

                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        item_Measure_unit_2.setTxt_value(select.name);
                        item_Measure_max_2.setTxt_value(String.format("%.2f", msg.hotValue_max) + select.name);
                        item_Measure_min_2.setTxt_value(String.format("%.2f", msg.hotValue_min) + select.name);

                        MsgSet set = new MsgSet();
                        byte[] data = new byte[1];
                        data[0] = (byte) (select.id);
                        set.setPayload(data);
                        BluetoothClient.getInstance().sentData(set.getSentByte());
                    }
                });

                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.hotUnitId;
                bean.name = msg.hotUnitName;

                b.setList(ValuePickerHelper.getHotUnits(), bean);
                b.build().show(mFragmentManager, "item_Measure_unit_2");
            }
        });


        // Edits the speed maximum in a single-entry input dialog seeded with the stored value and
        // the current speed unit; the entered value is saved as typed, in that unit, with no
        // conversion.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder b = new ValueInputFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        // After an edit the row shows the plain double text, a space and the unit
                        // name, e.g. 12.5 with unit "u" gives "12.5 u"; the next updateTheme shows
                        // it again with two decimals.
                        item_Measure_max_1.setTxt_value(select.value + " " + select.name);

                        // Re-read just before writing so only speedValue_max changes and every
                        // other field keeps its saved value.
                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        msg.speedValue_max = select.value;
                        ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                    }
                });

                // The dialog title uses the current language and the same key as the row title.
                int langType = ModuleConfig.get_langType(mContext);
                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.speedUnitId;
                bean.name = msg.speedUnitName;
                bean.value = msg.speedValue_max;

                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                b.setDatas(list);
                b.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_1_wind));
                b.build().show(mFragmentManager, "item_Measure_max_1");
            }
        });

        // Same flow for the speed minimum, writing speedValue_min.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder b = new ValueInputFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        item_Measure_min_1.setTxt_value(select.value + " " + select.name);

                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        msg.speedValue_min = select.value;
                        ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                    }
                });

                int langType = ModuleConfig.get_langType(mContext);

                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.speedUnitId;
                bean.name = msg.speedUnitName;
                bean.value = msg.speedValue_min;

                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                b.setDatas(list);
                b.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_1_wind));
                b.build().show(mFragmentManager, "item_Measure_max_1");
            }
        });

        // Same flow for the second quantity's maximum, in hotUnitId/hotUnitName, writing
        // hotValue_max.
        item_Measure_max_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder b = new ValueInputFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        item_Measure_max_2.setTxt_value(select.value + " " + select.name);

                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        msg.hotValue_max = select.value;
                        ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                    }
                });
                int langType = ModuleConfig.get_langType(mContext);

                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.hotUnitId;
                bean.name = msg.hotUnitName;
                bean.value = msg.hotValue_max;

                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                b.setDatas(list);
                b.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_2_wind));
                b.build().show(mFragmentManager, "item_Measure_max_2");
            }
        });

        // Same flow for the second quantity's minimum, writing hotValue_min.
        item_Measure_min_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder b = new ValueInputFrag.Builder();
                b.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean select) {
                        item_Measure_min_2.setTxt_value(select.value + " " + select.name);

                        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                        msg.hotValue_min = select.value;
                        ModuleConfig.set_MeasureParam_Winder(mContext,msg);
                    }
                });

                int langType = ModuleConfig.get_langType(mContext);

                MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = msg.hotUnitId;
                bean.name = msg.hotUnitName;
                bean.value = msg.hotValue_min;

                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                b.setDatas(list);
                b.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_2_wind));
                b.build().show(mFragmentManager, "item_Measure_max_2");
            }
        });


    }

    /**
     * The speed max/min rows are visible only while the speed alarm is on; GONE also drops their
     * space from the layout.
     */
    private void showAlarmView_1(boolean isOpen) {
        if (isOpen){
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        }else {
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Same for the second quantity's max/min rows, driven by isWarmMode_hot.
     */
    private void showAlarmView_2(boolean isOpen) {
        if (isOpen){
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        }else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean updateTheme() {
        super.updateTheme();

        hidSomeAll();
        int langType = ModuleConfig.get_langType(mContext);
        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);

        // All threshold rows are made visible here; showAlarmView_1/_2 at the end then hide the
        // pairs whose alarm is off, so those calls must stay after this block.
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);

        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_2.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_alarm_switch_wind));
        // The second switch title comes from the temperature alarm key, while its threshold rows
        // use the _2_wind keys.
        item_Alarm_switch_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_alarm_switch_temp));

        item_Measure_unit_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_unit_1_wind));
        item_Measure_unit_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_unit_2_wind));
        item_Measure_max_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_1_wind));
        item_Measure_min_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_1_wind));
        item_Measure_max_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_2_wind));
        item_Measure_min_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_2_wind));

        // Values come from the same stored copy as the switch states below, so units, thresholds
        // and switches all match one saved state.
        item_Measure_unit_1.setTxt_value(msg.speedUnitName);
        item_Measure_unit_2.setTxt_value(msg.hotUnitName);
        item_Measure_max_1.setTxt_value(String.format("%.2f",msg.speedValue_max)+msg.speedUnitName);
        item_Measure_min_1.setTxt_value(String.format("%.2f",msg.speedValue_min)+msg.speedUnitName);
        item_Measure_max_2.setTxt_value(String.format("%.2f",msg.hotValue_max)+msg.hotUnitName);
        item_Measure_min_2.setTxt_value(String.format("%.2f",msg.hotValue_min)+msg.hotUnitName);

        // showSwitch makes the toggle visible; the check state comes from isWarmMode_speed and
        // then drives the rows below.
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(msg.isWarmMode_speed);
        showAlarmView_1(msg.isWarmMode_speed);

        item_Alarm_switch_2.showSwitch(true);
        item_Alarm_switch_2.setCheckStatus(msg.isWarmMode_hot);
        showAlarmView_2(msg.isWarmMode_hot);

        // Always returns false once the panel is refreshed.
        return false;
    }

}
