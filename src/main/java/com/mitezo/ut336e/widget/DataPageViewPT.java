/*
 * Builds a single-table data page for pressure and temperature readings from two sides, labelled
 * left and right. init inflates the layout and sets the title, the unit labels and eight
 * column-header labels from the configured language. After setData and setReportInfo,
 * notifyDataChange shows the pressure and temperature unit names. It then adds one nine-cell row
 * per bean and turns a cell red when that cell's alarm flag is 2. The rows are added only while
 * llData has one child or fewer, so later calls refresh only the unit values.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DataPageViewPT extends BaseDataPageView {

    /**
     * Empty by default, so a first notifyDataChange without setData adds no rows. setData stores
     * the caller's list reference.
     */
    private List<PageDataBean> data = new ArrayList<PageDataBean>();

    private ReportInfo info;

    /**
     * Holds all the table rows. Its child count also decides whether notifyDataChange adds rows.
     */
    private LinearLayout llData;

    private TextView tvTitle,tvExegesis;

    private TextView tvPressUnitTitle;
    private TextView tvPressUnitValue;

    private TextView tvTempUnitTitle;
    private TextView tvTempUnitValue;

    /**
     * Header labels, each given its LangKey text in init.
     */
    private TextView tvLp,tvCo,tvT1,tvSc,tvHp,tvEv,tvT2,tvSh;

    public DataPageViewPT(Context context) {
        super(context);
        init();
    }

    public DataPageViewPT(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPageViewPT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataPageViewPT(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Attaches the inflated layout to this view, so findViewById can find tv_title and the
        // other views right away.
        LayoutInflater.from(getContext()).inflate(R.layout.ut336e_view_data_page_pt, this,true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llData = (LinearLayout) findViewById(R.id.ll_data);
        tvExegesis = (TextView) findViewById(R.id.tv_exegesis);
        tvPressUnitTitle = (TextView)findViewById(R.id.tv_press_unit_title);
        tvPressUnitValue = (TextView)findViewById(R.id.tv_press_unit_value);
        tvTempUnitTitle = (TextView)findViewById(R.id.tv_temp_unit_title);
        tvTempUnitValue = (TextView)findViewById(R.id.tv_temp_unit_value);

        tvLp = (TextView)findViewById(R.id.tv_lp_value);
        tvCo = (TextView)findViewById(R.id.tv_co_value);
        tvT1 = (TextView)findViewById(R.id.tv_t1_value);
        tvSc = (TextView)findViewById(R.id.tv_sc_value);
        tvHp = (TextView)findViewById(R.id.tv_hp_value);
        tvEv = (TextView)findViewById(R.id.tv_ev_value);
        tvT2 = (TextView)findViewById(R.id.tv_t2_value);
        tvSh = (TextView)findViewById(R.id.tv_sh_value);

        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String strTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Data_sheet);
        String strExegesis = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Exegesis);
        String strPressUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_press);
        String strHotUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_hot);
        String strLp = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_pressure_L);
        // The pairs split by suffix: Co shows Value_evaHot_H and Ev shows Value_evaHot_L; Sc shows
        // Value_superHot_H and Sh shows Value_superHot_L.
        String strCo = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_evaHot_H);
        String strT1 = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_temp_L);
        String strSc = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_superHot_H);
        String strHp = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_pressure_H);
        String strEv = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_evaHot_L);
        String strT2 = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_temp_H);
        String strSh = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_superHot_L);

        tvTitle.setText(strTitle);
        tvExegesis.setText(strExegesis);
        // A colon is added to each unit label. The unit names themselves depend on ReportInfo and
        // are set later.
        tvPressUnitTitle.setText(strPressUnitTitle + ":");
        tvTempUnitTitle.setText(strHotUnitTitle + ":");
        tvLp.setText(strLp);
        tvCo.setText(strCo);
        tvT1.setText(strT1);
        tvSc.setText(strSc);
        tvHp.setText(strHp);
        tvEv.setText(strEv);
        tvT2.setText(strT2);
        tvSh.setText(strSh);
    }

    @Override
    public void setData(List<PageDataBean> data) {
        this.data = data;
    }

    @Override
    public void setReportInfo(ReportInfo info) {
        this.info = info;
    }

    @Override
    public void notifyDataChange() {
        // Needs setReportInfo first, since info is used without a null check.
        int pressUnitType = this.info.mMeasureParam.unitType_press;
        String hotUnitType = UnitType_Hot.getNameByType(this.info.mMeasureParam.unitType_hot);
        // 压力单位
        String pressUnitTypeStr = UnitType_Pressure.getName(pressUnitType);
        // The unit values are updated on every call, even when the early return below skips the
        // rows.
        tvPressUnitValue.setText(pressUnitTypeStr);
        tvTempUnitValue.setText(hotUnitType);

        // 表格已有数据则直接返回
        if (llData.getChildCount()>1){
            return;
        }

        for (PageDataBean bean : data) {
            // Inflated without a parent and then added, so the row takes default LinearLayout
            // params. Each row has nine cells: time plus eight values.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_item_data_page_9, null, false);
            llData.addView(itemView);

            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tvLpItemValue = (TextView) itemView.findViewById(R.id.tv_lp);
            TextView tvEvItemValue = (TextView) itemView.findViewById(R.id.tv_ev);
            TextView tvT1ItemValue = (TextView) itemView.findViewById(R.id.tv_t1);
            TextView tvShItemValue = (TextView) itemView.findViewById(R.id.tv_sh);
            TextView tvHpItemValue = (TextView) itemView.findViewById(R.id.tv_hp);
            TextView tvCoItemValue = (TextView) itemView.findViewById(R.id.tv_co);
            TextView tvT2ItemValue = (TextView) itemView.findViewById(R.id.tv_t2);
            TextView tvScItemValue = (TextView) itemView.findViewById(R.id.tv_sc);

            tvTime.setText(bean.timeStr);
            // The left-side values go into the lp, ev, t1 and sh cells, and the right-side values
            // into the hp, co, t2 and sc cells.
            tvLpItemValue.setText(bean.press_left);
            tvEvItemValue.setText(bean.evaHot_left);
            tvT1ItemValue.setText(bean.preHot_left);
            tvShItemValue.setText(bean.superHot_left);
            tvHpItemValue.setText(bean.press_right);
            tvCoItemValue.setText(bean.evaHot_right);
            tvT2ItemValue.setText(bean.preHot_right);
            tvScItemValue.setText(bean.superHot_right);

            // 报警时显示红色
            if (bean.alarmLp==2){
                // Each alarm flag colours only its own cell, and only the lp, hp, t1 and t2 cells
                // ever turn red. Context.getColor(int) needs API level 23.
                tvLpItemValue.setTextColor(getContext().getColor(R.color.ut336e_red));
            }
            if (bean.alarmHp==2){
                tvHpItemValue.setTextColor(getContext().getColor(R.color.ut336e_red));
            }
            if (bean.alarmT1==2){
                tvT1ItemValue.setTextColor(getContext().getColor(R.color.ut336e_red));
            }
            if (bean.alarmT2==2){
                tvT2ItemValue.setTextColor(getContext().getColor(R.color.ut336e_red));
            }
        }
    }

}
