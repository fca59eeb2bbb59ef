/*
 * Builds a scrollable leak record table: a bold 40dp header row made from a DataItemView_Leak,
 * stacked above a ListView driven by DataListAdapter_Leak. Both sit in a column sized to device
 * width minus 40dp inside a HorizontalScrollView. updateTheme fills the header captions and uses
 * mHeaderView, so initView must have built the header before the constructor calls it. setData
 * copies records into allData, which the adapter shows.
 */
package com.mitezo.ut336e.home_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DataListView_Leak extends BaseWidget {

    LinearLayout containerLay;
    DataListAdapter_Leak mDataListAdapter;
    ListView list_view;
    /**
     * Owned list handed to the adapter by reference; setData clears and refills it, so the
     * caller's list is never kept.
     */
    List<RecordBean> allData =new ArrayList<>();

    DataItemView_Leak mHeaderView;
    public DataListView_Leak(Context context, Activity theActivity) {
        super(context, theActivity);
        updateTheme();
    }
    @Override
    protected View initView() {
        // The horizontal scroller lets the table scroll sideways when its width exceeds the
        // screen.
        HorizontalScrollView hsv=new HorizontalScrollView(mContext);
        containerLay=new LinearLayout(mContext);
        containerLay.setOrientation(LinearLayout.VERTICAL);
        initHeaderView(containerLay);
        initListView(containerLay);
        LinearLayout newView=new LinearLayout(mContext);
        newView.addView(containerLay,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        hsv.addView(newView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT));
        int deviceWidth= DeviceUtil.getDeviceWidth(mActivity);
        // addView just gave the container MATCH_PARENT params; its width is then set to the device
        // width minus 40dp, applied at the next layout.
        ViewGroup.LayoutParams layoutParams = containerLay.getLayoutParams();
        layoutParams.width=deviceWidth-DeviceUtil.dip2px(mContext,40);
        return hsv;
    }

    @Override
    protected boolean updateTheme() {
        //国际化
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Rec_data_time);
        // Only the number-column caption comes from the language table; the time and value
        // captions below are fixed English text.
        String dataNum = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Rec_data_num);

        MeasureParam measureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        String type_hot= UnitType_Hot.getNameByType(measureParam.unitType_hot);
        String type_press = UnitType_Pressure.getName(measureParam.unitType_press);

        String lowSlill = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + type_press;
        String lowEvahot = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + type_hot;
        String lowhot = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + type_hot;
        String lowExhot = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + type_hot;

        String highSlill = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + type_press;
        String highEvahot = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + type_hot;
        String highhot = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + type_hot;
        String highExhot = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + type_hot;

        mHeaderView.txt_num.setText(dataNum);
        mHeaderView.txt_time.setText("Time");

        mHeaderView.txt_value_1.setText("Start");
        mHeaderView.txt_value_2.setText("Current");
        mHeaderView.txt_value_3.setText("Delta");

        mHeaderView.setTypeface(true);
        return false;
    }
    private void initListView(LinearLayout newView) {
        list_view=new ListView(mContext);
        // A null divider removes the lines between rows.
        list_view.setDivider(null);
        mDataListAdapter = new DataListAdapter_Leak(mContext);
        list_view.setAdapter(mDataListAdapter);
        newView.addView(list_view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private void initHeaderView(LinearLayout newView) {
        // The header is 40dp tall, and the list below takes the remaining height.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DeviceUtil.dip2px(mContext,40));
        mHeaderView = new DataItemView_Leak(mContext, mActivity);
        View root = mHeaderView.getRoot();
        newView.addView(root,lp);
    }
    public void notifyDataSetChanged(){
        mDataListAdapter.notifyDataSetChanged();
    }
    /**
     * Copying first means clearing allData cannot empty the caller's list, even if the same list
     * is passed back in.
     */
    public void setData(List<RecordBean> list) {
        allData.clear();
        allData.addAll(list);
        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }
    /**
     * The count check avoids passing -1 when the list is empty. It scrolls to the newest row, the
     * last one in the list.
     */
    public void smoothScrollToPosition() {
        if(mDataListAdapter.getCount()>0)
        list_view.smoothScrollToPosition(mDataListAdapter.getCount()-1);
    }
    public void smoothScrollToTop() {
        if(mDataListAdapter.getCount()>0)
            list_view.smoothScrollToPosition(0);
    }

}
