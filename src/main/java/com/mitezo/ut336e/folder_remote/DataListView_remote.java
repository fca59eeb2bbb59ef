/*
 * Shows a table of records: a header row with localized column titles, a thin gray divider, then a
 * scrolling list. initView stacks these vertically. updateTheme reads the language and unit
 * settings from ModuleConfig and writes the titles into the header row. setData copies the
 * incoming records into allData and hands that list to DataListAdapter_remote. The scroll methods
 * move to either end of the list.
 */
package com.mitezo.ut336e.folder_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.HotUnitType;
import com.mitezo.ut336e.bean.PressureUnitType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336p;
import com.mitezo.ut336e.phot.DataItemListener;

import java.util.ArrayList;
import java.util.List;

public class DataListView_remote extends BaseWidget {
    /** 头部 */
    DataItem_remote mHeaderView;
    /** 列表控件 */
    ListView list_view;
    /** 列表适配器 */
    DataListAdapter_remote mDataListAdapter;
    /** 数据 */
    List<RecordBean> allData = new ArrayList<>();

    public DataListView_remote(Context context, Activity activity) {
        super(context, activity);
        // updateTheme dereferences mHeaderView, so initView must already have built the header by
        // this point.
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);

        //表头
        initHeaderView(view);

        //列表
        initListView(view);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // langType chooses the language for every LangUtil_ut336p lookup below. The two unit types
        // choose the unit names appended to the pressure and temperature titles.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        int hotUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hotStr = HotUnitType.getNameByType(hotUnitType);
        String pressStr = PressureUnitType.getName(pressUnitType);

        String Low_press = ValueType.getName(mContext, ValueType.T_Low_press);
        String Low_evaHot = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String Low_hot = ValueType.getName(mContext, ValueType.T_Low_hot);
        String Low_exceedHot = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        String Height_press = ValueType.getName(mContext, ValueType.T_Height_press);
        String Height_evaHot = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String Height_hot = ValueType.getName(mContext, ValueType.T_Height_hot);
        String Height_exceedHot = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
        String time = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        String recNum = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_num);
        String pressType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_pressType);
        String refType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
        // Titles take two lines: the word, then the unit. For example, if the pressure word is "P"
        // and the unit name is "U", the header cell shows "P" above "U".
        String press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_press) + "\n" + pressStr;
        String hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_hot) + "\n" + hotStr;

        Low_press = Low_press + "\n" + pressStr;
        Low_evaHot = Low_evaHot + "\n" + hotStr;
        Low_hot = Low_hot + "\n" + hotStr;
        Low_exceedHot = Low_exceedHot + "\n" + hotStr;
        Height_press = Height_press + "\n" + pressStr;
        Height_evaHot = Height_evaHot + "\n" + hotStr;
        Height_hot = Height_hot + "\n" + hotStr;
        Height_exceedHot = Height_exceedHot + "\n" + hotStr;

        mHeaderView.txt_num.setText(recNum);
        mHeaderView.txt_time.setText(time);
        mHeaderView.txt_type.setText(pressType);
        mHeaderView.txt_ref.setText(refType);
        mHeaderView.txt_press.setText(press);
        mHeaderView.txt_hot.setText(hot);

        // Applied after all texts are set, so every header cell gets the same typeface.
        mHeaderView.setTypeface(true);
        return false;
    }

    private void initListView(LinearLayout view) {
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter_remote(mContext);
        list_view.setAdapter(mDataListAdapter);
        // The list fills the remaining height below the fixed 40 dp header and the 1-pixel
        // divider.
        view.addView(list_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDataListAdapter.setItemListener(new DataItemListener() {
            @Override
            public void onClickOpen(RecordBean record) {

            }

            @Override
            public void onDelete(RecordBean record) {

            }
        });

    }

    private void initHeaderView(LinearLayout view) {
        mHeaderView = new DataItem_remote(mContext);
        view.addView(mHeaderView.getRoot(),
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 40));
        View view1 = new View(mContext);
        view1.setBackgroundColor(mContext.getColor(R.color.gray));
        // Divider height is one raw pixel, not dp, so it stays a hairline at every density.
        view.addView(view1, LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    public void setData(List<RecordBean> data) {
        // Clearing before adding replaces the contents rather than appending. A null argument
        // fails at addAll after allData has already been emptied.
        allData.clear();
        allData.addAll(data);
        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }

    public void setPlateMode(int plateMode) {
        mDataListAdapter.setPlateMode(plateMode);
    }

    public void smoothScrollToPosition() {
        // The count check keeps the target position from becoming -1 on an empty list. With 5
        // records the list scrolls to position 4.
        if(mDataListAdapter.getCount()>0){
            list_view.smoothScrollToPosition(mDataListAdapter.getCount() - 1);
        }
    }
    public void smoothScrollToTop() {
        if(mDataListAdapter.getCount()>0){
            list_view.smoothScrollToPosition(0);
        }
    }

}
