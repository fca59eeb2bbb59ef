/*
 * Drives a chart toolbar with five layer toggles (irradiance, T1, T2, compass, angle) and a
 * full-screen button. The five checked_ flags hold the toolbar's state. A tap on a layer flips its
 * flag, notifyDataChange redraws every icon from the flags, and callBack sends all five flags to
 * the registered MyListener. clickAble gates everything: while it is false, taps are ignored and
 * every icon is drawn gray whatever the flags say. The constructor wires the click handlers and
 * checks all five layers; since clickAble starts false, the toolbar stays gray and inert until
 * setClickAble(true) is called.
 */
package com.mitezo.tu381pv.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

/**
 * 说明：工具栏
 */
public class ChartToolBar extends BaseWidget {

    /* control layer */
    LinearLayout lay_irr;
    /**
     * Tap targets for the layer toggles; bindClick attaches one handler to each.
     */
    LinearLayout lay_t1;
    LinearLayout lay_t2;
    LinearLayout lay_compass;
    LinearLayout lay_angle;

    /* control layer */
    ImageView img_irr;
    ImageView img_t1;
    ImageView img_t2;
    ImageView img_compass;
    ImageView img_angle;
    /* control layer checked */
    ImageView img_irrOn;
    ImageView img_t1On;
    ImageView img_t2On;
    ImageView img_compassOn;
    ImageView img_angleOn;
    /**
     * Full-screen button; unlike the layers it holds no state and only forwards the tap.
     */
    ImageView img_bigger;

    /**
     * Checked state of each layer; these values are kept while the toolbar is disabled.
     */
    boolean checked_irr;
    boolean checked_t1;
    boolean checked_t2;
    boolean checked_compass;
    boolean checked_angle;
    MyListener mMyListener;
    /* if can click */
    boolean clickAble;

    public ChartToolBar(Context context, Activity activity) {
        super(context, activity);
        // bindClick uses the views found in initView, so those must already be set; setViewStatus
        // then checks all five layers without calling the listener.
        bindClick();
        setViewStatus(true, true, true, true, true);
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_chart_toolbar, null);
        lay_irr = root.findViewById(R.id.lay_irr);
        lay_t1 = root.findViewById(R.id.lay_t1);
        lay_t2 = root.findViewById(R.id.lay_t2);
        lay_compass = root.findViewById(R.id.lay_compass);
        lay_angle = root.findViewById(R.id.lay_angle);

        img_irr = root.findViewById(R.id.img_irr);
        img_t1 = root.findViewById(R.id.img_t1);
        img_t2 = root.findViewById(R.id.img_t2);
        img_compass = root.findViewById(R.id.img_compass);
        img_angle = root.findViewById(R.id.img_angle);

        img_irrOn = root.findViewById(R.id.img_irrOn);
        img_t1On = root.findViewById(R.id.img_t1On);
        img_t2On = root.findViewById(R.id.img_t2On);
        img_compassOn = root.findViewById(R.id.img_compassOn);
        img_angleOn = root.findViewById(R.id.img_angleOn);

        img_bigger = root.findViewById(R.id.img_bigger);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
        lay_irr.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // A tap while disabled changes nothing and sends nothing.
                if (!clickAble) {
                    return;
                }
                // The flag is flipped before the redraw and the callback, so both see the new
                // state; the other four layer handlers follow the same steps.
                checked_irr = !checked_irr;
                notifyDataChange();
                callBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_t1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!clickAble) {
                    return;
                }
                checked_t1 = !checked_t1;
                notifyDataChange();
                callBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_t2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!clickAble) {
                    return;
                }
                checked_t2 = !checked_t2;
                notifyDataChange();
                callBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        lay_compass.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!clickAble) {
                    return;
                }
                checked_compass = !checked_compass;
                notifyDataChange();
                callBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        lay_angle.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!clickAble) {
                    return;
                }
                checked_angle = !checked_angle;
                notifyDataChange();
                callBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        img_bigger.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!clickAble) {
                    return;
                }
                // The tap is forwarded only when the toolbar is enabled and a listener is set, and
                // no toolbar state changes.
                if (mMyListener != null) {
                    mMyListener.onClick_LandMode();
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    /**
     * Sets every icon's background from clickAble and the flags, so it must run after any change
     * to either.
     */
    private void notifyDataChange() {
        // Disabled: gray layer icons, gray check marks and a gray full-screen icon, ignoring the
        // checked flags.
        if (!clickAble) {
            img_irrOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_check_gray));
            img_irr.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_irr_gray));

            img_t1On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_check_gray));
            img_t1.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t1_gray));

            img_t2On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_check_gray));
            img_t2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t2_gray));

            img_compassOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_check_gray));
            img_compass.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_compass_gray));

            img_angleOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_check_gray));
            img_angle.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_angle_gray));

            img_bigger.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_fillscreen_gray));
        } else {
            img_bigger.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_fillscreen));
            // Enabled: the layer icon is the same whether checked or not; only the check icon
            // switches between that layer's checked and unchecked image.
            if (checked_irr) {
                img_irrOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_checked_irr));
                img_irr.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_irradiance));
            } else {
                img_irrOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_uncheck_irr));
                img_irr.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_irradiance));
            }
            if (checked_t1) {
                img_t1On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_checked_t1));
                img_t1.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t1));
            } else {
                img_t1On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_uncheck_t1));
                img_t1.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t1));
            }
            if (checked_t2) {
                img_t2On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_checked_t2));
                img_t2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t2));
            } else {
                img_t2On.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_uncheck_t2));
                img_t2.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_t2));
            }
            if (checked_compass) {
                img_compassOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_checked_compass));
                img_compass.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_compas));
            } else {
                img_compassOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_uncheck_compass));
                img_compass.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_compas));
            }
            if (checked_angle) {
                img_angleOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_checked_angle));
                img_angle.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_angle));
            } else {
                img_angleOn.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_uncheck_angle));
                img_angle.setBackground(mContext.getDrawable(R.drawable.ut381pv_ic_angle));
            }
        }
    }

    /**
     * Sets all five flags at once and redraws, even while disabled, but does not notify the
     * listener, so callers changing state this way get no onChecked_Change.
     */
    public void setViewStatus(boolean irr, boolean t1, boolean t2, boolean compass, boolean angle) {
        checked_irr = irr;
        checked_t1 = t1;
        checked_t2 = t2;
        checked_compass = compass;
        checked_angle = angle;
        notifyDataChange();
    }

    /**
     * Returns a new array in the order irr, t1, t2, compass, angle, so changing it does not touch
     * the toolbar.
     */
    public boolean[] getViewStatus() {
        return new boolean[]{checked_irr, checked_t1, checked_t2, checked_compass, checked_angle};
    }

    /* callBack  to show */
    private void callBack() {
        // Reports the full set of flags, not just the one toggled; for example, tapping T2 with
        // all layers checked sends true, true, false, true, true.
        if (checkListenerOK()) {
            mMyListener.onChecked_Change(checked_irr, checked_t1, checked_t2, checked_compass, checked_angle);
        }
    }

    /*  if can callback */
    private boolean checkListenerOK() {
        if (mMyListener != null) {
            return true;
        }
        return false;
    }

    /**
     * Only the look and the tap gating change; the checked flags keep their values, so re-enabling
     * shows the checks as they were.
     */
    public void setClickAble(boolean b) {
        clickAble = b;
        notifyDataChange();
    }

    public void setMyListener(MyListener l) {
        // Passing null turns off both callbacks.
        mMyListener = l;
    }

    /**
     * if can clickEvent
     */
    public interface MyListener {
        /**
         * Called after each enabled layer tap with all five flags in toolbar order.
         */
        void onChecked_Change(boolean irr, boolean t1, boolean t2, boolean compass, boolean angle);

        /**
         * Called on an enabled tap of the full-screen button.
         */
        void onClick_LandMode();
    }
}
