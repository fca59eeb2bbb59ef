/*
 * Builds in code a horizontally scrollable table of vacuum records: a bold header row, a 1 px
 * divider and a ListView backed by DataListAdapter_Vacuum. The constructor runs updateTheme after
 * super, so it relies on initView having created mHeaderView by then; updateTheme fills the header
 * from the language and unit settings in ModuleConfig. setData copies incoming records into
 * allData, which the adapter then holds, so rows reflect this view's own copy rather than the
 * caller's list.
 */
package com.mitezo.ut336e.home_vacuum;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DataListView_Vacuum extends BaseWidget
{
    /**
     * Owned by this view and shared by reference with the adapter; setData refills it in place
     * instead of replacing it.
     */
    List<RecordBean> allData = new ArrayList<>();

    LinearLayout containerLay;
    ListView list_view;
    DataItemView_Vacuum mHeaderView;
    DataListAdapter_Vacuum mDataListAdapter;


    //----------------------------------------------------------------------------------------------

    public DataListView_Vacuum(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
        updateTheme();
    }

    @Override
    protected View initView()
    {
        // The scroll view is the root returned to BaseWidget and carries the white shape
        // background.
        HorizontalScrollView scrollView = new HorizontalScrollView(mContext);
        scrollView.setBackgroundResource(R.drawable.ut336e_shap_white);
        containerLay = new LinearLayout(mContext);
        // A LinearLayout is horizontal by default, so it is switched to vertical to stack the
        // header, divider and list.
        containerLay.setOrientation(LinearLayout.VERTICAL);//默认水平，调整为竖直
        initHeaderView(containerLay);
        initListView(containerLay);


        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.addView(containerLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // WRAP_CONTENT width lets the inner layout become wider than the scroll view, which is
        // what allows horizontal scrolling.
        scrollView.addView(mLinearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //--------------------------------------------------------------------------------------------------------------------------------------------
        int screenWidth = DeviceUtil.getDeviceWidth(mActivity);
        int edgeDistance = DeviceUtil.dip2px(mContext, 40);
        // getLayoutParams is non-null only because containerLay was already added to mLinearLayout
        // above; e.g. on a 1080 px screen where 40 dip is 120 px, the table becomes 960 px wide.
        containerLay.getLayoutParams().width = screenWidth - edgeDistance;


        return scrollView;
    }

    //--------------------------------------------------------------------------------------

    @Override
    protected boolean updateTheme()
    {
        // Language and unit types are read again on each call, so calling this after a settings
        // change relabels the header.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        String str_time = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Rec_data_time);
        String str_num = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Rec_data_num);
        String str_current = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Rec_data_current);

        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hotUnit = UnitType_Hot.getNameByType(unitType_hot);
        String pressUnit = UnitType_Pressure.getName(unitType_press);

        String str_low_press = ValueType.getName(mContext, ValueType.T_Low_press) + "\n" + pressUnit;
        String str_low_EV = ValueType.getName(mContext, ValueType.T_Low_evaHot) + "\n" + hotUnit;
        String str_low_junction = ValueType.getName(mContext, ValueType.T_Low_hot) + "\n" + hotUnit;
        String str_low_suckHot = ValueType.getName(mContext, ValueType.T_Low_exceedHot) + "\n" + hotUnit;


        String str_height_press = ValueType.getName(mContext, ValueType.T_Height_press) + "\n" + pressUnit;
        String str_height_EV = ValueType.getName(mContext, ValueType.T_Height_evaHot) + "\n" + hotUnit;
        String str_height_junction = ValueType.getName(mContext, ValueType.T_Height_hot) + "\n" + hotUnit;
        String str_height_suckHot = ValueType.getName(mContext, ValueType.T_Height_exceedHot) + "\n" + hotUnit;


        String str_vacuum = "%";


        // The header reuses the row view's fields as column titles: time, the current-value label
        // and a fixed percent sign.
        mHeaderView.txt_time.setText(str_time);
        mHeaderView.txt_value_1.setText(str_current);
        mHeaderView.txt_value_2.setText(str_vacuum);

        // Bold is applied only to the header instance; data rows keep their normal style.
        mHeaderView.setTypeface(true);

        return false;
    }

    private void initListView(LinearLayout containerLay)
    {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        list_view = new ListView(mContext);
        mDataListAdapter = new DataListAdapter_Vacuum(mContext);
        list_view.setAdapter(mDataListAdapter);
        containerLay.addView(list_view, mLayoutParams);
    }

    /**
     * The header is added before initListView runs, which puts it above the list; it is fixed at
     * 40 dip high and followed by a 1 px gray divider.
     */
    private void initHeaderView(LinearLayout containerLay)
    {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        mHeaderView = new DataItemView_Vacuum(mContext, mActivity);
        View headView = mHeaderView.getRoot();
        containerLay.addView(headView, mLayoutParams);

        View line = new View(mContext);
        line.setBackgroundColor(mContext.getColor(com.mitezo.common.R.color.gray));
        containerLay.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    public void notifyDataSetChanged()
    {
        mDataListAdapter.notifyDataSetChanged();
    }

    /**
     * The list is copied into allData, so the caller may reuse or change it afterwards; it must
     * not be null, because addAll would throw.
     */
    public void setData(List<RecordBean> list)
    {
        allData.clear();
        allData.addAll(list);
        mDataListAdapter.setList(allData);
        notifyDataSetChanged();
    }

    /**
     * Scrolls to the last record, such as the newest one appended; with an empty list nothing
     * happens, since position count - 1 would be -1.
     */
    public void smoothScrollToPosition()
    {
        int count = mDataListAdapter.getCount();
        if (count > 0)
        {
            list_view.smoothScrollToPosition(count - 1);
        }
    }

    /**
     * Scrolls back to the first record, again only when there is at least one.
     */
    public void smoothScrollToTop()
    {
        if (mDataListAdapter.getCount() > 0)
        {
            list_view.smoothScrollToPosition(0);
        }
    }
}
