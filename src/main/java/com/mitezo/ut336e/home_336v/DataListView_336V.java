/*
 * Shows a batch of measurement records twice, as a vertical RecyclerView list and as a line chart
 * above it, with the list scrolling inside a HeaderScrollView. The owner passes records and
 * measurement parameters in through setData; the records are copied into a shared list that backs
 * both the adapter and the landscape-chart launch. Chart data changes are passed up through
 * MyListener. The header scroll container asks getScrollableView for the list so it can hand
 * scrolling over to it.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.lib.base.widget.HeaderScrollHelper;
import com.mitezo.lib.base.widget.HeaderScrollView;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.ScreenUtils_336V;

import java.util.ArrayList;
import java.util.List;

public class DataListView_336V extends BaseWidget implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView list_view;
    LinearLayout containerLay;
    LineChartView_336V lineChart;
    DataListAdapter_336V mDataListAdapter;

    MyListener mMyListener;

    HeaderScrollView scroll_view;
    View btn_switch;

    /**
     * Owned copy of the last records given to setData; the adapter holds this same list instance,
     * so it must be refilled in place rather than replaced.
     */
    List<RecordBean> allData = new ArrayList<>();
    /**
     * Stays null until setData runs, which keeps the landscape-chart button inactive until then.
     */
    MeasureParam mMeasureParam;


    public DataListView_336V(Context context, Activity acty) {
        super(context, acty);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_listview_336v, null);
        list_view = (RecyclerView) root.findViewById(R.id.rv);
        lineChart = (LineChartView_336V) root.findViewById(R.id.lineChart_336v);
        scroll_view = (HeaderScrollView) root.findViewById(R.id.scroll_view);
        // Registers this widget as the scrollable container, so the header view routes scrolling
        // to the list returned by getScrollableView.
        scroll_view.setCurrentScrollableContainer(this);
        btn_switch = root.findViewById(R.id.btn_switch);
        //set height of list
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils_336V.getVisibleHeight(mActivity) - ScreenUtils_336V.dpToPx(mContext, 320));
        // The list gets the visible screen height minus 320 dp, which leaves room for the chart
        // and header; for example, a 2000 px visible height with 320 dp equal to 960 px gives the
        // list 1040 px.
        list_view.setLayoutParams(params);
        mDataListAdapter = new DataListAdapter_336V(mContext);
        list_view.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        list_view.setAdapter(mDataListAdapter);

        btn_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the landscape chart needs at least one record and the parameters from
                // setData.
                if(allData.isEmpty() || mMeasureParam==null) return;
                ChartLandActivity_336V.start(mActivity, allData, mMeasureParam);
            }
        });
        lineChart.setOnLineChartListener(new LineChartView_336V.OnLineChartListener() {
            @Override
            public void onDataChanged() {
                // Chart data changes are forwarded only when a listener has been set.
                if(mMyListener!=null) mMyListener.onDataChanged();
            }

            @Override
            public void onSelect(RecordBean bean) {

            }

            @Override
            public void onSwitch() {
            }
        });
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Reads the language and the temperature and pressure unit settings from the module
        // config, then builds the localized low-side and high-side column captions, each as a
        // value name and its unit on a second line.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String sTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                langType, LangKey.Rec_data_time);
        String sNum = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                langType, LangKey.Rec_data_num);


        int hotType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;


        //Low side values
        String hlName = UnitType_Hot.getNameByType(hotType);
        String preName = UnitType_Pressure.getName(pressType);
        String pre = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + preName;
        String env = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + hlName;
        String sc = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + hlName;
        String sh = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + hlName;

        //High side values
        String cp = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + preName;
        String ce = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + hlName;
        String sc1 = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + hlName;
        String sh1 = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + hlName;
        return false;
    }

    private void initListView(LinearLayout lay) {
        mDataListAdapter = new DataListAdapter_336V(mContext);
        list_view.setAdapter(mDataListAdapter);
        lay.addView(list_view, -1, -1);
    }

    private void initHeaderView(LinearLayout lay) {
    }

    public void smoothScrollToPosition() {
    }

    public void smoothScrollToTop() {
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }


    public Bitmap getViewBitmap() {
        return BitmapUtil.getBitmapFromView(lineChart);
    }

    /**
     * param must be non-null because its unit fields are read right away. The list shows the
     * copied records, while the chart receives the caller's list together with the temperature and
     * vacuum unit types. The adapter is refreshed at the end.
     */
    public void setData(List<RecordBean> data, MeasureParam param) {
        mMeasureParam = param;
        allData.clear();
        allData.addAll(data);
        mDataListAdapter.setList(allData);

        int unitType_hot = mMeasureParam.unitType_hot;
        int unitType_vacuum = mMeasureParam.unitType_vacuum;
        lineChart.setData(data, unitType_hot, unitType_vacuum);
        notifyDataSetChanged();
    }


    public interface MyListener {
        void onDataChanged();
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    /**
     * Returned to the HeaderScrollView, which uses it to decide when scrolling passes from the
     * header to the list.
     */
    @Override
    public View getScrollableView() {
        return list_view;
    }
}
