/*
 * Builds a remote-mode data table as a vertical layout: a fixed header row of column titles, a
 * one-pixel divider, and a ListView whose rows come from DataListAdapter_remote. Callers hand
 * records to setData, which keeps its own copy in allData and passes that list to the adapter.
 * They can then scroll to the first or last row, or pass a plate mode through to the adapter.
 * updateTheme fills the header titles from the configured language and the configured irradiance
 * and temperature units, and the constructor runs it once after the base widget is set up.
 */
package com.mitezo.tu381pv.folder_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.home.DataItemListener;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：遥控-数据列表信息界面
 */
public class DataListView_remote extends BaseWidget {

    /**
     * Backing list given to the adapter; setData refills it in place, so the adapter keeps the
     * same list object across updates.
     */
    List<RecordBean> allData = new ArrayList<>();

    ListView list_view;
    DataItem_remote mHeaderView;
    DataListAdapter_remote mDataListAdapter;

    public DataListView_remote(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into mHeaderView, so the header built in initView must exist before
        // this call.
        updateTheme();
    }

    @Override
    protected View initView() {
        LinearLayout lay = new LinearLayout(mContext);
        lay.setOrientation(LinearLayout.VERTICAL);
        // The header is added as a separate view before the list, so it stays above the rows
        // instead of scrolling with them.
        initHeaderView(lay);
        initListView(lay);
        return lay;
    }

    @Override
    protected boolean updateTheme() {
        // The unit names for the temperature and irradiance columns come from the saved
        // measurement settings, so a settings change shows only after updateTheme runs again.
        int type_temp = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int type_irr = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;
        String tempStr = UnitType_Hot.getNameByType(type_temp);
        String irrStr = UnitType_Irr.getName(type_irr);

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String numStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Num);
        String timeStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_dataTime);
        String irrStr_1 = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
        String t1Str = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
        String t2Str = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
        String compassStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
        String angleStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);

        // Each value column shows its title on the first line and its unit on the second, for
        // example T1 over the temperature unit name; compass and angle always use degrees.
        mHeaderView.txt_num.setText(numStr);
        mHeaderView.txt_time.setText(timeStr);
        mHeaderView.txt_irrValue.setText(irrStr_1 + "\n" + irrStr);
        mHeaderView.txt_t1.setText(t1Str + "\n" + tempStr);
        mHeaderView.txt_t2.setText(t2Str + "\n" + tempStr);
        mHeaderView.txt_compass.setText(compassStr + "\n°");
        mHeaderView.txt_angle.setText(angleStr + "\n°");
        mHeaderView.setTypeface(true);
        return false;
    }

    private void initListView(LinearLayout lay) {
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter_remote(mContext);
        list_view.setAdapter(mDataListAdapter);
        lay.addView(list_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDataListAdapter.setItemListener(new DataItemListener() {
            @Override
            public void onClickOpen(RecordBean data) {
            }

            @Override
            public void onDelete(RecordBean data) {
            }
        });
    }

    private void initHeaderView(LinearLayout lay) {
        mHeaderView = new DataItem_remote(mContext);
        // The header row is fixed at 40 dp high, converted to pixels for this device, with a 1 px
        // gray divider under it.
        lay.addView(mHeaderView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        View line = new View(mContext);
        line.setBackgroundColor(mContext.getColor(R.color.ut381pv_gray));
        lay.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the table until
     * setData is called again; a null list throws from addAll.
     */
    public void setData(List<RecordBean> data_list) {
        allData.clear();
        allData.addAll(data_list);
        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }

    public void setPlateMode(int plateMode) {
        mDataListAdapter.setPlateMode(plateMode);
    }

    /**
     * Scrolls to the last row, for example to position 4 when there are 5 rows; the count check
     * skips the call on an empty list, where the target would be -1.
     */
    public void smoothScrollToPosition() {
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
