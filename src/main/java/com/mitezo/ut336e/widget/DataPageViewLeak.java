/*
 * Builds a data-sheet page for leak, or pressure-hold, records. It follows the same init, setData,
 * setReportInfo and notifyDataChange flow as the other data pages. notifyDataChange also works out
 * the alarm limit: it converts alarm_max_Leak into the selected pressure unit, rounds it to that
 * unit's decimal places and shows it as a ± value followed by the unit name. Rows are split into
 * two columns of up to 30 each, and each row has four cells. setReportInfo must be called before
 * notifyDataChange.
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

public class DataPageViewLeak extends BaseDataPageView {

    /**
     * Defaults to an empty list so notifyDataChange can run before setData. setData keeps the
     * caller's list reference.
     */
    private List<PageDataBean> data = new ArrayList<PageDataBean>();

    private LinearLayout llData1;
    private LinearLayout llData2;

    private TextView tvTitle,tvExegesis;

    private TextView tvPressUnitTitle;
    private TextView tvPressUnitValue;

    private TextView tvAlarmTitle;
    private TextView tvAlarmValue;
    private ReportInfo info;

    public DataPageViewLeak(Context context) {
        super(context);
        init();
    }

    public DataPageViewLeak(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPageViewLeak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataPageViewLeak(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // attachToRoot true puts the inflated views under this view, which the findViewById calls
        // below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.ut336e_view_data_page_leak, this,true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llData1 = (LinearLayout) findViewById(R.id.ll_data_1);
        llData2 = (LinearLayout) findViewById(R.id.ll_data_2);
        tvExegesis = (TextView) findViewById(R.id.tv_exegesis);
        tvPressUnitTitle = (TextView)findViewById(R.id.tv_press_unit_title);
        tvPressUnitValue = (TextView)findViewById(R.id.tv_press_unit_value);
        tvAlarmTitle = (TextView)findViewById(R.id.tv_alarm_title);
        tvAlarmValue = (TextView)findViewById(R.id.tv_alarm_value);

        // The configured language type selects the localized text for each LangKey below.
        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String strTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Data_sheet);
        String strExegesis = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Exegesis);
        String strPressUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_press);
        String strHotUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_hot);
        String strVacuoAlarmTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_pressure_L);
        String strAlarmTempTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Press_Keep_range);

        tvTitle.setText(strTitle);
        tvExegesis.setText(strExegesis);
        tvPressUnitTitle.setText(strPressUnitTitle + ":");
        // The alarm row's label is the Press_Keep_range string followed by a colon. Its value is
        // filled in by notifyDataChange.
        tvAlarmTitle.setText(strAlarmTempTitle + ":");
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
        // Reads from info directly, so calling this before setReportInfo throws a
        // NullPointerException.
        int pressUnitType = this.info.mMeasureParam.unitType_press;
        String strPressUnitTypeStr = UnitType_Pressure.getName(pressUnitType);
        float pressUpperPress = this.info.mMeasureParam.alarm_max_Leak;
        // Passes the stored limit to ChangeValue_Smart with 0 as the second argument and the
        // selected unit type as the third. The result is then formatted to the number of decimal
        // places getDecimalPlaces gives for that unit.
        String pressUpperPressStr = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(pressUpperPress,0,pressUnitType),UnitUtil_Press.getDecimalPlaces(pressUnitType));
        String alarmValueFinalStr = pressUpperPressStr + strPressUnitTypeStr;

        tvPressUnitValue.setText(strPressUnitTypeStr);
        // If the formatted limit is "1.5", the cell shows "±1.5" followed directly by the unit
        // name, with no space between them.
        tvAlarmValue.setText("±" + alarmValueFinalStr);

        List<PageDataBean> pageList1 = new ArrayList<PageDataBean>();
        List<PageDataBean> pageList2 = new ArrayList<PageDataBean>();

        // At 30 rows or fewer, nothing goes to the second column, so it is hidden.
        if (data.size()<=30){
            llData2.setVisibility(GONE);
        }

        // Indices 0 to 29 go to the first column and 30 onward to the second. For example, 31 rows
        // give 30 and 1.
        for (int i = 0; i < data.size(); i++) {
            if (i<30){
                pageList1.add(data.get(i));
            }
            if (i >= 30){
                pageList2.add(data.get(i));
            }
        }

        // The containers are not cleared first, so new rows are added after any existing ones.
        setDataPage(llData1, pageList1);

        setDataPage(llData2, pageList2);    //添加另一页的数据列表

    }

   private void setDataPage(LinearLayout parent, List<PageDataBean> data){
       for(PageDataBean bean : data){
           // Inflated with no parent, so the row gets the LinearLayout's default layout params
           // when it is added.
           View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_item_data_page_4, null,false);
           parent.addView(itemView);

           TextView tvTime = (TextView) itemView.findViewById(R.id.tv_1);
           TextView tvStartPressValue = (TextView) itemView.findViewById(R.id.tv_2);
           TextView tvCurrentPressValue = (TextView) itemView.findViewById(R.id.tv_3);
           TextView tvDeltaPressValue = (TextView) itemView.findViewById(R.id.tv_4);

           // The four cells show the time and the bean's startPress, currentPress and deltaPress
           // strings, in list order.
           tvTime.setText(bean.timeStr);
           tvStartPressValue.setText(bean.startPress);
           tvCurrentPressValue.setText(bean.currentPress);
           tvDeltaPressValue.setText(bean.deltaPress);

           // 标记为报警，显示红色
           if (bean.alarmStatus==2){
               // An alarmStatus of 2 turns all four cells of the row red. Context.getColor(int)
               // needs API level 23.
               tvTime.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvStartPressValue.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvCurrentPressValue.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvDeltaPressValue.setTextColor(getContext().getColor(R.color.ut336e_red));
           }

       }

    }

}
