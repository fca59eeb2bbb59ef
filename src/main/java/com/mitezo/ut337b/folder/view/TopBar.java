/*
 * Tab bar for a record screen with two left tabs (info and data) and two right tabs (average and
 * detail) that appear only with the data tab. Each tab click recolors the icons on its own side
 * through setTabChecked_left or setTabChecked_right. showTabView then stores the index in curTab
 * and reports it to the MyListener set by the owner. The sampling mode from setSamplingMode
 * decides whether the right tabs stay visible after the data tab is picked. The constructor binds
 * clicks, hides the right tabs and sets the localized labels, all using views that initView looked
 * up.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class TopBar extends BaseWidget {

    /**
     * Read only when the data tab is clicked, so setSamplingMode must run before that click to
     * take effect; until then it holds the int default 0.
     */
    private int mSamplingMode;

    public RelativeLayout lay_tabInfo;
    public RelativeLayout lay_tabData;
    public RelativeLayout lay_tabAvg;
    public RelativeLayout lay_tabDetail;
    public ImageView img_tabInfo;
    public ImageView img_tabData;
    public ImageView img_tabAvg;
    public ImageView img_tabDetail;

    TextView txt_tabAvg;
    TextView txt_tabDetail;

    /**
     * Indices passed to onTabChange and compared in the setTabChecked methods: 0 info, 1 data, 2
     * average, 3 detail.
     */
    public static int Tab_Info = 0;
    public static int Tab_Data = 1;
    public static int Tab_avg = 2;
    public static int Tab_detail = 3;

    /**
     * Last index sent through showTabView; it is updated even when no listener is registered.
     */
    int curTab = Tab_Info;

    /**
     * Receives each tab change; it is null until setMyListener runs, and showTabView skips the
     * call while it is null.
     */
    MyListener mMyListener;

    public TopBar(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        showRightTab(false);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_rec_topbar, null);

        lay_tabInfo = view.findViewById(R.id.lay_tabInfo);
        lay_tabData = view.findViewById(R.id.lay_tabData);
        lay_tabAvg = view.findViewById(R.id.lay_tabAvg);
        lay_tabDetail = view.findViewById(R.id.lay_tabDetail);
        img_tabInfo = view.findViewById(R.id.img_tabInfo);
        img_tabData = view.findViewById(R.id.img_tabData);
        img_tabAvg = view.findViewById(R.id.img_tabAvg);
        img_tabDetail = view.findViewById(R.id.img_tabDetail);

        txt_tabAvg = view.findViewById(R.id.txt_tabAvg);
        txt_tabDetail = view.findViewById(R.id.txt_tabDetail);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        txt_tabAvg.setText(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Home_avgTab));
        txt_tabDetail.setText(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Home_detailTab));

        return false;
    }

    private void bindClick() {
        lay_tabInfo.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Info tab: highlight it, hide the right tabs and report Tab_Info.
                setTabChecked_left(Tab_Info);
                showRightTab(false);
                showTabView(Tab_Info);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_tabData.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {

                // The data tab highlights Data on the left but reports Tab_detail rather than
                // Tab_Data, so the listener is told the detail tab is showing. The right icons are
                // not recolored here.
                setTabChecked_left(Tab_Data);
                showRightTab(true);
                showTabView(Tab_detail);

                // For continuous and filter sampling modes, the right tabs shown just above are
                // hidden again, leaving the data tab with no average or detail choice.
                if (mSamplingMode == SamplingMode.T_continue || mSamplingMode == SamplingMode.T_Filter) {
                    showRightTab(false);
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_tabAvg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Right tabs change only the right icons; the left highlight stays where it was.
                setTabChecked_right(Tab_avg);
                showTabView(Tab_avg);
            }
            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_tabDetail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                setTabChecked_right(Tab_detail);
                showTabView(Tab_detail);
            }
            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    private void showRightTab(boolean show) {
        // Both tabs are hidden first and shown again only when show is true, so one call always
        // sets both to the same state.
        lay_tabAvg.setVisibility(View.GONE);
        lay_tabDetail.setVisibility(View.GONE);

        if (show) {
            lay_tabAvg.setVisibility(View.VISIBLE);
            lay_tabDetail.setVisibility(View.VISIBLE);
        }
    }

    private void showTabView(int idex) {
        // curTab is updated before the listener is notified, and it is updated even when no
        // listener is set.
        curTab = idex;
        if(mMyListener != null){
            mMyListener.onTabChange(curTab);
        }
    }

    public void setTabChecked_left(int tab) {

        // Fresh drawables are fetched on each call. Both left tabs are reset to the plain icon and
        // no background, then only the matching tab gets the orange shape and the pressed icon. An
        // index other than Tab_Info or Tab_Data, such as Tab_avg, leaves both left tabs
        // unselected.
        Drawable ic_tab_info = mContext.getDrawable(R.drawable.ut337b_ic_tab_info);
        Drawable ic_tab_info_down = mContext.getDrawable(R.drawable.ut337b_ic_tab_info_down);
        Drawable ic_tab_data = mContext.getDrawable(R.drawable.ut337b_ic_tab_data);
        Drawable ic_tab_data_down = mContext.getDrawable(R.drawable.ut337b_ic_tab_data_down);
        Drawable shape_orange = mContext.getDrawable(com.mitezo.common.R.drawable._com_shap_orange);

        lay_tabInfo.setBackground(null);
        lay_tabData.setBackground(null);
        img_tabInfo.setBackground(ic_tab_info);
        img_tabData.setBackground(ic_tab_data);

        if (tab == Tab_Info) {
            lay_tabInfo.setBackground(shape_orange);
            img_tabInfo.setBackground(ic_tab_info_down);
        } else if (tab == Tab_Data) {
            lay_tabData.setBackground(shape_orange);
            img_tabData.setBackground(ic_tab_data_down);
        }


    }

    public void setTabChecked_right(int tab) {

        // Same reset-then-mark pattern as the left side, but only the icons change; the right
        // layouts keep their backgrounds. Passing Tab_Info clears both right icons.
        Drawable ic_tab_avg = mContext.getDrawable(R.drawable.ut337b_ic_tab_avg);
        Drawable ic_tab_avg_down = mContext.getDrawable(R.drawable.ut337b_ic_tab_avg_down);
        Drawable ic_tab_detail = mContext.getDrawable(R.drawable.ut337b_ic_tab_detail);
        Drawable ic_tab_detail_down = mContext.getDrawable(R.drawable.ut337b_ic_tab_detail_down);

        img_tabAvg.setBackground(ic_tab_avg);
        img_tabDetail.setBackground(ic_tab_detail);

        if (tab == Tab_avg) {
            img_tabAvg.setBackground(ic_tab_avg_down);
        } else if (tab == Tab_detail) {
            img_tabDetail.setBackground(ic_tab_detail_down);
        }
    }

    /**
     * Only stores the mode; it has no effect on tabs already shown until the data tab is clicked
     * again.
     */
    public void setSamplingMode(int mode) {
        this.mSamplingMode = mode;
    }

    public void setMyListener(MyListener li){
        mMyListener = li;
    }

    /**
     * Callback carrying the index from showTabView, one of the Tab_ values, after a single click
     * on any tab.
     */
    public interface MyListener {
        void onTabChange(int index);
    }
}
