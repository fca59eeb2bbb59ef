/*
 * Top bar with three tabs (plate, chart, detail) and two action buttons whose visibility depends
 * on the tab. A tab tap, or setCurTab, first redraws the highlight with setTabChecked. showTabView
 * then records curTab, shows the switch button only for chart and the top button only for detail,
 * and reports onTabChange. The constructor only draws the plate highlight, so button visibility
 * starts as the layout defines it, and no tab change is reported until a tap or setCurTab.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

public class TopBar extends BaseWidget {
    /**
     * Tab ids 0, 1 and 2 are the values compared in setTabChecked and showTabView and passed to
     * onTabChange.
     */
    public static int Tab_Plate = 0;
    public static int Tab_Chart = 1;
    public static int Tab_Detail = 2;

    public RelativeLayout lay_plate,lay_chart, lay_detail;
    public LinearLayout lay_top;
    public ImageView img_plate, img_chart, img_detail;
    public ImageButton img_top,img_switch;
    /**
     * enable gates only the three tab taps; the top and switch buttons still respond when it is
     * false.
     */
    public boolean enable = true;

    MyListener mMyListener;

    /**
     * Changed only in showTabView, so it starts at the plate tab without the listener hearing
     * about it.
     */
    int curTab = Tab_Plate;

    /**
     * @param context       : Context
     * @param activity      : Activity
     */
    public TopBar(Context context, Activity activity) {
        super(context, activity);

        bindClick();
        setTabChecked(curTab);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_home_topbar, null);
        lay_plate = (RelativeLayout) view.findViewById(R.id.lay_plate);
        lay_chart = (RelativeLayout) view.findViewById(R.id.lay_chart);
        lay_detail = (RelativeLayout) view.findViewById(R.id.lay_detail);
        lay_top = (LinearLayout) view.findViewById(R.id.lay_top);

        img_plate = (ImageView) view.findViewById(R.id.img_plate);
        img_chart = (ImageView) view.findViewById(R.id.img_chart);
        img_detail = (ImageView) view.findViewById(R.id.img_detail);

        img_top = (ImageButton) view.findViewById(R.id.img_top);
        img_switch = (ImageButton) view.findViewById(R.id.img_switch);

        return view;
    }

    private void bindClick() {
        lay_plate.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(!enable) {
                    return;
                }

                // Tapping the tab already shown still re-runs both steps and fires onTabChange
                // again.
                int tabPos = Tab_Plate;
                setTabChecked(tabPos);
                showTabView(tabPos);
            }
        });

        lay_chart.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(!enable) {
                    return;
                }

                int tabPos = Tab_Chart;
                setTabChecked(tabPos);
                showTabView(tabPos);
            }
        });

        lay_detail.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(!enable) {
                    return;
                }

                int tabPos = Tab_Detail;
                setTabChecked(tabPos);
                showTabView(tabPos);
            }
        });

        img_top.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(mMyListener != null) {
                    mMyListener.onClick_toTop();
                }
            }
        });

        img_switch.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(mMyListener != null) {
                    mMyListener.onClick_toSwitch();
                }
            }
        });
    }



    /**
     * Every tab is first reset to its plain background and icon, then only the tab matching tabPos
     * gets the orange shape and pressed icon. A value other than 0, 1 or 2, such as 5, leaves all
     * three plain.
     */
    public void setTabChecked(int tabPos) {
        Drawable tab_checkBg = mContext.getDrawable(R.drawable.ut336e_shap_orange);

        // set Init bg
        lay_plate.setBackground(null);
        lay_chart.setBackground(null);
        lay_detail.setBackground(null);

        img_plate.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_plate));
        img_chart.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_chart));
        img_detail.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_data));

        if(tabPos == Tab_Plate) {
            lay_plate.setBackground(tab_checkBg);
            img_plate.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_plate_down));
        } else if(tabPos == Tab_Chart) {
            lay_chart.setBackground(tab_checkBg);
            img_chart.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_chart_down));
        } else if(tabPos == Tab_Detail) {
            lay_detail.setBackground(tab_checkBg);
            img_detail.setBackground(mContext.getDrawable(R.drawable.ut336e_topbar_data_down));
        }
    }


    private void showTabView(int tabPos) {
        curTab = tabPos;
        // Both buttons are hidden first, so moving from chart to detail never leaves two visible;
        // the plate tab shows neither.
        img_top.setVisibility(View.GONE);
        img_switch.setVisibility(View.GONE);
        if(curTab == Tab_Chart) {
            img_switch.setVisibility(View.VISIBLE);
        } else if(curTab == Tab_Detail) {
            img_top.setVisibility(View.VISIBLE);
        }

        if(mMyListener != null) {
            mMyListener.onTabChange(tabPos);
        }
    }

    /**
     * init set  current tab_value
     * @param type
     */
    public void setCurTab(int type) {
        // Unlike the constructor, this also sets button visibility and notifies the listener, so
        // call it after setMyListener if the listener must hear the initial tab.
        setTabChecked(type);
        showTabView(type);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * onTabChange receives the tab id from a tap or from setCurTab; the other two callbacks come
     * from the top and switch buttons.
     */
    public interface MyListener {
        void onClick_toTop();
        void onClick_toSwitch();
        void onTabChange(int tabType);
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
