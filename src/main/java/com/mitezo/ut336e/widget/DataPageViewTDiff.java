/*
 * Shows a data sheet of temperature-difference records on one page. init inflates the layout and
 * sets fixed localized titles. setData and setReportInfo only store references. notifyDataChange
 * then fills the unit and alarm fields from the report and builds the rows: the first 30 records
 * go in the llData1 column and the rest in llData2, and setDataPage turns each record into one
 * four-cell row. setReportInfo must be given a non-null report before notifyDataChange runs,
 * because that method reads the report's measurement parameters directly.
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
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DataPageViewTDiff extends BaseDataPageView {
    public DataPageViewTDiff(Context context) {
        super(context);
        // Every constructor ends in init, so the child views and titles exist whichever
        // constructor the framework uses.
        init();
    }

    public DataPageViewTDiff(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPageViewTDiff(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataPageViewTDiff(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private TextView tvTitle;
    private LinearLayout llData1;
    private LinearLayout llData2;
    private TextView tvTempUnitTitle;
    private TextView tvTempUnitValue;
    private TextView tvAlarmTitle;
    private TextView tvAlarmValue;
    private TextView tvExegesis;
    /**
     * Starts empty, so notifyDataChange still runs with no rows if setData was never called.
     * setData stores the caller's list itself.
     */
    private List<PageDataBean> data=new ArrayList<>();
    private ReportInfo info;

    private void init(){
        // With attachToRoot true this view becomes the layout's parent, which lets the
        // findViewById calls below find the child views.
        LayoutInflater.from(getContext()).inflate(R.layout.ut336e_view_data_page_tdiff,this,true);
        tvTitle = findViewById(R.id.tv_title);
        llData1 = findViewById(R.id.ll_data_1);
        llData2 = findViewById(R.id.ll_data_2);
        tvExegesis = findViewById(R.id.tv_exegesis);
        tvTempUnitTitle = findViewById(R.id.tv_temp_unit_title);
        tvTempUnitValue = findViewById(R.id.tv_temp_unit_value);
        tvAlarmTitle = findViewById(R.id.tv_alarm_title);
        tvAlarmValue = findViewById(R.id.tv_alarm_value);

        // The language type is read from the module config only here, so the labels follow the
        // language that was set when the view was built.
        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String sheet = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Data_sheet);
        String exegesis = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Exegesis);
        String tempUnit = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_hot);
        String tempDiffAlarm = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.temp_delta_alarm);
        tvTitle.setText(sheet);
        tvExegesis.setText(exegesis);
        // A colon is added after the localized word, so a word "Unit" becomes "Unit:".
        tvTempUnitTitle.setText(tempUnit+":");
        tvAlarmTitle.setText(tempDiffAlarm+":");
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
        int unitType_press = info.mMeasureParam.unitType_press;
        // The same unit name serves as the stand-alone unit label and as the suffix of the alarm
        // threshold.
        String tUnit = UnitType_Hot.getNameByType(info.mMeasureParam.unitType_hot);
        // The threshold goes through MathUtil.format with 1, then the unit name is appended. The
        // alarm field shows the result with a leading "±".
        String deltaT = MathUtil.format(info.mMeasureParam.alarm_max_TDiff,1)+tUnit;

        tvTempUnitValue.setText(tUnit);
        tvAlarmValue.setText("±"+deltaT);

        List<PageDataBean> data1 = new ArrayList<>();
        List<PageDataBean> data2 = new ArrayList<>();
        // With 30 or fewer records the second column is hidden. Nothing in this class makes it
        // visible again.
        if (data.size()<=30){
            llData2.setVisibility(GONE);
        }
        // Records at index 0 to 29 go to data1 and index 30 onward to data2. For example, 45
        // records give 30 rows on the left and 15 on the right.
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
     * Inflates one item row per record and appends it to the given container, which is llData1 or
     * llData2 despite the parameter name. Rows are added after any rows the container already
     * holds. The cells hold time, T1, T2 and deltaT in that order.
     */
    private void setDataPage(LinearLayout llData1, List<PageDataBean> data) {
        for (PageDataBean bean1 : data) {
            // With a null parent the item's root layout attributes are ignored, so addView gives
            // the row the container's default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_item_data_page_4, null, false);
            llData1.addView(view);
            TextView view1 = view.findViewById(R.id.tv_1);
            TextView view2 = view.findViewById(R.id.tv_2);
            TextView view3 = view.findViewById(R.id.tv_3);
            TextView view4 = view.findViewById(R.id.tv_4);
            view1.setText(bean1.timeStr);
            view2.setText(bean1.T1);
            view3.setText(bean1.T2);
            view4.setText(bean1.deltaT);

            // Only status 2 turns a row red. Rows with any other status keep the item layout's
            // text color.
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
