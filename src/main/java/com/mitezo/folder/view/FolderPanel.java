/*
 * Shows one list of FolderObj items in either a ListView or a two-column GridView. Both views are
 * built, and only the visibility changes between them. Both adapters receive the same allData
 * list, so check marks written into the shared items appear in either mode. Select mode is passed
 * to both adapters. The checked set is not tracked as clicks happen; getSelectedList rebuilds it
 * from each item's isCheck flag when called. Opens from either adapter go to one outer listener.
 */
package com.mitezo.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.bean.FolderObj;

import java.util.ArrayList;
import java.util.List;

public class FolderPanel extends BaseWidget {


    ListView list_view;
    GridView mGridView;
    FileGridAdapter mFileGridAdapter;
    FileListAdapter mFileListAdapter;


    /**
     * Mode codes read by showViewMode: VMode_list shows the list, and any other value shows the
     * grid.
     */
    public static int VMode_list = 0;
    public static int VMode_grid = 1;
    int curViewMode;

    boolean isSelectMode;

    public FolderPanel(Context context, Activity activity) {
        super(context, activity);
        // The panel starts in list mode. showViewMode dereferences list_view and mGridView, so
        // this relies on initView having created them by this line.
        showViewMode(VMode_list);
    }


    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        initListView(root);
        initGridView(root);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    private void initListView(LinearLayout root) {
        //init List_View

        list_view = new ListView(mContext);
        list_view.setDivider(null);
        mFileListAdapter = new FileListAdapter(mContext);
        list_view.setAdapter(mFileListAdapter);
        root.addView(list_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        mFileListAdapter.setmItemListioner(new ItemListener() {
            @Override
            public void onClickOpen(FolderObj mFileObj) {
                handle_Open(mFileObj);
            }

            @Override
            public void onDelete(FolderObj mFileObj) {

            }


        });

    }

    private void initGridView(LinearLayout root) {
        //设置GridView等分列数为2
        mGridView = new GridView(mContext);
        // Two fixed columns, with 5dp horizontal and vertical gaps converted to pixels for the
        // device.
        mGridView.setNumColumns(2);
        mGridView.setHorizontalSpacing(DeviceUtil.dip2px(mContext, 5.0F));
        mGridView.setVerticalSpacing(DeviceUtil.dip2px(mContext, 5.0F));
        //设置GridView中的内容
        mFileGridAdapter = new FileGridAdapter(mContext);
        mGridView.setAdapter(mFileGridAdapter);
        root.addView(mGridView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //设置listview Gridview 共用一个 listener
        mFileGridAdapter.setItemListener(new ItemListener() {
            @Override
            public void onClickOpen(FolderObj mFileObj) {
                handle_Open(mFileObj);
            }

            @Override
            public void onDelete(FolderObj mFileObj) {

            }
        });
    }


    public void showViewMode(int viewMode) {
        // The mode is recorded before the switch so the main panel's style toggle reads the new
        // value. Both adapters are refreshed afterwards, not only the visible one.
        curViewMode = viewMode;
        if (viewMode == VMode_list) {
            list_view.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        } else {
            list_view.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();

    }

    /**
     * Both adapters receive the same flag, so the two layouts agree when the mode changes. Both
     * are refreshed afterwards.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        mFileListAdapter.setSelectMode(isSelectMode);
        mFileGridAdapter.setSelectMode(isSelectMode);

        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Unchecks every item in allData and empties the cached selection, then refreshes both views.
     */
    public void cleanSelectList() {
        for (FolderObj mFolderObj : allData) {
            mFolderObj.isCheck=false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    //----------------  data ------------------------------------
    List<FolderObj> allData = new ArrayList<>();
    List<FolderObj> list_selected = new ArrayList<>();


    public void notifyDataSetChanged() {
        mFileGridAdapter.notifyDataSetChanged();
        mFileListAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the given references into the existing allData list, so later additions or removals
     * on the caller's list do not change the panel. list_data must not be null, since addAll would
     * throw. Both adapters then receive that same allData instance.
     */
    public void setData(List<FolderObj> list_data) {
        allData.clear();
        allData.addAll(list_data);

        mFileListAdapter.setList(allData);
        mFileGridAdapter.setList(allData);
    }

    /**
     * Returns list_selected itself, cleared and refilled in allData order. Any list handed out
     * earlier is changed by this call and by cleanSelectList. Example: items A, B and C, with only
     * A and C checked, yield [A, C].
     */
    public List<FolderObj> getSelectedList() {
        list_selected.clear();
        for (FolderObj mFileObj : allData) {
            if (mFileObj.isCheck) {
                list_selected.add(mFileObj);
            }
        }
        return list_selected;
    }


    /**
     * Exceptions thrown by the outer onOpen handler are caught and printed here, so they do not
     * travel back into the item view's click handling.
     */
    private void handle_Open(FolderObj mFileBean) {
        try {
            if (myListener != null) {
                myListener.onOpen(mFileBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MyListener myListener;

    public void setMyListener(MyListener listener) {
        myListener = listener;
    }


    public interface MyListener {
        void onOpen(FolderObj mFileBean);

    }

}
