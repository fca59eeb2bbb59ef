/*
 * Builds the report's chart section: a header with a localized title, four colored legend swatches
 * with captions, a unit marker, and a container that shows a stored chart image. Construction
 * binds the views and attaches the unit marker with the configured pressure and temperature units.
 * updateTheme then sets the title and swatch colors. updateChart is called once per report to show
 * the chart bitmap read from reportInfo.filePath_chart and to caption the four swatches from the
 * report's vLine values.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.ChartViewBase;
import com.mitezo.ut336p.home.UnitMarkerView;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RepChart extends BaseWidget {
    LinearLayout lay_chartHeadRoot;
    LinearLayout lay_container;
    TextView txt_title;
    View line_1;
    View line_2;
    View line_3;
    View line_4;
    TextView txt_1;
    TextView txt_2;
    TextView txt_3;
    TextView txt_4;
    UnitMarkerView unitMarkerView;


    public RepChart(Context context, Activity activity) {
        super(context, activity);
        // Runs after super returns and writes to txt_title and the line views, so it assumes
        // initView has already bound them.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_chartinfo, null);
        lay_chartHeadRoot = (LinearLayout) view.findViewById(R.id.lay_chartHeadRoot);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        line_1 = view.findViewById(R.id.line_1);
        line_2 = view.findViewById(R.id.line_2);
        line_3 = view.findViewById(R.id.line_3);
        line_4 = view.findViewById(R.id.line_4);
        txt_1 = (TextView) view.findViewById(R.id.txt_1);
        txt_2 = (TextView) view.findViewById(R.id.txt_2);
        txt_3 = (TextView) view.findViewById(R.id.txt_3);
        txt_4 = (TextView) view.findViewById(R.id.txt_4);
        initUnitView();
        return view;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String chartTxt = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Home_chart);
        this.txt_title.setText(chartTxt);
        // Each swatch takes the static color that ChartViewBase holds for the matching curve, so
        // the legend matches the drawn chart; line_1 to line_4 map to color_11, color_12, color_21
        // and color_22 in that order.
        line_1.setBackgroundColor(ChartViewBase.color_11);
        line_2.setBackgroundColor(ChartViewBase.color_12);
        line_3.setBackgroundColor(ChartViewBase.color_21);
        line_4.setBackgroundColor(ChartViewBase.color_22);
        return false;
    }

    //图表信息
    public void updateChart(ReportInfo reportInfo) {
        try {
            // Clears the previous report's image first, so repeated calls replace the chart
            // instead of stacking images.
            lay_container.removeAllViews();
            Bitmap bitmap_chartBg = BitmapUtil.getBitmapByPath(reportInfo.filePath_chart);
            // A missing or unreadable file leaves the container empty rather than failing, and the
            // legend captions below are still set.
            if (bitmap_chartBg != null) {
                ImageView img_bg = new ImageView(mContext);
                img_bg.setImageBitmap(bitmap_chartBg);
                lay_container.addView(img_bg);
            }

            int vLine_1 = reportInfo.vLine_1;
            int vLine_2 = reportInfo.vLine_2;
            int vLine_3 = reportInfo.vLine_3;
            int vLine_4 = reportInfo.vLine_4;
            // Each vLine value is a ValueType code whose localized name becomes the caption beside
            // the swatch of the same index.
            txt_1.setText(ValueType.getName(mContext, vLine_1));
            txt_2.setText(ValueType.getName(mContext, vLine_2));
            txt_3.setText(ValueType.getName(mContext, vLine_3));
            txt_4.setText(ValueType.getName(mContext, vLine_4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from initView, so the units are read from the config once at build time and are not
     * refreshed by updateTheme.
     */
    protected void initUnitView() {
        try {
            unitMarkerView = new UnitMarkerView(mContext);
            lay_chartHeadRoot.addView(unitMarkerView.getRoot());

            int pressType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
            int hotType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
            String pressStr = PressureUnitType.getName(pressType);
            String hotStr = HotUnitType.getNameByType(hotType);
            unitMarkerView.setUnit(pressStr, hotStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
