/*
 * Shows an editable dialog for one of two stored vacuum alarm values, chosen by the type constant:
 * the target vacuum or the maximum allowed vacuum. The stored value is read from the shared
 * MeasureParam config bean, converted from unit code 1 into the user's display unit and put in the
 * input field. A text watcher clamps typed numbers to the device limits in that same display unit.
 * On confirm, the input must parse and keep target strictly below max. It is then converted back
 * to unit code 1, written into the bean, saved, and reported to the listener. initData reads
 * tvTitle and etInput, so the views must be bound before it runs.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.lib.base.utils.NumericInputFilter;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.handle.Handle_Alarm;
import com.mitezo.ut336e.util.FormatUtils;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

/**
 * 描述 修改目标真空度、最大允许真空度视图
 **/
public class TargetInputView extends BaseWidget {
    /**
     * 目标真空度
     **/
    public static final int TYPE_TARGET = 0;
    /**
     * 最大允许真空度
     **/
    public static final int TYPE_MAX = 1;
    /**
     * 类型{@see#TYPE_TARGET|TYPE_MAX}
     **/
    private final int type;
    /**
     * 视图_标题
     **/
    private TextView tvTitle;
    /**
     * 视图_输入框
     **/
    private EditText etInput;
    /**
     * 按钮_确定修改
     **/
    private Button btnOpen;
    /**
     * 按钮_取消
     **/
    private Button btnCancel;
    /**
     * 监听器，回调输入值
     **/
    private final OnTargetInputListener listener;

    /**
     * 最大真空度限制
     **/
    private float vacuoMaxLimit = 0;
    /**
     * 最小真空度限制
     **/
    private float vacuoMinLimit = 0;

    /*============设备相关===================================*/
    /**
     * 配置参数bean，用于读取、保存配置的
     **/
    private MeasureParam measureParam;
    /**
     * 真空度显示单位
     */
    private int vacuoUnit_desc = 1;
    /**
     * Value being edited, in the display unit once initData has run; confirm overwrites it with
     * the parsed input, and it is what onOpen receives.
     */
    private float vacuo;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param activity Activity
     * @param type     修改的是目标真空度、还是最大允许真空度
     * @param listener 回调类
     * @see #TYPE_TARGET
     * @see #TYPE_MAX
     */
    public TargetInputView(Context context, Activity activity, int type, OnTargetInputListener listener) {
        // type and listener are assigned before initData because initData branches on type to pick
        // the title and stored value.
        super(context, activity);
        this.type = type;
        this.listener = listener;
        initData();
    }

    @Override
    protected View initView() {
        // Inflated with no parent; dismiss later takes this root out of its container through
        // LayoutUtil.removeView.
        View root = View.inflate(mContext, R.layout.ut336e_dialog_target_input, null);
        initView(root);
        return root;
    }

    private void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        etInput = root.findViewById(R.id.et_input);
        btnOpen = root.findViewById(R.id.btn_open);
        btnCancel = root.findViewById(R.id.btn_cancel);

        TextWatcher mTewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field returns without clamping so the user can clear it and retype;
                // partial input such as "." fails to parse and is left alone too.
                String vacuoStr = editable.toString();
                if (vacuoStr.isEmpty()) {
                    return;
                }

                Float numVacuoTemp = safeToFloat(vacuoStr);
                if (numVacuoTemp == null) {
                    return;
                }

                // Clamping calls setText, which runs this watcher again; the new text lies within
                // the limits, so the second pass changes nothing. String.valueOf prints the raw
                // float, e.g. a max limit of 100 becomes "100.0", not the unit's decimal format.
                if (numVacuoTemp < vacuoMinLimit) {
                    etInput.setText(String.valueOf(vacuoMinLimit));
                } else if (numVacuoTemp > vacuoMaxLimit) {
                    etInput.setText(String.valueOf(vacuoMaxLimit));
                }
            }
        };

        etInput.setFilters(new InputFilter[]{new NumericInputFilter()});
        etInput.addTextChangedListener(mTewWatcher);

        initListener();
    }

    private void initData() {
        // measureParam is the shared config bean, and confirm mutates it directly before saving.
        measureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        vacuoUnit_desc = measureParam.unitType_vacuum;

        //标题
        if (type == TYPE_TARGET) {
            tvTitle.setText(mContext.getString(com.mitezo.lib.base.R.string.base_target_vacuo));
            vacuo = measureParam.alarm_targetVacuo;
        } else {
            tvTitle.setText(mContext.getString(com.mitezo.lib.base.R.string.base_max_allow_vacuo));
            vacuo = measureParam.alarm_maxAllowVacuo;
        }

        // Device limits are converted into the display unit so the watcher compares numbers in the
        // unit the user types.
        vacuoMaxLimit = UnitUtils_Vacuo_336V.smartTransfer(Config_DeviceType.MaxVacuum_336V, 1, vacuoUnit_desc);
        vacuoMinLimit = UnitUtils_Vacuo_336V.smartTransfer(Config_DeviceType.MinVacuum_336V, 1, vacuoUnit_desc);

        vacuo = UnitUtils_Vacuo_336V.smartTransfer(safeToFloat(vacuo + ""), 1, vacuoUnit_desc);
        // This setText also passes through the watcher, so a stored value outside the limits is
        // clamped as soon as it is shown.
        etInput.setText(FormatUtils.format(vacuo, UnitUtils_Vacuo_336V.getDecimalPlaces(vacuoUnit_desc)));
    }

    /**
     * 点点击事件
     */
    private void initListener() {

        //确定点击事件
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparsable input shows a type-specific toast and keeps the dialog open.
                String vacuoStr = etInput.getText().toString();
                if (TextUtils.isEmpty(vacuoStr) || safeToFloat(vacuoStr) == null) {
                    String toast;
                    if (type == TYPE_TARGET)
                        toast = mContext.getString(com.mitezo.lib.base.R.string.base_target_vacuo_must_no_empty);
                    else
                        toast = mContext.getString(com.mitezo.lib.base.R.string.base_max_vacuo_must_no_empty);
                    ToastUtil.showLongMsg(mContext, toast);
                    return;
                }

                //判断是否满足目标真空度小于最大允许真空度
                vacuo = safeToFloat(vacuoStr);
                Float targetVacuo;
                Float maxAllowVacuo;
                // Both sides are compared in the display unit: the edited value against the other
                // stored value converted by conversionVacuo_2Desc. Equal values are rejected too;
                // e.g. editing target to 50 while max converts to 50.0 shows the tip and returns.
                if (type == TYPE_TARGET) {
                    targetVacuo = safeToFloat(vacuo + "");
                    maxAllowVacuo = conversionVacuo_2Desc(measureParam.alarm_maxAllowVacuo);
                } else {
                    targetVacuo = conversionVacuo_2Desc(measureParam.alarm_targetVacuo);
                    maxAllowVacuo = safeToFloat(vacuo + "");
                }
                if (targetVacuo != null && maxAllowVacuo != null) {
                    if (targetVacuo >= maxAllowVacuo) {
                        ToastUtil.showLongMsg(mContext,
                                mContext.getString(com.mitezo.lib.base.R.string.base_target_vacuo_must_max_tips));
                        return;
                    }
                }

                //更新目标真空度或最大允许真空度
                if (type == TYPE_TARGET)
                    measureParam.alarm_targetVacuo = conversionVacuo_2Base(vacuo);
                else
                    measureParam.alarm_maxAllowVacuo = conversionVacuo_2Base(vacuo);

                //执行保存
                saveConfig();

                //更新UI
                if (listener != null) listener.onOpen(vacuo);
                // dismiss also calls listener.onCancel, so a confirmed edit fires onOpen and then
                // onCancel.
                dismiss();
            }
        });

        //取消点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void saveConfig() {
        // The updated bean is passed to Handle_Alarm first, then the module config is persisted.
        new Handle_Alarm(0).set(measureParam);//执行保存

        ModuleConfig.saveConfigBean(mContext);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /***
     * 真空度转换 base真空度 -> 设置单位真空度(显示)
     * @return
     */
    private float conversionVacuo_2Desc(float vacuo_base) {
        // Converts from unit code 1 to the display unit, then formats to one decimal and parses
        // back, so the result carries at most one decimal place.
        float temp = UnitUtils_Vacuo_336V.smartTransfer(vacuo_base, 1, vacuoUnit_desc);
        temp = Float.valueOf(FormatUtils.format(temp, 1));
        return temp;
    }

    /***
     * 真空度转换 设置单位真空度(显示) -> base真空度
     * @param vacuo_base
     * @return
     */
    private float conversionVacuo_2Base(float vacuo_base) {
        // The argument is in the display unit; it is converted to unit code 1 and cut to one
        // decimal the same way, so the stored value keeps at most one decimal.
        float temp = UnitUtils_Vacuo_336V.smartTransfer(vacuo_base, vacuoUnit_desc, 1);
        temp = Float.valueOf(FormatUtils.format(temp, 1));
        return temp;
    }

    /***
     * 字符串转Float，无法解析时返回null
     */
    private Float safeToFloat(String str) {
        // Null or empty input returns null without parsing; a NumberFormatException also returns
        // null, so callers test only for null.
        Float num = null;
        if (str != null && !str.isEmpty()) {
            try {
                num = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return num;
    }

    /**
     * 关闭Dialog
     */
    private void dismiss() {
        // Runs on both confirm and cancel: the root is removed first, then onCancel is sent, so
        // listeners get onCancel on every close.
        LayoutUtil.removeView(getRoot());
        if (listener != null) listener.onCancel();
    }

    /**
     * 监听器
     */
    public interface OnTargetInputListener {
        /**
         * Receives the confirmed value in the display unit, not in unit code 1.
         */
        void onOpen(float vacuo);

        void onCancel();
    }

}
