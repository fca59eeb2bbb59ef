/*
 * Builds the humidity settings panel from two unit rows and four limit rows, all backed by the
 * shared config bean from MyApp. The constructor wires the click and switch handlers first, then
 * fills titles and values from that bean. Every handler writes its result straight into
 * mMeasureParam_Humidity and saves the whole bean at once. The two unit handlers also send the
 * chosen unit id over Bluetooth, and the second one converts the stored hot limits into the new
 * unit. updateTheme reads the same fields back, so anything a handler saves is shown again on the
 * next refresh.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.MsgSet;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * The item_Measure_* rows are not declared here, so they are inherited fields of BaseSettPanel;
 * this panel only wires and fills six of them.
 */
public class SettPanel_Humidity extends BaseSettPanel {


    /**
     * Handlers are bound before updateTheme runs, so each row has both its listener and its
     * current text once construction ends.
     */
    public SettPanel_Humidity(Context context, FragmentManager fm) {
        super(context, fm);

        bindClick();
        updateTheme();

    }

    @Override
    protected void bindClick() {
        // Runs the base wiring first; the handlers below are then set on the rows this panel uses.
        super.bindClick();

        // The switch is set from the saved flag before its listener is attached, so loading the
        // initial state cannot reach the save in the listener.
        item_Measure_unit_1.showSwitch(true);
        item_Measure_unit_1.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity);
        item_Measure_unit_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written into the shared bean and the whole bean is saved, not just
                // this field.
                MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
            }
        });

        // Tapping the row opens a unit picker whose choice is reported back through the listener
        // set below.
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnitFrag.Builder builder = new UnitFrag.Builder();


                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        item_Measure_unit_1.setTxt_value(info.name);
                        // Id and name are stored together because the name is what updateTheme
                        // shows in this row and appends to both humidity limits.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId = info.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName = info.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());


                        // The payload is the unit id cast to one byte, so only its low 8 bits are
                        // sent; an id of 200, for example, goes out as -56. This runs after the
                        // save, so the config already holds the new unit.
                        MsgSet msgSet = new MsgSet();
                        msgSet.setPayload(new byte[]{(byte) info.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());


                    }
                });

                // Seeds the picker with the currently saved unit so it can start on that entry.
                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;

                // This row picks from the humidity unit list; the second unit row uses the hot
                // list instead.
                builder.setList(UnitPicker.getHumidityUnits(), bean);
                UnitFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_unit_1");
            }
        });


        // Same pattern as the first unit row, but bound to the isWarmMode_hot flag.
        item_Measure_unit_2.showSwitch(true);
        item_Measure_unit_2.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot);
        item_Measure_unit_2.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
            }
        });

        // Opens the hot unit picker; its result both changes the unit and rescales the stored hot
        // limits.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        item_Measure_unit_2.setTxt_value(info.name);

                        // convert the stored limits to the newly selected unit
                        {
                            // The old id, name and limits must be read here, before hotUnitId is
                            // overwritten below, because unitChange converts from the old id to
                            // the new one. Picking the unit that is already set converts from an
                            // id to the same id.
                            int oldUnitID = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                            String oldUnitName = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                            double oldMax = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max;
                            double oldMix = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min;

                            // Both limits go through the same conversion, so max and min stay in
                            // one unit.
                            double newMax = BaseMsg.Unit.unitChange(oldMax, oldUnitID, info.id);
                            double newMix = BaseMsg.Unit.unitChange(oldMix, oldUnitID, info.id);

                            // Converted limits, new id and new name are all written before a
                            // single save, so the saved bean never pairs old limits with the new
                            // unit.
                            MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max = newMax;
                            MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min = newMix;
                            MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId = info.id;
                            MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName = info.name;
                            MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());


                            // The shown limits are rounded to two decimals in the default locale,
                            // e.g. 21.456 becomes "21.46" followed by the unit name with no space;
                            // the stored values keep full precision.
                            item_Measure_max_2.setTxt_value(String.format("%.2f", newMax) + info.name);
                            item_Measure_min_2.setTxt_value(String.format("%.2f", newMix) + info.name);

                        }


                        // Sends the new hot unit id as a one-byte payload, the same way as the
                        // first unit row.
                        MsgSet msgSet = new MsgSet();
                        msgSet.setPayload(new byte[]{(byte) info.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());

                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;

                // Offers the hot unit list, preselecting the saved hot unit.
                builder.setList(UnitPicker.getHotUnits(), bean);
                UnitFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_unit_2");


            }
        });


        // Opens a value editor for the humidity maximum, seeded with one entry holding the saved
        // humidity unit and current maximum.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        // The value is shown with a space before the unit name, while updateTheme
                        // joins them without one, so the text changes slightly on the next
                        // refresh.
                        item_Measure_max_1.setTxt_value(info.value + " " + info.name);
                        // The entered value is stored as is in the current humidity unit; limit
                        // edits do not send anything over Bluetooth, only unit changes do.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum = info.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;
                bean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum;
                // The editor takes a list, but this row always passes exactly one entry.
                List<UnitPicker.SelectBean> lists = new ArrayList<>();
                lists.add(bean);
                builder.setDatas(lists);
                // The dialog title uses the same language key as this row's title in updateTheme.
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_humity));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_1");


            }
        });


        // Same flow as the maximum row, but reads and writes value_min_hum.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        item_Measure_min_1.setTxt_value(info.value + " " + info.name);
                        // Saved without comparison to value_max_hum, so the stored order of min
                        // and max depends only on what the user enters.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum = info.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;
                bean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum;
                List<UnitPicker.SelectBean> lists = new ArrayList<>();
                lists.add(bean);
                builder.setDatas(lists);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_humity));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_min_1");


            }
        });


        // Edits the hot maximum in the saved hot unit; unlike a hot unit change, this stores the
        // entered value with no conversion.
        item_Measure_max_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        item_Measure_max_2.setTxt_value(info.value + " " + info.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max = info.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                // Seeds the editor with the hot unit, not the humidity unit, so the value is shown
                // in the unit it is stored in.
                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                bean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max;
                List<UnitPicker.SelectBean> lists = new ArrayList<>();
                lists.add(bean);
                builder.setDatas(lists);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_2_humity));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_2");


            }
        });


        // Same flow as the hot maximum row, but reads and writes hotValue_min.
        item_Measure_min_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean info) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + info.name);
                        item_Measure_min_2.setTxt_value(info.value + " " + info.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min = info.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                bean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                bean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min;
                List<UnitPicker.SelectBean> lists = new ArrayList<>();
                lists.add(bean);
                builder.setDatas(lists);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_2_humity));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_min_2");


            }
        });

    }


    /**
     * Refreshes the panel from the shared config: runs the base refresh, resets row visibility,
     * then sets titles and values for the six humidity rows. The result is always false.
     */
    @Override
    protected boolean updateTheme() {
        super.updateTheme();

        // Called before the six rows are made visible, so whatever it hides, these rows end up
        // visible.
        hidSomeAll();

        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);


        // Titles are looked up by the current language id, so calling this again after a language
        // change relabels every row.
        item_Measure_unit_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_1_humity));
        item_Measure_unit_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_2_humity));

        item_Measure_max_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_humity));
        item_Measure_min_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_humity));

        item_Measure_max_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_2_humity));
        item_Measure_min_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_2_humity));


        {
            // The unit rows show the saved names directly; an empty or null name shows as such.
            item_Measure_unit_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);
            item_Measure_unit_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);

            // Plain string concatenation prints the double in Java's default form, e.g. 45.0 shows
            // as "45.0%"-style text made of "45.0" and the unit name, with no rounding to two
            // decimals and no space, unlike the text set after a hot unit change.
            item_Measure_max_1.setTxt_value("" + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);
            item_Measure_min_1.setTxt_value("" + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);

            // Hot limits are shown in the saved hot unit, which the hot unit handler keeps
            // consistent with the converted values.
            item_Measure_max_2.setTxt_value("" + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);
            item_Measure_min_2.setTxt_value("" + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);
        }


        // Always returns false, whatever the refresh did.
        return false;
    }


}
