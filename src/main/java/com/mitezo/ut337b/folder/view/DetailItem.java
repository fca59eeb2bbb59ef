/*
 * Renders one row of the record detail table as twelve text cells: point, count, date-time, six
 * particle channels and three climate values. Cells are addressed by the integer ids 1 to 12
 * declared below, and setCellText, setCellBG and setCellVisibility map each id to its TextView.
 * The same class serves as the header row of labels and as each data row. initView must have
 * inflated the layout before any setter runs, because every setter dereferences the cell fields it
 * assigns.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBean;

public class DetailItem extends BaseWidget {

    /**
     * Cell ids used by the per-cell setters; each value from 1 to 12 selects one TextView, and an
     * id outside that range matches no branch, so the call does nothing. They are public static
     * but not final, so reassigning one changes which cell every caller reaches.
     */
    public static int ID_pointName=1, ID_times=2, ID_dateTime=3;
    public static int ID_ch1=4, ID_ch2=5, ID_ch3=6, ID_ch4=7, ID_ch5=8, ID_ch6=9;
    public static int ID_temp=10, ID_hum=11, ID_temp_dp=12;

    public DetailItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    TextView txt_pointName, txt_times, txt_dateTime;
    TextView txt_ch1, txt_ch2, txt_ch3, txt_ch4, txt_ch5, txt_ch6;
    TextView txt_temp, txt_hum;
    TextView txt_temp_dp;

    @Override
    protected View initView() {
        // Inflating with a null parent leaves the root without layout params; the list or layout
        // the row is added to supplies them.
        View view = View.inflate(mContext, R.layout.ut337b_rec_detail_item, null);
        txt_pointName = view.findViewById(R.id.txt_pointName);
        txt_times = view.findViewById(R.id.txt_times);
        txt_dateTime = view.findViewById(R.id.txt_dateTime);
        txt_ch1 = view.findViewById(R.id.txt_ch1);
        txt_ch2 = view.findViewById(R.id.txt_ch2);
        txt_ch3 = view.findViewById(R.id.txt_ch3);
        txt_ch4 = view.findViewById(R.id.txt_ch4);
        txt_ch5 = view.findViewById(R.id.txt_ch5);
        txt_ch6 = view.findViewById(R.id.txt_ch6);
        txt_temp = view.findViewById(R.id.txt_temp);
        txt_hum = view.findViewById(R.id.txt_hum);
        txt_temp_dp = view.findViewById(R.id.txt_temp_dp);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        mContext.getDrawable(R.drawable.ut337b_gridcell_white);
        return false;
    }
    /**
     * Uses GONE rather than INVISIBLE, so a hidden point cell takes no width and the remaining
     * cells shift over.
     */
    public void setVis_pointName(boolean visible){
        if (visible){
            txt_pointName.setVisibility(View.VISIBLE);
        }else {
            txt_pointName.setVisibility(View.GONE);
        }
    }
    /**
     * Fills every cell at once in id order, from pointNum in cell 1 to valueTemp_dp in cell 12;
     * DetailView uses it for the header labels.
     */
    public void setText(
            String pointNum, String countNum, String dateTime,
            String ch1, String ch2, String ch3,
            String ch4, String ch5, String ch6,
            String valueTemp, String valueHum, String valueTemp_dp
    ){
        txt_pointName.setText(pointNum);
        txt_times.setText(countNum);
        txt_dateTime.setText(dateTime);
        txt_ch1.setText(ch1);
        txt_ch2.setText(ch2);
        txt_ch3.setText(ch3);
        txt_ch4.setText(ch4);
        txt_ch5.setText(ch5);
        txt_ch6.setText(ch6);
        txt_temp.setText(valueTemp);
        txt_hum.setText(valueHum);
        txt_temp_dp.setText(valueTemp_dp);
    }
    /**
     * Ids are matched in two chains: the first handles 1 and 2, the second 3 to 12. Because the
     * ids are distinct, at most one cell changes per call; e.g. clickId 6 skips the first chain
     * and sets txt_ch3.
     */
    public void setCellBG(Drawable drawable, int clickId){
        if (clickId == ID_pointName){
            txt_pointName.setBackground(drawable);
        }else if (clickId == ID_times){
            txt_times.setBackground(drawable);
        }
        if (clickId == ID_dateTime){
            txt_dateTime.setBackground(drawable);
        }else if (clickId == ID_ch1){
            txt_ch1.setBackground(drawable);
        }else if (clickId == ID_ch2){
            txt_ch2.setBackground(drawable);
        }else if (clickId == ID_ch3){
            txt_ch3.setBackground(drawable);
        }else if (clickId == ID_ch4){
            txt_ch4.setBackground(drawable);
        }else if (clickId == ID_ch5){
            txt_ch5.setBackground(drawable);
        }else if (clickId == ID_ch6){
            txt_ch6.setBackground(drawable);
        }else if (clickId == ID_temp){
            txt_temp.setBackground(drawable);
        }else if (clickId == ID_hum){
            txt_hum.setBackground(drawable);
        }else if (clickId == ID_temp_dp){
            txt_temp_dp.setBackground(drawable);
        }
    }
    /**
     * Uses the same two-chain id dispatch as setCellBG but sets text; setData routes every cell
     * through here.
     */
    public void setCellText(String value, int clickId){
        if (clickId == ID_pointName){
            txt_pointName.setText(value);
        }else if (clickId == ID_times){
            txt_times.setText(value);
        }
        if (clickId == ID_dateTime){
            txt_dateTime.setText(value);
        }else if (clickId == ID_ch1){
            txt_ch1.setText(value);
        }else if (clickId == ID_ch2){
            txt_ch2.setText(value);
        }else if (clickId == ID_ch3){
            txt_ch3.setText(value);
        }else if (clickId == ID_ch4){
            txt_ch4.setText(value);
        }else if (clickId == ID_ch5){
            txt_ch5.setText(value);
        }else if (clickId == ID_ch6){
            txt_ch6.setText(value);
        }else if (clickId == ID_temp){
            txt_temp.setText(value);
        }else if (clickId == ID_hum){
            txt_hum.setText(value);
        }else if (clickId == ID_temp_dp){
            txt_temp_dp.setText(value);
        }
    }
    /**
     * Writes one RecordBean into the row's cells and leaves visibility untouched, so the adapter's
     * channel settings survive rebinding. The time is formatted by TimeUtil with the
     * year-to-seconds pattern. The other fields become text by being appended to an empty string,
     * which applies Java's default string conversion. An exception while reading or formatting
     * fields, e.g. a null pRecBean, is printed and swallowed before any cell is written, so a
     * recycled row keeps its previous values.
     */
    public void setData(int index, RecordBean pRecBean){
        try {
            int countNum = pRecBean.currentCount;
            String strDateTime = "";
            strDateTime += TimeUtil.long2String(pRecBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

            String valueCH1 = "";
            String valueCH2 = "";
            String valueCH3 = "";
            String valueCH4 = "";
            String valueCH5 = "";
            String valueCH6 = "";
            // Channel cells 1 to 6 take the six threshold fields in the same order as the channel
            // names DetailView puts in the header.
            valueCH1 += pRecBean.threshold_03μm;
            valueCH2 += pRecBean.threshold_05μm;
            valueCH3 += pRecBean.threshold_10μm;
            valueCH4 += pRecBean.threshold_30μm;
            valueCH5 += pRecBean.threshold_50μm;
            valueCH6 += pRecBean.threshold_100μm;

            String valueHot = "";
            String valueHum = "";
            String valueDp = "";
            // Temperature, humidity and dew point fill cells 10 to 12.
            valueHot += pRecBean.hotValue;
            valueHum += pRecBean.humValue;
            valueDp += pRecBean.dewPointHot;

            String pointNum = "";
            pointNum += pRecBean.currentPoint;
            setCellText(pointNum, ID_pointName);
            setCellText(countNum+"", ID_times);
            setCellText(strDateTime, ID_dateTime);
            setCellText(valueCH1, ID_ch1);
            setCellText(valueCH2, ID_ch2);
            setCellText(valueCH3, ID_ch3);
            setCellText(valueCH4, ID_ch4);
            setCellText(valueCH5, ID_ch5);
            setCellText(valueCH6, ID_ch6);
            setCellText(valueHot, ID_temp);
            setCellText(valueHum, ID_hum);
            setCellText(valueDp, ID_temp_dp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies a style constant such as Typeface.BOLD to each cell; a null family makes TextView
     * use the default typeface in that style. Only the first nine cells are covered, so the three
     * climate cells keep the style from the layout.
     */
    public void setTextTypeface(
            int int_pointNum, int int_countNum, int int_dateTime,
            int int_ch1, int int_ch2, int int_ch3,
            int int_ch4, int int_ch5, int int_ch6
    ){
        txt_pointName.setTypeface(null, int_pointNum);
        txt_times.setTypeface(null, int_countNum);
        txt_dateTime.setTypeface(null, int_dateTime);
        txt_ch1.setTypeface(null, int_ch1);
        txt_ch2.setTypeface(null, int_ch2);
        txt_ch3.setTypeface(null, int_ch3);
        txt_ch4.setTypeface(null, int_ch4);
        txt_ch5.setTypeface(null, int_ch5);
        txt_ch6.setTypeface(null, int_ch6);

    }

    /**
     * Takes a View visibility constant; DetailView and DetailRecListAdapter call it only with the
     * channel ids 4 to 9, to hide channels the record does not display.
     */
    public void setCellVisibility(int visibility, int clickId){
        if (clickId == ID_pointName){
            txt_pointName.setVisibility(visibility);
        }else if (clickId == ID_times){
            txt_times.setVisibility(visibility);
        }
        if (clickId == ID_dateTime){
            txt_dateTime.setVisibility(visibility);
        }else if (clickId == ID_ch1){
            txt_ch1.setVisibility(visibility);
        }else if (clickId == ID_ch2){
            txt_ch2.setVisibility(visibility);
        }else if (clickId == ID_ch3){
            txt_ch3.setVisibility(visibility);
        }else if (clickId == ID_ch4){
            txt_ch4.setVisibility(visibility);
        }else if (clickId == ID_ch5){
            txt_ch5.setVisibility(visibility);
        }else if (clickId == ID_ch6){
            txt_ch6.setVisibility(visibility);
        }else if (clickId == ID_temp){
            txt_temp.setVisibility(visibility);
        }else if (clickId == ID_hum){
            txt_hum.setVisibility(visibility);
        }else if (clickId == ID_temp_dp){
            txt_temp_dp.setVisibility(visibility);
        }
    }
}
