/*
 * Builds the detail table for one record from three parts: a bold header row of labels, a unit
 * caption, and one DetailPointView per measurement point stacked inside a ListScrollView. setData
 * derives a channel visibility array from the record and applies it to the header. It then hands
 * the same array to every point group, so data rows hide the same columns. Each point view's
 * height is capped at a fixed number of 30dp rows. The point views are kept in viewList so the
 * listener from bindClick can forward the outer scroll direction to all of them.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.scrolllist.ListScrollView;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.UnitType_Hot;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

public class DetailView extends BaseWidget {

    /**
     * updateTheme writes into mItem_head and bindClick uses scrollView, so both rely on initView
     * having created these first.
     */
    public DetailView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();
    }

    ListScrollView scrollView;
    LinearLayout lay_titleLab, lay_data;
    LinearLayout lay_contend;
    HorizontalScrollView lay_horizontal;
    TextView txt_unit;
    DetailItem mItem_head;
    LinearLayout.LayoutParams layoutParams_item;
    LinearLayout.LayoutParams layoutParams_itemGroup;

    @Override
    protected View initView() {
        // The header row height of 30dp matches the row height DetailRecListAdapter sets for data
        // rows.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        layoutParams_itemGroup = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(mContext, R.layout.ut337b_rec_detail, null);
        lay_titleLab = view.findViewById(R.id.lay_titleLab);
        lay_data = view.findViewById(R.id.lay_data);
        txt_unit = view.findViewById(R.id.txt_unit);
        scrollView = view.findViewById(R.id.scrollView);
        lay_contend = view.findViewById(R.id.lay_contend);
        lay_horizontal = view.findViewById(R.id.lay_horizontal);

        // Using DetailItem for the header gives it the same twelve cells as the data rows; unlike
        // them, it keeps its point cell visible.
        mItem_head = new DetailItem(mContext, mActivity);
        lay_titleLab.addView(mItem_head.getRoot(), layoutParams_item);

        initListView();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The point, count and date-time labels come from the language table for the configured
        // language. The channel and climate labels are fixed, and the temperature label always
        // uses the C unit name, whatever the record holds.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        {
            String lab_pointNum = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_pointNum);
            String lab_countNum = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_countNum);
            String lab_dateTime = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_sampleDateTime2);
            String lab_temp = UnitType_Hot.getName(UnitType_Hot.C);
            String lab_hum = "%RH";
            String lab_temp_dp = UnitType_Hot.getName(UnitType_Hot.C) + "dp";
            mItem_head.setText(lab_pointNum,lab_countNum, lab_dateTime,
                ChannelType.Name_03μm, ChannelType.Name_05μm, ChannelType.Name_10μm,
                ChannelType.Name_30μm, ChannelType.Name_50μm, ChannelType.Name_100μm,
                    lab_temp, lab_hum, lab_temp_dp);

            // The first nine header cells are made bold; setTextTypeface does not touch the
            // climate cells.
            int int_pointNum = Typeface.BOLD;
            int int_countNum = Typeface.BOLD;
            int int_dateTime = Typeface.BOLD;
            int int_ch1 = Typeface.BOLD;
            int int_ch2 = Typeface.BOLD;
            int int_ch3 = Typeface.BOLD;
            int int_ch4 = Typeface.BOLD;
            int int_ch5 = Typeface.BOLD;
            int int_ch6 = Typeface.BOLD;
            mItem_head.setTextTypeface(
                    int_pointNum, int_countNum, int_dateTime,
                    int_ch1, int_ch2, int_ch3,
                    int_ch4, int_ch5, int_ch6
            );
        }
        return false;
    }

    public void setData(RecordInfo recordInfo, List<RecordBeanGroup> datas){
        // A null record leaves the whole view unchanged.
        if (recordInfo==null){
            return;
        }
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            String title_data = "";
            LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_avgMaxDensity);
            // The caption is the localized count-unit label followed by the name of the record's
            // particle unit.
            title_data += LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_avgCountUnit);
            title_data += UnitType_Particle.getName(recordInfo.particleUnit);
            txt_unit.setText(title_data);

            // A displayChannel entry equal to 1 shows its channel and any other value hides it;
            // e.g. {1,0,1,1,0,0} shows channels 1, 3 and 4. displayChannel needs at least six
            // entries; otherwise the index error is caught below and the data area is left as it
            // was.
            int[] arr_visibility = new int[6];
            arr_visibility[0] = recordInfo.displayChannel[0]==1? View.VISIBLE : View.GONE;
            arr_visibility[1] = recordInfo.displayChannel[1]==1? View.VISIBLE : View.GONE;
            arr_visibility[2] = recordInfo.displayChannel[2]==1? View.VISIBLE : View.GONE;
            arr_visibility[3] = recordInfo.displayChannel[3]==1? View.VISIBLE : View.GONE;
            arr_visibility[4] = recordInfo.displayChannel[4]==1? View.VISIBLE : View.GONE;
            arr_visibility[5] = recordInfo.displayChannel[5]==1? View.VISIBLE : View.GONE;

            // head setting Visibility
            mItem_head.setCellVisibility(arr_visibility[0], DetailItem.ID_ch1);
            mItem_head.setCellVisibility(arr_visibility[1], DetailItem.ID_ch2);
            mItem_head.setCellVisibility(arr_visibility[2], DetailItem.ID_ch3);
            mItem_head.setCellVisibility(arr_visibility[3], DetailItem.ID_ch4);
            mItem_head.setCellVisibility(arr_visibility[4], DetailItem.ID_ch5);
            mItem_head.setCellVisibility(arr_visibility[5], DetailItem.ID_ch6);
            // A null list keeps the previous point views. A non-null list first clears viewList
            // and lay_data, so the scroll listener reaches only the views now shown. An empty list
            // falls through to the multi-point branch and leaves the area empty.
            if (datas != null) {
                viewList.clear();
                lay_data.removeAllViews();
                // Multi and One points
                if (datas.size()==1){ // One
                    RecordBeanGroup oneGroup = datas.get(0);
                    // The shared array is stored on the group before setData, which passes it on
                    // to the group's row adapter.
                    oneGroup.arr_visibility = arr_visibility;

                    DetailPointView item = new DetailPointView(mContext, mActivity);
                    item.setData(oneGroup.currentPoint, oneGroup);
                    item.setScrollView(scrollView);
                    int dataCount = oneGroup.data.size(); // 列表行数
                    int viewHeight_line = DeviceUtil.dip2px(mContext, 30);
                    // Height is 30dp per row, capped at 15 rows so the list scrolls internally
                    // beyond that; e.g. at 2 px per dp, 20 rows give 60 × 15 = 900 px instead of
                    // 1200 px, and an empty group gets height 0.
                    int viewHeight = viewHeight_line * dataCount;
                    if (dataCount > 15){
                        viewHeight = viewHeight_line * 15;
                    }
                    LinearLayout.LayoutParams layoutParams_item2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    lay_data.addView(item.getRoot(), layoutParams_item2);
                    viewList.add(item);

                    Log.d("xx", ">>>>>>>>DetailView setData:" + "-1_" + viewHeight + "_" + lay_titleLab.getHeight() + "_" + lay_horizontal.getHeight());
                }else { // Multi
                    for (RecordBeanGroup oneGroup : datas) {
                        String debugText = "";
                        debugText += "&P" + oneGroup.currentPoint + ":" + oneGroup.data.size();
                        oneGroup.arr_visibility = arr_visibility;

                        DetailPointView item = new DetailPointView(mContext, mActivity);
                        item.setData(oneGroup.currentPoint, oneGroup);
                        item.setScrollView(scrollView);
                        // With several points, each list shows at most five rows; e.g. 3 rows give
                        // 3 × line height, while 8 rows give 5 × line height.
                        int viewHeight_line = DeviceUtil.dip2px(mContext, 30);
                        int dataCount = oneGroup.data.size(); // 列表行数
                        if (dataCount < 5){
                            viewHeight_line = dataCount * viewHeight_line;
                        }else {
                            viewHeight_line = 5 * viewHeight_line;
                        }

                        LinearLayout.LayoutParams layoutParams_item2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight_line);
                        lay_data.addView(item.getRoot(), layoutParams_item2);
                        viewList.add(item);

                        // A 1 px gray strip follows each point's list, including the last one.
                        View view = new View(mContext);
                        view.setBackgroundColor(mContext.getColor(R.color.ut337b_gray_deep));
                        lay_data.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                        Log.d("xx", ">>>>>>>>DetailView setData:" + debugText);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the point views built by the latest setData; it is rebuilt on each call and read by
     * the scroll listener.
     */
    List<DetailPointView> viewList = new ArrayList<>();
    private void bindClick(){
        // When the outer scroll view intercepts a touch, every current point list receives the
        // same scroll direction through setScrollDirection.
        scrollView.setScrollViewListener(new ListScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void onInterceptTouch(int scrollDirection) {
                for (DetailPointView item : viewList){
                    item.setScrollDirection(scrollDirection);
                }
            }
        });
    }


    private void notifyDataChange(){

    }

    private void initListView(){
    }
}
