/*
 * Shows the records of a folder either as a one-column list or a two-column grid, and opens a
 * tapped record in the viewer for the device type it came from. Both views sit in one LinearLayout
 * and read the same allData list through their adapters, so switching views keeps the data and the
 * isCheck selection; only one view is visible at a time. setData, setSelectMode and
 * cleanSelectList push each change to both adapters, and a tap in either view goes through
 * handle_Open, which picks the screen by FolderObj.deviceType.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.folder.RecordBrowserActy;

import java.util.ArrayList;
import java.util.List;

public class FolderPanel extends BaseWidget {

    ListView list_view;
    GridView mGridView;

    FileListAdapter mFileListAdapter;
    FileGridAdapter mFileGridAdapter;

    /**
     * Owned by the panel and handed by reference to both adapters; setData refills it in place, so
     * the adapters and the panel keep looking at the same list and objects.
     */
    List<FolderObj> allData=new ArrayList<>();
    public static int VMode_list=0;
    public static int VMode_grid=1;
    /**
     * The last mode passed to showViewMode; any value other than VMode_list counts as grid.
     */
    int curViewMode;
    boolean isSelectMode;

    public FolderPanel(Context context, Activity activity) {
        super(context, activity);

        showViewMode(VMode_list);
    }

    @Override
    protected View initView() {
        LinearLayout rootView=new LinearLayout(mContext);

        initListView(rootView);

        initGridView(rootView);

        return rootView;
    }

    private void initListView(LinearLayout parentView){
        list_view=new ListView(mContext);
        // A null divider removes the separator lines between rows.
        list_view.setDivider(null);
        mFileListAdapter=new FileListAdapter(mContext);
        list_view.setAdapter(mFileListAdapter);

        parentView.addView(list_view, -1,-1);

        mFileListAdapter.setmItemListioner(new ItemListener() {
            @Override
            public void onClickOpen(FolderObj bean) {
                handle_Open(bean);
            }

            @Override
            public void onDelete(FolderObj bean) {

            }
        });
    }
    private void initGridView(LinearLayout parentView){

        mGridView=new GridView(mContext);
        // 5 dp converted to pixels for the screen density, used as the gap both between the two
        // columns and between rows.
        int spacing=DeviceUtil.dip2px(mContext,5);
        mGridView.setNumColumns(2);
        mGridView.setHorizontalSpacing(spacing);
        mGridView.setVerticalSpacing(spacing);

        mFileGridAdapter=new FileGridAdapter(mContext);
        mGridView.setAdapter(mFileGridAdapter);

        parentView.addView(mGridView, -1,-1);

        mFileGridAdapter.setItemListener(new ItemListener() {
            @Override
            public void onClickOpen(FolderObj bean) {
                handle_Open(bean);
            }

            @Override
            public void onDelete(FolderObj bean) {

            }
        });
    }
    private LinearLayout getRoot_Real(){
        return (LinearLayout)getRoot();
    }

    /**
     *
     * @param viewMode {@link #VMode_list}, {@link #VMode_grid}
     */
    public void showViewMode(int viewMode){
        // For example showViewMode(1) or showViewMode(7) both hide the list and show the grid.
        curViewMode=viewMode;
        if(viewMode==VMode_list){
            list_view.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }else{
            list_view.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }

        // Refreshes both adapters, not only the visible one.
        this.notifyDataSetChanged();
    }
    public void setSelectMode(boolean isSelectMode){
        this.isSelectMode=isSelectMode;
        // Both adapters get the flag so the hidden view is already in the right mode when it is
        // shown.
        this.mFileListAdapter.setSelectMode(this.isSelectMode);
        this.mFileGridAdapter.setSelectMode(this.isSelectMode);
        this.notifyDataSetChanged();
    }
    public boolean isSelectMode(){
        return isSelectMode;
    }
    public void cleanSelectList(){
        // The flags are cleared on the shared objects both adapters display; the adapters' own
        // selected lists are left as they were.
        for (FolderObj folderObj : allData) {
            folderObj.isCheck=false;
        }
        list_selected.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mFileGridAdapter.notifyDataSetChanged();
        mFileListAdapter.notifyDataSetChanged();
    }

    public void setData(List<FolderObj> data) {
        // addAll throws on a null argument, so data must not be null; clearing first makes each
        // call a full replacement, e.g. three items after five leaves three.
        this.allData.clear();
        this.allData.addAll(data);

        this.mFileListAdapter.setList(this.allData);
        this.mFileGridAdapter.setList(this.allData);
    }

    private List<FolderObj> list_selected=new ArrayList<>();
    public List<FolderObj> getSelectedList() {
        // The same internal list is reused and refilled on every call, as in the adapters.
        list_selected.clear();

        for (FolderObj folderObj : allData) {
            if(folderObj.isCheck){
                list_selected.add(folderObj);
            }
        }

        return list_selected;
    }
    private void handle_Open(FolderObj folderObj){
        try {
            // Order of tests matters: the UT372D equality check runs before isMiniType and wins if
            // both match, and a type matching no branch makes the tap do nothing.
            int deviceType=folderObj.deviceType;
            // The whole record travels as JSON in the FolderObj extra with the type in the
            // DeviceType extra, so the receiving activities must read these exact key names.
            String str_folderObj=new Gson().toJson(folderObj);
            if(deviceType==DeviceType.DEV_TYPE_UT372D){
                Intent intent = new Intent(getmContext(), RecordBrowserActy.class);
                intent.putExtra("FolderObj", str_folderObj);
                intent.putExtra("DeviceType", deviceType);
                getmContext().startActivity(intent);
            }
            else if(DeviceType.isMiniType(deviceType)){
                Intent intent = new Intent(getmContext(), com.mitezo.ienv.mini.folder.RecordBrowserActy.class);
                intent.putExtra("FolderObj", str_folderObj);
                intent.putExtra("DeviceType", deviceType);
                getmContext().startActivity(intent);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT325F){
                // These modules open the report through their own helper with the context and
                // activity rather than an Intent built here.
                com.mitezo.ienv.ut325f.MainHelper.openReport(mContext,mActivity,folderObj);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT381A){
                Intent intent = new Intent(getmContext(), com.mitezo.ienv.ut381a.folder.RecordBrowserActy.class);
                intent.putExtra("FolderObj", str_folderObj);
                intent.putExtra("DeviceType", deviceType);
                getmContext().startActivity(intent);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT382A){
                com.mitezo.ienv.ut382a.MainHelper.openReport(mContext,mActivity,folderObj);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT336P){
                com.mitezo.ut336p.MainHelper.openReport(mContext,mActivity,folderObj);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT337B){
                com.mitezo.ut337b.MainHelper.openReport(mContext,mActivity,folderObj);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT336E){
                com.mitezo.ut336e.MainHelper.openReport(mContext,mActivity,folderObj);
            }
            else if(deviceType==DeviceType.DEV_TYPE_UT381PV){
                com.mitezo.tu381pv.MainHelper.openReport(mContext,mActivity,folderObj);
            } else if (deviceType == DeviceType.DEV_TYPE_UT320i) {
                // These screens receive only the record's name, not the serialized record.
                com.mitezo.ut320i.ui.report.BrowserActivity.Companion.start(mContext, folderObj.name);
            } else if (deviceType == DeviceType.DEV_TYPE_UT336V) {
                com.mitezo.ut336v.ui.report.BrowserActivity.Companion.start(mContext, folderObj.name);
            }
        } catch (Exception e) {
            // Any exception, including a null folderObj, is printed and the tap is dropped.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
