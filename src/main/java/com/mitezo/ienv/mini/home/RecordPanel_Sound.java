/*
 * Shows live readings and the recorded series for a sound level meter, with a table, a graph, max,
 * min and average values and level icons. The constructor fixes the device type, then sets up the
 * graph and table headers and wires the buttons; both steps need the views that initView finds.
 * showMsg shows each incoming reading in the chosen unit and applies the device status flags.
 * addToRecord numbers and appends a record to the shared datas list, redraws both panels, then
 * updates the running statistics and the recorded duration. The hold, max, min and avg controls
 * send one-byte commands to the device over Bluetooth.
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
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.widget.GraphPanel;
import com.mitezo.ienv.mini.widget.TablePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 声级计  记录展示
 */
public class RecordPanel_Sound extends RecordPanel_Base {

    /**
     * Containers that initTablePanel and initGraphPanel fill with the table and graph roots.
     */
    LinearLayout lay_chart;
    LinearLayout lay_datas;

    Button btn_hold;
    Button btn_right;

    TextView txt_value_sound;
    ImageView img_sound_left;
    ImageView img_sound_right;

    TextView txt_max_sound;
    TextView txt_min_sound;
    TextView txt_avg_sound;

    TextView lab_max;
    TextView lab_min;
    TextView lab_avg;

    TextView txt_duration;
    TextView txt_unit;


    //表格显示
    TablePanel mTablePanel;

    //画图显示
    GraphPanel mGraphPanel;


    // 计数 LIVE  用于计算 最值、均值等 ...
    Counter_Live mCounter_Live;


    /**
     * Column header texts set by showMode_sound, in the order number, sound, time and an empty
     * fourth column.
     */
    String exel_lab_1;
    String exel_lab_2;
    String exel_lab_3;
    String exel_lab_4;


    public RecordPanel_Sound(Context context, Activity activity) {
        super(context, activity);

        // Set before showMode_sound, which passes it on to the table again.
        deviceType = DeviceType.DEV_TYPE_UT353;

        // Both calls touch views found by initView, so they would fail with null views if
        // inflation had not already run.
        showMode_sound();
        bindClick();
    }

    @Override
    protected View initView() {


        // Inflated with no parent; the caller decides where the root is attached.
        View v_root = LayoutInflater.from(mContext).inflate(R.layout.min_record_sound, null);

        // An exception here is only printed and the partly filled root is still returned, so later
        // fields may stay null.
        try {

            lay_chart = (LinearLayout) v_root.findViewById(R.id.lay_chart);
            lay_datas = (LinearLayout) v_root.findViewById(R.id.lay_datas);

            btn_hold = (Button) v_root.findViewById(R.id.btn_hold);
            btn_right = (Button) v_root.findViewById(R.id.btn_right);

            txt_duration = (TextView) v_root.findViewById(R.id.txt_duration);
            txt_unit = (TextView) v_root.findViewById(R.id.txt_unit);

            txt_value_sound = (TextView) v_root.findViewById(R.id.txt_value_sound);
            lab_max = (TextView) v_root.findViewById(R.id.lab_max);
            lab_min = (TextView) v_root.findViewById(R.id.lab_min);
            lab_avg = (TextView) v_root.findViewById(R.id.lab_avg);

            txt_max_sound = (TextView) v_root.findViewById(R.id.txt_max_sound);
            txt_min_sound = (TextView) v_root.findViewById(R.id.txt_min_sound);
            txt_avg_sound = (TextView) v_root.findViewById(R.id.txt_avg_sound);

            img_sound_left = (ImageView) v_root.findViewById(R.id.img_sound_left);
            img_sound_right = (ImageView) v_root.findViewById(R.id.img_sound_right);


            // The -1 sizes passed on inside these calls are MATCH_PARENT, so each panel fills its
            // container.
            initTablePanel(true);
            initGraphPanel(true);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return v_root;
    }


    @Override
    public void showMsg(RecordBean recordBean) {

        try {

            // The reading arrives in unit_1_raw and is converted to the display unit unit_1; the
            // result is shown with two decimals, so 65.4 appears as "65.40".
            double c_value = BaseMsg.Unit.unitChange(recordBean.value_1, recordBean.unit_1_raw, recordBean.unit_1);
            String valueUnit = BaseMsg.Unit.getValueByKey(recordBean.unit_1);


            txt_value_sound.setText(String.format("%.2f", c_value) + "");
            txt_unit.setText(valueUnit);


            // Status flags come from the raw record, while the level icon uses the converted
            // value.
            updateStatus(recordBean);
            updateValueImg((float) c_value);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addToRecord(RecordBean recordBean) {
        // Numbers are 1-based: with an empty list the first record gets 1, because size is read
        // before the add.
        recordBean.num = datas.size() + 1;
        datas.add(recordBean);


        // The record must be in datas first: doCountValue starts a new counter when the size is 1,
        // and countDuration reads the first and last entries.
        notifyDataSetChanged();

        doCountValue(recordBean);

        countDuration();

    }


    @Override
    public void updateRecordTime(long time) {

        // The time comes from the caller, unlike countDuration, which derives it from the stored
        // records.
        String recordTime = TimeUtil.long2HH_mm_ss(time);
        txt_duration.setText(recordTime + "");
    }


    @Override
    public void checkAlarm(RecordBean recordBean) {

        // No tone plays unless sound warning is enabled in the stored settings.
        if (ModuleConfig.get_MeasureParam_Sound(mContext).isWarmMode_sound) {

            // Limits are loaded again on every call for this device type.
            MeasureUtil mu = new MeasureUtil();
            mu.init(mContext, deviceType);


            double maxY = mu.maxY;
            double minY = mu.minY;
            double maxZ = mu.maxZ;
            double minZ = mu.minZ;
            boolean isWarmMode_y = mu.isWarmMode_y;
            boolean isWarmMode_z = mu.isWarmMode_z;

            // Compares the unconverted value_1, so the limits are in the raw unit. For example,
            // with maxY 85 a value of 90 plays the max tone, while exactly 85 plays nothing; at
            // most one tone plays per call.
            if (recordBean.value_1 > maxY) {

                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);

            } else if (recordBean.value_1 < minY) {

                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
            }

        }
    }


    @Override
    protected boolean updateTheme() {
        // This panel reports that it made no theme change.
        return false;
    }

    /**
     * 初始化列表
     */
    private void initTablePanel(boolean isAdd) {

        // 首次初始化  表格
        if (mTablePanel == null) {

            // Created once and reused. Later calls only detach the root and attach it again,
            // because Android rejects adding a view that already has a parent.
            mTablePanel = new TablePanel(mContext);
            mTablePanel.setDeviceType(deviceType);
        }

        // 清空显示
        LayoutUtil.removeView(mTablePanel.getRoot());
        // 是否添加
        if (isAdd) {
            lay_datas.addView(mTablePanel.getRoot(), -1, -1);
        }

        // 更新 数据源
        mTablePanel.setDatas(datas);
    }

    /**
     * 初始化画图
     */
    private void initGraphPanel(boolean isAdd) {


        // 首次初始化  画图
        if (mGraphPanel == null) {
            // Same reuse rule as the table: one GraphPanel, detached before being added again.
            mGraphPanel = new GraphPanel(mContext);
        }

        // 清空显示
        LayoutUtil.removeView(mGraphPanel.getRoot());
        // 是否添加
        if (isAdd) {
            lay_chart.addView(mGraphPanel.getRoot(), -1, -1);
        }
    }


    private void bindClick() {


        // Each control sends a MsgSet whose payload is a single command byte. Fast repeated taps
        // go to onFastClick, which does nothing, so they send no command.
        btn_hold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

                MsgSet msgSet = new MsgSet();
                msgSet.setPayload(new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD});
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View view) {
            }
        });

        // A tap only sends the request; the orange highlight changes later, when the device's
        // status flags arrive through updateStatus.
        lab_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

                MsgSet msgSet = new MsgSet();
                msgSet.setPayload(new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX});
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View view) {
            }
        });

        lab_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

                MsgSet msgSet = new MsgSet();
                msgSet.setPayload(new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN});
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View view) {
            }
        });


        lab_avg.setOnClickListener(new ComClickListener() {


            @Override
            protected void onSingleClick(View view) {

                MsgSet msgSet = new MsgSet();
                msgSet.setPayload(new byte[]{BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_AVG});
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }

            @Override
            protected void onFastClick(View view) {
            }
        });


    }


    /**
     * Both panels get the same datas list; the table also scrolls so the new row is visible.
     */
    private void notifyDataSetChanged() {

        if (mTablePanel != null) {
            //刷新适配器
            mTablePanel.setDatas(datas);
            mTablePanel.smoothScrollToPosition();
        }

        if (mGraphPanel != null) {
            //刷新画图
            mGraphPanel.setDatas(datas);
        }

    }


    /**
     * 获取反转 List
     */
    private List<RecordBean> getReverseList(List<RecordBean> source) {
        // Builds a new list in reverse order, so [a, b, c] becomes [c, b, a] and the source is
        // left unchanged.
        List<RecordBean> newList = new ArrayList<>();
        for (int i = source.size() - 1; i >= 0; i--) {
            newList.add(source.get(i));
        }
        return newList;
    }


    @Override
    public void resetRecord() {

        try {
            // The counter is not cleared here; the next addToRecord finds a size of 1 and starts a
            // new one.
            datas.clear();
            notifyDataSetChanged();


            txt_duration.setText("");
            txt_max_sound.setText("");
            txt_min_sound.setText("");
            txt_avg_sound.setText("");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean checkNeedSave() {

        try {
            // Saving is only offered once at least one record exists.
            if (datas.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    private void showMode_sound() {


        // 预警 上下限设置
        MeasureParam_Sound measureParam_sound = ModuleConfig.get_MeasureParam_Sound(mContext);
        // Warning limits and unit come from the stored sound settings and are drawn as warning
        // lines on the graph.
        double value_max = measureParam_sound.value_max;
        double value_min = measureParam_sound.value_min;
        int unitId = measureParam_sound.unitId;


        if (mGraphPanel != null) {
            // Sound has one value series, so the graph's Z axis is turned off.
            mGraphPanel.setHaxZ(false);
            mGraphPanel.setUnits(61, 0, 0);
            mGraphPanel.setWarm(value_max, value_min, unitId);
        }

        // 标题头部分的描述
        if (mTablePanel != null) {

            mTablePanel.setDeviceType(deviceType);

            // Header texts are looked up in the language stored in the settings.
            int langType = ModuleConfig.get_langType(mContext);
            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_num);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_time);
            String lab_sound = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_sound);
            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(mContext, langType, LangKey.Record_listLab_hot);

            exel_lab_1 = lab_num;
            exel_lab_2 = lab_sound;
            exel_lab_3 = lab_time;
            exel_lab_4 = "";

            // The table shows three columns (number, sound, time) and leaves the fourth label
            // empty.
            mTablePanel.setTxtLabel(3, lab_num, lab_sound, lab_time, "");
        }

    }


    private void updateStatus(RecordBean recordBean) {

        try {

            // Fixed flag positions: 1 trigger, 4 min, 5 max, 6 avg and 7 hold. An array shorter
            // than 8 throws, the exception is printed, and the button and mode stay as they were.
            int[] status = recordBean.status;


            int rst_status_trigger = status[1];
            int rst_status_hold = status[7];
            int rst_status_mode_min = status[4];
            int rst_status_mode_max = status[5];
            int rst_status_mode_avg = status[6];


            // A flag of 1 shows the min_ic_hold drawable, and any other value shows
            // min_ic_hold_down.
            if (rst_status_hold == 1) {
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold));
            } else {
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold_down));
            }

            // The three mode flags are merged into one mode value that selects which label is
            // highlighted.
            setMode(ModeType_Value.getValueMode_Real(rst_status_mode_min, rst_status_mode_max, rst_status_mode_avg));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置    显示模式
     */
    private void setMode(int type) {

        // All three labels are set to grey first, so a highlight from the previous reading is
        // cleared before the new one is applied.
        lab_max.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_min.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_avg.setTextColor(mContext.getColor(R.color.mini_gray));

        if (ModeType_Value.M_Max == type) {
            lab_max.setTextColor(mContext.getColor(R.color.mini_orange));
        }

        if (ModeType_Value.M_Min == type) {
            lab_min.setTextColor(mContext.getColor(R.color.mini_orange));
        }

        if (ModeType_Value.M_Avg == type) {
            lab_avg.setTextColor(mContext.getColor(R.color.mini_orange));
        }
    }


    private void updateValueImg(float value) {

        // The value is picked into icon levels by range. Below 100, under 10 gives level 0, under
        // 30 level 1, under 60 level 2 and otherwise level 3; for example, 45 shows level 2.
        // Values of 300 or more always show level 5.
        if (value < 100) {

            if (value < 10) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_0));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_0));

            } else if (value < 30) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_1));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_1));

            } else if (value < 60) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_2));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_2));
            } else {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_3));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_3));
            }

        } else if (value < 200) {

            if (value < 230) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_2));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_2));

            } else if (value < 260) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_3));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_3));

            } else {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_4));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_4));
            }


        } else if (value < 300) {

            if (value < 330) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_3));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_3));

            } else if (value < 360) {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_4));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_4));

            } else {

                img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_5));
                img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_5));
            }
        } else {

            img_sound_left.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_left_5));
            img_sound_right.setBackground(mContext.getDrawable(R.drawable.mini_ic_sound_right_5));
        }
    }


    //---------------------------------------------------------------------------
    // Live Power 最值、均值 相关计算
    //---------------------------------------------------------------------------
    private void doCountValue(RecordBean recordBean) {

        // A new counter starts with the first record of each session, so statistics never mix with
        // records cleared by resetRecord.
        if (datas.size() == 1) {
            mCounter_Live = new Counter_Live();
        }

        if (mCounter_Live != null) {
            mCounter_Live.addBean(recordBean);


            int unit_1_raw = recordBean.unit_1_raw;
            int unit_1 = recordBean.unit_1;


            // The counter holds raw values; they are converted with the latest record's units, so
            // a unit change during a recording shows every statistic in the new unit.
            double max = mCounter_Live.max_y;
            double min = mCounter_Live.min_y;
            double avg = mCounter_Live.avg_y;


            double max_show = BaseMsg.Unit.unitChange(max, unit_1_raw, unit_1);
            double min_show = BaseMsg.Unit.unitChange(min, unit_1_raw, unit_1);
            double avg_show = BaseMsg.Unit.unitChange(avg, unit_1_raw, unit_1);

            txt_max_sound.setText(String.format("%.2f", max_show));
            txt_min_sound.setText(String.format("%.2f", min_show) + "");
            txt_avg_sound.setText(String.format("%.2f", avg_show) + "");


        }

    }


    private void countDuration() {

        // The duration is the span between the first and last stored records, so a single record
        // shows zero.
        long recordTime = getRecordTime();
        String showTime = TimeUtil.long2HH_mm_ss(recordTime);
        txt_duration.setText(showTime + "");
    }


    private long getRecordTime() {

        try {
            // With an empty list, get(0) throws; the exception is caught and 0 is returned. With
            // times 1000 and 61000 the result is 60000.
            long start = datas.get(0).time;
            long end = datas.get(datas.size() - 1).time;

            return end - start;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


}
