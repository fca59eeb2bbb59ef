/*
 * Binds the ut320i_view_tab_layout layout. The inflate methods create the hierarchy, optionally
 * add it to a parent, and pass the root to bind. Bind finds the three ImageButtons by ID in the
 * order chart, dashboard, table. A binding is returned only when all three exist and the root is a
 * LinearLayout; otherwise bind throws, naming the first missing ID.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iViewTabLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnChart;

    @NonNull
    public final ImageButton btnDashboard;

    @NonNull
    public final ImageButton btnTable;

    /**
     * Private, so instances come only from bind after all three buttons have been found.
     */
    private Ut320iViewTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnChart,
                                       @NonNull ImageButton btnDashboard, @NonNull ImageButton btnTable) {
        this.rootView = rootView;
        this.btnChart = btnChart;
        this.btnDashboard = btnDashboard;
        this.btnTable = btnTable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut320iViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation even when attachToParent is false. A true
     * flag requires a non-null parent, and the root is added before bind runs, so a missing button
     * throws with the root already attached.
     */
    @NonNull
    public static Ut320iViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ut320i_view_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut320iViewTabLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this block skips the constructor and leaves id set to the lookup that
        // failed; for example, it holds R.id.btn_dashboard when btn_chart exists but btn_dashboard
        // does not, and btn_table is never searched.
        missingId:
        {
            id = R.id.btn_chart;
            ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
            if (btnChart == null) {
                break missingId;
            }

            id = R.id.btn_dashboard;
            ImageButton btnDashboard = ViewBindings.findChildViewById(rootView, id);
            if (btnDashboard == null) {
                break missingId;
            }

            id = R.id.btn_table;
            ImageButton btnTable = ViewBindings.findChildViewById(rootView, id);
            if (btnTable == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new Ut320iViewTabLayoutBinding((LinearLayout) rootView, btnChart, btnDashboard,
                    btnTable);
        }
        // getResourceName turns the failed ID into its full package:id/name form, so the exception
        // names the missing button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
