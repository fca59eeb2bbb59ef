/*
 * Binds the ut320i_view_data_page layout. The inflate methods build the view hierarchy from that
 * layout, optionally add it to a parent, and pass the root to bind. Bind looks up each of nineteen
 * child views by ID and stores them, with the root, in final fields. Callers can instead call bind
 * directly on a root they inflated from the same layout. Bind stops at the first ID it cannot find
 * and throws, so a returned binding has every field set, and the root must be a LinearLayout
 * because bind casts it before construction.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

/**
 * Holds the root and its child views in final fields that are set once by the private constructor,
 * so an instance can only come from inflate or bind.
 */
public final class Ut320iViewDataPageBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot and passed to the constructor by bind
     * after its cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * llData1 to llData3 are the first views bind looks up, so a missing one is reported before
     * any text view is searched.
     */
    @NonNull
    public final LinearLayout llData1;

    @NonNull
    public final LinearLayout llData2;

    @NonNull
    public final LinearLayout llData3;

    @NonNull
    public final TextView tvSn11;

    @NonNull
    public final TextView tvSn12;

    @NonNull
    public final TextView tvSn13;

    @NonNull
    public final TextView tvSn14;

    @NonNull
    public final TextView tvSn15;

    @NonNull
    public final TextView tvSn16;

    @NonNull
    public final TextView tvSn21;

    @NonNull
    public final TextView tvSn22;

    @NonNull
    public final TextView tvSn31;

    @NonNull
    public final TextView tvTitle;

    /**
     * These references are typed as plain View, so bind checks only that each ID exists and not
     * what kind of view it is.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view22;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    /**
     * Private, so every instance comes through bind, which has already confirmed that each
     * argument is non-null.
     */
    private Ut320iViewDataPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData1,
                                      @NonNull LinearLayout llData2, @NonNull LinearLayout llData3,
                                      @NonNull TextView tvSn11, @NonNull TextView tvSn12,
                                      @NonNull TextView tvSn13, @NonNull TextView tvSn14,
                                      @NonNull TextView tvSn15, @NonNull TextView tvSn16,
                                      @NonNull TextView tvSn21, @NonNull TextView tvSn22,
                                      @NonNull TextView tvSn31, @NonNull TextView tvTitle, @NonNull View view2,
                                      @NonNull View view22, @NonNull View view3, @NonNull View view4,
                                      @NonNull View view5, @NonNull View view6) {
        this.rootView = rootView;
        this.llData1 = llData1;
        this.llData2 = llData2;
        this.llData3 = llData3;
        this.tvSn11 = tvSn11;
        this.tvSn12 = tvSn12;
        this.tvSn13 = tvSn13;
        this.tvSn14 = tvSn14;
        this.tvSn15 = tvSn15;
        this.tvSn16 = tvSn16;
        this.tvSn21 = tvSn21;
        this.tvSn22 = tvSn22;
        this.tvSn31 = tvSn31;
        this.tvTitle = tvTitle;
        this.view2 = view2;
        this.view22 = view22;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    /**
     * Returns the same LinearLayout that bind received, typed more narrowly than the ViewBinding
     * interface requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static Ut320iViewDataPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so it only supplies layout
     * params; the root is added to it here when attachToParent is true, which requires a non-null
     * parent.
     */
    @NonNull
    public static Ut320iViewDataPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ut320i_view_data_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after the root has been added, so a missing child view throws while the root
        // is already in the parent.
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere, provided it contains every ID below and is a
     * LinearLayout; otherwise it throws.
     */
    @NonNull
    public static Ut320iViewDataPageBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor call and
        // reaching the shared error code with id still holding the ID that failed.
        missingId:
        {
            id = R.id.ll_data_1;
            LinearLayout llData1 = ViewBindings.findChildViewById(rootView, id);
            if (llData1 == null) {
                break missingId;
            }

            id = R.id.ll_data_2;
            LinearLayout llData2 = ViewBindings.findChildViewById(rootView, id);
            if (llData2 == null) {
                break missingId;
            }

            id = R.id.ll_data_3;
            LinearLayout llData3 = ViewBindings.findChildViewById(rootView, id);
            if (llData3 == null) {
                break missingId;
            }

            id = R.id.tv_sn_11;
            TextView tvSn11 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn11 == null) {
                break missingId;
            }

            id = R.id.tv_sn_12;
            TextView tvSn12 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn12 == null) {
                break missingId;
            }

            id = R.id.tv_sn_13;
            TextView tvSn13 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn13 == null) {
                break missingId;
            }

            id = R.id.tv_sn_14;
            TextView tvSn14 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn14 == null) {
                break missingId;
            }

            id = R.id.tv_sn_15;
            TextView tvSn15 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn15 == null) {
                break missingId;
            }

            id = R.id.tv_sn_16;
            TextView tvSn16 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn16 == null) {
                break missingId;
            }

            id = R.id.tv_sn_21;
            TextView tvSn21 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn21 == null) {
                break missingId;
            }

            id = R.id.tv_sn_22;
            TextView tvSn22 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn22 == null) {
                break missingId;
            }

            id = R.id.tv_sn_31;
            TextView tvSn31 = ViewBindings.findChildViewById(rootView, id);
            if (tvSn31 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view_22;
            View view22 = ViewBindings.findChildViewById(rootView, id);
            if (view22 == null) {
                break missingId;
            }

            id = R.id.view_3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view_4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view_5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view_6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeed; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new Ut320iViewDataPageBinding((LinearLayout) rootView, llData1, llData2, llData3,
                    tvSn11, tvSn12, tvSn13, tvSn14, tvSn15, tvSn16, tvSn21, tvSn22, tvSn31,
                    tvTitle, view2, view22, view3, view4, view5, view6);
        }
        // For example, if tv_sn_13 is absent, id equals R.id.tv_sn_13 here, and getResourceName
        // returns its full name in package:id/tv_sn_13 form, so the message names the exact view;
        // later IDs such as tv_sn_14 are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
