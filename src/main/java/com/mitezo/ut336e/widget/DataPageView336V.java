/*
 * Builds a data-sheet page for a list of vacuum readings. Every constructor calls init, which
 * inflates the layout, binds the views and fills the static labels in the configured language. A
 * caller passes the rows with setData and the measurement settings with setReportInfo, and then
 * calls notifyDataChange. That method fills in the unit values and splits the rows into two
 * columns: the first 30 rows go to llData1 and the rest go to llData2. setReportInfo must come
 * before notifyDataChange, because notifyDataChange reads info without a null check.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据页
 */
public class DataPageView336V  extends BaseDataPageView {

    /**
     * Starts as an empty list, so notifyDataChange draws no rows if setData is never called.
     * setData stores the caller's own list reference.
     */
    private List<PageDataBean> data = new ArrayList<PageDataBean>();

    /**
     * llData1 receives rows at indices 0 to 29, and llData2 receives every row from index 30
     * onward.
     */
    private LinearLayout llData1;
    private LinearLayout llData2;

    private TextView tvTitle,tvExegesis;

    private TextView tv_vacuoUnitLab;
    private TextView tv_vacuoUnitValue;

    private TextView tv_hotUnitLab;
    private TextView tv_hotUnitValue;

    private ReportInfo info;

    public DataPageView336V(Context context) {
        super(context);
        init();
    }

    public DataPageView336V(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataPageView336V(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataPageView336V(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below work straight away.
        LayoutInflater.from(getContext()).inflate(R.layout.ut336e_view_data_page_336v, this,true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llData1 = (LinearLayout) findViewById(R.id.ll_data_1);
        llData2 = (LinearLayout) findViewById(R.id.ll_data_2);
        tvExegesis = (TextView) findViewById(R.id.tv_exegesis);
        tv_vacuoUnitLab = (TextView)findViewById(R.id.tv_vacuoUnitLab);
        tv_vacuoUnitValue = (TextView)findViewById(R.id.tv_vacuoUnitValue);
        tv_hotUnitLab = (TextView)findViewById(R.id.tv_hotUnitLab);
        tv_hotUnitValue = (TextView)findViewById(R.id.tv_hotUnitValue);

        // The language type from the module config decides which localized string each LangKey
        // lookup returns.
        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String strTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Data_sheet);
        String strExegesis = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Exegesis);
        String strPressUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_press);
        String strVacuoUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_vacuo);
        String strHotUnitTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Sett_main_unit_hot);
        String strVacuoAlarmTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Value_pressure_L);
        String strAlarmTempTitle = LangUtil_ut336e.getInstance().getWordStrByType(getContext(),langType, LangKey.Press_Keep_range);

        tvTitle.setText(strTitle);
        tvExegesis.setText(strExegesis);
        // Only the label text is set here. The matching unit values depend on ReportInfo, so
        // notifyDataChange fills them in.
        tv_vacuoUnitLab.setText(strVacuoUnitTitle + ":");
        tv_hotUnitLab.setText(strHotUnitTitle + ":");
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
        // Throws a NullPointerException if setReportInfo has not been called or was given null.
        int vacuoUnitType = this.info.mMeasureParam.unitType_vacuum;
        String vacuoUnitTypeStr = UnitType_Vacuum.getUnitStr(vacuoUnitType);
        String hotUnitType = UnitType_Hot.getNameByType(this.info.mMeasureParam.unitType_hot);
        tv_vacuoUnitValue.setText(vacuoUnitTypeStr);
        tv_hotUnitValue.setText(hotUnitType);

        // Joins the numeric unit type and its display string with an underscore, for the debug log
        // only.
        String nameBySelected = vacuoUnitType + "_" +vacuoUnitTypeStr;
        Log.d("xx", ">>>>descUnitType2:" + nameBySelected);

        List<PageDataBean> pageList1 = new ArrayList<PageDataBean>();
        List<PageDataBean> pageList2 = new ArrayList<PageDataBean>();

        // With 30 rows or fewer, pageList2 stays empty and the second column is hidden. For
        // example, exactly 30 rows fill llData1 and leave llData2 gone.
        if (data.size()<=30){
            llData2.setVisibility(GONE);
        }

        // Splits the rows by index. With 45 rows, pageList1 gets indices 0 to 29 (30 rows) and
        // pageList2 gets 30 to 44 (15 rows). The second list has no upper limit.
        for (int i = 0; i < data.size(); i++) {
            if (i<30){
                pageList1.add(data.get(i));
            }
            if (i >= 30){
                pageList2.add(data.get(i));
            }
        }

        // setDataPage only adds views and never clears the container, so these rows come after any
        // rows already in it.
        setDataPage(llData1, pageList1);

        setDataPage(llData2, pageList2);    //添加另一页的数据列表

    }

   private void setDataPage(LinearLayout parent, List<PageDataBean> data){
       for(PageDataBean bean : data){
           // The row is inflated without a parent and then added. It therefore takes its layout
           // params from the LinearLayout's defaults, not from the item root's layout attributes.
           View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ut336e_item_data_page_336v, null,false);
           parent.addView(itemView);

           TextView tvC1 = (TextView) itemView.findViewById(R.id.tv_1);
           TextView tvC2 = (TextView) itemView.findViewById(R.id.tv_2);
           TextView tvC3 = (TextView) itemView.findViewById(R.id.tv_3);
           TextView tvC4 = (TextView) itemView.findViewById(R.id.tv_4);
           TextView tvC5 = (TextView) itemView.findViewById(R.id.tv_5);

           // Columns in order are the time, then the bean's vacuum_336V, tamb_336V, th2o_336V and
           // delta_336V strings.
           tvC1.setText(bean.timeStr);
           tvC2.setText(bean.vacuum_336V);
           tvC3.setText(bean.tamb_336V);
           tvC4.setText(bean.th2o_336V);
           tvC5.setText(bean.delta_336V);

           // 标记为报警，显示红色
           if (bean.alarmStatus==2){
               // An alarmStatus of 2 turns the first four cells red. The delta cell keeps its
               // layout colour. Context.getColor(int) needs API level 23 or higher.
               tvC1.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvC2.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvC3.setTextColor(getContext().getColor(R.color.ut336e_red));
               tvC4.setTextColor(getContext().getColor(R.color.ut336e_red));
           }

       }

    }

}
