/*
 * Builds one row of the channel offset screen: a title, a source value, a new value and an offset
 * text, plus reduce and add buttons. It holds no numbers itself. The owner pushes formatted
 * strings in through the setters, receives taps through MyListener and decides whether anything
 * changes.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;

public class PyodExtSetItem extends BaseWidget {
    TextView txt_title;
    TextView txt_srcValue;
    TextView txt_newValue;
    TextView txt_offset;
    TextView txt_reduce;
    TextView txt_add;

    /**
     * Null until setMyListener is called; taps before that are dropped.
     */
    MyListener mMyListener;

    /**
     * bindClick uses the reduce and add views, so initView must have found them first.
     */
    public PyodExtSetItem(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        bindClick();
    }

    @Override
    protected View initView() {
        View mRootView = View.inflate(mContext, R.layout._325f_pyodext_set_item, null);

        txt_title = mRootView.findViewById(R.id.txt_title);
        txt_srcValue = mRootView.findViewById(R.id.txt_srcValue);
        txt_newValue = mRootView.findViewById(R.id.txt_newValue);
        txt_offset = mRootView.findViewById(R.id.txt_offset);
        txt_reduce = mRootView.findViewById(R.id.txt_reduce);
        txt_add = mRootView.findViewById(R.id.txt_add);

        return mRootView;
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    /**
     * Plain OnClickListener, so every tap is forwarded with no filtering here; the range check
     * belongs to the owner.
     */
    private void bindClick() {
        txt_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onClick_Reduce();
                }
            }
        });

        txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onClick_Add();
                }
            }
        });
    }

    public void setTxt_title(String txt_title) {
        this.txt_title.setText(txt_title);
    }

    /**
     * Both strings are shown exactly as given; the caller attaches the unit.
     */
    public void setValue(String srcValue, String newValue) {
        txt_srcValue.setText(srcValue);
        txt_newValue.setText(newValue);
    }

    /**
     * Shows the offset string unchanged; the owner converts steps to a value first.
     */
    public void setTxt_offset(String offsetValue) {
        this.txt_offset.setText(offsetValue);
    }

    public interface MyListener {
        void onClick_Reduce();

        void onClick_Add();
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
