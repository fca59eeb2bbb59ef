/*
 * Builds a yes/no confirmation panel from an inflated layout. Callers set the title, the message
 * and the button labels, then register a MyListener. Each button, on a single click, removes the
 * panel's root view and then reports which button was chosen.
 */
package com.mitezo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.util.LayoutUtil;

public class ComConfirmView extends BaseWidget{
    TextView txt_title;
    TextView txt_contend;
    Button btn_no;
    Button btn_yes;

    public ComConfirmView(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext,R.layout._com_confirm_dialog,null);
        txt_title = (TextView)rootView.findViewById(R.id.txt_title);
        txt_contend = (TextView)rootView.findViewById(R.id.txt_contend);
        btn_no = (Button)rootView.findViewById(R.id.btn_no);
        btn_yes = (Button)rootView.findViewById(R.id.btn_yes);

        // Rapid repeat taps reach onFastClick, which does nothing, so only single clicks close the
        // panel.
        btn_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                // The panel is detached before the callback runs, so the listener sees it already
                // gone; with no listener set, the click only closes it.
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null){
                    mMyListener.onClick_No();
                }
            }
        });
        btn_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null){
                    mMyListener.onClick_Yes();
                }
            }
        });

        return rootView;
    }

    public void setTitle(String title){
        // Concatenating with "" means a null argument is shown as the text "null".
        txt_title.setText("" + title);
    }

    public void setContend(String msg){
        txt_contend.setText("" + msg);
    }
    /**
     * The first argument labels btn_yes and the second labels btn_no, the reverse of the field
     * order.
     */
    public void setBtnText(String ok,String no){
        btn_no.setText("" + no);
        btn_yes.setText("" + ok);
    }

    MyListener mMyListener;
    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }
    public interface MyListener{
        void onClick_No();
        void onClick_Yes();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
