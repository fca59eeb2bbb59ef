/*
 * Shows a live light-level recording screen for the UT383 device type and keeps a growing list of
 * readings. Each incoming reading goes first to showMsg, which updates the current value, unit,
 * hold and mode indicators and background image, and then to addToRecord, which numbers it, stores
 * it in the shared datas list and refreshes the table, graph, running max/min/average and elapsed
 * time. The buttons send one-byte commands to the meter over Bluetooth. checkAlarm plays a warning
 * sound when a reading leaves the configured limits, and resetRecord clears the list and the
 * summary text.
 */
package com.mitezo.ienv.mini.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.ModeType_Value;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.widget.GraphPanel;
import com.mitezo.ienv.mini.widget.TablePanel;

import java.util.ArrayList;
import java.util.List;

public class RecordPanel_Light extends RecordPanel_Base {
    LinearLayout lay_chart, lay_datas;
    Button btn_hold, btn_right;
    TextView txt_duration, txt_unit;
    TextView txt_value_light;

    ImageView img_light;

    TextView lab_max, lab_min, lab_avg, txt_max_light, txt_min_light, txt_avg_light;

    GraphPanel mGraphPanel;
    TablePanel mTablePanel;
    /**
     * Running statistics for the current recording; created when the first reading of a recording
     * is added.
     */
    Counter_Live mCounter_Live;

    /**
     * Column headers for the number, light and time columns, filled in showMode_light; the fourth
     * is left empty.
     */
    String exel_lab_1, exel_lab_2, exel_lab_3, exel_lab_4;

    /**
     * Sets the device type before showMode_light so the table receives UT383; showMode_light and
     * bindClick both rely on views and panels that initView creates.
     */
    public RecordPanel_Light(Context context, Activity activity) {
        super(context, activity);
        deviceType = DeviceType.DEV_TYPE_UT383;
        showMode_light();
        bindClick();
    }

    @Override
    public void showMsg(RecordBean bean) {
        // Any failure, such as a missing unit key or an unbound view, is printed and leaves the
        // rest of the display unchanged for this reading.
        try {
            // Converts the raw reading from its raw unit into the unit chosen for display. The
            // converted value, not the raw one, drives both the text and the background image.
            double value0 = BaseMsg.Unit.unitChange(bean.value_1, bean.unit_1_raw, bean.unit_1);
            String unit_str = BaseMsg.Unit.getValueByKey(bean.unit_1);
            // Two decimal places, so for example 3.14159 is shown as "3.14".
            txt_value_light.setText(String.format("%.2f", value0) + "");
            txt_unit.setText(unit_str);

            updateStatus(bean);

            updateValueImg((float) value0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToRecord(RecordBean bean) {
        // Numbers are 1-based and assigned before the add, so the first reading in an empty list
        // gets 1 and the tenth gets 10.
        bean.num = datas.size() + 1;
        datas.add(bean);
        notifyDataSetChanged();

        // Must run after the add, because doCountValue uses a list size of 1 to detect the first
        // reading of a new recording.
        doCountValue(bean);
        countDuration();
    }

    private void doCountValue(RecordBean bean) {
        // A size of 1 means this is the first reading since the list was empty, so the statistics
        // start over, including after resetRecord. Before any reading arrives, the counter stays
        // null and nothing is shown.
        if (datas.size() == 1) {
            mCounter_Live = new Counter_Live();
        }
        if (mCounter_Live != null) {
            mCounter_Live.addBean(bean);

            int unitId = bean.unit_1;
            // The counter's values are treated as being in unit code 59, the same code given to
            // the graph in showMode_light, and are converted to the unit of the latest reading.
            double mMax = BaseMsg.Unit.unitChange(Double.valueOf(mCounter_Live.max_y), 59, unitId);
            double mMin = BaseMsg.Unit.unitChange(Double.valueOf(mCounter_Live.min_y), 59, unitId);
            double mAvg = BaseMsg.Unit.unitChange(Double.valueOf(mCounter_Live.avg_y), 59, unitId);

            txt_max_light.setText(String.format("%.2f", mMax));
            txt_min_light.setText(String.format("%.2f", mMin) + "");
            txt_avg_light.setText(String.format("%.2f", mAvg) + "");
        }
    }

    private void updateStatus(RecordBean bean) {
        try {
            // Reads flags by fixed index: 7 is the hold state and 4, 5 and 6 together encode the
            // display mode. A status array that is too short is caught and printed.
            int[] status = bean.status;
            int flag_0 = status[1];
            int keyHold = status[7];
            int statusModeUp = status[4];
            int statusModeMiddle = status[5];
            int statusModeDown = status[6];

            // A hold flag of 1 shows min_ic_hold; any other value shows min_ic_hold_down.
            if (keyHold == 1) {
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold));
            } else {
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold_down));
            }

            int realMode = ModeType_Value.getValueMode_Real(statusModeUp, statusModeMiddle, statusModeDown);
            setMode(realMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMode(int mode) {
        // Clears every label to gray first, so at most one of max, min or average is highlighted
        // in orange afterwards; a mode matching none leaves all three gray.
        lab_max.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_min.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_avg.setTextColor(mContext.getColor(R.color.mini_gray));

        if (ModeType_Value.M_Max == mode) {
            lab_max.setTextColor(mContext.getColor(R.color.mini_orange));
        }
        if (ModeType_Value.M_Min == mode) {
            lab_min.setTextColor(mContext.getColor(R.color.mini_orange));
        }
        if (ModeType_Value.M_Avg == mode) {
            lab_avg.setTextColor(mContext.getColor(R.color.mini_orange));
        }
    }

    @Override
    public void updateRecordTime(long second_key) {
        String timeStr = TimeUtil.long2HH_mm_ss(second_key);
        txt_duration.setText("" + timeStr);
    }

    @Override
    public void checkAlarm(RecordBean bean) {
        // Nothing sounds unless the light warning setting is on.
        MeasureParam_Light m = ModuleConfig.get_MeasureParam_Light(mContext);
        boolean alarm = m.isWarmMode_light;
        if (alarm) {
            MeasureUtil measureUtil = new MeasureUtil();
            measureUtil.init(mContext, deviceType);

            double value_max = measureUtil.maxY;
            double value_min = measureUtil.minY;
            double value_max_z = measureUtil.maxZ;
            double value_min_z = measureUtil.minZ;
            boolean isWarmMode_y = measureUtil.isWarmMode_y;
            boolean isWarmMode_z = measureUtil.isWarmMode_z;

            // Compares the raw value_1 with the limits loaded by MeasureUtil for this device type.
            // Above the upper limit plays the max warning and below the lower limit plays the min
            // warning; a value equal to either limit plays nothing.
            if (bean.value_1 > value_max) {//当目前测量值超过管理值的时候就要开启警报
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
            } else if (bean.value_1 < value_min) {//当目前测量值低于管理值的时候就要开启警报
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
            }
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.min_record_light, null);
        // Binding errors are only printed, so the inflated view is returned even if some fields
        // stay null.
        try {
            lay_chart = view.findViewById(R.id.lay_chart);
            lay_datas = view.findViewById(R.id.lay_datas);
            btn_hold = view.findViewById(R.id.btn_hold);
            btn_right = view.findViewById(R.id.btn_right);

            txt_duration = view.findViewById(R.id.txt_duration);
            txt_unit = view.findViewById(R.id.txt_unit);
            txt_value_light = view.findViewById(R.id.txt_value_light);
            img_light = view.findViewById(R.id.img_light);

            lab_max = view.findViewById(R.id.lab_max);
            lab_min = view.findViewById(R.id.lab_min);
            lab_avg = view.findViewById(R.id.lab_avg);

            txt_max_light = view.findViewById(R.id.txt_max_light);
            txt_min_light = view.findViewById(R.id.txt_min_light);
            txt_avg_light = view.findViewById(R.id.txt_avg_light);


            // Both panels are attached last because they need lay_datas and lay_chart to be bound.
            initTablePanel(true);
            initGraphPanel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * Creates the table once and reuses it. Its root is detached from any parent first, because
     * Android refuses to add a view that already has a parent; passing false therefore only
     * detaches it. The table is given the same datas list that records are added to.
     */
    private void initTablePanel(boolean isTable) {
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
        }

        LayoutUtil.removeView(mTablePanel.getRoot());
        if (isTable) {
            lay_datas.addView(mTablePanel.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        mTablePanel.setDatas(datas);
    }

    /**
     * Same reuse-and-detach pattern as initTablePanel, for the graph in lay_chart. The graph gets
     * its data later, through notifyDataSetChanged.
     */
    private void initGraphPanel(boolean isTable) {
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
        }

        LayoutUtil.removeView(mGraphPanel.getRoot());
        if (isTable) {
            lay_chart.addView(mGraphPanel.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    private void bindClick() {
        // Each click handler wraps a one-byte command in a MsgSet and sends its bytes through the
        // shared Bluetooth client. onFastClick is empty, so clicks that ComClickListener treats as
        // fast do nothing.
        btn_hold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet = new MsgSet();
                byte[] data = new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD};
                msgSet.setPayload(data);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Tapping a statistics label asks the meter to switch mode. The orange highlight changes
        // only when a later reading reports the new mode through updateStatus.
        lab_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet = new MsgSet();
                byte[] data = new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX};
                msgSet.setPayload(data);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lab_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet = new MsgSet();
                byte[] data = new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN};
                msgSet.setPayload(data);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lab_avg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet = new MsgSet();
                byte[] data = new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_AVG};
                msgSet.setPayload(data);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    /**
     * Hands the same list to both panels and scrolls the table; either panel is skipped if it has
     * not been created.
     */
    private void notifyDataSetChanged() {
        if (mTablePanel != null) {
            mTablePanel.setDatas(datas);
            mTablePanel.smoothScrollToPosition();
        }
        if (mGraphPanel != null) {
            mGraphPanel.setDatas(datas);
        }
    }


    /**
     * Builds a new list from last to first and leaves the input list unchanged; for example, [a,
     * b, c] gives [c, b, a].
     */
    private List<RecordBean> getReverseList(List<RecordBean> list) {//获取反向list
        List<RecordBean> datas_reverse = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            datas_reverse.add(list.get(i));
        }
        return datas_reverse;
    }

    @Override
    public void resetRecord() {
        try {
            // The statistics object itself is not cleared here. doCountValue replaces it when the
            // next first reading arrives.
            datas.clear();
            notifyDataSetChanged();

            txt_duration.setText("");
            txt_max_light.setText("");
            txt_min_light.setText("");
            txt_avg_light.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkNeedSave() {
        try {
            // Reports that saving is needed as soon as at least one reading is stored.
            int count_in = datas.size();
            if (count_in > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void showMode_light() {
        MeasureParam_Light m = ModuleConfig.get_MeasureParam_Light(mContext);
        double value_max = m.value_max;
        double value_min = m.value_min;
        int unitId = m.unitId;

        // Configures only panels that already exist. The graph gets no Z axis, unit code 59 and
        // warning lines from the saved light limits.
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(false);
            mGraphPanel.setUnits(59, 0, 0);
            mGraphPanel.setWarm(value_max, value_min, unitId);
        }
        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);

            // Header texts come from the saved language setting; the table shows three columns in
            // the order number, light, time.
            int languageType = ModuleConfig.get_langType(mContext);
            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(mContext, languageType, LangKey.Record_listLab_num);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(mContext, languageType, LangKey.Record_listLab_time);
            String lab_light = LangUtil_Mini.getInstance().getWordStrByType(mContext, languageType, LangKey.Record_listLab_light);
            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(mContext, languageType, LangKey.Record_listLab_hot);

            exel_lab_1 = lab_num;
            exel_lab_2 = lab_light;
            exel_lab_3 = lab_time;
            exel_lab_4 = "";

            String lab_1 = lab_num;
            String lab_2 = lab_light;
            String lab_3 = lab_time;
            String lab_4 = "";

            mTablePanel.setDeviceType(deviceType);
            mTablePanel.setTxtLabel(3, lab_1, lab_2, lab_3, lab_4);
        }
    }

    private void countDuration() {
        // Elapsed time is the last reading's time minus the first's; for example, times 1000 and
        // 61000 give 60000 before formatting.
        long time_data = getRecordTime();
        String timeStr = TimeUtil.long2HH_mm_ss(time_data);
        txt_duration.setText("" + timeStr);
    }

    private long getRecordTime() {
        try {
            // An empty list throws inside this try and is caught, so the duration falls back to 0.
            long time_start = datas.get(0).time;
            long time_end = datas.get(datas.size() - 1).time;
            return time_end - time_start;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void updateValueImg(float value) {
        // Picks a background by band of the converted value: below 10 gives light_0, 10 to under
        // 30 gives light_1, 30 to under 100 gives light_2, and 300 or more gives light_3. For
        // example, 150 enters the band below 200, passes the first inner test (150 < 230) and gets
        // light_1.
        if (value < 100) {
            if (value < 10) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_0));
            } else if (value < 30) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_1));
            } else if (value < 60) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_2));
            } else {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_2));
            }
        } else if (value < 200) {
            if (value < 230) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_1));
            } else if (value < 260) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_2));
            } else {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_3));
            }
        } else if (value < 300) {
            if (value < 330) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_2));
            } else if (value < 360) {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_3));
            } else {
                img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_3));
            }
        } else {
            img_light.setBackground(mContext.getDrawable(R.drawable.min_bg_light_3));
        }
    }
}
