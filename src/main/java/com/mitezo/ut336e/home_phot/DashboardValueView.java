/*
 * Shows one measured value as a tile with a value, unit, min and max labels, a gauge, an icon and
 * a background. When the tile is not connected, an add overlay covers it. A tap on the overlay
 * asks the listener to open device selection. A tap on the tile root asks it to switch the value
 * type. The listener is checked for null at tap time, so it may be set after construction.
 * valueType and uid are only held for callers.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.widget.DashboardView;

public class DashboardValueView extends BaseWidget {
    LinearLayout lay_head;
    View lay_add;
    TextView txt_name;
    TextView txt_value;
    TextView txt_unit;
    TextView txt_min;
    TextView txt_max;
    ImageView img_background;
    DashboardView dashBoard;
    ImageView img_ic;
    int valueType; //数值类型索引
    /**
     * Stored and returned for callers; the widget itself never reads it.
     */
    int uid;
    /**
     * While null, taps on the tile do nothing.
     */
    MyListener mMyListener;

    boolean connected;

    public DashboardValueView(Context context, Activity activity) {
        super(context, activity);
        // bindClick uses lay_add and root, so it has to run after those views are set up.
        bindClick();
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the XML root's layout attributes apply only after the host
        // attaches the view.
        View view = View.inflate(mContext, R.layout.ut336e_valueview, null);
        lay_head = view.findViewById(R.id.lay_head);
        txt_name = view.findViewById(R.id.txt_name);
        txt_value = view.findViewById(R.id.txt_value);
        txt_unit = view.findViewById(R.id.txt_unit);
        txt_min = view.findViewById(R.id.txt_min);
        txt_max = view.findViewById(R.id.txt_max);

        img_background = view.findViewById(R.id.img_background);
        dashBoard = view.findViewById(R.id.dashBoard);
        img_ic = view.findViewById(R.id.img_ic);
        lay_add = view.findViewById(R.id.lay_add);
        return view;
    }

    public void setTitle(String title) {
        txt_name.setText(title);
    }

    public void setImg_background(Drawable drawable) {
        img_background.setBackground(drawable);
    }

    public void setIcon(Drawable drawable) {
        img_ic.setBackground(drawable);
    }

    /**
     * Disconnected shows the add overlay that leads to device selection; connected removes it with
     * GONE, so it takes no space.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected) {
            lay_add.setVisibility(View.GONE);
        } else {
            lay_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "12.5_kPa" splits into value "12.5" and unit "kPa", and a newline works the same way.
     * "12.5_" splits to one part, so tmp[1] throws after the value is set and the unit stays as it
     * was. A null value throws at contains and changes nothing.
     */
    public void setTxt_value(String value) {
        try {
            if (value.contains("_")) {
                String[] tmp = value.split("_");
                txt_value.setText(tmp[0]);
                txt_unit.setText(tmp[1]);
            } else if (value.contains("\n")) {
                String[] tmp = value.split("\n");
                txt_value.setText(tmp[0]);
                txt_unit.setText(tmp[1]);
            } else {
                // With no separator, only the value changes and the unit label keeps its previous
                // text.
                txt_value.setText("" + value);
            }

        } catch (Exception e) {
            // Errors are only printed; the labels keep whatever had already been set.
            e.printStackTrace();
        }
    }

    public void showProgress(boolean b) {
        if (b) {
            dashBoard.setVisibility(View.VISIBLE);
        } else {
            dashBoard.setVisibility(View.GONE);
        }
    }


    public void setProgress(float f) {
        dashBoard.setProgress(f);
    }

    /**
     * Arguments come max first, then min.
     */
    public void seKeyValue_MaxMin(String max, String min) {
        txt_min.setText(min);
        txt_max.setText(max);
    }

    public void setColors(int bg, int textcolor) {
        // 第一个是背景色；第二个是刻度颜色
        dashBoard.setColors(bg, textcolor);
        // 字体颜色
        txt_unit.setTextColor(textcolor);
        // The min and max labels follow the scale color; the name and value labels are not
        // recolored.
        txt_max.setTextColor(textcolor);
        txt_min.setTextColor(textcolor);
    }

    private void bindClick() {
        // onFastClick is empty here, so any click the base listener routes there has no effect.
        lay_add.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_SelectDevice();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        root.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_head();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    @Override
    protected boolean updateTheme() {
        // Does no theme work and returns false.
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

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }


    /**
     * Both callbacks fire only through the click handlers in bindClick.
     */
    public interface MyListener {
        void onClick_SelectDevice();//显示连接设备选择界面

        void onClick_head();//切换数据类型
    }
}
