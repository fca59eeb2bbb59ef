/*
 * Wraps a ListView backed by DataListAdapter and opens a DetailPanel overlay when a row's open
 * action fires. setData copies the incoming records into allData and gives the adapter that same
 * list. The selection helpers here and in the adapter therefore see the same objects.
 */
package com.mitezo.ut337b.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表view
 */
public class DataListView extends BaseWidget {
    boolean isSelectMode;
    ListView list_view;

    DataListAdapter mDataListAdapter;
    List<FolderObj> allData = new ArrayList<>();
    List<FolderObj> list_selected = new ArrayList<>();

    public DataListView(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        LinearLayout rootLayout = new LinearLayout(mContext);

        initListView(rootLayout);

        return rootLayout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void initListView(LinearLayout rootLayout) {
        list_view = new ListView(mContext);
        list_view.setDivider(null);
        mDataListAdapter = new DataListAdapter(mContext);
        list_view.setAdapter(mDataListAdapter);


        // -1 by -1 is MATCH_PARENT for width and height, so the list fills the root layout.
        rootLayout.addView(list_view, -1, -1);


        mDataListAdapter.setItemListener(new ListItemListener() {

            @Override
            public void onClickOpen(FolderObj bean) {
                handle_Open(bean);
            }

            @Override
            public void onDelete(FolderObj bean) {
            }
        });

    }

    private void handle_Open(FolderObj bean) {
        try {
            int deviceType = bean.deviceType;
            String beanName = new Gson().toJson(bean);


            DetailPanel item = new DetailPanel(mContext, mActivity);
            // The detail panel is stacked on the outer root before the name is parsed, so it
            // appears even when no request follows.
            root_Outer.addView(item.getRoot(), -1, -1);


            // 记录名以 "<文件夹ID>_" 开头
            String recNameTrim = bean.name.trim();
            // Example: "12_Room A" splits into "12" and "Room A", so folder id 12 is requested
            // with the full trimmed name. A name with no underscore sends nothing, and a
            // non-numeric prefix throws into the catch below.
            String[] names = recNameTrim.split("_");
            if (names.length >= 2) {
                String value = names[0];
                value = value.trim();

                item.doReqDetail(recNameTrim, Integer.valueOf(value));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void cleanSelectList() {
        for (FolderObj stat : allData) {
            stat.isCheck = false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mDataListAdapter.notifyDataSetChanged();
    }

    public void setData(List<FolderObj> list) {
        allData.clear();
        // Copying into allData keeps later changes to the caller's list from reaching the adapter.
        allData.addAll(list);

        mDataListAdapter.setList(allData);
    }

    public List<FolderObj> getSelectedList() {
        // Like the adapter's method, this refills and returns one shared list object on each call.
        list_selected.clear();
        for (FolderObj obj : allData) {
            if (obj.isCheck) {
                list_selected.add(obj);
            }
        }
        return list_selected;
    }
}
