/*
 * Bar of four text buttons, Max, Min, Avg and Diff, that highlights the active choice in orange
 * and reports clicks to a MyListener. Each click reads the current choice from ModuleConfig's
 * panel settings, works out the next state, recolours the bar and then notifies the listener; the
 * bar itself writes nothing back to the settings. bindClick runs in the constructor after super,
 * so it needs the text views that initView finds.
 */
package com.mitezo.ienv.ut325f.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;

public class OrderBar extends BaseWidget {

    public OrderBar(Context context, Activity activity) {
        super(context, activity);
        bindClick();
    }

    TextView txt_max, txt_min, txt_avg, txt_dif;

    @Override
    protected View initView() {

        View layout = LayoutInflater.from(mContext).inflate(R.layout._325f_order_bar, null);

        txt_max = (TextView) layout.findViewById(R.id.txt_max);
        txt_min = (TextView) layout.findViewById(R.id.txt_min);
        txt_avg = (TextView) layout.findViewById(R.id.txt_avg);
        txt_dif = (TextView) layout.findViewById(R.id.txt_dif);
        return layout;
    }

    /**
     * Greys all three mode labels, then colours only the one matching type; T_Normal or any other
     * value leaves all three grey.
     */
    public void setChecked_Mode(int type) {//设置点击Max/Min/Avg状态
        int or = mContext.getColor(R.color.m325f_orange);
        int gary = mContext.getColor(R.color.m325f_gray);
        txt_max.setTextColor(gary);
        txt_min.setTextColor(gary);
        txt_avg.setTextColor(gary);

        if (type == PanelSetType.MaxMinAvg.T_Max) {
            txt_max.setTextColor(or);
        } else if (type == PanelSetType.MaxMinAvg.T_Min) {
            txt_min.setTextColor(or);
        } else if (type == PanelSetType.MaxMinAvg.T_AVG) {
            txt_avg.setTextColor(or);
        }
    }

    /**
     * One label stands for all four channel choices, so any of T_T1 to T_T4 lights it and anything
     * else greys it.
     */
    public void setChecked_Diff(int check) {/*设置Diff的状态*/
        int or = mContext.getColor(R.color.m325f_orange);
        int gary = mContext.getColor(R.color.m325f_gray);
        txt_dif.setTextColor(gary);

        if (check == PanelSetType.Diff.T_T1 || check == PanelSetType.Diff.T_T2
                || check == PanelSetType.Diff.T_T3 || check == PanelSetType.Diff.T_T4) {
            txt_dif.setTextColor(or);
        }
    }


    private void bindClick() {
        // Only onSingleClick acts; the onFastClick bodies are empty, so clicks routed there are
        // dropped.
        txt_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onClickReal(PanelSetType.MaxMinAvg.T_Max);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        txt_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onClickReal(PanelSetType.MaxMinAvg.T_Min);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        txt_avg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onClickReal(PanelSetType.MaxMinAvg.T_AVG);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        txt_dif.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int type = ModuleConfig.get_PanelSetParam(mContext).Diff_Mark;
                // Steps to the next diff choice. A stored 4 gives 5, which is out of range and
                // falls back to T_Normal, and a result below 0 resets the same way.
                int check = type + 1;
                if (check > 4 || check < 0) {
                    check = PanelSetType.Diff.T_Normal;
                }
                setChecked_Diff(check);
                if (mMyListener != null)
                    mMyListener.onClick_Diff(check);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    /**
     * Works as a toggle: pressing the mode already stored in MaxMin_Mark sends T_Normal. For
     * example, with Max active, pressing Max again clears the selection, while any other press
     * selects that mode.
     */
    private void onClickReal(int type) {
        int mode = ModuleConfig.get_PanelSetParam(mContext).MaxMin_Mark;
        int type_s = type;
        if (mode == type) {//目前状态点击取消
            type_s = PanelSetType.MaxMinAvg.T_Normal;
        }
        setChecked_Mode(type_s);
        if (mMyListener != null)
            mMyListener.onClick_MaxMin(type_s);
    }

    /**
     * Optional; every call site checks it for null.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void onClick_MaxMin(int type);//点击type_max,type_min,type_avg时触发

        void onClick_Diff(int type);//点击type_diff,type_diff_t1/t2/t3/t4时触发
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
