/*
 * Displays one reading as a tile with a title, icon, value, unit, min and max labels, an optional
 * dashboard gauge, and an add overlay shown while not connected. The owner fills it through
 * setters after construction. It listens through MyListener for taps on the overlay and on the
 * header. uid and valueType are held for the owner through plain getters and setters.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.widget.DashboardView;

/**
 * @Description 数值展示view
 **/
public class ValueView extends BaseWidget {

    TextView  txt_name,txt_value,txt_unit,txt_min,txt_max;
    DashboardView dashBoard;
    ImageView img_background,img_ic;
    LinearLayout lay_head;
    View lay_add;
    boolean connected;
    int uid;
    int valueType;
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public ValueView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        // Click listeners are bound in the constructor, so setMyListener may come later; taps
        // before that are dropped by the null checks.
        this.bindClick();

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_valueview,null);
        this.txt_name = view.findViewById(R.id.txt_name);
        this.txt_value = view.findViewById(R.id.txt_value);
        this.txt_unit = view.findViewById(R.id.txt_unit);
        this.txt_min = view.findViewById(R.id.txt_min);
        this.txt_max = view.findViewById(R.id.txt_max);
        this.img_background = view.findViewById(R.id.img_background);
        this.dashBoard = view.findViewById(R.id.dashBoard);
        this.img_ic = view.findViewById(R.id.img_ic);
        this.lay_head = view.findViewById(R.id.lay_head);
        this.lay_add = view.findViewById(R.id.lay_add);


        return view;
    }
    public void setTitle(String strName){
        this.txt_name.setText(strName);
    }
    public void setImg_background(Drawable drawable){
        img_background.setBackground(drawable);
    }
    public void setIcon(Drawable drawable){
        img_ic.setBackground(drawable);
    }
    /**
     * Connected hides the add overlay with GONE. Disconnected shows it, and a tap on it then
     * reaches onClick_SelectDevice.
     */
    public void setConnected(boolean connected){
        this.connected = connected;
        if (connected){
            lay_add.setVisibility(View.GONE);
        }else {
            lay_add.setVisibility(View.VISIBLE);
        }
    }

    public void setTxt_value(String value) {

       try {
           // Concatenating with an empty string makes a null value display as null. Any exception
           // from setText is printed, not thrown.
           this.txt_value.setText(""+value);
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    public void setTxt_unit(String unit) {
        txt_unit.setText(unit);
    }

    /**
     * GONE rather than INVISIBLE, so the gauge takes no space while hidden.
     */
    public void showProgress(boolean show){
        if (show) {
            this.dashBoard.setVisibility(View.VISIBLE);
        } else {
            this.dashBoard.setVisibility(View.GONE);
        }
    }

    public void setProgress(float progress){
        dashBoard.setProgress(progress);
    }
    /**
     * Parameters come max first and then min, the reverse of the order in which they are set.
     */
    public void seKeyValue_MaxMin(String max,String min){
        txt_min.setText(min);
        txt_max.setText(max);

    }
    /**
     * The background colour goes only to the dashboard. The text colour goes to it and to the
     * unit, max and min labels, but not to the name or value text.
     */
    public void setColors(int color_background,int color_text){
        dashBoard.setColors(color_background,color_text);
        txt_unit.setTextColor(color_text);
        txt_max.setTextColor(color_text);
        txt_min.setTextColor(color_text);
    }

    private void bindClick(){
        this.lay_add.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null){
                    mMyListener.onClick_SelectDevice();
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        // The header uses a plain OnClickListener, so every tap reaches onClick_head. The add
        // overlay goes through ComClickListener's onSingleClick instead.
        this.lay_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_head();
                }
            }
        });

    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public interface MyListener {
        //点击添加设备View
        void onClick_SelectDevice();
        void onClick_head();
    }
}
