/*
 * Binds the ut336v_item_data_page layout, a LinearLayout root holding five TextViews, to typed
 * final fields. Inflate produces the tree, and bind checks the five ids in order. It builds the
 * binding only when all of them exist and otherwise throws a NullPointerException naming the first
 * one it did not find.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

public final class Ut336vItemDataPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDiff;

    @NonNull
    public final TextView tvTamb;

    @NonNull
    public final TextView tvTh2o;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVacuo;

    /**
     * Private; only bind calls it, after checking that each view is non-null. The five TextView
     * parameters must stay in the same order as the arguments bind passes, since a swap would
     * compile unnoticed.
     */
    private Ut336vItemDataPageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiff,
            @NonNull TextView tvTamb, @NonNull TextView tvTh2o, @NonNull TextView tvTime,
            @NonNull TextView tvVacuo) {
        this.rootView = rootView;
        this.tvDiff = tvDiff;
        this.tvTamb = tvTamb;
        this.tvTh2o = tvTh2o;
        this.tvTime = tvTime;
        this.tvVacuo = tvVacuo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut336vItemDataPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut336vItemDataPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params, but attachment is done separately so that the
        // inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.ut336v_item_data_page, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut336vItemDataPageBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its id.
        int id;
        // A break from this block skips the return and leaves id on the view that was not found.
        missingId: {
            id = R.id.tv_diff;
            TextView tvDiff = ViewBindings.findChildViewById(rootView, id);
            if (tvDiff == null) {
                break missingId;
            }

            id = R.id.tv_tamb;
            TextView tvTamb = ViewBindings.findChildViewById(rootView, id);
            if (tvTamb == null) {
                break missingId;
            }

            id = R.id.tv_th2o;
            TextView tvTh2o = ViewBindings.findChildViewById(rootView, id);
            if (tvTh2o == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_vacuo;
            TextView tvVacuo = ViewBindings.findChildViewById(rootView, id);
            if (tvVacuo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; anything else throws
            // ClassCastException.
            return new Ut336vItemDataPageBinding((LinearLayout) rootView, tvDiff, tvTamb, tvTh2o, tvTime, tvVacuo);
        }
        // For example, when tv_th2o is missing, tv_diff and tv_tamb are found first, id stays
        // R.id.tv_th2o, and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
