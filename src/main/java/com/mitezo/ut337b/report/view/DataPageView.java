/*
 * Builds one report page from an inflated layout that holds a title, a page number and three table
 * sections, each filled by its own drawing view. initView creates the detail, average and standard
 * drawing views and places them in their containers. setDatas shows or hides the detail and
 * average sections and sizes them by row count, showStandPart builds a one-row limit table for the
 * standard section, and notifyDataChange pushes stored data into the detail and average views and
 * asks them to redraw. setDatas must run before showStandPart, which reads the particle unit from
 * the stored info.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.LeveTableUtil_GMP;
import com.mitezo.ut337b.util.LeveTableUtil_ISO;

import java.util.ArrayList;
import java.util.List;

public class DataPageView extends BaseWidget {

    LinearLayout lay_head ;
    LinearLayout lay_standRoot;
    LinearLayout lay_avgRoot;
    LinearLayout lay_detailRoot;

    LinearLayout lay_draw_stand;
    LinearLayout lay_draw_detail;
    LinearLayout lay_draw_avg;

    View mDataPageHead;
    DataDrawView_Detail mDataDrawViewDetail;
    DataDrawView_Avg mDataDrawView_Avg;
    DataDrawView_Standard mDataDrawView_Standard;

    TextView txt_title;
    TextView txt_pageNum;
    TextView txt_standTitle;
    TextView txt_avgTitle;
    TextView txt_detailTitle;


    RecordInfo info;
    List<RecordBean> datas_detail;
    List<RecordBean> datas_avg;
    /**
     * pageNum and repTypeName are only stored by their setters and reach the text views in
     * notifyDataChange.
     */
    int pageNum;
    String repTypeName;

    public DataPageView(Context context, Activity act) {
        super(context, act);

        // updateTheme writes to the title TextViews, so they must already be bound by initView
        // before this call.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext,  R.layout.ut337b_rep_datapage, null);
        lay_standRoot = (LinearLayout) view.findViewById(R.id.lay_standRoot);
        lay_avgRoot = (LinearLayout) view.findViewById(R.id.lay_avgRoot);
        lay_detailRoot = (LinearLayout) view.findViewById(R.id.lay_detailRoot);

        lay_draw_stand =  (LinearLayout) view.findViewById(R.id.lay_draw_stand);
        lay_draw_detail =  (LinearLayout) view.findViewById(R.id.lay_draw_detail);
        lay_draw_avg =  (LinearLayout) view.findViewById(R.id.lay_draw_avg);
        lay_head = (LinearLayout) view.findViewById(R.id.lay_head);
        txt_title =  (TextView) view.findViewById(R.id.txt_title);
        txt_pageNum = (TextView) view.findViewById(R.id.txt_pageNum);
        txt_detailTitle =  (TextView) view.findViewById(R.id.txt_detailTitle);
        txt_standTitle = (TextView) view.findViewById(R.id.txt_standTitle);
        txt_avgTitle = (TextView) view.findViewById(R.id.txt_avgTitle);


        // A blank View is placed into the header container.
        mDataPageHead = new View(mContext);
        // The draw views get a null AttributeSet and are added to their containers without
        // explicit layout parameters.
        mDataDrawViewDetail = new DataDrawView_Detail(mContext, null);
        mDataDrawView_Avg = new DataDrawView_Avg(mContext, null);
        mDataDrawView_Standard = new DataDrawView_Standard(mContext, null);


        lay_head.addView(mDataPageHead);
        lay_draw_detail.addView(mDataDrawViewDetail);
        lay_draw_avg.addView(mDataDrawView_Avg);
        lay_draw_stand.addView(mDataDrawView_Standard);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // Section titles follow the configured language and are re-read on every call.
        String maxDensity = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_avgMaxDensity);//最大浓度
        String avg = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_avgTitle);//平均
        String dangqianpingjunzhi = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_detailLab);
        txt_standTitle.setText(""+maxDensity);
        txt_avgTitle.setText(""+avg);
        txt_detailTitle.setText(""+dangqianpingjunzhi);
        return false;
    }

    public void setDatas(RecordInfo info,List<RecordBean> datas_detail, List<RecordBean> datas_avg) {
        this.info = info;
        this.datas_detail = datas_detail;
        this.datas_avg = datas_avg;

        // A null list hides the whole section; an empty list keeps it visible with a container one
        // slice tall.
        if (datas_avg==null) {
            lay_avgRoot.setVisibility(View.GONE);
        }else{
            lay_avgRoot.setVisibility(View.VISIBLE);

            int rowSize = datas_avg.size();
            // One 10 dp slice per row plus one extra, for example 4 rows give a height of 5 × 10
            // dp converted to pixels.
            lay_draw_avg.getLayoutParams().height= (rowSize+1)*DeviceUtil.dip2px(mContext,10);
            mDataDrawView_Avg.setParam(1, rowSize);
        }
        if (datas_detail==null) {
            lay_detailRoot.setVisibility(View.GONE);
        }else{
            lay_detailRoot.setVisibility(View.VISIBLE);
            int rowSize = datas_detail.size();

            lay_draw_detail.getLayoutParams().height = (rowSize+1) *DeviceUtil.dip2px(mContext,10);

            mDataDrawViewDetail.setParam(1, rowSize);
            Log.d("xx", ">>>>>>setParam:"+rowSize);
        }
    }
    /**
     * Fills the standard section with one row of maximum concentrations for curLevelType, read
     * from the GMP or ISO level tables depending on checkType; the draw view gets one column and
     * one row, and its container is two 10 dp slices tall.
     */
    public void showStandPart(boolean show,int checkType,int curLevelType) {
        Context context =  mContext;
        int langType = ModuleConfig.getConfigBean(context).langType;
        String TIME_str = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgMaxDensity);//最大浓度
        String commonUt = LangUtil_ut337b.getInstance().getWordStrByType(context, langType, LangKey.Detail_avgCountUnit);
        TIME_str = commonUt + UnitType_Particle.getName(info.particleUnit);
        String levelStr = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Detail_avgLevel);//级别

        if (show) {
            lay_standRoot.setVisibility(View.VISIBLE);
            lay_draw_stand.getLayoutParams().height= (2)*DeviceUtil.dip2px(mContext,10);
            // The level type is also handed to the draw view, which uses it only in its older
            // fixed layout.
            mDataDrawView_Standard.setParam(curLevelType,  1,1);

            //绘图
            RecordBean info2 = new RecordBean();
            List<RecordBean> datas = new ArrayList<RecordBean>();
            datas.add(info2);
            List<String> paramList_Lab = new ArrayList<String>();
            List<List> dataAll_New = new ArrayList<List>();


            // In this mode the row shows the level name plus the threshold_05μm and threshold_50μm
            // values, with captions in the same order.
            if (checkType == SamplingMode.T_EUGMP_ISO) {
                info2.threshold_03μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_03μm);
                info2.threshold_05μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_05μm);
                info2.threshold_10μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_10μm);
                info2.threshold_30μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_30μm);
                info2.threshold_50μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_50μm);
                info2.threshold_100μm = LeveTableUtil_GMP.getConcentration_Max(curLevelType,ChannelType.T_100μm);

                List<String> dataStr = new ArrayList<String>();
                dataAll_New.add(dataStr);
                dataStr.add(LevelType.getName(mContext, curLevelType));
                dataStr.add(info2.threshold_05μm + "");
                dataStr.add(info2.threshold_50μm + "");

                paramList_Lab.add(levelStr);
                paramList_Lab.add(ChannelType.Name_05μm);
                paramList_Lab.add(ChannelType.Name_50μm);
            }  else if(checkType == SamplingMode.T_ISO14644) {
                info2.threshold_03μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_03μm);
                info2.threshold_05μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_05μm);
                info2.threshold_10μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_10μm);
                info2.threshold_30μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_30μm);
                info2.threshold_50μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_50μm);
                info2.threshold_100μm = LeveTableUtil_ISO.getConcentration_Max(curLevelType,ChannelType.T_100μm);

                List<String> dataStr = new ArrayList<String>();
                dataAll_New.add(dataStr);
                dataStr.add(LevelType.getName(mContext, curLevelType));
                dataStr.add(info2.threshold_03μm + "");
                dataStr.add(info2.threshold_05μm + "");
                dataStr.add(info2.threshold_10μm + "");
                dataStr.add(info2.threshold_50μm + "");


                paramList_Lab.add(levelStr);
                paramList_Lab.add(ChannelType.Name_03μm);
                paramList_Lab.add(ChannelType.Name_05μm);
                paramList_Lab.add(ChannelType.Name_10μm);
                paramList_Lab.add(ChannelType.Name_50μm);
            }
            // Any other checkType leaves both lists empty, so the standard view draws only its
            // unit row before the header's width division throws and is caught.
            mDataDrawView_Standard.setData(info, datas,paramList_Lab,dataAll_New);

        }else{
            // Hiding the section skips building the table, so the draw view keeps any data from an
            // earlier call.
            lay_standRoot.setVisibility(View.GONE);
        }
    }
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRepTypeName(String nameStr) {
        repTypeName = nameStr;
    }

    /**
     * Only the detail and average views are refreshed here, with the lists stored by setDatas,
     * which may be null; the standard view gets its data through showStandPart.
     */
    public void notifyDataChange() {
        txt_title.setText(repTypeName);
        txt_pageNum.setText(""+pageNum);
        mDataDrawViewDetail.setData(info,datas_detail);
        mDataDrawViewDetail.notifyDataChange();
        mDataDrawView_Avg.setData(info,datas_avg);
        mDataDrawView_Avg.notifyDataChange();
    }
}
