/*
 * Displays one reading as a card: a title header, value and unit text, min and max labels, a
 * dashboard gauge, an icon and a background image. It also has an add layout that shows while no
 * device is connected. Callers push everything in through the setters, and uid and valueType are
 * kept only as plain tags for callers to read back. Taps on the header and on the add layout are
 * forwarded to MyListener, and because bindClick runs in the constructor, initView must already
 * have found lay_head and lay_add.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.widget.DashboardView;

public class ValueView extends BaseWidget {

    ImageView img_background;
    LinearLayout lay_head;
    TextView txt_name ;
    TextView txt_value;
    TextView txt_unit ;

    TextView txt_min ;
    TextView txt_max ;

    DashboardView dashBoard;

    ImageView img_ic;

    View lay_add;

    /**
     * Plain tag set and read by callers; nothing in this class interprets it.
     */
    int uid;

    /**
     * Stored for callers through getValueType; the display itself does not depend on it.
     */
    int valueType;

    boolean connected;

    MyListener mMyListener;
    public ValueView(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        bindClick();
    }

    @Override
    protected View initView() {

        View v = View.inflate(mContext, R.layout.ut336p_valueview,null);

        lay_head=v.findViewById(R.id.lay_head);
        txt_name=v.findViewById(R.id.txt_name);
        txt_value =v.findViewById(R.id.txt_value);
        txt_unit=v.findViewById(R.id.txt_unit);

        txt_min =v.findViewById(R.id.txt_min);
        txt_max =v.findViewById(R.id.txt_max);

        img_background=v.findViewById(R.id.img_background);

        dashBoard=v.findViewById(R.id.dashBoard);

        img_ic=v.findViewById(R.id.img_ic);

        lay_add=v.findViewById(R.id.lay_add);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setTitle(String title) {
        txt_name.setText(title);
    }



    public void setImg_background(Drawable drawable) {
        img_background.setBackground(drawable);
    }

    public void setIcon(Drawable drawable){
        img_ic.setBackground(drawable);
    }

    /**
     * When connected, the add layout is set to GONE so it takes no space. When disconnected, it is
     * shown so the user can tap through to onClick_SelectDevice.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;

        if (connected) {
            lay_add.setVisibility(View.GONE);
        } else
            lay_add.setVisibility(View.VISIBLE);

    }

    // value and unit may come joined by "_" or by a line break
    public void setTxt_value(String value) {
        // Example: "12.5_bar" sets the value to 12.5 and the unit to bar. The underscore is
        // checked first, so a string holding both separators splits on "_". With no separator,
        // only the value text changes and the unit keeps its old text.
        try {
            if (value.contains("_")){
                String[] strs=value.split("_");
                txt_value.setText(strs[0]);
                txt_unit.setText(strs[1]);
            }else if(value.contains("\n")){

                String[] strs=value.split("\n");
                txt_value.setText(strs[0]);
                txt_unit.setText(strs[1]);
            }else
                txt_value.setText(""+value);

        } catch (Exception e) {
           // A null value, or a separator with nothing after it so that strs has one element,
           // throws and is only logged. In the second case the value text has already been set.
           e.printStackTrace();
        }
    }

    public void showProgress(boolean isShow) {
        if (isShow){
            dashBoard.setVisibility(View.VISIBLE);
        }else
            dashBoard.setVisibility(View.GONE);
    }

    public void setProgress(float progress) {
        dashBoard.setProgress(progress);
    }

    /**
     * Arguments run max first, then min, the reverse of the assignment order below.
     */
    public void seKeyValue_MaxMin(String txt_max, String txt_min) {
        this.txt_min.setText(txt_min);
        this.txt_max.setText(txt_max);
        
    }

    /**
     * The first colour goes only to the gauge. The second goes to the gauge and also tints the
     * unit, max and min text.
     */
    public void setColors(int mergeStartColor, int color) {
        dashBoard.setColors(mergeStartColor,color);
        txt_unit.setTextColor(color);
        txt_max.setTextColor(color);
        txt_min.setTextColor(color);
    }

    private void bindClick() {

        // The add layout uses the ComClickListener filter, while the header below uses a plain
        // click listener.
        lay_add.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                if (mMyListener!=null)
                    mMyListener.onClick_SelectDevice();
            }
        });


        lay_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener!=null)
                    mMyListener.onClick_head();
            }
        });

    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setUid(int uid) {
        this.uid=uid;
    }

    public int getUid() {
        return uid;
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener{
        void onClick_head();

        void onClick_SelectDevice();
    }
}
