/*
 * Shows a cancellable dialog that lists a fixed set of ValueType entries with one checked row, and
 * reports the user's pick to a CheckListener. A caller sets the preselected entry with setChecked
 * and a listener with setCheckListener before the view is built. onViewCreated then builds the
 * list in initData, hands it to UT336eListSelectorAdapt and marks the preselection. Row clicks
 * update mSelectorBean, the adapter's check marks and the listener together, and the close button
 * dismisses the dialog.
 */
package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window gets no title, a transparent background and a half-strength dim, so only
            // the inflated layout shows over a darkened screen; all of this is skipped when the
            // fragment has no dialog.
            dialog.requestWindowFeature (DialogFragment.STYLE_NO_TITLE);
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            // Both a back press and a touch outside close this dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.ut336e_dialog_selector, container, false);
    }

    private UT336eListSelectorAdapt adapt;
    private TextView tvTitle;
    private ListView listView;
    private List<SelectorBean> secList;
    private CheckListener mCheckListener;
    /**
     * The checked entry is compared with list rows by id only, so a bean built in setChecked
     * matches the row with the same id even though it is a different object.
     */
    private SelectorBean mSelectorBean;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        listView = view.findViewById(R.id.list_view);
        int langType = ModuleConfig.getConfigBean(getContext()).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(getContext(), langType, LangKey.Sett_main_Display);
        tvTitle.setText(title);
        initData();
        listView.setDividerHeight(1);
        adapt = new UT336eListSelectorAdapt(getContext());
        adapt.setList(secList);
        // The preselection is applied only here, so setChecked must be called before the view is
        // created; a later call changes mSelectorBean but not the visible check marks.
        if (mSelectorBean != null) {
            adapt.setCheckedItem(mSelectorBean);
        }
        listView.setAdapter(adapt);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            SelectorBean selectorBean = (SelectorBean) adapt.getItem(position);
            // Clicking the row that is already checked does nothing; e.g. with the T_Null entry
            // checked, tapping it again returns early, while tapping another entry checks that one
            // and reports it to the listener once.
            if (mSelectorBean == null || mSelectorBean.id != selectorBean.id) {
                mSelectorBean = selectorBean;
                adapt.setCheckedItem(selectorBean);
                if (mCheckListener != null) {
                    mCheckListener.onCheck(selectorBean);
                }
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Records the entry whose id is index as the checked one, with its name from
     * ValueType.getName; only the id takes part in matching rows later.
     */
    public void setChecked(int index) {
        SelectorBean bean = new SelectorBean();
        bean.id = index;
        bean.name = ValueType.getName(getContext(), index);
        mSelectorBean = bean;
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }


    /**
     * Builds the nine entries afresh on each view creation, so check flags from an earlier view do
     * not carry over; T_Null is created first but appended last, which makes it the bottom row.
     */
    private void initData() {
        List<SelectorBean> list = new ArrayList<>();
        SelectorBean t_null = new SelectorBean();
        t_null.id = ValueType.T_Null;
        t_null.name = ValueType.getName(getContext(), ValueType.T_Null);

        SelectorBean pre = new SelectorBean();
        pre.id = ValueType.T_Low_press;
        pre.name = ValueType.getName(getContext(), ValueType.T_Low_press);

        SelectorBean min_temp = new SelectorBean();
        min_temp.id = ValueType.T_Low_hot;
        min_temp.name = ValueType.getName(getContext(), ValueType.T_Low_hot);

        SelectorBean min_evp = new SelectorBean();
        min_evp.id = ValueType.T_Low_evaHot;
        min_evp.name = ValueType.getName(getContext(), ValueType.T_Low_evaHot);

        SelectorBean min_com = new SelectorBean();
        min_com.id = ValueType.T_Low_exceedHot;
        min_com.name = ValueType.getName(getContext(), ValueType.T_Low_exceedHot);

        SelectorBean max_pre = new SelectorBean();
        max_pre.id = ValueType.T_Height_press;
        max_pre.name = ValueType.getName(getContext(), ValueType.T_Height_press);

        SelectorBean max_temp = new SelectorBean();
        max_temp.id = ValueType.T_Height_hot;
        max_temp.name = ValueType.getName(getContext(), ValueType.T_Height_hot);

        SelectorBean max_evp = new SelectorBean();
        max_evp.id = ValueType.T_Height_evaHot;
        max_evp.name = ValueType.getName(getContext(), ValueType.T_Height_evaHot);

        SelectorBean max_com = new SelectorBean();
        max_com.id = ValueType.T_Height_exceedHot;
        max_com.name = ValueType.getName(getContext(), ValueType.T_Height_exceedHot);
        list.add(pre);
        list.add(min_temp);
        list.add(min_evp);
        list.add(min_com);
        list.add(max_pre);
        list.add(max_temp);
        list.add(max_evp);
        list.add(max_com);
        list.add(t_null);

        secList = list;
    }

    public interface CheckListener {
        void onCheck(SelectorBean bean);
    }
}
