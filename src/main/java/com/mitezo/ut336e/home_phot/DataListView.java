/*
 * Shows recorded measurements as a table that scrolls sideways: a header row sits above a ListView
 * whose rows come from DataListAdapter. updateTheme rebuilds the header labels from the configured
 * language and units. It picks the set of four labels for columns 1–4 from pressType_left and for
 * columns 5–8 from pressType_right. setPlateMode stores the mode and the two sides, passes the
 * mode to the header and adapter, and relabels the header. In double mode it also doubles the
 * container width so the extra columns can be scrolled into view. setData replaces the shown
 * records.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DataListView extends BaseWidget
{
    /**
     * setData clears and refills this same list instead of replacing it, then hands it to the
     * adapter again.
     */
    List<RecordBean> allData = new ArrayList<>();

    ListView list_view;
    DataListAdapter mDataListAdapter;

    LinearLayout  containerLay;
    DataItemView  mHeaderView;

    /**
     * Defaults are single plate with the low-pressure side on the left and the high side on the
     * right; updateTheme reads the two side fields to choose the header labels.
     */
    int plateMode       = PlateMode.T_Single;
    int pressType_left  = PressureType.T_Low;
    int pressType_right = PressureType.T_Height;

    public DataListView(Context context, Activity activity) {
        super(context, activity);
        // updateTheme dereferences mHeaderView, so the header must already have been built by
        // initView when this runs.
        updateTheme();
    }

    @Override
    protected View initView() {

        HorizontalScrollView hScrollView = new HorizontalScrollView(mContext);

        LinearLayout layout = new LinearLayout(mContext);

        containerLay = new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the vertical container fills the inner layout; setPlateMode later
        // overrides its width.
        layout.addView(containerLay, -1, -1);

        // The header is added before the list, so it stays above the rows and does not scroll with
        // them vertically.
        initHeaderView(containerLay);
        initListView(containerLay);

        // The scrolled content starts exactly one screen wide, so nothing scrolls sideways until
        // double mode widens containerLay.
        LinearLayout.LayoutParams lay1 = new LinearLayout.LayoutParams(DeviceUtil.getDeviceWidth(mActivity), -1);
        hScrollView.addView(layout, lay1);


        return hScrollView;
    }

    @Override
    protected boolean updateTheme() {
        // Language and units are read from the config on each call, so a settings change appears
        // after the next updateTheme.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String time = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        String num = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_num);


        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        String hotUnitName = UnitType_Hot.getNameByType(unitType_hot);
        String pressUnitName = UnitType_Pressure.getName(unitType_press);

        // Each label is a value name, a newline, then its unit, giving two-line column titles, for
        // example the low-pressure name above the pressure unit name.
        String lowPressName = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + pressUnitName;
        String lowEvaHotName = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + hotUnitName;
        String lowHotName = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + hotUnitName;
        String lowExceedName = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + hotUnitName;
        String heightPressName = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + pressUnitName;
        String heightEvaHotName = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + hotUnitName;
        String heightHotName = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + hotUnitName;
        String heightExceedName = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + hotUnitName;

        String s1,s2,s3,s4;
        String s5,s6,s7,s8;


        // With the defaults (left T_Low, right T_Height), columns 1–4 get the four low-side labels
        // and columns 5–8 the high-side ones; any value other than T_Low selects the high-side
        // set.
        if(pressType_left == PressureType.T_Low)
        {
            s1 = lowPressName;
            s2 = lowEvaHotName;
            s3 = lowHotName;
            s4 = lowExceedName;
        }else {
            s1 = heightPressName;
            s2 = heightEvaHotName;
            s3 = heightHotName;
            s4 = heightExceedName;
        }

        if(pressType_right == PressureType.T_Low)
        {
            s5 = lowPressName;
            s6 = lowEvaHotName;
            s7 = lowHotName;
            s8 = lowExceedName;
        }else {
            s5 = heightPressName;
            s6 = heightEvaHotName;
            s7 = heightHotName;
            s8 = heightExceedName;
        }


        mHeaderView.txt_num.setText(num);
        mHeaderView.txt_time.setText(time);
        mHeaderView.txt_value_1.setText(s1);
        mHeaderView.txt_value_2.setText(s2);
        mHeaderView.txt_value_3.setText(s3);
        mHeaderView.txt_value_4.setText(s4);
        mHeaderView.txt_value_5.setText(s5);
        mHeaderView.txt_value_6.setText(s6);
        mHeaderView.txt_value_7.setText(s7);
        mHeaderView.txt_value_8.setText(s8);

        mHeaderView.setTypeface(true );

        return false;
    }

    private void initListView(LinearLayout containerLay) {
        list_view = new ListView(mContext);

        // A 1 dp divider in the same colour as the header's border lines keeps row separators
        // matching the header.
        list_view.setDivider(new ColorDrawable(Color.parseColor("#EFEFEF")));
        list_view.setDividerHeight(DeviceUtil.dip2px(mContext,1));

        mDataListAdapter = new DataListAdapter(mContext);
        list_view.setAdapter(mDataListAdapter);

        containerLay.addView(list_view, -1,-1);


        //匿名函数
        mDataListAdapter.setItemListener(new DataItemListener() {
            @Override
            public void onClickOpen(RecordBean bean) {

            }

            @Override
            public void onDelete(RecordBean bean) {
            }
        });
    }

    private void initHeaderView(LinearLayout containerLay) {
        View topLine = new View(mContext);
        topLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
        // The header row is framed by a 1 dp line above and below, with the row itself fixed at 40
        // dp tall.
        containerLay.addView(topLine, -1, DeviceUtil.dip2px(mContext, 1));

        mHeaderView = new DataItemView(mContext);
        containerLay.addView(mHeaderView.getRoot(), -1, DeviceUtil.dip2px(mContext, 40));

        View topLine2 = new View(mContext);
        topLine2.setBackgroundColor(Color.parseColor("#EFEFEF"));
        containerLay.addView(topLine2, -1, DeviceUtil.dip2px(mContext, 1));
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    public void setData(List<RecordBean> list) {
        // The list's entries are copied into allData; a null argument makes addAll throw, and an
        // empty list clears the table.
        allData.clear();
        allData.addAll(list);

        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }

    public void setPlateMode(int plateMode, int pressType_left, int pressType_right) {
        // The sides must be stored before updateTheme runs, because it reads them to pick the
        // labels.
        this.plateMode = plateMode;
        this.pressType_left = pressType_left;
        this.pressType_right = pressType_right;
        mHeaderView.setPlateMode(plateMode);
        mDataListAdapter.setPlateMode(plateMode);
        // Rows are redrawn so they follow the new plate mode passed to the adapter.
        notifyDataSetChanged();

        updateTheme();

        // On a 1080 px wide device, double mode makes the container 2160 px, so the second half is
        // reached by scrolling sideways; single mode sets it back to 1080 px.
        if(plateMode == PlateMode.T_Double)
        {
            containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity)*2;
        }else {
            containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity) ;
        }
    }
    public void smoothScrollToPosition() {
        // Scrolls to the last row at index count−1; the guard skips the call when the list is
        // empty, where that index would be −1.
        if(mDataListAdapter.getCount()>0) list_view.smoothScrollToPosition(mDataListAdapter.getCount()-1);
    }
    public void smoothScrollToTop() {
        // Scrolls back to the first row; nothing happens when there are no rows.
        if(mDataListAdapter.getCount()>0) list_view.smoothScrollToPosition(0);
    }
}
