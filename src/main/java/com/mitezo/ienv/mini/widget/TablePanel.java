/*
 * Table of records, with up to four column headers above a ListView backed by DataAdapter. The
 * constructor attaches the adapter to list, which initView must already have assigned.
 * setDeviceType loads alarm limits for a device through MeasureUtil and hands them to the adapter.
 * setTxtLabel switches between three and four columns.
 */
package com.mitezo.ienv.mini.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.home.DataAdapter;
import com.mitezo.ienv.mini.home.MeasureUtil;

import java.util.List;

public class TablePanel extends BaseWidget {

    private TextView txt_1;
    private TextView txt_2;
    private TextView txt_3;
    private TextView txt_4;
    private ListView list;


    private int deviceType=-1;



    private DataAdapter mDataAdapter;

    public TablePanel(Context context) {
        super(context);
        mDataAdapter = new DataAdapter(mContext);
        // list must already be assigned by initView here, otherwise setAdapter throws.
        list.setAdapter(mDataAdapter);
    }

    public void setDatas(List<RecordBean> datas) {
        if(mDataAdapter!=null){
            mDataAdapter.setDatas(datas);
            mDataAdapter.notifyDataSetChanged();
        }
    }

    public void smoothScrollToPosition(){
        // Scrolls to the last row and does nothing when the adapter is empty. Unlike the other
        // methods, it does not check mDataAdapter for null.
        if(mDataAdapter.getCount()>0){
            list.smoothScrollToPosition(mDataAdapter.getCount()-1);
        }
    }
    public void setDeviceType(int deviceType){

        if(mDataAdapter!=null){
            // Each call creates and initialises a new MeasureUtil for the given device type, then
            // passes its y and z maximum and minimum and both warm-mode flags to the adapter.
            MeasureUtil measureUtil = new MeasureUtil();
            measureUtil.init(mContext,deviceType);
            mDataAdapter.setWarmValues(measureUtil.maxY,measureUtil.minY,measureUtil.maxZ,measureUtil.minZ,measureUtil.isWarmMode_y,measureUtil.isWarmMode_z);
        }

    }
    public void notifyDataSetChanged(){
        if(mDataAdapter!=null){

            mDataAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View v= LayoutInflater.from(mContext).inflate(R.layout.mini_table_panel,null);
        txt_1=v.findViewById(R.id.txt_1);
        txt_2=v.findViewById(R.id.txt_2);
        txt_3=v.findViewById(R.id.txt_3);
        txt_4=v.findViewById(R.id.txt_4);
        list=v.findViewById(R.id.list);


        return v;
    }

    public void setTxtLabel(int count,String t1,String t2,String t3,String t4){
        // txt_4 is hidden first and then shown again unless count is 3. With count 4 it is
        // visible, with count 3 it is hidden, and t4 is set as its text either way.
        hideSomeAll();
        mDataAdapter.setColumn(count);
        if(count==3){
          txt_4.setVisibility(View.GONE);
        }else{
            txt_4.setVisibility(View.VISIBLE);
        }
        this.txt_1.setText(t1);
        this.txt_2.setText(t2);
        this.txt_3.setText(t3);
        this.txt_4.setText(t4);
    }

    private void hideSomeAll() {
        txt_4.setVisibility(View.GONE);
    }
}
