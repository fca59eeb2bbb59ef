/*
 * Builds the sound settings panel on BaseSettPanel. It shows two unit rows, one alarm switch and
 * one max/min threshold pair, and hides the second-channel thresholds. Each handler does
 * read-modify-write on MeasureParam_Sound in ModuleConfig, replacing one field of the stored
 * object. Both unit pickers also send the chosen id to the device as a one-byte MsgSet payload
 * over BluetoothClient. Threshold edits and the alarm switch are only stored. The constructor
 * binds handlers and then calls updateTheme to fill the rows from the stored config.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 设置面板 - 声音  噪音
 * </pre>
 */
public class SettPanel_Sound extends BaseSettPanel {


    /**
     * Handlers are bound before updateTheme populates the rows, so both are done when construction
     * returns.
     */
    public SettPanel_Sound(Context context, FragmentManager fm) {
        super(context, fm);
        bindClick();
        updateTheme();
    }

    /**
     * Shows or hides the first channel's max and min rows as a pair. GONE removes them from the
     * layout instead of leaving blank space.
     */
    private void showAlarmView_1(boolean show) {
        if (show) {
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Does the same paired toggle for the second-channel rows, which updateTheme keeps GONE here.
     */
    private void showAlarmView_2(boolean show) {
        if (show) {
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the base class binding, then attaches the sound-specific handlers.
     */
    @Override
    protected void bindClick() {
        super.bindClick();

        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only isWarmMode_sound is changed in the stored params. The threshold rows are
                // then shown or hidden to match, e.g. checking the switch brings back max and min.
                MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                measureParam_sound.isWarmMode_sound = isChecked;
                ModuleConfig.set_MeasureParam_Sound(mContext, measureParam_sound);
                showAlarmView_1(measureParam_sound.isWarmMode_sound);
            }
        });

        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker for the first sound unit. The callback runs only when an item is chosen.
                ValuePickerFrag.Builder builder = new ValuePickerFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean selectBean) {

                        // 修改item显示item
                        item_Measure_unit_1.setTxt_value(selectBean.name);

                        // 切换单位
                        SettingHelper.changeSoundUnit_Sound(mContext, selectBean.id, selectBean.name);

                        // 刷新其他item
                        MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                        // The max and min labels are redrawn from params re-read after
                        // SettingHelper.changeSoundUnit_Sound, so they show what that call stored.
                        // Here they use two decimals in the default locale with the unit name
                        // appended directly, e.g. 85.5 becomes 85.50 then the name.
                        item_Measure_max_1.setTxt_value(String.format("%.2f", measureParam_sound.value_max) + selectBean.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f", measureParam_sound.value_min) + selectBean.name);

                        // 下发设置
                        MsgSet msgSet = new MsgSet();
                        // One byte carries the unit id. The narrowing cast keeps the low 8 bits,
                        // so any id above 255 reaches the device altered (300 would send 44).
                        byte[] data_set = {(byte) selectBean.id};
                        msgSet.setPayload(data_set);
                        // Sending happens after the local store, so the stored unit is already
                        // changed whatever sentData does.
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });

                // 将初始数据传入
                MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_sound.unitId;
                bean.name = measureParam_sound.unitName;
                // The current first unit is the initial selection, so the list opens on it.
                builder.setList(ValuePickerHelper.getSoundUnits(), bean);

                builder.build().show(mFragmentManager, "UnitFrag");
            }
        });

        // The second unit row uses its own fields, unitId_2 and unitName_2, and its own list from
        // getSoundUnits_fast.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValuePickerFrag.Builder builder = new ValuePickerFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                        // 修改item显示item
                        item_Measure_unit_2.setTxt_value(selectBean.name);
                        // 只存储本地
                        SettingHelper.changeFastUnit_Sound_Local(mContext, selectBean.id, selectBean.name);

                        // 下发设置
                        MsgSet msgSet = new MsgSet();
                        // Builds the same one-byte payload as the first unit picker, so the
                        // message carries only the id and does not tell which row it came from.
                        byte[] data_set = {(byte) selectBean.id};
                        msgSet.setPayload(data_set);
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }

                });

                // 将初始数据传入
                MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                // Seeds the picker with the stored second unit rather than the first.
                bean.id = measureParam_sound.unitId_2;
                bean.name = measureParam_sound.unitName_2;
                builder.setList(ValuePickerHelper.getSoundUnits_fast(), bean);

                builder.build().show(mFragmentManager, "item_Measure_unit_2");
            }
        });

        // Numeric input for the upper threshold, seeded from the stored params.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                        // 修改item显示item
                        item_Measure_max_1.setTxt_value(selectBean.value + " " + selectBean.name);

                        // 存储
                        MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                        // Only value_max is replaced. The label shows the value with Java's
                        // default number text, a space and the unit name.
                        measureParam_sound.value_max = selectBean.value;
                        ModuleConfig.set_MeasureParam_Sound(mContext, measureParam_sound);
                    }

                });

                // The language type picks the localized dialog title.
                int language = ModuleConfig.get_langType(mContext);
                MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_sound.unitId;
                bean.name = measureParam_sound.unitName;
                // The stored value is passed as is. No float cast or MathUtil rounding is applied
                // here.
                bean.value = measureParam_sound.value_max;
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_1_sound));

                builder.build().show(mFragmentManager, "item_Measure_max_1");
            }
        });

        // Numeric input for the lower threshold, built the same way as the max dialog.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValueInputFrag.Builder builder = new ValueInputFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                        // 修改item显示item
                        item_Measure_min_1.setTxt_value(selectBean.value + " " + selectBean.name);

                        // 存储
                        MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                        // Writes only value_min back to the stored params.
                        measureParam_sound.value_min = selectBean.value;
                        ModuleConfig.set_MeasureParam_Sound(mContext, measureParam_sound);
                    }

                });

                int language = ModuleConfig.get_langType(mContext);
                MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_sound.unitId;
                bean.name = measureParam_sound.unitName;
                // Seeds the dialog with the stored minimum, unrounded.
                bean.value = measureParam_sound.value_min;
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_1_sound));

                builder.build().show(mFragmentManager, "item_Measure_max_1");
            }
        });
    }

    /**
     * Refreshes the panel from the stored config: base update, hidSomeAll, re-show this panel's
     * rows, then titles, values and switch state. Always returns false.
     */
    @Override
    protected boolean updateTheme() {
        super.updateTheme();
        int language = ModuleConfig.get_langType(mContext);
        MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);

        // The visibility calls below must come after this so they take effect over whatever
        // hidSomeAll changed.
        hidSomeAll();

        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        // Unlike the illuminance panel, both unit rows are shown here.
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);

        item_Alarm_switch_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_alarm_switch_sound));
        item_Measure_unit_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_unit_1_sound));
        item_Measure_unit_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_unit_2_sound));
        item_Measure_max_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_1_sound));
        item_Measure_min_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_1_sound));
        item_Measure_max_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_2_sound));
        item_Measure_min_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_2_sound));

        item_Measure_unit_1.setTxt_value(measureParam_sound.unitName);
        item_Measure_unit_2.setTxt_value(measureParam_sound.unitName_2);
        // Plain string concatenation in Java's default number form with no space, e.g. 85.5 shows
        // as 85.5 then the unit name. This differs from the two-decimal form the unit picker
        // writes after a change.
        item_Measure_max_1.setTxt_value(measureParam_sound.value_max + measureParam_sound.unitName);
        item_Measure_min_1.setTxt_value(measureParam_sound.value_min + measureParam_sound.unitName);

        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(measureParam_sound.isWarmMode_sound);
        // The threshold rows end up visible only when isWarmMode_sound is true, overriding the
        // VISIBLE set above.
        showAlarmView_1(measureParam_sound.isWarmMode_sound);

        return false;
    }

}
