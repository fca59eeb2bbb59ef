/*
 * Shows measurement records (RecordBean) as a table: a header row over a scrolling list. The
 * header's column titles follow the configured language and units, the plate mode and the pressure
 * stages. initView builds a HorizontalScrollView around a vertical container that holds the
 * header, a 1px divider and a ListView fed by DataListAdapter. setData copies records into
 * allData, passes them and the measure parameters to the adapter, then rebuilds the header titles.
 * setPlateMode resizes the container and rebuilds the titles. updateTheme dereferences
 * mHeaderView, so initView must already have built the header before it runs.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class DataListView extends BaseWidget
{
    /**
     * setData fills this same list object and gives it to the adapter, and getAllData returns it
     * directly, so callers hold the live list rather than a snapshot.
     */
    List<RecordBean> allData = new ArrayList<>();

    ListView list_view;
    DataListAdapter mDataListAdapter;
    DataItemView mHeaderView;
    int plateMode = PlateMode.T_Single;        // 模板模式
    int pressType_left = PressureType.T_Low;    // 左边的压力档
    int pressType_right = PressureType.T_Height;  // 右边的压力档

    /**
     * setData overwrites this with the first record's left pressure stage; with an empty list it
     * keeps its previous value.
     */
    int pressType_single = PressureType.T_Low; // 单档的档数
    LinearLayout containerLay;

    public DataListView(Context context, Activity activity)
    {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView()
    {
        HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
        LinearLayout layout = new LinearLayout(mContext);
        containerLay = new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT, so the container fills the inner layout; setPlateMode later sets the
        // container's own width.
        layout.addView(containerLay, -1, -1);

        initHeaderView(containerLay);
        initListView(containerLay);

        // The inner layout is given exactly one device width inside the horizontal scroller.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtil.getDeviceWidth(mActivity), -1);
        scrollView.addView(layout, lp);
        return scrollView;
    }

    @Override
    protected boolean updateTheme()
    {

        // 更新 表头  标题
        int languageType = ModuleConfig.getConfigBean(mContext).langType;


        String str1 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, languageType, LangKey.Rec_data_time);
        String str2 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, languageType, LangKey.Rec_data_num);
        int hotUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hotUnit = HotUnitType.getNameByType(hotUnitType);
        String pressUnit = PressureUnitType.getName(pressUnitType);


        // Each title is the value name, a newline, then the unit, so header cells show two lines.
        String left1 = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + pressUnit;
        String left2 = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + hotUnit;
        String left3 = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + hotUnit;
        String left4 = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + hotUnit;

        String right1 = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + pressUnit;
        String right2 = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + hotUnit;
        String right3 = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + hotUnit;
        String right4 = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + hotUnit;

        // 按字段顺序
        String value1 = "", value2 = "", value3 = "", value4 = "", value5 = "", value6 = "", value7 = "", value8 = "";
        // Double mode fills all eight cells, one group of four per stage. With the defaults (left
        // low, right high), cells 1-4 get the low-stage titles and cells 5-8 the high-stage
        // titles.
        if (plateMode == PlateMode.T_Double)
        {
            // 对输入的  左右 顺序的值 进行修改
            String tempLeft1 = left1;
            String tempLeft2 = left2;
            String tempLeft3 = left3;
            String tempLeft4 = left4;
            if (pressType_left == PressureType.T_Low)
            {
                value1 = tempLeft1;
                value2 = tempLeft2;
                value3 = tempLeft3;
                value4 = tempLeft4;
            }
            else
            {
                value1 = right1;
                value2 = right2;
                value3 = right3;
                value4 = right4;
            }

            if (pressType_right == PressureType.T_Low)
            {
                value6 = left2;
                value7 = left3;
                value8 = left4;
            }
            else
            {
                value6 = right2;
                value7 = right3;
                value8 = right4;
            }
            // Cell 5 is the pressure title for the right stage, chosen with the same rule as cells
            // 6-8.
            value5 = pressType_right == PressureType.T_Low ? left1 : right1;
        }
        else
        {
            // Single mode fills only cells 1-4, from pressType_single. Cells 5-8 are set to empty
            // so titles from a previous double-mode layout do not remain.
            if (pressType_single == PressureType.T_Low)
            {
                value1 = left1;
                value2 = left2;
                value3 = left3;
                value4 = left4;
                value5 = "";
                value6 = "";
                value7 = "";
                value8 = "";
            }
            else
            {
                value1 = right1;
                value2 = right2;
                value3 = right3;
                value4 = right4;
                value5 = "";
                value6 = "";
                value7 = "";
                value8 = "";
            }
        }

        // txt_num gets the record-number label and txt_time the time label.
        mHeaderView.txt_num.setText(str2);
        mHeaderView.txt_time.setText(str1);
        mHeaderView.txt_value_1.setText(value1);
        mHeaderView.txt_value_2.setText(value2);
        mHeaderView.txt_value_3.setText(value3);
        mHeaderView.txt_value_4.setText(value4);
        mHeaderView.txt_value_5.setText(value5);
        mHeaderView.txt_value_6.setText(value6);
        mHeaderView.txt_value_7.setText(value7);
        mHeaderView.txt_value_8.setText(value8);

        mHeaderView.setTypeface(true);
        return false;
    }

    private void initListView(LinearLayout containerLay)
    {
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter(mContext);
        list_view.setAdapter(mDataListAdapter);
        containerLay.addView(list_view, -1, -1);
        mDataListAdapter.setItemListener(new DataItemListener()
        {
            @Override
            public void onDelete(RecordBean bean)
            {
            }

            @Override
            public void onClickOpen(RecordBean bean)
            {
            }
        });
    }

    private void initHeaderView(LinearLayout containerLay)
    {
        mHeaderView = new DataItemView(mContext);
        // The header row is 40dp tall, converted to pixels for the layout call.
        containerLay.addView(mHeaderView.getRoot(), -1, DeviceUtil.dip2px(mContext, 40));

        View view = new View(mContext);
        view.setBackgroundColor(mContext.getColor(R.color.ut336p_gray));
        // A full-width, 1px gray line separates the header from the list rows.
        containerLay.addView(view, -1, 1);
    }


    public void notifyDataSetChanged()
    {
        mDataListAdapter.notifyDataSetChanged();
    }

    public void setData(List<RecordBean> list, MeasureParam measureParam)
    {
        try
        {
            // If list is null this throws; the exception is caught below and printed, and allData
            // stays unchanged because it is not cleared yet.
            if (list.size() > 0)
            {
                pressType_single = list.get(0).pressType_left;
            }
            allData.clear();
            allData.addAll(list);
            mDataListAdapter.setList(allData);
            mDataListAdapter.setMeasureParam(measureParam);
            notifyDataSetChanged();
            // Runs after pressType_single is updated, so the header titles match the stage of the
            // first record.
            updateTheme();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public List<RecordBean> getAllData()
    {
        return allData;
    }


    public void setPlateMode(int plateMode)
    {
        this.plateMode = plateMode;
        // The header and the adapter both receive the mode so they can change their columns; the
        // adapter is then told to redraw.
        mHeaderView.setPlateMode(plateMode);
        mDataListAdapter.setPlateMode(plateMode);
        notifyDataSetChanged();

        if (plateMode == PlateMode.T_Double)
        {
            // Double mode makes the container two device widths wide, so the second group of four
            // columns can be scrolled into view horizontally.
            containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity) * 2;
        }
        else
        {
            containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity);
        }
        // Rebuilds the titles, because updateTheme branches on plateMode.
        updateTheme();
    }

    public void smoothScrollToPosition()
    {
        if( mDataListAdapter.getCount() > 0)
        {
            // setSelection moves straight to the last row without animation; nothing happens when
            // the adapter has no rows.
            list_view.setSelection(mDataListAdapter.getCount() -1);
        }
    }

    public void smoothScrollToTop()
    {
        if( mDataListAdapter.getCount() > 0)
        {
            // Moves straight to the first row, again only when the adapter has rows.
            list_view.setSelection(0);
        }
    }
}
