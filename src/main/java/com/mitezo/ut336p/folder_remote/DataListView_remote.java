/*
 * Builds the remote record table as a vertical container. From top to bottom it holds a header
 * row, a gray divider and a ListView backed by DataListAdapter_remote. The header is a
 * DataItem_remote whose six cells updateTheme fills with localized column titles. The pressure and
 * temperature titles add the unit chosen in ModuleConfig on a second line. setData copies the
 * records into allData and passes that list to the adapter. The scroll helpers jump to the first
 * or last row only when the adapter has rows.
 */
package com.mitezo.ut336p.folder_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.DataItemListener;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表
 *
 */
public class DataListView_remote extends BaseWidget {
    /**
     * setData clears and refills this one instance, and the adapter holds a reference to it, so
     * the adapter never sees the caller's own list.
     */
    List<RecordBean> allData = new ArrayList<>();

    DataListAdapter_remote mDataListAdapter;
    DataItem_remote mHeaderView;
    ListView list_view;

    public DataListView_remote(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout lay_container = new LinearLayout(mContext);
        lay_container.setOrientation(LinearLayout.VERTICAL);
        // The header is added to the container before the ListView, so it stays fixed above the
        // rows and does not scroll with them.
        initHeaderView(lay_container);
        initListView(lay_container);

        return lay_container;
    }

    @Override
    protected boolean updateTheme() {
        // The language and unit settings are read each time this runs, so calling it again after a
        // settings change rewrites the header titles. It writes into mHeaderView, so initView must
        // have run first.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        int unitHot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitPress = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String item_hotUnit = HotUnitType.getNameByType(unitHot);
        String item_pressType = PressureUnitType.getName(unitPress);

        String item_valToUnit_type_pressLow = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + item_pressType;
        String item_valToUnit_type_hotEvaLow = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + item_hotUnit;
        String item_valToUnit_type_hotLow = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + item_hotUnit;
        String item_valToUnit_type_pressHotLow = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + item_hotUnit;
        String item_valToUnit_type_pressHeight = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + item_pressType;
        String item_valToUnit_type_hotEvaHeight = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + item_hotUnit;
        String item_valToUnit_type_hotHeight = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + item_hotUnit;
        String item_valToUnit_type_pressHotHeight = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + item_hotUnit;

        String title_time = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        String title_number = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_num);
        String title_pressType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_pressType);
        String title_refType = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);
        // The newline puts the unit under the title text; the pressure and temperature columns
        // show titles on two lines.
        String title_press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_press) + "\n" + item_pressType;
        String title_hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_hot) + "\n" + item_hotUnit;

        mHeaderView.txt_num.setText(title_number);
        mHeaderView.txt_time.setText(title_time);
        mHeaderView.txt_type.setText(title_pressType);
        mHeaderView.txt_ref.setText(title_refType);
        mHeaderView.txt_press.setText(title_press);
        mHeaderView.txt_hot.setText(title_hot);

        // Bold text is what sets the header apart from the data rows, which use the same layout.
        mHeaderView.setTypeface(true);
        return false;
    }

    private void initListView(LinearLayout lay_container) {
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter_remote(mContext);
        list_view.setAdapter(mDataListAdapter);
        lay_container.addView(list_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The adapter passes this listener to every row it creates.
        mDataListAdapter.setItemListener(new DataItemListener() {
            @Override
            public void onDelete(RecordBean bean) {
            }

            @Override
            public void onClickOpen(RecordBean recordBean) {
            }
        });
    }

    private void initHeaderView(LinearLayout lay_container) {
        mHeaderView = new DataItem_remote(mContext);
        // The header row is fixed at 40dp tall and spans the full width.
        lay_container.addView(mHeaderView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));

        View v_line = new View(mContext);
        v_line.setBackgroundColor(mContext.getColor(R.color.ut336p_gray));
        // The divider height is 1 raw pixel, not 1dp, so it stays one pixel thick on every screen
        // density.
        lay_container.addView(v_line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    /**
     * The records are copied, so the caller may change its list afterwards without affecting the
     * table. Passing null makes addAll throw NullPointerException.
     */
    public void setData(List<RecordBean> list) {
        allData.clear();
        allData.addAll(list);
        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }


    public void setPlateMode(int plateMode) {
        mDataListAdapter.setPlateMode(plateMode);
    }

    public void smoothScrollToPosition() {
        // The count check stops a scroll to position -1 when the list is empty; with 5 rows it
        // scrolls to position 4.
        if (mDataListAdapter.getCount() > 0) {
            list_view.smoothScrollToPosition(mDataListAdapter.getCount() - 1);
        }
    }

    public void smoothScrollToTop() {
        if (mDataListAdapter.getCount() > 0) {
            list_view.smoothScrollToPosition(0);
        }
    }
}
