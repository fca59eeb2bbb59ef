/*
 * Builds a settings panel with two parallel groups of rows, each having an alarm switch, a unit
 * row, and max and min threshold rows. All state lives in the MeasureParam_Humidity object from
 * ModuleConfig, and every handler reads it, changes one field, writes it back and refreshes the
 * affected rows. Unit picks also send a one-byte MsgSet over BluetoothClient, while threshold
 * edits are only stored locally. The constructor binds the listeners first, then updateTheme fills
 * every row from the stored param and shows or hides the threshold rows to match each switch.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

import java.util.ArrayList;
import java.util.List;

/**
 * 湿温
 */

public class SettPanel_Humidity extends BaseSettPanel {

    /**
     * Relies on the base constructor having created the item rows and set mContext and
     * mFragmentManager, since both calls below use them.
     */
    public SettPanel_Humidity(Context context, FragmentManager fm) {
        super(context,fm);
        // Listeners are attached before updateTheme, so they are in place when updateTheme sets
        // titles, values and switch states.
        bindClick();
        updateTheme();
    }
    /**
     * Shows or hides only the first group's max and min rows, using VISIBLE or GONE; the unit row
     * and the switch stay visible either way.
     */
    private void showAlarmView_1(boolean isShow){
        if(isShow){
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        }else{
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }
    }
    /**
     * Same as showAlarmView_1 but for the second group's max and min rows, driven by
     * isWarmMode_hot.
     */
    private void showAlarmView_2(boolean isShow){
        if(isShow){
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        }else{
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }
    @Override
    protected void bindClick() {
        super.bindClick();
        // Toggling the first switch persists isWarmMode_humidity immediately and then applies the
        // stored flag to the first group's threshold rows.
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reading a fresh param before changing one field keeps the other stored fields as
                // they are when it is written back.
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                param.isWarmMode_humidity = isChecked;
                ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                showAlarmView_1(param.isWarmMode_humidity);
            }
        });
        // Opens a single-choice picker over the humidity units, preselecting the stored unit id
        // and name.
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuePickerFrag.Builder builder = new ValuePickerFrag.Builder();
                // The selection callback runs later, when the user picks, so it must reload the
                // param itself rather than use the one read when the picker opened.
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        item_Measure_unit_1.setTxt_value(result.name);
                        // The unit change is delegated to SettingHelper, which is given both the
                        // id and the display name.
                        SettingHelper.changeBigUnit_Humidity(mContext,result.id,result.name);
                        // Read after the helper call, so the thresholds shown reflect what is
                        // stored once the unit change has been applied.
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        // Thresholds are shown with two decimals followed directly by the unit
                        // name, so 45.5 becomes "45.50" plus the name with no space.
                        item_Measure_max_1.setTxt_value(String.format("%.2f",param.value_max_hum)+result.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f",param.value_min_hum)+result.name);
                        MsgSet msgSet = new MsgSet();
                        // The payload is the single byte of the chosen id; the cast keeps only the
                        // low 8 bits, so ids above 127 become negative bytes.
                        msgSet.setPayload(new byte[]{(byte) result.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });
                // This param only seeds the picker's initial selection; it is not written back.
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.humUnitId;
                selected.name = param.humUnitName;
                builder.setList(ValuePickerHelper.getHumidityUnits(),selected);
                // The tag names the dialog fragment within mFragmentManager.
                builder.build().show(mFragmentManager,"item_Measure_unit_1");
            }
        });
        // Mirrors the first switch, but persists isWarmMode_hot and controls the second group's
        // threshold rows.
        item_Alarm_switch_2.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                param.isWarmMode_hot = isChecked;
                ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                showAlarmView_2(param.isWarmMode_hot);
            }
        });
        // Mirrors the first unit row, using the hot unit list, changeHotUnit_Humidity and the
        // hotValue thresholds.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuePickerFrag.Builder builder = new ValuePickerFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        item_Measure_unit_2.setTxt_value(result.name);
                        SettingHelper.changeHotUnit_Humidity(mContext,result.id,result.name);
                        // Reloaded after changeHotUnit_Humidity, so hotValue_max and hotValue_min
                        // are shown as stored after the unit change.
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        item_Measure_max_2.setTxt_value(String.format("%.2f",param.hotValue_max)+result.name);
                        item_Measure_min_2.setTxt_value(String.format("%.2f",param.hotValue_min)+result.name);
                        MsgSet msgSet = new MsgSet();
                        // Sends the same kind of one-byte message as the first unit row; the byte
                        // holds only the chosen id, so the two groups' ids are not told apart in
                        // this payload.
                        msgSet.setPayload(new byte[]{(byte) result.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.hotUnitId;
                selected.name = param.hotUnitName;
                builder.setList(ValuePickerHelper.getHotUnits(),selected);
                builder.build().show(mFragmentManager,"item_Measure_unit_2");
            }
        });
        // Opens an input dialog seeded with the current maximum and unit of the first group;
        // confirming stores the entered value as value_max_hum.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                // The callback shows the value, a space and the unit name, so 50.0 with unit N
                // appears as "50.0 N", unlike the two-decimal text set after a unit change.
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        // Loaded inside the callback so that a unit change made while the dialog
                        // was open is not overwritten.
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        item_Measure_max_1.setTxt_value(result.value+" "+result.name);
                        param.value_max_hum = result.value;
                        ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                    }
                });
                // The language type is read on each click, so the dialog title follows the current
                // language.
                int langType = ModuleConfig.get_langType(mContext);
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.humUnitId;
                selected.name = param.humUnitName;
                selected.value = param.value_max_hum;
                // The dialog takes a list but is given exactly one entry carrying the id, name and
                // current value.
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(selected);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_Measure_max_1_humity));
                builder.build().show(mFragmentManager,"item_Measure_max_1");
            }
        });
        // Same flow as the first maximum, but for value_min_hum.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        // The text is updated before the param is loaded; only value_min_hum
                        // changes in the stored object.
                        item_Measure_min_1.setTxt_value(result.value+" "+result.name);
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        param.value_min_hum = result.value;
                        ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                    }
                });
                int langType = ModuleConfig.get_langType(mContext);
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.humUnitId;
                selected.name = param.humUnitName;
                selected.value = param.value_min_hum;
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(selected);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_1_humity));
                builder.build().show(mFragmentManager,"item_Measure_min_1");
            }
        });
        // Same flow for the second group's maximum, stored as hotValue_max and labelled with the
        // hot unit.
        item_Measure_max_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        item_Measure_max_2.setTxt_value(result.value+" "+result.name);
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        param.hotValue_max = result.value;
                        ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                    }
                });
                int langType = ModuleConfig.get_langType(mContext);
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.hotUnitId;
                selected.name = param.hotUnitName;
                selected.value = param.hotValue_max;
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(selected);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_2_humity));
                builder.build().show(mFragmentManager,"item_Measure_max_2");
            }
        });
        // Same flow for the second group's minimum, stored as hotValue_min.
        item_Measure_min_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean result) {
                        // Only hotValue_min is replaced; every other field is written back as it
                        // was read.
                        item_Measure_min_2.setTxt_value(result.value+" "+result.name);
                        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                        param.hotValue_min = result.value;
                        ModuleConfig.set_MeasureParam_Humidity(mContext,param);
                    }
                });
                int langType = ModuleConfig.get_langType(mContext);
                MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                selected.id = param.hotUnitId;
                selected.name = param.hotUnitName;
                selected.value = param.hotValue_min;
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(selected);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_Measure_min_2_humity));
                builder.build().show(mFragmentManager,"item_Measure_min_2");
            }
        });

    }
    /**
     * Rebuilds the whole panel from stored settings: row visibility, localized titles, current
     * values and switch states.
     */
    @Override
    protected boolean updateTheme(){
        super.updateTheme();
        // hidSomeAll runs before the rows this panel uses are made visible, so those rows end up
        // visible whatever it changes.
        hidSomeAll();
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        // The threshold rows are made visible here but may be hidden again below by
        // showAlarmView_1 and showAlarmView_2 when a switch is off.
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        // Language and param are each read once and shared by all the rows filled below.
        int langType = ModuleConfig.get_langType(mContext);
        MeasureParam_Humidity param = ModuleConfig.get_MeasureParam_Humidity(mContext);
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_2.getRoot().setVisibility(View.VISIBLE);

        item_Alarm_switch_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_alarm_switch_humidity));
        // The second switch uses the Sett_alarm_switch_temp key, while the first uses the humidity
        // key.
        item_Alarm_switch_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_alarm_switch_temp));
        item_Measure_unit_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_unit_1_humity));
        item_Measure_unit_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_unit_2_humity));
        item_Measure_max_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_1_humity));
        item_Measure_min_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_1_humity));
        item_Measure_max_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_max_2_humity));
        item_Measure_min_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,langType,LangKey.Sett_Measure_min_2_humity));

        // Unit rows show the stored display names, not the ids.
        item_Measure_unit_1.setTxt_value(param.humUnitName);
        item_Measure_unit_2.setTxt_value(param.hotUnitName);
        // Here the stored double is appended straight to the unit name, so 45.5 shows as "45.5"
        // plus the name, with no fixed decimals and no space.
        item_Measure_max_1.setTxt_value(param.value_max_hum+param.humUnitName);
        item_Measure_min_1.setTxt_value(param.value_min_hum+param.humUnitName);
        item_Measure_max_2.setTxt_value(param.hotValue_max+param.hotUnitName);
        item_Measure_min_2.setTxt_value(param.hotValue_min+param.hotUnitName);

        // Each switch is shown and its check state set before its threshold rows are shown or
        // hidden, so the rows match the stored flag.
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(param.isWarmMode_humidity);
        showAlarmView_1(param.isWarmMode_humidity);
        item_Alarm_switch_2.showSwitch(true);
        item_Alarm_switch_2.setCheckStatus(param.isWarmMode_hot);
        showAlarmView_2(param.isWarmMode_hot);
        // Always returns false, whatever the stored state.
        return false;
    }
}
