/*
 * Shows a live recording screen for a two-channel meter: wind speed on channel 1 and a heat
 * reading on channel 2, both taken from each RecordBean. The host feeds samples through showMsg
 * for the live readout and addToRecord for the log. addToRecord appends to the shared datas list
 * and pushes that list to the table and graph panels. It then refreshes the running max/min/avg
 * from a Counter_Live and recomputes the elapsed time. Tapping hold, max, min or avg sends a
 * one-byte command frame to the meter over Bluetooth, and the meter's status bits in later samples
 * recolour those controls.
 */
package com.mitezo.ienv.mini.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.ienv.mini.bean.BaseMsg.Unit;
import com.mitezo.ienv.mini.bean.ModeType_Value;
import com.mitezo.ienv.mini.bean.MsgSet;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.widget.GraphPanel;
import com.mitezo.ienv.mini.widget.TablePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Record panel for the UT363 device type, set in the constructor before the graph and table are
 * configured.
 */
public class RecordPanel_Wind extends RecordPanel_Base {

    LinearLayout lay_chart;
    LinearLayout lay_datas;
    TablePanel mTablePanel;
    GraphPanel mGraphPanel;
    Button btn_hold;
    Button btn_right;
    TextView txt_duration;
    TextView txt_value_wind;
    TextView txt_value_hot;
    TextView txt_unit_wind;
    TextView txt_unit_hot;

    TextView lab_max;
    TextView lab_min;
    TextView lab_avg;
    TextView txt_max_hot;
    TextView txt_min_hot;
    TextView txt_avg_hot;
    TextView txt_max_wind;
    TextView txt_min_wind;
    TextView txt_avg_wind;
    /**
     * Running statistics for the current log; replaced whenever the log receives its first record,
     * so a reset log starts fresh.
     */
    Counter_Live mCounter_Live;
    /**
     * Column captions filled by showMode_win in table order: number, wind, heat, time.
     */
    String exel_lab_1;
    String exel_lab_2;
    String exel_lab_3;
    String exel_lab_4;
    /**
     * showMode_win and bindClick use the views and panels that initView creates, so those must
     * already exist when the constructor reaches them.
     */
    public RecordPanel_Wind(Context context, Activity act) {
        super(context, act);
        deviceType= DeviceType.DEV_TYPE_UT363;
        showMode_win();
        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
    @Override
    public void showMsg(RecordBean bean) {
        try {
            // Both channels are converted from the unit the sample arrived in (unit_x_raw) to the
            // chosen display unit (unit_x), and shown with Double's default text form rather than
            // rounded.
            double wind = Unit.unitChange(bean.value_1, bean.unit_1_raw,bean.unit_1);
            String unit_wind=Unit.getValueByKey(bean.unit_1);
            double hot = Unit.unitChange(bean.value_2, bean.unit_2_raw,bean.unit_2);
            String unit_hot=Unit.getValueByKey(bean.unit_2);

            txt_value_wind.setText(""+wind);
            txt_unit_wind.setText(unit_wind);

            txt_value_hot.setText(""+hot);
            txt_unit_hot.setText(unit_hot);

            // The level is computed from the raw value_1, not from the converted wind value.
            String level=getSwinLevel(bean.value_1);
            btn_right.setText(level);

            // Any exception, such as a short status array, skips the rest of this update without
            // affecting the record log.
            updateStatus(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToRecord(RecordBean bean) {
        // Numbering is 1-based and follows list position, so the first record after a reset gets
        // num 1.
        bean.num=datas.size()+1;
        datas.add(bean);
        notifyDataSetChanged();
        // This must run after the add, because doCountValue starts a new counter when the list
        // size is exactly 1.
        doCountValue(bean);
        countDuration();

    }

    @Override
    public void resetRecord() {
        try {
            datas.clear();
            notifyDataSetChanged();
            txt_duration.setText("");

            txt_max_hot.setText("");
            txt_min_hot.setText("");
            txt_avg_hot.setText("");

            txt_max_wind.setText("");
            txt_min_wind.setText("");
            txt_avg_wind.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkNeedSave() {
        boolean isHaveData = false;
        try {
            if (datas.size() > 0) {
                isHaveData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHaveData;
    }

    @Override
    public void updateRecordTime(long time) {
        String str_time = TimeUtil.long2HH_mm_ss(time);
        txt_duration.setText(str_time + "");
    }

    @Override
    public void checkAlarm(RecordBean bean) {

        boolean openWarmAlarm_wind=ModuleConfig.get_MeasureParam_Winder(mContext).isWarmMode_speed;
        boolean openWarmAlarm_hot=ModuleConfig.get_MeasureParam_Winder(mContext).isWarmMode_hot;

        // Alarms are skipped only when both the speed and heat warning options are off.
        if(!openWarmAlarm_wind&&!openWarmAlarm_hot){   // no alarm enabled
            return;
        }
        // Thresholds and the per-channel enable flags come from a MeasureUtil set up for this
        // device type. Channel 1 is checked against the Y limits and channel 2 against the Z
        // limits.
        MeasureUtil measureUtil=new MeasureUtil();
        measureUtil.init(mContext,deviceType);

        double maxY=measureUtil.maxY;
        double minY=measureUtil.minY;
        double maxZ=measureUtil.maxZ;
        double minZ=measureUtil.minZ;
        boolean isWarm_y=measureUtil.isWarmMode_y;
        boolean isWarm_z=measureUtil.isWarmMode_z;
        if(isWarm_y){
            // The comparisons are strict, so a value equal to a limit plays nothing. Each channel
            // can sound at most once, so one sample can trigger two sounds.
            if(bean.value_1>maxY){
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX,1);
            }else if(bean.value_1<minY){
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
            }
        }
        if(isWarm_z){
            if(bean.value_2>maxZ){
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX,1);
            }else if(bean.value_2<minZ){
                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN,1);
            }
        }

    }

    @Override
    protected View initView() {
        // If a lookup or cast fails, the exception is only logged, and the layout is returned with
        // the remaining fields left null.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.min_record_wind, null);
        try {
            lay_chart= (LinearLayout) layout.findViewById(R.id.lay_chart);
            lay_datas= (LinearLayout) layout.findViewById(R.id.lay_datas);
            btn_hold= (Button) layout.findViewById(R.id.btn_hold);
            btn_right= (Button) layout.findViewById(R.id.btn_right);
            txt_duration= (TextView) layout.findViewById(R.id.txt_duration);

            txt_value_wind = layout.findViewById(R.id.txt_value_wind);
            txt_value_hot = layout.findViewById(R.id.txt_value_hot);
            txt_unit_wind = layout.findViewById(R.id.txt_unit_wind);
            txt_unit_hot = layout.findViewById(R.id.txt_unit_hot);

            lab_max = layout.findViewById(R.id.lab_max);
            lab_min = layout.findViewById(R.id.lab_min);
            lab_avg = layout.findViewById(R.id.lab_avg);

            txt_max_hot = layout.findViewById(R.id.txt_max_hot);
            txt_min_hot = layout.findViewById(R.id.txt_min_hot);
            txt_avg_hot = layout.findViewById(R.id.txt_avg_hot);

            txt_max_wind = layout.findViewById(R.id.txt_max_wind);
            txt_min_wind = layout.findViewById(R.id.txt_min_wind);
            txt_avg_wind = layout.findViewById(R.id.txt_avg_wind);


            initTablePanel(true);
            initGraphPanel(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    /**
     * Reuses one TablePanel instance and detaches its root from any previous parent before
     * re-adding it, because an Android view can have only one parent. With isPort false, the panel
     * stays detached but still receives the data.
     */
    private void initTablePanel(boolean isPort){
        if(mTablePanel==null){
            mTablePanel=new TablePanel(mContext);
        }
        LayoutUtil.removeView(mTablePanel.getRoot());
        if(isPort){
            lay_datas.addView(mTablePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTablePanel.setDatas(datas);
    }
    private void initGraphPanel(boolean isPort){
        if(mGraphPanel==null){
            mGraphPanel=new GraphPanel(mContext);
        }
        LayoutUtil.removeView(mGraphPanel.getRoot());
        if(isPort){
            lay_chart.addView(mGraphPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lay_chart.postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        },20);
    }
    private void bindClick(){
        // Each control sends one frame: MsgSet wraps a single command byte, and the bytes go out
        // through the shared Bluetooth client. onFastClick does nothing here.
        btn_hold.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet=new MsgSet();
                byte cmd = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD;
                msgSet.setPayload(new byte[]{cmd});
                byte[] d = msgSet.getSentByte();
                BluetoothClient.getInstance().sentData(d);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        lab_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet=new MsgSet();
                byte cmd = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX;
                msgSet.setPayload(new byte[]{cmd});
                byte[] d = msgSet.getSentByte();
                BluetoothClient.getInstance().sentData(d);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lab_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet=new MsgSet();
                byte cmd = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN;
                msgSet.setPayload(new byte[]{cmd});
                byte[] d = msgSet.getSentByte();
                BluetoothClient.getInstance().sentData(d);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        lab_avg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                MsgSet msgSet=new MsgSet();
                byte cmd = BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_AVG;
                msgSet.setPayload(new byte[]{cmd});
                byte[] d = msgSet.getSentByte();
                BluetoothClient.getInstance().sentData(d);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Both panels receive the same list instance, and the table then scrolls.
     */
    private void notifyDataSetChanged() {
        if(mTablePanel!=null){
            mTablePanel.setDatas(datas);
            mTablePanel.smoothScrollToPosition();
        }
        if(mGraphPanel!=null){
            mGraphPanel.setDatas(datas);
        }
    }

    private  List<RecordBean> getReverseList(List<RecordBean> list){
        List<RecordBean> reverse=new ArrayList<>();
        for (int i=list.size()-1;i>=0;i--){
            reverse.add(list.get(i));
        }
        return reverse;
    }
    /**
     * Status layout used here: index 7 is hold, and indices 4, 5 and 6 are the max, min and avg
     * switches that pick the value mode.
     */
    private void updateStatus(RecordBean bean){

        try {
            int[] status = bean.status;
            int ac_dc = status[1];
            int hold=status[7];
            int bodan_max=status[4];
            int bodan_min=status[5];
            int bodan_avg=status[6];
            // A hold flag of 1 shows min_ic_hold; any other value shows min_ic_hold_down.
            if(hold==1){
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold));
            }else {
                btn_hold.setBackground(mContext.getDrawable(R.drawable.min_ic_hold_down));
            }

            int value_mode=  ModeType_Value.getValueMode_Real(bodan_max,bodan_min,bodan_avg);
           setValueMode(value_mode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all three labels to grey, then turns orange the label whose mode matches value_mode.
     */
    private void setValueMode(int value_mode){
        lab_max.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_min.setTextColor(mContext.getColor(R.color.mini_gray));
        lab_avg.setTextColor(mContext.getColor(R.color.mini_gray));
        if(ModeType_Value.M_Max==value_mode){
            lab_max.setTextColor(mContext.getColor(R.color.mini_orange));
        }
        if(ModeType_Value.M_Min==value_mode){
            lab_min.setTextColor(mContext.getColor(R.color.mini_orange));
        }
        if(ModeType_Value.M_Avg==value_mode){
            lab_avg.setTextColor(mContext.getColor(R.color.mini_orange));
        }
    }
    private void doCountValue(RecordBean bean){
        // A size of 1 means this is the first record since the list was empty, so the statistics
        // restart.
        if(datas.size()==1){
            mCounter_Live=new Counter_Live();
        }
        if(mCounter_Live!=null){
            mCounter_Live.addBean(bean);
            int unit_wind=bean.unit_1_raw;
            int unit_wind_to=bean.unit_1;
            double max_wind=mCounter_Live.max_y;
            double min_wind=mCounter_Live.min_y;
            double avg_wind=mCounter_Live.avg_y;

            // Counter values are kept in the raw unit and converted with this bean's units. If the
            // display unit changes mid-log, every statistic is reconverted with the new target.
            max_wind= Unit.unitChange(max_wind,unit_wind,unit_wind_to);
            min_wind= Unit.unitChange(min_wind,unit_wind,unit_wind_to);
            avg_wind= Unit.unitChange(avg_wind,unit_wind,unit_wind_to);

            // Statistics are rounded to two decimals, for example 3.456 shows as "3.46".
            txt_max_wind.setText(String.format("%.2f",max_wind));
            txt_min_wind.setText(String.format("%.2f",min_wind)+"");
            txt_avg_wind.setText(String.format("%.2f",avg_wind)+"");


            int unit_hot=bean.unit_2_raw;
            int unit_hot_to=bean.unit_2;
            double max_hot=mCounter_Live.max_z;
            double min_hot=mCounter_Live.min_z;
            double avg_hot=mCounter_Live.avg_z;

            max_hot= Unit.unitChange(max_hot,unit_hot,unit_hot_to);
            min_hot= Unit.unitChange(min_hot,unit_hot,unit_hot_to);
            avg_hot= Unit.unitChange(avg_hot,unit_hot,unit_hot_to);

            txt_max_hot.setText(String.format("%.2f",max_hot));
            txt_min_hot.setText(String.format("%.2f",min_hot)+"");
            txt_avg_hot.setText(String.format("%.2f",avg_hot)+"");


        }
    }

    private void countDuration(){
        String time=TimeUtil.long2HH_mm_ss(getRecordTime());
        txt_duration.setText(time+"");
    }
    /**
     * Elapsed time is the last record's time minus the first's, for example 61000 − 1000 = 60000.
     * An empty list throws on get(0), and the method then returns 0.
     */
    private  long getRecordTime(){
        long to=0;
        try {
            long from=datas.get(0).time;
            to=datas.get(datas.size()-1).time;
            return to-from;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to;

    }
    /**
     * Maps the speed to a level in steps of 2 from 1 upward: below 1 is level 0, [1,3) is 1, [3,5)
     * is 2, up to [21,23) is 11, and 23 or more is 12. For example, 6.4 gives "3" followed by a
     * space and the localized level word.
     */
    private String getSwinLevel(double value){
        int langType= ModuleConfig.get_langType(mContext);
        String level_str="";
        level_str= " "+ LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Actual_swinLevel);

        if(value<1){
            level_str="0"+level_str;
        }else if(value<3){
            level_str="1"+level_str;
        }else if(value<5){
            level_str="2"+level_str;
        }else if(value<7){
            level_str="3"+level_str;
        }else if(value<9){
            level_str="4"+level_str;
        }
        else if(value<11){
            level_str="5"+level_str;
        }
        else if(value<13){
            level_str="6"+level_str;
        }
        else if(value<15){
            level_str="7"+level_str;
        }
        else if(value<17){
            level_str="8"+level_str;
        }
        else if(value<19){
            level_str="9"+level_str;
        }
        else if(value<21){
            level_str="10"+level_str;
        }
        else if(value<23){
            level_str="11"+level_str;
        }
        else {
            level_str="12"+level_str;
        }
        return level_str;
    }

    /**
     * Each part runs only if its panel already exists. The graph gets a Z axis and warning lines
     * from the saved speed limits and unit. The table gets four localized column captions, also
     * stored in the exel_lab fields.
     */
    private void showMode_win(){
        MeasureParam_Winder measureParam_winder= ModuleConfig.get_MeasureParam_Winder(mContext);
        double maxScr=measureParam_winder.speedValue_max;
        double minScr=measureParam_winder.speedValue_min;
        int unit=measureParam_winder.speedUnitId;

        if(mGraphPanel!=null){
            mGraphPanel.setHaxZ(true);
            mGraphPanel.setUnits(52,48,0);
            mGraphPanel.setWarm(maxScr,minScr,unit);
        }
        if(mTablePanel!=null){
            mTablePanel.setDeviceType(deviceType);
            int langType= ModuleConfig.get_langType(mContext);
            String num=LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Record_listLab_num);
            String time=LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Record_listLab_time);
            String lab_wind=LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Record_listLab_wind);
            String lab_hot=LangUtil_Mini.getInstance().getWordStrByType(mContext,langType, LangKey.Record_listLab_hot);
            exel_lab_1=num;
            exel_lab_2=lab_wind;
            exel_lab_3=lab_hot;
            exel_lab_4=time;
            mTablePanel.setTxtLabel(4,num,lab_wind,lab_hot,time);

        }

    }
}
