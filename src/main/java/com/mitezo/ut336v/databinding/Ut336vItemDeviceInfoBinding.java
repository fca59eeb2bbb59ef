/*
 * Binds the ut336v_item_device_info layout, a LinearLayout root with nine TextViews, to typed
 * final fields. Inflate builds the tree and hands its root to bind. Bind finds each TextView by id
 * in a fixed order and constructs the binding only when all nine are present. Otherwise it stops
 * at the first absent id and throws a NullPointerException with that id's resource name. Nothing
 * else is stored, so the binding is only as current as the tree it was built from.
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

/**
 * Implements ViewBinding so the root can be reached through the interface as well.
 */
public final class Ut336vItemDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvMax;

    /**
     * tvMaxLimit and tvMax are bound to separate ids, tv_max_limit and tv_max; the same holds for
     * tvMinLimit and tvMin.
     */
    @NonNull
    public final TextView tvMaxLimit;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvMinLimit;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvType;

    /**
     * All nine children are TextViews, so the order here and the argument order in bind must agree
     * exactly, or fields silently point at the wrong views.
     */
    private Ut336vItemDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvg,
            @NonNull TextView tvMax, @NonNull TextView tvMaxLimit, @NonNull TextView tvMin,
            @NonNull TextView tvMinLimit, @NonNull TextView tvName, @NonNull TextView tvSn,
            @NonNull TextView tvStatus, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvAvg = tvAvg;
        this.tvMax = tvMax;
        this.tvMaxLimit = tvMaxLimit;
        this.tvMin = tvMin;
        this.tvMinLimit = tvMinLimit;
        this.tvName = tvName;
        this.tvSn = tvSn;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut336vItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root's layout_ attributes therefore yield
        // no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut336vItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout root rather than the
        // parent, and that root is what bind casts.
        View root = inflater.inflate(R.layout.ut336v_item_device_info, parent, false);
        // The parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut336vItemDeviceInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its id.
        int id;
        // Every failed lookup breaks out of this block with id set to the id being searched,
        // skipping the constructor call.
        missingId: {
            id = R.id.tv_avg;
            TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
            if (tvAvg == null) {
                break missingId;
            }

            id = R.id.tv_max;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }

            // The lookup is by exact id, so tv_max above is never confused with tv_max_limit even
            // though one name is a prefix of the other.
            id = R.id.tv_max_limit;
            TextView tvMaxLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLimit == null) {
                break missingId;
            }

            id = R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            id = R.id.tv_min_limit;
            TextView tvMinLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLimit == null) {
                break missingId;
            }

            // tv_name through tv_type are checked after the value fields, so when several are
            // missing, the error names one of the earlier ids.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeeded. The cast requires the root element to be
            // a LinearLayout.
            return new Ut336vItemDeviceInfoBinding((LinearLayout) rootView, tvAvg, tvMax, tvMaxLimit, tvMin,
                    tvMinLimit, tvName, tvSn, tvStatus, tvType);
        }
        // For example, with tv_status absent, the seven earlier lookups pass, id remains
        // R.id.tv_status, and getResourceName puts that full resource name into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
