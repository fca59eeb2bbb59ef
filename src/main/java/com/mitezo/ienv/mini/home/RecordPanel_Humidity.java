/*
 * Drives the humidity recording screen, where humidity is the main value and temperature the
 * secondary one. Each reading that arrives goes to showMsg for the live display and to addToRecord
 * for logging. Logged readings accumulate in the inherited datas list, which is handed to a table
 * and a graph, and running max, min and average values are kept alongside. Tapping hold, max, min
 * or avg sends a one-byte command over Bluetooth, and the highlighted state only changes when a
 * later reading's status bytes report it back. bindClick dereferences views directly, so initView
 * must already have filled them when the base constructor returns.
 */
package com.mitezo.ienv.mini.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.widget.GraphPanel;
import com.mitezo.ienv.mini.widget.TablePanel;

import java.util.ArrayList;
import java.util.List;

public class RecordPanel_Humidity extends RecordPanel_Base {

    LinearLayout lay_chart;
    LinearLayout lay_datas;

    TextView txt_duration;

    TextView txt_value_humidity; //主值
    TextView txt_value_hot; //副值
    TextView txt_unit_humidity; //主值单位
    TextView txt_unit_hot; //副值单位

    Button btn_hold; // hold键
    Button btn_right;

    TextView lab_max; //最大
    TextView lab_min; // 最小
    TextView lab_avg; //平均

    TextView txt_max_hot;
    TextView txt_min_hot;
    TextView txt_avg_hot;

    TextView txt_max_hum;
    TextView txt_min_hum;
    TextView txt_avg_hum;

    /**
     * Filled by showMode_humity with the localized header texts in table order (number, humidity,
     * temperature, time); they stay null if the table panel did not exist at that point.
     */
    String exel_lab_1;
    String exel_lab_2;
    String exel_lab_3;
    String exel_lab_4;

    TablePanel mTablePanel;
    GraphPanel mGraphPanel;

    /**
     * Null until the first record is added, then replaced each time the list grows to exactly one
     * entry, so statistics restart with every new recording.
     */
    Counter_Live mCounter_Live; //统计

    public RecordPanel_Humidity(Context context, Activity activity) {
        super(context, activity);
        // Set before showMode_humity because that method passes deviceType to the table panel.
        deviceType = DeviceType.DEV_TYPE_UT333;
        showMode_humity();
        bindClick();
    }


    @Override
    public void showMsg(RecordBean myRecordBean) {
        try {
            // The stored value is converted from the unit the device sent to the unit chosen for
            // display, and getValueByKey supplies the matching unit label.
            double d_humidity = BaseMsg.Unit.unitChange(myRecordBean.value_1, myRecordBean.unit_1_raw, myRecordBean.unit_1);
            String unit_humidity = BaseMsg.Unit.getValueByKey(myRecordBean.unit_1);

            double d_temp = BaseMsg.Unit.unitChange(myRecordBean.value_2, myRecordBean.unit_2_raw, myRecordBean.unit_2);
            String unit_temp = BaseMsg.Unit.getValueByKey(myRecordBean.unit_2);

            //显示主值
            txt_value_humidity.setText("" + d_humidity);
            txt_unit_humidity.setText(unit_humidity);
            //显示副值
            txt_value_hot.setText("" + d_temp);
            txt_unit_hot.setText(unit_temp);


            //更新一些状态（mode,hold 等）
            updateStatus(myRecordBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToRecord(RecordBean myRecordBean) {
        // Numbers are 1-based positions: with three records already held the new one gets 4, and
        // after resetRecord numbering starts again at 1.
        myRecordBean.num = datas.size() + 1;
        // The add must happen before doCountValue and countDuration, because the first checks
        // datas.size() == 1 to start fresh statistics and the second reads the newest entry as the
        // last element.
        datas.add(myRecordBean);
        notifyDataSetChanged();

        //更新极值（平均值）
        doCountValue(myRecordBean);


        //更新显示时间
        countDuration();
    }

    @Override
    public void resetRecord() {
        // The statistics object is not cleared here; the next first record replaces it.
        try {
            //列表
            datas.clear();
            notifyDataSetChanged();

            //计时器
            txt_duration.setText("");

            //最小，最大，平均值
            txt_max_hot.setText("");
            txt_min_hot.setText("");
            txt_avg_hot.setText("");

            txt_max_hum.setText("");
            txt_min_hum.setText("");
            txt_avg_hum.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkNeedSave() {
        try {
            // True as soon as one record exists.
            if (datas.size() > 0) return true;
            else return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void updateRecordTime(long recordTime) {
        // Uses the same HH:mm:ss formatting as countDuration, so either source can update the
        // label.
        String time = TimeUtil.long2HH_mm_ss(recordTime);
        txt_duration.setText("" + time);
    }


    @Override
    public void checkAlarm(RecordBean myRecordBean) {

        //是否开启主次报警
        boolean is_y = ModuleConfig.get_MeasureParam_Humidity(mContext).isWarmMode_humidity;
        boolean is_z = ModuleConfig.get_MeasureParam_Humidity(mContext).isWarmMode_hot;

        //获取主次的最大和最小值
        MeasureUtil mUtil = new MeasureUtil();
        // MeasureUtil loads the limits and enable flags for this device type; the alarm decisions
        // below use its flags.
        mUtil.init(mContext, deviceType);
        double maxY = mUtil.maxY;
        double minY = mUtil.minY;
        double maxZ = mUtil.maxZ;
        double minZ = mUtil.minZ;
        boolean isWarmMode_y = mUtil.isWarmMode_y;
        boolean isWarmMode_z = mUtil.isWarmMode_z;

        // With neither channel enabled no sound is played.
        if (!isWarmMode_y && !isWarmMode_z) {
            return;
        }


        //判断主值是否高了低了
        if (isWarmMode_y) {
            // The raw value_1 is compared, not the unit-converted one, and the comparisons are
            // strict: with maxY 80, a reading of 80.5 plays the max sound while 80 plays nothing.
            // Each channel plays at most one sound, but both channels together can play two per
            // reading.
            if (myRecordBean.value_1 > maxY) {
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
            } else if (myRecordBean.value_1 < minY) {
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
            }
        }
        //判断次值是否高了低了
        if (isWarmMode_z) {
            if (myRecordBean.value_2 > maxZ) {
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
            } else if (myRecordBean.value_2 < minZ) {
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
            }
        }
    }


    @Override
    protected View initView() {
        // Inflated without a parent; the returned root is handed back to the base class.
        View v = LayoutInflater.from(mContext).inflate(R.layout.min_record_humidity, null);
        // If a lookup throws, the remaining fields stay null and the exception is only logged.
        try {
            lay_chart = v.findViewById(R.id.lay_chart);
            lay_datas = v.findViewById(R.id.lay_datas);

            btn_hold = v.findViewById(R.id.btn_hold);
            btn_right = v.findViewById(R.id.btn_right);


            txt_duration = v.findViewById(R.id.txt_duration);
            txt_value_humidity = v.findViewById(R.id.txt_value_humidity);
            txt_value_hot = v.findViewById(R.id.txt_value_hot);
            txt_unit_humidity = v.findViewById(R.id.txt_unit_humidity);
            txt_unit_hot = v.findViewById(R.id.txt_unit_hot);

            lab_max = v.findViewById(R.id.lab_max);
            lab_min = v.findViewById(R.id.lab_min);
            lab_avg = v.findViewById(R.id.lab_avg);

            txt_max_hot = v.findViewById(R.id.txt_max_hot);
            txt_min_hot = v.findViewById(R.id.txt_min_hot);
            txt_avg_hot = v.findViewById(R.id.txt_avg_hot);

            txt_max_hum = v.findViewById(R.id.txt_max_hum);
            txt_min_hum = v.findViewById(R.id.txt_min_hum);
            txt_avg_hum = v.findViewById(R.id.txt_avg_hum);

            // The panels are attached only after lay_datas and lay_chart are found, because they
            // are added into those containers.
            initTablePanel(true);

            initGraphPanel(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }


    //====================================================

    private void initTablePanel(boolean isShowTablePanel) {
        // The panel is created once and reused.
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
        }
        // Detaching first is required because an Android view can have only one parent, and adding
        // one that is still attached throws IllegalStateException. The -1 arguments are
        // MATCH_PARENT for width and height.
        LayoutUtil.removeView(mTablePanel.getRoot());
        if (isShowTablePanel) {
            lay_datas.addView(mTablePanel.getRoot(), -1, -1);
        }
        mTablePanel.setDatas(datas);
    }

    private void initGraphPanel(boolean isShowGraphPanel) {
        // The same reuse and detach-before-add rule applies as for the table panel.
        if (mGraphPanel == null) {
            mGraphPanel = new GraphPanel(mContext);
        }
        LayoutUtil.removeView(mGraphPanel.getRoot());
        if (isShowGraphPanel) {
            lay_chart.addView(mGraphPanel.getRoot(), -1, -1);
        }
        lay_chart.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 20);
    }


    private void bindClick() {

        // Each listener wraps one command byte in a MsgSet, which builds the bytes to send, and
        // sends them through the shared BluetoothClient. The button's look is not changed here; it
        // follows the device's reply through updateStatus. onFastClick is empty, so taps
        // ComClickListener routes there send nothing.
        btn_hold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet mMsgSet = new MsgSet();
                byte[] pay = new byte[1];
                pay[0] = (byte) BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD;
                mMsgSet.setPayload(pay);
                byte[] send = mMsgSet.getSentByte();
                BluetoothClient.getInstance().sentData(send);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Tapping the max label sends the max command, and its orange highlight appears only once
        // a reading reports max mode.
        lab_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet mMsgSet = new MsgSet();
                byte[] pay = new byte[1];
                pay[0] = (byte) BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX;
                mMsgSet.setPayload(pay);
                byte[] send = mMsgSet.getSentByte();
                BluetoothClient.getInstance().sentData(send);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lab_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet mMsgSet = new MsgSet();
                byte[] pay = new byte[1];
                pay[0] = (byte) BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN;
                mMsgSet.setPayload(pay);
                byte[] send = mMsgSet.getSentByte();
                BluetoothClient.getInstance().sentData(send);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lab_avg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet mMsgSet = new MsgSet();
                byte[] pay = new byte[1];
                pay[0] = (byte) BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_AVG;
                mMsgSet.setPayload(pay);
                byte[] send = mMsgSet.getSentByte();
                BluetoothClient.getInstance().sentData(send);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    /**
     * Both panels receive the same list object, and the table scrolls after each update.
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

    //反转列表数据
    private List<RecordBean> getReverseList(List<RecordBean> datas) {
        // Builds a new list in reverse order and leaves the input unchanged: [a, b, c] gives [c,
        // b, a].
        List<RecordBean> result = new ArrayList<>();
        for (int i = datas.size() - 1; i >= 0; i--) {
            result.add(datas.get(i));
        }
        return result;
    }

    //显示湿度模式
    private void showMode_humity() {
        // Reads the saved humidity settings; humUnitId is passed to the graph as the third setWarm
        // argument.
        MeasureParam_Humidity humidity = ModuleConfig.get_MeasureParam_Humidity(mContext);
        double warm_max = humidity.value_max_hum;
        double warm_min = humidity.value_min_hum;
        int alarmMode = humidity.humUnitId;

        // Because of the null checks, this setup takes effect only if initView created the panels
        // before the constructor reached it.
        if (mGraphPanel != null) {
            mGraphPanel.setHaxZ(true);
            mGraphPanel.setUnits(50, 48, 0);
            mGraphPanel.setWarm(warm_max, warm_min, alarmMode);
        }

        if (mTablePanel != null) {
            mTablePanel.setDeviceType(deviceType);
            int lan = ModuleConfig.get_langType(mContext);
            String num = LangUtil_Mini.getInstance().getWordStrByType(mContext, lan, LangKey.Record_listLab_num);
            String time = LangUtil_Mini.getInstance().getWordStrByType(mContext, lan, LangKey.Record_listLab_time);
            String humity = LangUtil_Mini.getInstance().getWordStrByType(mContext, lan, LangKey.Record_listLab_humity);
            String hot = LangUtil_Mini.getInstance().getWordStrByType(mContext, lan, LangKey.Record_listLab_hot);
            exel_lab_1 = num;
            exel_lab_2 = humity;
            exel_lab_3 = hot;
            exel_lab_4 = time;
            // The count 4 matches the four label strings passed after it.
            mTablePanel.setTxtLabel(4, num, humity, hot, time); //设置表头
        }
    }


    //更新当前状态（color,hold,mode...）
    private void updateStatus(RecordBean myRecordBean) {
        try {
            // Indexes 4 to 7 of status must exist; a shorter array throws, and the catch leaves
            // the hold and mode display unchanged.
            int color = myRecordBean.status[1];
            int isHold = myRecordBean.status[7];
            int modeA = myRecordBean.status[4];
            int modeB = myRecordBean.status[5];
            int modeC = myRecordBean.status[6];
            // Only a value of exactly 1 selects min_ic_hold; any other value selects the
            // pressed-down drawable.
            if (isHold == 1) btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold));
            else btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold_down));
            setMode(ModeType_Value.getValueMode_Real(modeA, modeB, modeC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 模式设置
    private void setMode(int mode) {
        // All three labels are first reset to gray, so at most one label is orange, and a mode
        // other than max, min or avg leaves all of them gray.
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

    //更新极值（平均值）
    private void doCountValue(RecordBean bean) {
        // The size check relies on addToRecord having already added this bean.
        if (datas.size() == 1) {
            mCounter_Live = new Counter_Live();
        }
        if (mCounter_Live != null) {
            mCounter_Live.addBean(bean);
            //根据单位换算得到最大，最小和平均数值，并显示极值
            double d_max_y = BaseMsg.Unit.unitChange(mCounter_Live.max_y, bean.unit_1_raw, bean.unit_1);
            double d_min_y = BaseMsg.Unit.unitChange(mCounter_Live.min_y, bean.unit_1_raw, bean.unit_1);
            double d_avg_y = BaseMsg.Unit.unitChange(mCounter_Live.avg_y, bean.unit_1_raw, bean.unit_1);
            // Two decimals with rounding: 45.678 shows as "45.68". String.format uses the default
            // locale, so the decimal separator can be a comma.
            txt_max_hum.setText(String.format("%.2f", d_max_y));
            txt_min_hum.setText(String.format("%.2f", d_min_y) + "");
            txt_avg_hum.setText(String.format("%.2f", d_avg_y) + "");
            //显示极值
            double d_max_z = BaseMsg.Unit.unitChange(mCounter_Live.max_z, bean.unit_2_raw, bean.unit_2);
            double d_min_z = BaseMsg.Unit.unitChange(mCounter_Live.min_z, bean.unit_2_raw, bean.unit_2);
            double d_avg_z = BaseMsg.Unit.unitChange(mCounter_Live.avg_z, bean.unit_2_raw, bean.unit_2);
            txt_max_hot.setText(String.format("%.2f", d_max_z));
            txt_min_hot.setText(String.format("%.2f", d_min_z) + "");
            txt_avg_hot.setText(String.format("%.2f", d_avg_z) + "");
        }
    }

    //更新时间
    private void countDuration() {
        // The time spans the first to the last record's timestamps: times 1000 and 6000 give 5000,
        // formatted by TimeUtil in the units RecordBean.time uses.
        long duration = getRecordTime();
        String time = TimeUtil.long2HH_mm_ss(duration);
        txt_duration.setText("" + time);
    }


    //获取记录的时长
    private long getRecordTime() {
        try {
            // With one record the duration is 0; with an empty list get throws and the catch
            // returns 0.
            long startTime = datas.get(0).time;
            long currentTime = datas.get(datas.size() - 1).time;
            return currentTime - startTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected boolean updateTheme() {
        // Returns false without changing any view.
        return false;
    }


}
