/*
 * Settings screen for the cleanroom level preset. It shows the chosen level and maximum particle
 * channel, plus values derived from the standard tables: sampling area, minimum point count,
 * minimum sampling time and minimum volume. setData supplies a PreSettBean that this screen shares
 * by reference with the picker overlays it opens. Each overlay is added on top of the outer root,
 * edits the bean and calls back onSave, and then notifyDataChange recomputes and redraws every
 * row. The derived time and volume come from the ISO or GMP level tables, depending on the bean's
 * sampling mode. setData has to be called before any row is clicked, because the click handlers
 * and the refresh read mPreSettBean.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.setting.view.SettingItem;
import com.mitezo.ut337b.util.AreaTableUtil;
import com.mitezo.ut337b.util.LeveTableUtil_GMP;
import com.mitezo.ut337b.util.LeveTableUtil_ISO;
import com.mitezo.ut337b.util.TimeUtil_Module;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.List;

/**
 * 选择等级 -- 跳转不同的实现：
 *            获取到等级再判断所需的等级来进行筛选
 *
 */
public class PreSetLevel  extends  BaseWidget{
    ComTitleBar   mComTitleBar;
    SettingItem item_level;
    /**
     * One LayoutParams shared by all six rows: match parent width, 48 dp high, 5 dp margins on
     * every side.
     */
    LinearLayout.LayoutParams layoutParams_item;
    SettingItem item_maxPartSize;
    SettingItem item_standard_are;
    SettingItem item_standard_minPoint;
    //----------------------------------//
    SettingItem item_standard_minTime;//限定时间内 达到采样体积
    SettingItem item_standard_minVolume;//限定体积内 达到敏感粒径
    //----------------------------------//
    TextView txt_standLab;
   //-------------------------------------//

    MyListener mMyListener;
    /**
     * Set only through setData. Every child picker edits this same instance.
     */
    PreSettBean mPreSettBean;
    ComLayout_scrollBody mComLayout;

    public PreSetLevel(Context context, Activity activity) {
        super(context, activity);
        // Uses this widget's own root as the container that the picker overlays are added to, so
        // they cover the whole screen.
        setRoot_Outer((ViewGroup)getRoot());
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        //--------------------------------------//
        int mg_lf=DeviceUtil.dip2px(mContext,5);
        // A width of -1 is MATCH_PARENT; -2 used below for heights is WRAP_CONTENT.
        layoutParams_item=new LinearLayout.LayoutParams(-1,DeviceUtil.dip2px(mContext,48));
        layoutParams_item.setMargins(mg_lf,mg_lf,mg_lf,mg_lf);
        //-------------------------------------//
         mComLayout=new ComLayout_scrollBody(mContext,mActivity);
         int padding= DeviceUtil.dip2px(mContext,5);
         LinearLayout view=mComLayout.getContent();
         view.setPadding(padding,padding,padding,padding);
        //------------------------------------//
        LinearLayout lay_level=new LinearLayout(mContext);
        lay_level.setOrientation(LinearLayout.VERTICAL);
        // Two white card groups: the first holds the rows the user can pick, the second holds the
        // read-only values derived from the standard, with txt_standLab between them as a caption.
        lay_level.setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        view.addView(lay_level,-1,-2);
        //------------------------------------//
        item_level=new SettingItem(mContext);
        item_maxPartSize=new SettingItem(mContext);
        lay_level.addView(item_level.getRoot(),layoutParams_item);
        lay_level.addView(item_maxPartSize.getRoot(),layoutParams_item);
        //-------------------------------------//
         txt_standLab=new TextView(mContext);
         txt_standLab.setPadding(padding,padding,padding,padding);
         view.addView(txt_standLab,-1,-2);
        //--------------------------------------//
        LinearLayout lay_standard=new LinearLayout(mContext);
        lay_standard.setOrientation(LinearLayout.VERTICAL);
        lay_standard.setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        view.addView(lay_standard,-1,-2);
        //------------------------------------//
         item_standard_are=new SettingItem(mContext);
         item_standard_minPoint=new SettingItem(mContext);
         item_standard_minTime=new SettingItem(mContext);
         item_standard_minVolume=new SettingItem(mContext);
        //-------------------------------------//
        lay_standard.addView(item_standard_are.getRoot(),layoutParams_item);
        lay_standard.addView(item_standard_minPoint.getRoot(),layoutParams_item);
        lay_standard.addView(item_standard_minTime.getRoot(),layoutParams_item);
        lay_standard.addView(item_standard_minVolume.getRoot(),layoutParams_item);
       //------------------------------------//
         initTitle();
         // The scroll layout's root is returned, not the inner content, so the title bar header is
         // part of this widget.
         return mComLayout.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        //----------------------------------//
        int langType=ModuleConfig.getConfigBean(mContext).langType;
       //----------------------------------//
        txt_standLab.setText(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelStand));
       //----------------------------------//
        item_level.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_level));
        item_maxPartSize.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelMaxPartSize));
       //----------------------------------//
        item_standard_are.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelArea));
        item_standard_minPoint.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelMinPoint));
        item_standard_minTime.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelMinTime));
        item_standard_minVolume.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_levelMinVolume));
       //----------------------------------//
        item_level.setImg(null,mContext.getDrawable(R.drawable._com_ic_goto));
        // Both clickable rows are given the go-to arrow drawable, but the right image and the icon
        // are then hidden.
        item_level.showRightImg(false);
        item_level.showIcon(false);
        //----------------------------------//
        item_maxPartSize.setImg(null,mContext.getDrawable(R.drawable._com_ic_goto));
        item_maxPartSize.showRightImg(false);
        item_maxPartSize.showIcon(false);
        //----------------------------------//
        return false;
    }

    //标题条 返回 -菜单条
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // Added to the scroll layout's header so the title bar stays outside the scrolling
        // content.
        mComLayout.getHeader().addView(mComTitleBar.getRoot(), -1,-1);

        mComTitleBar.setTitle("等级");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes this screen from its parent first and only then tells the listener.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

    }
 //绑定点击事件
    private void bindClick(){
        //选择等级
        item_level.setOnclick(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }
            @Override
            protected void onSingleClick(View view) {
                // The picker is added to the outer root before it gets the bean, so setPreSettBean
                // runs on a widget that is already attached.
                PreSetLevelPicker preSetLevelPicker=new PreSetLevelPicker(mContext,mActivity);
                root_Outer.addView(preSetLevelPicker.getRoot(),-1,-1);
                preSetLevelPicker.setPreSettBean(mPreSettBean);
                preSetLevelPicker.setMyListener(new PreSetLevelPicker.MyListener() {
                    @Override
                    public void onSave() {
                        // Only for the two table-driven modes is the maximum channel reset to the
                        // last entry the channel picker offers for the new level. Other modes keep
                        // the previous maxChannel.
                        int samplingMode=mPreSettBean.samplingMode;
                        if(samplingMode==SamplingMode.T_ISO14644||samplingMode==SamplingMode.T_EUGMP_ISO){
                            List<ValuePicker.SelectBean> list= PreSetChannelMaxPicker.genData(samplingMode,mPreSettBean.isoLevel);
                            if(list!=null&&list.size()>0){
                                // If the list is null or empty, maxChannel keeps its old value.
                                mPreSettBean.maxChannel=(int)list.get(list.size()-1).value;
                            }
                        }
                        // The rows are refreshed only on save; if the picker closes without
                        // saving, nothing is redrawn.
                        notifyDataChange();
                    }
                });
            }
        });


        //选择通道
        item_maxPartSize.setOnclick(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }
            @Override
            protected void onSingleClick(View view) {
                // This opens the channel picker over the same outer root and with the same bean.
                // On save it only redraws, because the picker writes maxChannel itself.
                PreSetChannelMaxPicker  preSetChannelMaxPicker=new PreSetChannelMaxPicker(mContext,mActivity);
                root_Outer.addView(preSetChannelMaxPicker.getRoot(),-1,-1);
                preSetChannelMaxPicker.setPreSettBean(mPreSettBean);
                preSetChannelMaxPicker.setMyListener(new PreSetChannelMaxPicker.MyListener() {
                    @Override
                    public void onSave() {
                        notifyDataChange();
                    }
                });
            }
        });
    }


    //绑定数据
    public void setData(PreSettBean preSettBean){
       // The bean is stored by reference and the rows are refreshed at once, so later edits by the
       // pickers show up in this screen.
       mPreSettBean=preSettBean;
       notifyDataChange();
    }
    //修改数据了
    private void notifyDataChange(){
        // Posting puts the refresh on the root view's UI-thread queue, after any pending work such
        // as removing the picker overlay.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
               try {
                    //--------------------------------//
                    int areaType=UnitType_Area.M2;
                    String areaName=UnitType_Area.getName(areaType);
                    //--------------------------------//
                    float area=mPreSettBean.samplingArea;
                    int samplingMode=mPreSettBean.samplingMode;
                    int levelType=mPreSettBean.isoLevel;
                    int channelType=mPreSettBean.maxChannel;
                   // This logs the channel value used for the lookups below, under the tag xx.
                   Log.d("xx", ">>>>>>>>>>>>>>channelType:"+channelType);
                    //--------------------------------//
                    String levelName=LevelType.getName(mContext,levelType);
                    String detectSize=ChannelType.getName(channelType);
                    //--------------------------------//
                    item_level.setTxt_value(levelName);
                    item_maxPartSize.setTxt_value(detectSize);
                    //-----------ISO14644--------//
                    if(samplingMode==SamplingMode.T_ISO14644){//ISO
                        //获取最小时间
                        int minT= LeveTableUtil_ISO.getSimpleTimeSec_Min(levelType,channelType);
                        // The table gives whole seconds, which are widened to long before the
                        // *1000 so the milliseconds cannot overflow int.
                        String min_time=TimeUtil_Module.long2d_h_min_s((long)minT*1000);
                        //--------------------------------//
                        float minVolume=LeveTableUtil_ISO.getSimpleVolume_Min(levelType,channelType);
                        String min_volume= MathUtil.doubleValueChange(minVolume,2)+"L";
                        //--------------------------------//
                        item_standard_minTime.setTxt_value(min_time);
                        item_standard_minVolume.setTxt_value(min_volume);
                    }
                    //----------EUGMP--------------//
                    else if(samplingMode==SamplingMode.T_EUGMP_ISO){//EUGMP
                        //获取最小时间
                        int minT= LeveTableUtil_GMP.getSimpleTimeSec_Min(levelType,channelType);
                        // Same steps as the ISO branch, but the seconds and litres come from the
                        // GMP table. In any other mode, the minimum time and volume rows keep
                        // whatever text they had before.
                        String min_time=TimeUtil_Module.long2d_h_min_s((long)minT*1000);
                        //--------------------------------//
                        float minVolume= LeveTableUtil_GMP.getSimpleVolume_Min(levelType,channelType);
                        String min_volume= MathUtil.doubleValueChange(minVolume,2)+"L";
                        //--------------------------------//
                        item_standard_minTime.setTxt_value(min_time);
                        item_standard_minVolume.setTxt_value(min_volume);

                    }
                    //set gong yong
                    item_standard_are.setTxt_value(area+""+areaName);
                    item_standard_minPoint.setTxt_value(AreaTableUtil.getPointCount_Min(area)+"");
              } catch (Exception e) {
                // A failed lookup is only printed, so rows set before the failure keep their new
                // text and the rest keep their old text.
                e.printStackTrace();
              }
            }
        });
    }
    //--------------------------------------//
    public void setMyListener(MyListener myListener){
          // Optional; the back handler checks it for null.
          mMyListener=myListener;
    }
    public  interface  MyListener{
        /**
         * Called after the back button has already removed this screen.
         */
        public void onBack();
    }
}
