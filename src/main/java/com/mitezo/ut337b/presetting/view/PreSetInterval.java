/*
 * Picker dialog for choosing the sampling interval as hours, minutes and seconds on three
 * ValuePicker wheels. The constructor fills the wheels and attaches listeners that copy each
 * selection into hh, mm and ss. setPreSettBean loads the bean's current interval onto the wheels.
 * Confirm turns those three fields into seconds, clamps the result to 5–3600, writes it back into
 * the shared PreSettBean, removes the dialog and notifies the OnChangeListener. Cancel only
 * removes the dialog, so the bean is left unchanged.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.TimeUtil_Module;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择采等间隔
 */
public class PreSetInterval extends BaseWidget {

    Button btn_confirm,btn_cancel;
    TextView txt_title;
    LinearLayout lay_head;
    ValuePicker picker_hour;
    ValuePicker picker_min;
    ValuePicker picker_second;
    TextView txt_hourLab;
    TextView txt_minLab;
    TextView txt_secLab;
    //--------------------------
    PreSettBean mPreSettBean;
    /**
     * Current wheel values. The picker listeners and setSelected write them, and getTimeSec and
     * the confirm handler read them.
     */
    int  hh;
    int  mm;
    int  ss;
    /**
     * Limits in seconds applied on confirm: 60*60 = 3600 at most and 5 at least.
     */
    int MaxSampleTimeSec =60*60;
    int MinSampleTimeSec =5;
   //--------------------------
    String langStr_confirm="Confirm";
    String langStr_cancel="Cancel";
    /**
     * Optional; confirm checks it for null before calling it.
     */
    OnChangeListener mOnChangeListener;
    protected  String titleStr="";
    public void setOnChangeListener(OnChangeListener l){
        mOnChangeListener=l;
    }
    public PreSetInterval(Context context, Activity activity) {
        super(context, activity);
        // bindPicker dereferences the picker fields, so initView must already have run inside the
        // super constructor before this line.
        bindPicker();
        updateTheme();
    }

    //0-24小时 60分钟，60秒，5s
    public void  setPreSettBean(PreSettBean bean){
        // The bean is kept by reference, and confirm later writes samplingInterval straight into
        // it; samplingInterval is taken as seconds, hence the *1000 to milliseconds.
        mPreSettBean=bean;
        long  intervalSec=bean.samplingInterval  ;
        // The result is read as hours, minutes, seconds, e.g. 90 s becomes 0, 1, 30.
        int [] dataArr= TimeUtil_Module.long2HH_mm_ss(intervalSec*1000);
        hh=dataArr[0];
        mm=dataArr[1];
        ss=dataArr[2];

        // Any interval with a nonzero hour part is shown as 0 h 59 min 60 s, which getTimeSec
        // turns into 59*60+60 = 3600, the MaxSampleTimeSec cap.
        if(hh>0){
            hh=0;
            mm=59;
            ss=60;
        }
        setSelected(hh,mm,ss);
    }

    @Override
    protected View initView() {
        View view= View.inflate(mContext, R.layout.ut337b_preset_intevaltime,null);
        lay_head=view.findViewById(R.id.lay_head);
        btn_confirm=view.findViewById(R.id.btn_confirm);
        btn_cancel=view.findViewById(R.id.btn_cancel);
        txt_title=view.findViewById(R.id.txt_title);
     //---------------------------------------------//
        picker_hour=view.findViewById(R.id.picker_hour);
        picker_min=view.findViewById(R.id.picker_min);
        picker_second=view.findViewById(R.id.picker_second);
        txt_hourLab=view.findViewById(R.id.txt_hourLab);
        txt_minLab=view.findViewById(R.id.txt_minLab);
        txt_secLab=view.findViewById(R.id.txt_secLab);
       //---------------------------------------------//
        initTitle(lay_head);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        //----------------------------------//
        int langType=ModuleConfig.getConfigBean(mContext).langType;
        // Title and button texts come from the language type in the module config, so calling this
        // again after a language change refreshes them.
        txt_title.setText(LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.PreSet_intervalTime));
        langStr_confirm=LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.Com_Confirm);
        langStr_cancel=LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType,LangKey.Com_Cancel);
        btn_confirm.setText(langStr_confirm);
        btn_cancel.setText(langStr_cancel);
        //-------------颜色-----------------//
        int curtaincolor= Color.parseColor("#FFE1D0");
        int selectColor=Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(selectColor);
        picker_min.setSelectedItemTextColor(selectColor);
        picker_second.setSelectedItemTextColor(selectColor);
        picker_hour.setCurtainColor(curtaincolor);
        picker_min.setCurtainColor(curtaincolor);
        picker_second.setCurtainColor(curtaincolor);

        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        return false;
    }

    //标题条 返回 -菜单条
    private void initTitle(ViewGroup lay_head) {
         // Only single clicks are handled; fast clicks are ignored by the empty onFastClick.
         btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }
             @Override
             protected void onSingleClick(View v) {
                 // Example: 0 h 0 min 0 s gives 0, raised to 5; 0 h 59 min 60 s gives 3600, left
                 // as is.
                 int sec=getTimeSec();
                 if(sec>MaxSampleTimeSec){
                      sec=MaxSampleTimeSec;
                 }
                 if(sec<MinSampleTimeSec){
                     sec=MinSampleTimeSec;
                 }
                 // This writes the clamped seconds into the bean shared with the caller. There is
                 // no separate save step.
                 mPreSettBean.samplingInterval=sec;
                 LayoutUtil.removeView(PreSetInterval.this.getRoot());
                 if(mOnChangeListener!=null){
                     // The listener receives the raw wheel fields, not the clamped seconds, so for
                     // 0/0/0 it gets 0, 0, 0 while the bean holds 5.
                     mOnChangeListener.onChange(hh,mm,ss);
                 }
             }
         });

        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(PreSetInterval.this.getRoot());
            }
             @Override
             protected void onFastClick(View v) {

             }
         });
    }
    //获取实际时间
    private int getTimeSec(){
        // Total seconds from the wheel fields, e.g. 0 h 2 min 15 s gives 0*3600+2*60+15 = 135.
        int countSec=0;
        countSec=hh*3600+mm*60+ss;
        return  countSec;
    }

    /**
     * Each wheel starts on its first item, value 0. Its listener then keeps the matching field in
     * step with the user's scrolling.
     */
    private void bindPicker(){
        List<ValuePicker.SelectBean> list_hh=genHH();
        List<ValuePicker.SelectBean> list_mm=genMin();
        List<ValuePicker.SelectBean> list_ss=genSS();
        //设置数据
        picker_hour.setData(list_hh);
        picker_hour.setSelectedItem(list_hh.get(0),false);

        picker_min.setData(list_mm);
        picker_min.setSelectedItem(list_mm.get(0),false);

        picker_second.setData(list_ss);
        picker_second.setSelectedItem(list_ss.get(0),false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                // The selected item's value is cast to int, and this works because the generators
                // set value equal to the integer id.
                hh= (int) data.value;
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                mm= (int) data.value;
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {

            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                ss= (int) data.value;
            }
        });
    }
    //0-24
    private List<ValuePicker.SelectBean> genHH(){
        List<ValuePicker.SelectBean> list=new ArrayList<ValuePicker.SelectBean>();
        // Builds 25 items, 0 through 24, each with name, id and value all equal to the index.
        for(int i=0;i<25;i++){
            ValuePicker.SelectBean selectBean=new ValuePicker.SelectBean();
            selectBean.id=i;
            selectBean.name=selectBean.id+"";
            selectBean.value=selectBean.id;
            list.add(selectBean);
        }
        return  list;
    }

//0-59
    private List<ValuePicker.SelectBean> genMin(){
        List<ValuePicker.SelectBean> list=new ArrayList<ValuePicker.SelectBean>();
        // Builds 60 items, 0 through 59.
        for(int i=0;i<60;i++){
            ValuePicker.SelectBean selectBean=new ValuePicker.SelectBean();
            selectBean.id=i;
            selectBean.name=selectBean.id+"";
            selectBean.value=selectBean.id;
            list.add(selectBean);
        }
        return  list;
    }

  //0-60 5s
    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> list=new ArrayList<ValuePicker.SelectBean>();
        // The seconds wheel steps by 5: 0, 5, …, 60, which is 13 items, so 60 is a selectable
        // second value.
        for(int i=0;i<=60;i+=5){
            ValuePicker.SelectBean selectBean=new ValuePicker.SelectBean();
            selectBean.id=i;
            selectBean.name=selectBean.id+"";
            selectBean.value=selectBean.id;
            list.add(selectBean);
        }
        return  list;
    }
    //-------------------------------------//
    private void setSelected(int h,int m,int s){
        // The fields are set before the wheels, so getTimeSec reflects the requested values even
        // if moving a wheel throws.
        hh=h;
        mm=m;
        ss=s;
        // A new SelectBean is built for each wheel rather than fetched from the list, so the
        // ValuePicker must match it by its fields. Any exception is only printed.
        try {
            ValuePicker.SelectBean bean1=new ValuePicker.SelectBean();
            bean1.id=h;
            bean1.value=h;
            bean1.name=h+"";
            picker_hour.setSelectedItem(bean1,false);
        //-----------------------------------------//
            ValuePicker.SelectBean bean2=new ValuePicker.SelectBean();
            bean2.id=m;
            bean2.value=m;
            bean2.name=m+"";
            picker_min.setSelectedItem(bean2,false);
        //-----------------------------------------//
            ValuePicker.SelectBean bean3=new ValuePicker.SelectBean();
            bean3.id=s;
            bean3.value=s;
            bean2.name=s+"";
            picker_second.setSelectedItem(bean3,false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //--------------------------------------------------
    public void setTxt_title(String name,int color){
        // Overrides the localized title set by updateTheme with a caller-supplied text and colour.
        titleStr=name;
        txt_title.setText(titleStr+"");
        txt_title.setTextColor(color);
    }
 //------------设置等间隔时间回调----------//
    public interface OnChangeListener{
        /**
         * Receives the wheel's hours, minutes and seconds after confirm has already stored the
         * interval in the bean.
         */
        public void onChange(int h,int m,int s);

    }
}
