/*
 * Shows the live vacuum reading with ambient temperature, water temperature and their difference
 * around a DashboardView_336V gauge, and lets the user open full-screen popups to edit the target
 * and maximum vacuum. Callers push preformatted strings through setValue, which stores them in
 * fields, copies them into the labels through notifyDataChange, and then reloads the target and
 * max labels from ModuleConfig. setProgress passes gauge fractions straight to the dashboard. The
 * constructor's calls use the view fields that initView assigns, so those fields must already be
 * set when super returns.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.FormatUtils;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

public class DashboardValueView_336V  extends BaseWidget {

    TextView txt_value, txt_startValue, txt_currentValue, txt_min, txt_max, txt_unit,txt_tambValue, tvUnitLeft, tvUnitRight, txt_th2oValue, txt_deltaValue;
    TextView tv_target, tv_max,tv_max_vacuo,tv_target_vacuo;
    DashboardView_336V dashBoard;

    /**
     * Last strings passed to setValue; notifyDataChange reads them from here rather than from
     * parameters.
     */
    String vacValue, tambValue, th2oValue, deltaValue, currentValue, startValue, vacuumPercent;
    String unitStr = "bar";
    boolean isAlarmed = false;

    public DashboardValueView_336V(Context context, Activity mActivity) {
        super(context, mActivity);
        // Listeners are bound before refreshTargetData fills the target and max labels with the
        // configured values converted to the current unit.
        bindClick();
        refreshTargetData();
        updateTheme();
    }

    /**初始化布局*/
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_valueview_336v, null);
        txt_value = view.findViewById(R.id.txt_value);
        txt_startValue = view.findViewById(R.id.txt_startValue);
        txt_currentValue = view.findViewById(R.id.txt_currentValue);

        dashBoard = view.findViewById(R.id.dashBoard);
        // Replaces the background tick colour and the current-progress colour; the gauge's
        // first-stage colour keeps its default.
        dashBoard.setColors(Color.parseColor("#1AFF6B00"), Color.parseColor("#FF6B00"));

        txt_min = view.findViewById(R.id.txt_min);
        txt_max = view.findViewById(R.id.txt_max);
        txt_unit = view.findViewById(R.id.txt_unit);
        tvUnitLeft = view.findViewById(R.id.txt_leftUnit);
        tvUnitRight = view.findViewById(R.id.txt_rightUnit);

        txt_tambValue = view.findViewById(R.id.txt_tambValue);
        txt_th2oValue = view.findViewById(R.id.txt_th2oValue);
        txt_deltaValue = view.findViewById(R.id.txt_deltaValue);

        tv_target = view.findViewById(R.id.tv_target);
        tv_target_vacuo = view.findViewById(R.id.tv_target_vacuo);
        tv_max = view.findViewById(R.id.tv_max);
        tv_max_vacuo = view.findViewById(R.id.tv_max_vacuo);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Only the two clickable captions are translated here; the numeric labels beside them come
        // from refreshTargetData.
        tv_target.setText(LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_target_336v));
        tv_max.setText(LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.Sett_targetMax_336v));
        return false;
    }

    /**
     * Each new reading also rereads the target and max from ModuleConfig, so values saved
     * elsewhere show up with the next reading.
     */
    public void setValue(String vacValue, String tambValue, String th2oValue, String deltaValue, String unitStr, boolean isAlarmed) {
        this.vacValue = vacValue;
        this.tambValue = tambValue;
        this.th2oValue = th2oValue;
        this.deltaValue = deltaValue;
        this.unitStr = unitStr;
        this.isAlarmed = isAlarmed;
        notifyDataChange();
        refreshTargetData();
    }

    /**
     * Both values are fractions of the full scale; the dashboard clamps each to 0..1 and redraws.
     */
    public void setProgress(float startProgress, float progress) {
        dashBoard.setProgress(startProgress, progress);
    }

    /**更新最大最小值*/
    public void seKeyValue_MaxMin(String max, String min){
        txt_min.setText(min);
        txt_max.setText(max);
    }

    private void notifyDataChange(){
        txt_value.setText(vacValue);
        txt_unit.setText(unitStr);
        txt_tambValue.setText(tambValue);
        txt_th2oValue.setText(th2oValue);
        txt_deltaValue.setText(deltaValue);

        // An alarmed reading turns the main value #4CAF50, otherwise #050316; only the main value
        // changes colour.
        if(isAlarmed){
            txt_value.setTextColor(Color.parseColor("#4CAF50"));
        }
        else{
            txt_value.setTextColor(Color.parseColor("#050316"));
        }
    }

    private void bindClick() {
        tv_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup and input view are built on every click and dropped when cancelled.
                final PopupWindow popupWindow = new PopupWindow(mContext);
                // Mode 0 edits the target. onOpen writes the entered float as plain text, e.g.
                // 12.5f becomes "12.5", with no conversion or rounding; the next refreshTargetData
                // replaces it with the value read back from config.
                TargetInputView addView = new TargetInputView(mContext, mActivity, 0, new TargetInputView.OnTargetInputListener() {
                    @Override
                    public void onOpen(float val) {
                        tv_target_vacuo.setText(val + "");
                    }

                    @Override
                    public void onCancel() {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // A transparent background with a full-screen size lets the input view supply the
                // whole visible look while the popup takes focus.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setFocusable(true);
                popupWindow.setContentView(addView.getRoot());
                popupWindow.showAtLocation(root_Outer, Gravity.CENTER, 0, 0);
                popupWindow.setOutsideTouchable(true);
            }
        });

        tv_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupWindow popupWindow_max = new PopupWindow(mContext);
                // Mode 1 edits the maximum allowed vacuum; apart from the mode and the label it
                // updates, this mirrors the target popup.
                TargetInputView addView = new TargetInputView(mContext, mActivity, 1, new TargetInputView.OnTargetInputListener() {
                    @Override
                    public void onOpen(float val) {
                        tv_max_vacuo.setText(val + "");
                    }

                    @Override
                    public void onCancel() {
                        popupWindow_max.dismiss();
                    }
                });
                popupWindow_max.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_max.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_max.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow_max.setFocusable(true);
                popupWindow_max.setContentView(addView.getRoot());
                popupWindow_max.showAtLocation(root_Outer, Gravity.CENTER, 0, 0);
                popupWindow_max.setOutsideTouchable(true);
            }
        });
    }

    /**
     * Reads the stored alarm_targetVacuo and alarm_maxAllowVacuo, converts each to the configured
     * vacuum unit and rounds it to one decimal for display.
     */
    public void refreshTargetData() {
        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        float target = mMeasureParam.alarm_targetVacuo;
        float max = mMeasureParam.alarm_maxAllowVacuo;
        float targetConversion = conversionVacuo_2Desc(target);
        float maxConversion = conversionVacuo_2Desc(max);
        tv_target_vacuo.setText(targetConversion + "");
        tv_max_vacuo.setText(maxConversion + "");
    }

    private float conversionVacuo_2Desc(float src) {
        // Converts from the stored value into unitType_vacuum, then formats to one decimal and
        // parses back, e.g. 12.345 becomes "12.3" and then 12.3f, so the label text carries at
        // most one decimal.
        float pa = UnitUtils_Vacuo_336V.smartTransfer(src, 1, ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_vacuum);
        String sprintf = FormatUtils.format(pa, 1);
        return Float.valueOf(sprintf);
    }
}
