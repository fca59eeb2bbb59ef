/*
 * Builds a picker of seven type buttons, K, J, E, R, S, N and T, each matched to a TcType
 * constant. Selection shows only through backgrounds: setSelectedItem resets every button to the
 * normal drawable, then gives the selected drawable to the one whose constant equals the given
 * type. A tap runs that same method and then passes the constant to MyListener.onSelect, while a
 * direct call to setSelectedItem changes the look with no callback. The widget keeps no field for
 * the current type, so the owner must track it.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.msg.TcType;

public class PyodTypeSelector extends BaseWidget {
    TextView txt_title;
    TextView txt_k;
    TextView txt_j;
    TextView txt_e;
    TextView txt_r;
    TextView txt_s;
    TextView txt_n;
    TextView txt_t;

    /**
     * Null until set; taps still move the highlight but notify nobody.
     */
    MyListener mMyListener;

    /**
     * bindClick needs all seven buttons found by initView first.
     */
    public PyodTypeSelector(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        bindClick();
    }

    @Override
    protected View initView() {
        View mRootView = View.inflate(mContext, R.layout._325f_pyodtype_selector, null);

        txt_title = mRootView.findViewById(R.id.txt_title);
        txt_k = mRootView.findViewById(R.id.txt_k);
        txt_j = mRootView.findViewById(R.id.txt_j);
        txt_e = mRootView.findViewById(R.id.txt_e);
        txt_r = mRootView.findViewById(R.id.txt_r);
        txt_s = mRootView.findViewById(R.id.txt_s);
        txt_n = mRootView.findViewById(R.id.txt_n);
        txt_t = mRootView.findViewById(R.id.txt_t);

        return mRootView;
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    /**
     * unSelectAll runs before the checks, so an int that matches no TcType constant leaves every
     * button normal. Calling with type_r resets all seven, then gives only txt_r the selected
     * background.
     */
    public void setSelectedItem(int type) {
        unSelectAll();

        Drawable _325f_pyodtype_selected = mContext.getDrawable(R.drawable._325f_pyodtype_selected);
        if (TcType.type_k == type) {
            txt_k.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_j == type) {
            txt_j.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_e == type) {
            txt_e.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_r == type) {
            txt_r.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_s == type) {
            txt_s.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_n == type) {
            txt_n.setBackground(_325f_pyodtype_selected);
        } else if (TcType.type_t == type) {
            txt_t.setBackground(_325f_pyodtype_selected);
        }
    }

    /**
     * Each button acts only in onSingleClick, and fast clicks do nothing here. The highlight is
     * set before the listener is told, so the view already shows the choice when onSelect runs.
     * All seven buttons follow this shape with their own constant.
     */
    private void bindClick() {
        txt_k.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_k;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_j.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_j;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_e.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_e;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_r.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_r;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_s.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_s;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_n.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_n;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

        txt_t.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {
            }

            @Override
            protected void onSingleClick(View view) {
                int tcType = TcType.type_t;
                setSelectedItem(tcType);
                if (mMyListener != null) {
                    mMyListener.onSelect(tcType);
                }
            }
        });

    }

    /**
     * Fetches one drawable and sets it on all seven buttons; runs at the start of every selection
     * so an earlier highlight is cleared.
     */
    private void unSelectAll() {
        Drawable _325f_pyodtype_normal = mContext.getDrawable(R.drawable._325f_pyodtype_normal);
        txt_k.setBackground(_325f_pyodtype_normal);
        txt_j.setBackground(_325f_pyodtype_normal);
        txt_e.setBackground(_325f_pyodtype_normal);
        txt_r.setBackground(_325f_pyodtype_normal);
        txt_s.setBackground(_325f_pyodtype_normal);
        txt_n.setBackground(_325f_pyodtype_normal);
        txt_t.setBackground(_325f_pyodtype_normal);
    }

    /**
     * The owner sets the title; this widget never fills it itself.
     */
    public void setTxt_title(String txt_title) {
        this.txt_title.setText(txt_title);
    }

    /**
     * Receives the TcType constant of the tapped button.
     */
    public interface MyListener {
        void onSelect(int tcType);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
