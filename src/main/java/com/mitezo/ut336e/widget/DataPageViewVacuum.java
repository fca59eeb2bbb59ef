/*
 * Shows a data sheet of vacuum or pressure-hold records on one page. init inflates the layout and
 * sets the labels once, using localized words for the title, note, unit and hold range and fixed
 * text for the start, current and percent fields. setData and setReportInfo only store references.
 * notifyDataChange then converts the hold-range threshold to the report's pressure unit and builds
 * the rows, with the first 30 records in the left column and the rest in the right. setReportInfo
 * must be given a non-null report before notifyDataChange, which reads its measurement parameters
 * directly.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.MathUtil;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Press;

import java.util.ArrayList;
import java.util.List;

public class DataPageViewVacuum extends BaseDataPageView {
    public DataPageViewVacuum(Context context) {
        super(context);
        // Every constructor calls init after super, so the views and labels are ready no matter
        // how the view is inflated.
        init();
    }

    public DataPageViewVacuum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPageViewVacuum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataPageViewVacuum(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private TextView tvTitle;
    private LinearLayout llData1;
    private LinearLayout llData2;
    private TextView tvPressUnitTitle;
    private TextView tvPressUnitValue;
    private TextView tvExegesis;
    private TextView tv_keep_title;
    private TextView tv_start_title;
    private TextView tv_current_title;
    private TextView tv_percent_title;
    private TextView tv_keep_value;
    private TextView tv_start_value;
    private TextView tv_current_value;
    private TextView tv_percent_value;
    /**
     * The empty default lets notifyDataChange build no rows when setData was never called. setData
     * keeps the caller's list reference.
     */
    private List<PageDataBean> data=new ArrayList<>();
    private ReportInfo info;

    private void init(){
        // The layout is attached to this view, so the findViewById calls that follow search its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.ut336e_view_data_page_vacuum,this,true);
        tvTitle = findViewById(R.id.tv_title);
        llData1 = findViewById(R.id.ll_data_1);
        llData2 = findViewById(R.id.ll_data_2);
        tvExegesis = findViewById(R.id.tv_exegesis);
        tvPressUnitTitle = findViewById(R.id.tv_press_unit_title);
        tvPressUnitValue = findViewById(R.id.tv_press_unit_value);
        tv_keep_title = findViewById(R.id.tv_keep_title);
        tv_keep_value = findViewById(R.id.tv_keep_value);
        tv_start_title = findViewById(R.id.tv_start_title);
        tv_current_title = findViewById(R.id.tv_current_title);
        tv_percent_title = findViewById(R.id.tv_percent_title);
        tv_start_value = findViewById(R.id.tv_start_value);
        tv_current_value = findViewById(R.id.tv_current_value);
        tv_percent_value = findViewById(R.id.tv_percent_value);

        // The language comes from the module config when the view is built. The labels below are
        // not refreshed later.
        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String sheet = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Data_sheet);
        String exegesis = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Exegesis);
        String tempUnit = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_press);
        LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_hot);
        LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_pressure_L);
        String press_Keep = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Press_Keep_range);
        tvTitle.setText(sheet);
        tvExegesis.setText(exegesis);
        // tempUnit holds the localized word for the pressure-unit key, and a colon is appended for
        // the title.
        tvPressUnitTitle.setText(tempUnit+":");
        tv_keep_title.setText(press_Keep+":");
        // These three titles are fixed English text, not localized lookups, so they read the same
        // in every language setting.
        tv_start_title.setText("Star:");
        tv_current_title.setText("Current:");
        tv_percent_title.setText("%:");
        // The three value fields get fixed text here, and notifyDataChange does not overwrite
        // them.
        tv_start_value.setText("开始压力");
        tv_current_value.setText("实时压力");
        tv_percent_value.setText("真空度");
    }

    @Override
    public void setData(List<PageDataBean> data) {
        this.data=data;
    }

    @Override
    public void setReportInfo(ReportInfo reportInfo) {
        this.info=reportInfo;
    }

    @Override
    public void notifyDataChange() {
        // One pressure unit type drives the unit name, the value conversion and the number of
        // decimal places, so the displayed value and its suffix agree.
        int unitType_press = info.mMeasureParam.unitType_press;
        String pUnit = UnitType_Pressure.getName(unitType_press);
        // alarm_max_Leak is passed to ChangeValue_Smart with 0 as the second argument and the
        // chosen unit type. It is formatted with that unit's decimal places and suffixed with the
        // unit name, so a unit named "kPa" yields a value ending in "kPa".
        String value_smart = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(info.mMeasureParam.alarm_max_Leak, 0, unitType_press),
                UnitUtil_Press.getDecimalPlaces(unitType_press))+pUnit;//保持范围

        String leakRate = info.mMeasureParam.alarm_max_EV+"%";

        tvPressUnitValue.setText(pUnit);
        tv_keep_value.setText(value_smart);

        List<PageDataBean> data1 = new ArrayList<>();
        List<PageDataBean> data2 = new ArrayList<>();
        // The right column is hidden when all records fit in the left one. Exactly 30 records fill
        // the left column and leave the right one hidden.
        if (data.size()<=30){
            llData2.setVisibility(GONE);
        }
        // The split follows list order, so the left column always holds the earliest 30 records in
        // the order given.
        for (int i = 0; i < data.size(); i++) {
            if (i < 30){
                data1.add(data.get(i));
            }
            if (i >= 30){
                data2.add(data.get(i));
            }
        }
        setDataPage(llData1,data1);
        setDataPage(llData2,data2);

    }

    /**
     * Builds one four-cell item row per record and appends it to the container passed in. The
     * cells show the time, start pressure, current pressure and vacuum percent strings exactly as
     * stored in the record.
     */
    private void setDataPage(LinearLayout llData1, List<PageDataBean> data) {
        for (PageDataBean bean1 : data) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_item_data_page_4, null, false);
            llData1.addView(view);
            TextView view1 = view.findViewById(R.id.tv_1);
            TextView view2 = view.findViewById(R.id.tv_2);
            TextView view3 = view.findViewById(R.id.tv_3);
            TextView view4 = view.findViewById(R.id.tv_4);
            view1.setText(bean1.timeStr);
            view2.setText(bean1.startPress);
            view3.setText(bean1.currentPress);
            view4.setText(bean1.vacuumPercent);

            // Alarm status 2 is the only value that colors a row; any other status leaves the
            // default text color.
            if (bean1.alarmStatus==2)//报警状态下 字体变成红色
            {
                view1.setTextColor(getContext().getColor(R.color.ut336e_red));
                view2.setTextColor(getContext().getColor(R.color.ut336e_red));
                view3.setTextColor(getContext().getColor(R.color.ut336e_red));
                view4.setTextColor(getContext().getColor(R.color.ut336e_red));
            }
        }
    }
}
