/*
 * Header bar with a title and an expand/fold icon. Each tap flips the expanded state, redraws the
 * icon and reports the new state to the listener, unless enable is false.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

public class RefTypeBar extends BaseWidget {
    ImageView img_extend;
    TextView txt_name;

    /**
     * When false, taps are ignored entirely, with no state change and no callback.
     */
    public boolean enable = true;
    private boolean isExtend;

    MyListener mMyListener;


    public RefTypeBar(Context context, Activity activity) {
        super(context, activity);

        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_home_typebar, null);
        img_extend = (ImageView) view.findViewById(R.id.img_extend);
        txt_name = (TextView) view.findViewById(R.id.txt_name);

        return view;
    }

    private void bindClick() {
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                if(!enable) {
                    return;
                }

                isExtend = !isExtend;
                updateIcon();

                if(mMyListener != null) {
                    mMyListener.onClick_extend(isExtend);
                }
            }
        });
    }

    /**
     * set title
     * @param name
     */
    public void setTitle(String name) {
        // The concatenation turns a null name into the text "null" instead of failing.
        txt_name.setText("" + name);
    }

    /**
     * set is expand
     * @param extend
     */
    public void setExtend(boolean extend) {
        // Sets the state and the icon without calling the listener, so the caller's own change is
        // not echoed back.
        isExtend = extend;
        updateIcon();
    }

    public void updateIcon() {
        // The expanded state shows the fold icon; the collapsed state shows the extend icon.
        img_extend.setBackgroundResource(isExtend ? R.drawable.ut336e_ic_fold : R.drawable.ut336e_ic_extend);
    }


    public interface MyListener {
        void onClick_extend(boolean isExtend);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
