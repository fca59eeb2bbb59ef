/*
 * Builds the illuminance settings panel on top of BaseSettPanel. It shows one unit row, one alarm
 * switch and one max/min threshold pair, and hides the second-channel rows. Each handler reads the
 * current MeasureParam_Light from ModuleConfig, changes one field and writes the object back, so
 * the values shown are taken from the stored config. A unit change is also sent to the device over
 * BluetoothClient as a one-byte MsgSet payload. Threshold edits and the alarm switch are only
 * stored. The constructor binds the listeners first and then calls updateTheme to fill titles,
 * values and switch state from the stored config.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.MathUtil;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 设置面板 - 照度
 * </pre>
 */
public class SettPanel_Light extends BaseSettPanel {

    /**
     * Listeners are attached before updateTheme fills the rows, so the panel is both bound and
     * populated by the time the constructor returns.
     */
    public SettPanel_Light(Context context, FragmentManager fm) {
        super(context, fm);
        bindClick();
        updateTheme();
    }

    /**
     * Shows or hides the first channel's max and min threshold rows together. GONE rather than
     * INVISIBLE lets the layout close the gap when the alarm is off.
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
     * Does the same toggle for the second-channel max and min rows, which updateTheme keeps GONE
     * on this panel.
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
     * Runs the base binding first so BaseSettPanel's own setup still happens, then adds the
     * illuminance handlers.
     */
    @Override
    protected void bindClick() {
        super.bindClick();

        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read-modify-write on the stored params. Only isWarmMode_light changes, and the
                // threshold rows follow at once: unchecking hides both max and min.
                MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                measureParam_light.isWarmMode_light = isChecked;
                ModuleConfig.set_MeasureParam_Light(mContext, measureParam_light);
                showAlarmView_1(measureParam_light.isWarmMode_light);
            }
        });

        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice picker over the light units. The callback below runs only when the
                // user picks an item.
                ValuePickerFrag.Builder builder = new ValuePickerFrag.Builder();
                builder.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                        // 修改item显示item
                        item_Measure_unit_1.setTxt_value(selectBean.name);

                        // 切换单位
                        SettingHelper.changeHotUnit_Light(mContext, selectBean.id, selectBean.name);

                        // 刷新其他item
                        MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                        // The labels are rebuilt from params re-read after
                        // SettingHelper.changeHotUnit_Light, so they show whatever that call
                        // stored. %.2f uses the default locale, so a value_max of 150 shows as
                        // 150.00 with the unit name appended without a space.
                        item_Measure_max_1.setTxt_value(String.format("%.2f", measureParam_light.value_max) + selectBean.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f", measureParam_light.value_min) + selectBean.name);

                        // 下发设置
                        MsgSet msgSet = new MsgSet();
                        // The payload is a single byte holding the unit id. The cast keeps only
                        // the low 8 bits, so an id of 300 would go out as 44.
                        byte[] data_set = {(byte) selectBean.id};
                        msgSet.setPayload(data_set);
                        // The unit is already stored locally at this point, whatever sentData does
                        // with the message.
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });

                // 将初始数据传入
                MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                // The current unit is passed in as the initial selection so the picker opens on
                // it. Only id and name are filled; value keeps its default.
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_light.unitId;
                bean.name = measureParam_light.unitName;
                builder.setList(ValuePickerHelper.getLightUnits(), bean);

                builder.build().show(mFragmentManager, "UnitFrag");
            }
        });

        // Edits the upper threshold through a numeric input dialog seeded with the stored value.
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
                        MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                        // Only value_max is written back and the unit fields stay as stored. The
                        // label uses Java's default number text plus a space, e.g. 150.0 then a
                        // space and the unit name, unlike the two-decimal form updateTheme uses.
                        measureParam_light.value_max = selectBean.value;
                        ModuleConfig.set_MeasureParam_Light(mContext, measureParam_light);
                    }
                });

                // The language type selects the localized title text through LangUtil_Mini.
                int language = ModuleConfig.get_langType(mContext);
                MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_light.unitId;
                bean.name = measureParam_light.unitName;
                bean.value = measureParam_light.value_max;
                // The stored value is cast to float and passed through MathUtil.doubleValueChange
                // with 2 before it is shown. The float cast can drop digits a wider type would
                // keep.
                bean.value = MathUtil.doubleValueChange((float) bean.value, 2);
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_1_light));
                builder.build().show(mFragmentManager, "item_Measure_max_1");

            }
        });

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
                        MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                        // Mirrors the max handler but writes only value_min.
                        measureParam_light.value_min = selectBean.value;
                        ModuleConfig.set_MeasureParam_Light(mContext, measureParam_light);
                    }
                });

                int language = ModuleConfig.get_langType(mContext);
                MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);
                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = measureParam_light.unitId;
                bean.name = measureParam_light.unitName;
                bean.value = measureParam_light.value_min;
                // Applies the same float cast and MathUtil.doubleValueChange with 2 as the max
                // dialog.
                bean.value = MathUtil.doubleValueChange((float) bean.value, 2);
                List<ValuePicker.SelectBean> list = new ArrayList<>();
                list.add(bean);
                builder.setDatas(list);
                builder.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_1_light));
                builder.build().show(mFragmentManager, "item_Measure_max_1");
            }
        });
    }

    /**
     * Rebuilds the panel from the stored config in this order: base update, hidSomeAll, re-show
     * only the rows this panel uses, then fill titles, values and switch state. Always returns
     * false.
     */
    @Override
    protected boolean updateTheme() {
        super.updateTheme();
        hidSomeAll();
        int language = ModuleConfig.get_langType(mContext);
        MeasureParam_Light measureParam_light = ModuleConfig.get_MeasureParam_Light(mContext);

        // These visibility calls come after hidSomeAll so they take effect over whatever it
        // changed.
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_alarm_switch_light));

        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.GONE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);

        item_Measure_unit_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_unit_1_light));
        item_Measure_unit_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_unit_2_light));
        item_Measure_max_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_1_light));
        item_Measure_min_1.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_1_light));
        item_Measure_max_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_max_2_light));
        item_Measure_min_2.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext, language, LangKey.Sett_Measure_min_2_light));

        item_Measure_unit_1.setTxt_value(measureParam_light.unitName);

        // Two decimals in the default locale with the unit name appended directly, the same form
        // the unit picker uses after a change.
        item_Measure_max_1.setTxt_value(String.format("%.2f", measureParam_light.value_max) + measureParam_light.unitName);
        item_Measure_min_1.setTxt_value(String.format("%.2f", measureParam_light.value_min) + measureParam_light.unitName);

        item_Alarm_switch_1.showSwitch(true);
        // The switch state and the threshold rows both follow isWarmMode_light. When the alarm is
        // off, showAlarmView_1 overrides the VISIBLE set above and hides max and min.
        item_Alarm_switch_1.setCheckStatus(measureParam_light.isWarmMode_light);
        showAlarmView_1(measureParam_light.isWarmMode_light);

        return false;
    }


}
