/*
 * Shows a panel with three wheels for hour, minute and second, each filled with whole numbers, and
 * reports the combined time as the wheels turn. initView inflates the layout, looks up the wheels
 * and adds a title bar whose two buttons each remove the panel, as does a click on the root view.
 * bindPicker fills the wheels and hooks their callbacks, which write into the shared hh, mm and ss
 * fields and pass all three to the OnChangeListener. setSelected moves the wheels from outside and
 * updates the same fields.
 */
package com.mitezo.ut336p.widget;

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
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;

import java.util.ArrayList;
import java.util.List;

public class TimePicker extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_head;
    ValuePicker picker_hour,picker_min,picker_second;
    TextView txt_hourLab,txt_minLab,txt_secLab;

    /**
     * Last hour, minute and second known to this widget; they start at 0, which matches the first
     * entry each wheel is set to in bindPicker, and every callback reports all three together.
     */
    int hh,mm,ss;
    OnChangeListener mOnChangeListener;

    public TimePicker(Context mContext, Activity activity) {
        super(mContext, activity);
        // bindPicker and updateTheme dereference the picker fields that initView assigns, so both
        // throw a NullPointerException if initView has not run by this point.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext,R.layout.ut336p_picker_time,null);
        lay_head = (LinearLayout)root.findViewById(R.id.lay_head);
        picker_hour = (ValuePicker)root.findViewById(R.id.picker_hour);
        picker_min = (ValuePicker)root.findViewById(R.id.picker_min);
        picker_second = (ValuePicker)root.findViewById(R.id.picker_second);
        txt_hourLab = (TextView)root.findViewById(R.id.txt_hourLab);
        txt_minLab = (TextView)root.findViewById(R.id.txt_minLab);
        txt_secLab = (TextView)root.findViewById(R.id.txt_secLab);

        // The title bar is added into lay_head at runtime rather than coming from the layout, and
        // initTitle also assigns mComTitleBar, which setTitle later needs.
        initTitle(lay_head);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // The same two colours go to all three wheels so they look alike: selectedColor tints the
        // selected item's text, and curtainColor is the curtain colour, drawn with no border.
        int curtainColor = Color.parseColor("#FFE1D0");
        int selectedColor = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(selectedColor);
        picker_min.setSelectedItemTextColor(selectedColor);
        picker_second.setSelectedItemTextColor(selectedColor);
        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        return false;
    }

    private void initTitle(ViewGroup rootView){
        mComTitleBar = new ComTitleBar(mContext);
        rootView.addView(mComTitleBar.getRoot());
        mComTitleBar.setTitle("请选择Time");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_bodyPanel));
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
        // Cancel and confirm do the same thing: each only removes the root view, so the time a
        // caller holds is whatever OnChangeListener last reported while the wheels turned.
        Button btn_cancel = mComTitleBar.getBtn_back();
        Button btn_confirm = mComTitleBar.getBtn_right();
        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            // Only onSingleClick acts; the fast-click callback does nothing.
            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindPicker(){
        List<ValuePicker.SelectBean> list_hh = genHH();
        List<ValuePicker.SelectBean> list_mm = genMin();
        List<ValuePicker.SelectBean> list_ss = genSS();
        // Selects the first item, 0, without animation; the selection listeners are attached
        // further down, so these initial moves reach no listener set by this class.
        picker_hour.setData(list_hh);
        picker_hour.setSelectedItem(list_hh.get(0),false);

        picker_min.setData(list_mm);
        picker_min.setSelectedItem(list_mm.get(0),false);

        picker_second.setData(list_ss);
        picker_second.setSelectedItem(list_ss.get(0),false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                hh = (int)item.value;
                if(mOnChangeListener!=null)
                    mOnChangeListener.onChange(hh,mm,ss);
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // value is a double, and the int cast is exact because every entry was built from
                // an int. Example: with hh=8 and ss=0 already stored, turning this wheel to 30
                // reports onChange(8, 30, 0).
                mm = (int)item.value;
                if(mOnChangeListener!=null)
                    mOnChangeListener.onChange(hh,mm,ss);
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                ss = (int)item.value;
                if(mOnChangeListener!=null)
                    mOnChangeListener.onChange(hh,mm,ss);
            }
        });

        // A click on the root view also removes the panel, the same as cancel.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds 24 entries for 0 to 23 where id, value and the display name all equal the hour, so
     * setSelectedItem can find an hour by id alone.
     */
    private List<ValuePicker.SelectBean> genHH(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for(int i=0;i<24;i++){
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id+"";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Same scheme as genHH with 60 entries, 0 to 59.
     */
    private List<ValuePicker.SelectBean> genMin(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for(int i=0;i<60;i++){
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id+"";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Identical to genMin; seconds also run 0 to 59.
     */
    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for(int i=0;i<60;i++){
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id+"";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Stores the three values before touching the wheels, so the fields change even if a wheel
     * lookup throws. The probe beans carry id and value, which ValuePicker.setSelectedItem matches
     * on; hh=9 finds index 9 of the hour list. Nothing here calls mOnChangeListener directly.
     */
    public void setSelected(int hh,int mm,int ss){
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try{
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = hh;
            bean.value = hh;
            bean.name = hh+"";
            picker_hour.setSelectedItem(bean,false);

            ValuePicker.SelectBean bean_mm = new ValuePicker.SelectBean();
            bean_mm.id = mm;
            bean_mm.value = mm;
            bean_mm.name = mm+"";
            picker_min.setSelectedItem(bean_mm,false);

            ValuePicker.SelectBean bean_ss = new ValuePicker.SelectBean();
            bean_ss.id = ss;
            bean_ss.value = ss;
            bean_ss.name = ss+"";
            picker_second.setSelectedItem(bean_ss,false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Relies on mComTitleBar created in initTitle and replaces the title set there.
     */
    public void setTitle(String title){
        mComTitleBar.setTitle(title);
    }

    /**
     * Passing null stops change reports; the hh, mm and ss fields still update.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.mOnChangeListener = onChangeListener;
    }

    public interface OnChangeListener{
        void onChange(int hh,int mm,int ss);
    }
}
