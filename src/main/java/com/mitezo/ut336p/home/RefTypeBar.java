/*
 * Shows a title in a bar and forwards a tap on its middle area to the outer listener as
 * onClick_extend. initView must have set lay_middle and txt_name before bindClick or setTitle use
 * them.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;

public class RefTypeBar extends BaseWidget {

    LinearLayout lay_middle;
    ImageView img_extend;
    TextView txt_name;
    MyListener mMyListener;

    public RefTypeBar(Context context, Activity activity) {
        super(context, activity);
        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_home_typebar, null);
        lay_middle = view.findViewById(R.id.lay_middle);
        img_extend = view.findViewById(R.id.img_extend);

        txt_name = view.findViewById(R.id.txt_name);
        return view;
    }

    /**
     * Only onSingleClick forwards the tap; onFastClick is left empty, and nothing happens when no
     * listener is set.
     */
    private void bindClick() {
        lay_middle.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) mMyListener.onClick_extend();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    /**
     * Concatenating with "" turns a null title into the text "null" instead of throwing.
     */
    public void setTitle(String title) {
        txt_name.setText("" + title);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClick_extend();
    }
}
