/*
 * Wraps a DataPageDrawView_Leak inside the data page layout and puts an empty View into the head
 * container. The caller stores page data and plate settings with the setters, then calls
 * notifyDataChange to push the data into the draw view and trigger a redraw.
 */
package com.mitezo.ut336e.report_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.List;

public class DataPageView_Leak extends BaseWidget {
    LinearLayout lay_draw;
    LinearLayout lay_head;
    LinearLayout lay_tabHead;
     
    TextView txt_title ;
     
    View mDataPageHead;
    DataPageDrawView_Leak mDataPageDrawView;
    public DataPageView_Leak(Context context, Activity activity) {
        super(context, activity);
         
    }

    @Override
    protected View initView() {
        
        View btn_root = View.inflate(mContext, R.layout.ut336e_rep_datapage, null);
        lay_draw = btn_root.findViewById(R.id.lay_draw);   
        lay_head = btn_root.findViewById(R.id.lay_head); 
        txt_title = btn_root.findViewById(R.id.txt_title); 
        lay_tabHead = btn_root.findViewById(R.id.lay_tabHead);   
        
        // The head slot holds a plain empty View.
        mDataPageHead = new View(mContext);
        // The view is created in code, so no attribute set is passed.
        mDataPageDrawView = new DataPageDrawView_Leak(mContext, null); 
        lay_head.addView(mDataPageHead);
        lay_draw.addView(mDataPageDrawView);
        
        return btn_root;
    }

    /**
     * The list stays null until setData is called, and notifyDataChange passes on whatever is
     * stored at that point.
     */
    List<PageDataBean> data;
    int plateMode;
    int pressType_left;
    int pressType_right;
    
    public void setData(List<PageDataBean> dataAll) {
        this.data = dataAll;
    }
    
    public void setPlateMode(int plateMode , int pressureType_Left, int pressureType_Right) {
        this.pressType_left = pressureType_Left;
        this.pressType_right = pressureType_Right;
        this.plateMode = plateMode;
    }
    
    /**
     * The draw view always receives a fixed table size of 2 columns and 50 rows. Its data is set
     * before invalidation, so the redraw sees the new list.
     */
    public void notifyDataChange() {
        mDataPageDrawView.setTableParam(2, 50);
        mDataPageDrawView.setData(data);
        mDataPageDrawView.notifyDataChange();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
     
   
}
