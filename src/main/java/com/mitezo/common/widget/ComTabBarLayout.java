/*
 * Holds tab items in a container row. Each added ComTabItem's root view goes into lay_container
 * with the caller's layout params and is also recorded in itemList.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;

import java.util.ArrayList;
import java.util.List;

public class ComTabBarLayout extends BaseWidget {
    private LinearLayout lay_container;

    private List<ComTabItem> itemList = new ArrayList<>();
    public ComTabBarLayout(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.com_layout_tabbar, null);
        lay_container = (LinearLayout)root.findViewById(R.id.lay_container);
        return root;
    }

    /**
     * The params set each tab's share of the row; for example, weight 1 on every item gives equal
     * widths.
     */
    public void addTabItem(ComTabItem tabItem, LinearLayout.LayoutParams params){
        lay_container.addView(tabItem.getRoot(),params);
        itemList.add(tabItem);
    }

    public void setBackgroundColor(int color){
        // Colors lay_container rather than the inflated root view.
        lay_container.setBackgroundColor(color);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
