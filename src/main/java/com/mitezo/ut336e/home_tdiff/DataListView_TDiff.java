/*
 * Builds a horizontally scrollable record table: a fixed header row from DataItemView_TDiff sits
 * above a ListView fed by DataListAdapter_TDiff, both stacked in one vertical container.
 * updateTheme writes the header labels through mHeaderView, which only initView creates, so it can
 * only run once the view is built, as the constructor does after super. setData copies the
 * caller's records into the view's own list, hands that list to the adapter and refreshes it. The
 * two scroll helpers then move the list to its last or first row.
 */
package com.mitezo.ut336e.home_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录页数据列表区
 */
public class DataListView_TDiff extends BaseWidget {

    DataListAdapter_TDiff mDataListAdapter;
    LinearLayout containerLay;
    DataItemView_TDiff mHeaderView;

    ListView list_view;

    /**
     * The list the adapter actually holds; setData refills it in place, so the adapter keeps the
     * same list object across updates.
     */
    List<RecordBean> allData = new ArrayList<>();

    public DataListView_TDiff(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        HorizontalScrollView scrollView = new HorizontalScrollView(mContext);

        this.containerLay = new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        initHeaderView(containerLay);
        initListView(containerLay);

        LinearLayout rootScrollView = new LinearLayout(mContext);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the wrapping width in the next line lets the
        // inner layout grow wider than the HorizontalScrollView so it can scroll sideways.
        rootScrollView.addView(containerLay, -1, -1);
        scrollView.addView(rootScrollView, new LinearLayout.LayoutParams(-2, -1));

        // The container is pinned to the screen width minus 40 dp (20 dp on each side); for
        // example, if dip2px gives 120 px on a 1080 px wide screen, the table is 960 px wide.
        // getLayoutParams is only non-null here because addView above already attached the
        // container.
        containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity) - DeviceUtil.dip2px(mContext, 20*2);

        return scrollView;
    }

    @Override
    protected boolean updateTheme() {

        int lanType = ModuleConfig.getConfigBean(mContext).langType;

        // Header captions are looked up in the language chosen in the module config, so a language
        // change needs another updateTheme call.
        String str_Rec_data_time = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lanType, LangKey.Rec_data_time);
        String str_Rec_data_num = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lanType, LangKey.Rec_data_num);

        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_pressure = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        String str_unitType_hot = UnitType_Hot.getNameByType(unitType_hot);
        String str_unitType_pressure = UnitType_Pressure.getName(unitType_pressure);

        String str_low_press = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + str_unitType_pressure;
        String str_low_Evahot = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + str_unitType_hot;
        String str_low_hot = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + str_unitType_hot;
        String str_low_exhot = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + str_unitType_hot;
        String str_high_press = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + str_unitType_pressure;
        String str_high_Evahot = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + str_unitType_hot;
        String str_high_hot = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + str_unitType_hot;
        String str_high_exhot = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + str_unitType_hot;

        mHeaderView.txt_num.setText(str_Rec_data_num);
        mHeaderView.txt_time.setText(str_Rec_data_time);

        // The three value columns get fixed captions that are not translated.
        mHeaderView.txt_value_1.setText("T1");
        mHeaderView.txt_value_2.setText("T2");
        mHeaderView.txt_value_3.setText("Delta");

        mHeaderView.setTypeface(true);

        return false;
    }

    private void initListView(LinearLayout parent) {
        list_view = new ListView(mContext);
        // A null divider removes the separator lines between rows.
        list_view.setDivider(null);

        mDataListAdapter = new DataListAdapter_TDiff(mContext);
        list_view.setAdapter(mDataListAdapter);
        parent.addView(list_view, -1, -1);
    }

    private void initHeaderView(LinearLayout parent) {
        // The header is full width and a fixed 40 dp tall; the list added afterwards takes the
        // rest of the container.
        LinearLayout.LayoutParams lp_data = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 40));
        mHeaderView = new DataItemView_TDiff(mContext, mActivity);
        parent.addView(mHeaderView.getRoot(), lp_data);
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    /**
     * The argument must not be null, since addAll reads it; the old rows are cleared first so the
     * list holds exactly the new records.
     */
    public void setData(List<RecordBean> allData) {
        this.allData.clear();
        this.allData.addAll(allData);
        mDataListAdapter.setList(this.allData);
        notifyDataSetChanged();
    }

    public void smoothScrollToPosition() {
        // The count check skips empty lists, where cnt - 1 would be -1; otherwise this scrolls to
        // the newest, last row.
        int cnt = mDataListAdapter.getCount();
        if(cnt > 0) {
            list_view.smoothScrollToPosition(cnt - 1);
        }
    }

    public void smoothScrollToTop() {
        int cnt = mDataListAdapter.getCount();
        if(cnt > 0) {
            list_view.smoothScrollToPosition(0);
        }
    }

}
