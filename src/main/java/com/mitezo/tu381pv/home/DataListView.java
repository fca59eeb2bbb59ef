/*
 * Builds a horizontally scrollable table with a header row and a divider above a ListView whose
 * rows come from DataListAdapter. The header reuses DataItemView and is filled in updateTheme with
 * localized column titles and the configured temperature and irradiance units. setData copies
 * incoming records into allData, which the adapter then holds. setPlateMode pushes the mode to
 * both header and adapter and rebuilds the header text. updateTheme and setPlateMode use
 * mHeaderView, containerLay and the adapter, which only initView creates, so they must run after
 * it.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.ArrayList;
import java.util.List;

public class DataListView extends BaseWidget {


    LinearLayout containerLay;
    ListView list_view;
    DataListAdapter mDataListAdapter;
    /**
     * Owned copy of the records; setData clears and refills it instead of keeping the caller's
     * list, so the adapter keeps pointing at the same object.
     */
    List<RecordBean> allData = new ArrayList<>();
    DataItemView mHeaderView;

    public DataListView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        setPlateMode(0);
    }

    @Override
    protected View initView() {
        HorizontalScrollView horizontalChart_chart = new HorizontalScrollView(mContext);
        LinearLayout view = new LinearLayout(mContext);
        containerLay = new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        view.addView(containerLay, -1, -1);
        initHeaderView(containerLay);
        initListView(containerLay);
        // Content width is fixed to the device width; setPlateMode sets containerLay to that width
        // again.
        horizontalChart_chart.addView(view, new LinearLayout.LayoutParams(DeviceUtil.getDeviceWidth(mActivity), LinearLayout.LayoutParams.MATCH_PARENT));
        return horizontalChart_chart;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // Prefixing with "" turns a null lookup result into the text "null" rather than passing
        // null to setText.
        String num = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Num);
        String time = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_dataTime);
        String irr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
        String t1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
        String t2 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
        String compass = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
        String angle = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_Irr = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;
        String unitStr_hot = UnitType_Hot.getNameByType(unitType_hot);
        String unitStr_irrd = UnitType_Irr.getName(unitType_Irr);
        // Value columns show the title with the unit on a second line; compass and angle always
        // use degrees.
        mHeaderView.txt_num.setText(num);
        mHeaderView.txt_time.setText(time);
        mHeaderView.txt_value_irr.setText(irr + "\n" + unitStr_irrd);
        mHeaderView.txt_value_t1.setText(t1 + "\n" + unitStr_hot);
        mHeaderView.txt_value_t2.setText(t2 + "\n" + unitStr_hot);
        mHeaderView.txt_value_compass.setText(compass + "\n" + "°");
        mHeaderView.txt_value_angle.setText(angle + "\n" + "°");
        mHeaderView.setTypeface(true);
        return false;
    }

    private void initListView(LinearLayout linear) {
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter(mContext);
        list_view.setAdapter(mDataListAdapter);
        linear.addView(list_view, -1, -1);
        mDataListAdapter.setItemListener(new DataItemListener() {
            @Override
            public void onClickOpen(RecordBean bean) {

            }

            @Override
            public void onDelete(RecordBean bean) {

            }

        });
    }


    private void initHeaderView(LinearLayout linear) {
        mHeaderView = new DataItemView(mContext);
        View innerView = mHeaderView.getRoot();
        // The header row is 40 dp tall, converted to pixels, and is followed by a 1-pixel gray
        // divider.
        linear.addView(innerView, -1, DeviceUtil.dip2px(mContext, 40));
        View line = new View(mContext);
        line.setBackgroundColor(mContext.getColor(R.color.ut381pv_gray));
        linear.addView(line, -1, 1);
    }


    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    public void setData(List<RecordBean> list, MeasureParam measureParam) {
        this.allData.clear();
        this.allData.addAll(list);
        // Passes allData, not the argument, so the adapter's list stays this widget's copy across
        // calls.
        mDataListAdapter.setList(allData, measureParam);
        notifyDataSetChanged();
    }

    public void setPlateMode(int plateMode) {
        mHeaderView.setPlateMode(plateMode);
        mDataListAdapter.setPlateMode(plateMode);
        updateTheme();
        // containerLay already has layout params from addView in initView; the width is changed on
        // them in place.
        containerLay.getLayoutParams().width = DeviceUtil.getDeviceWidth(mActivity);

    }

    /**
     * Scrolls to the last row, e.g. with 5 records to index 4; the guard skips an empty list,
     * where the index would be -1.
     */
    public void smoothScrollToPosition() {
        if (mDataListAdapter.getCount() > 0) {
            list_view.smoothScrollToPosition(mDataListAdapter.getCount() - 1);
        }
    }

    /**
     * Skips the scroll when there are no rows.
     */
    public void smoothScrollToTop() {
        if (mDataListAdapter.getCount() > 0) {
            list_view.smoothScrollToPosition(0);
        }
    }
}
