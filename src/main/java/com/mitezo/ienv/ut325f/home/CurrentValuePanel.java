/*
 * Fills four temperature cells, T1 to T4, from one RecordBean; each cell has a value, a type name
 * and a label. In the default mode each cell shows its own reading. In a difference mode chosen by
 * Diff_Mark in ModuleConfig, one channel becomes the reference and its label turns orange. The
 * other three cells then show the reference reading minus their own, with labels prefixed by △.
 * Channel error states replace numbers with the error type's name, and every value gets the
 * current display unit appended.
 */
package com.mitezo.ienv.ut325f.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.bean.msg.TcType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

public class CurrentValuePanel extends BaseWidget {

    TextView txt_t1_value, txt_t2_value, txt_t3_value, txt_t4_value;
    TextView txt_t1_type, txt_t2_type, txt_t3_type, txt_t4_type;
    TextView txt_t1_lab, txt_t2_lab, txt_t3_lab, txt_t4_lab;

    public CurrentValuePanel(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {

        View v = LayoutInflater.from(mContext).inflate(R.layout._325f_currentvalue, null);

        txt_t1_value = v.findViewById(R.id.txt_t1_value);
        txt_t2_value = v.findViewById(R.id.txt_t2_value);
        txt_t3_value = v.findViewById(R.id.txt_t3_value);
        txt_t4_value = v.findViewById(R.id.txt_t4_value);

        txt_t1_type = v.findViewById(R.id.txt_t1_type);
        txt_t2_type = v.findViewById(R.id.txt_t2_type);
        txt_t3_type = v.findViewById(R.id.txt_t3_type);
        txt_t4_type = v.findViewById(R.id.txt_t4_type);

        txt_t1_lab = v.findViewById(R.id.txt_t1_lab);
        txt_t2_lab = v.findViewById(R.id.txt_t2_lab);
        txt_t3_lab = v.findViewById(R.id.txt_t3_lab);
        txt_t4_lab = v.findViewById(R.id.txt_t4_lab);

        return v;
    }

    /**
     * A null bean or channel throws at the first reading, before any view changes; the exception
     * is printed and the cells keep their old contents.
     */
    public void showMsg(RecordBean rbean) {
        try {


            String t1v, t2v, t3v, t4v;

            // Plain per-channel readings; in a difference mode three of these are overwritten.
            t1v = "" + UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T1.value, 1);
            t2v = "" + UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T2.value, 1);
            t3v = "" + UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T3.value, 1);
            t4v = "" + UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T4.value, 1);

            String t1l, t2l, t3l, t4l;
            t1l = "T1";
            t2l = "T2";
            t3l = "T3";
            t4l = "T4";

            // 温差目标校验
            final int Diff_Mark = ModuleConfig.get_PanelSetParam(mContext).Diff_Mark;

            int orangeColor = mContext.getColor(R.color.m325f_orange);
            int grayColor = mContext.getColor(R.color.m325f_gray);

            // Labels are reset to gray on every call because a TextView keeps its color. Only the
            // current reference label is then turned orange, so switching modes never leaves an
            // old reference highlighted.
            txt_t1_lab.setTextColor(grayColor);
            txt_t2_lab.setTextColor(grayColor);
            txt_t3_lab.setTextColor(grayColor);
            txt_t4_lab.setTextColor(grayColor);

            // T_Normal leaves the absolute readings and plain labels in place.
            if (Diff_Mark == PanelSetType.Diff.T_Normal) {

            } else if (Diff_Mark == PanelSetType.Diff.T_T1) {

                txt_t1_lab.setTextColor(orangeColor);

                // The reference reading and each compared reading are fetched with 2 rather than 1
                // as the last argument. Each difference is taken as reference minus other and goes
                // through MathUtil.doubleValueChange with 1. Example: T1 25.0 and T2 20.5 hand 4.5
                // to it for the T2 cell, and a T2 warmer than T1 gives a negative value.
                double t1Value = UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T1.value, 2);

                t2v = "" + MathUtil.doubleValueChange((float) (t1Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T2.value, 2)), 1);
                t3v = "" + MathUtil.doubleValueChange((float) (t1Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T3.value, 2)), 1);
                t4v = "" + MathUtil.doubleValueChange((float) (t1Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T4.value, 2)), 1);


                // When the reference channel is in an error state, all three other cells show the
                // reference's error name instead of a difference. The reference cell itself keeps
                // its own reading and its unprefixed label.
                if (rbean.T1.effectType != EffectType.Type_OK) {

                    t2v = EffectType.getTypeName(rbean.T1.effectType);
                    t3v = t2v;
                    t4v = t2v;
                }

                t2l = "△T2";
                t3l = "△T3";
                t4l = "△T4";

            } else if (Diff_Mark == PanelSetType.Diff.T_T2) {

                txt_t2_lab.setTextColor(orangeColor);

                // Same scheme with T2 as reference: T1, T3 and T4 show T2 minus themselves.
                double t2Value = UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T2.value, 2);

                t1v = "" + MathUtil.doubleValueChange((float) (t2Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T1.value, 2)), 1);
                t3v = "" + MathUtil.doubleValueChange((float) (t2Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T3.value, 2)), 1);
                t4v = "" + MathUtil.doubleValueChange((float) (t2Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T4.value, 2)), 1);


                if (rbean.T2.effectType != EffectType.Type_OK) {

                    t1v = EffectType.getTypeName(rbean.T2.effectType);
                    t3v = t1v;
                    t4v = t1v;

                }
                t3l = "△T3";
                t4l = "△T4";
                t1l = "△T1";

            } else if (Diff_Mark == PanelSetType.Diff.T_T3) {

                txt_t3_lab.setTextColor(orangeColor);

                // Same scheme with T3 as reference.
                double t3Value = UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T3.value, 2);

                t1v = "" + MathUtil.doubleValueChange((float) (t3Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T1.value, 2)), 1);
                t2v = "" + MathUtil.doubleValueChange((float) (t3Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T2.value, 2)), 1);
                t4v = "" + MathUtil.doubleValueChange((float) (t3Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T4.value, 2)), 1);

                if (rbean.T3.effectType != EffectType.Type_OK) {

                    t1v = EffectType.getTypeName(rbean.T3.effectType);
                    t2v = t1v;
                    t4v = t1v;
                }
                t4l = "△T4";

                t2l = "△T2";
                t1l = "△T1";
            } else if (Diff_Mark == PanelSetType.Diff.T_T4) {

                txt_t4_lab.setTextColor(orangeColor);

                // Same scheme with T4 as reference.
                double t4Value = UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T4.value, 2);

                t1v = "" + MathUtil.doubleValueChange((float) (t4Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T1.value, 2)), 1);
                t2v = "" + MathUtil.doubleValueChange((float) (t4Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T2.value, 2)), 1);
                t3v = "" + MathUtil.doubleValueChange((float) (t4Value - UnitChangHelper.getDisplayValue_Hot(mContext, rbean.T3.value, 2)), 1);
                if (rbean.T4.effectType != EffectType.Type_OK) {

                    t1v = EffectType.getTypeName(rbean.T4.effectType);
                    t2v = t1v;
                    t3v = t1v;
                }
                t3l = "△T3";

                t2l = "△T2";
                t1l = "△T1";
            }


            // Applied after the mode branches, so a channel's own error name wins over its
            // reading, its difference and any reference error name copied into it. The reference
            // cell also gets its own error name here.
            if (rbean.T1.effectType != EffectType.Type_OK) {

                t1v = EffectType.getTypeName(rbean.T1.effectType);

            }

            if (rbean.T2.effectType != EffectType.Type_OK) {

                t2v = EffectType.getTypeName(rbean.T2.effectType);

            }

            if (rbean.T3.effectType != EffectType.Type_OK) {

                t3v = EffectType.getTypeName(rbean.T3.effectType);

            }
            if (rbean.T4.effectType != EffectType.Type_OK) {

                t4v = EffectType.getTypeName(rbean.T4.effectType);

            }

            // Appended to every cell, error names included.
            String unit = UnitChangHelper.getDisplayUnitName_Hot(mContext);

            txt_t1_value.setText(t1v + unit);
            txt_t2_value.setText(t2v + unit);
            txt_t3_value.setText(t3v + unit);
            txt_t4_value.setText(t4v + unit);

            // Type names come from each channel's tcType and do not depend on the difference mode.
            txt_t1_type.setText(TcType.getTypeName(rbean.T1.tcType));
            txt_t2_type.setText(TcType.getTypeName(rbean.T2.tcType));
            txt_t3_type.setText(TcType.getTypeName(rbean.T3.tcType));
            txt_t4_type.setText(TcType.getTypeName(rbean.T4.tcType));

            txt_t1_lab.setText(t1l);
            txt_t2_lab.setText(t2l);
            txt_t3_lab.setText(t3l);
            txt_t4_lab.setText(t4l);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }
}
