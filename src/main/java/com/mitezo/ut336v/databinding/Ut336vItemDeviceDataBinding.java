/*
 * Binds the ut336v_item_device_data layout: a LinearLayout root holding btnDelete and btnExport,
 * both typed as TextView, plus a SeekBar and three more TextViews. Inflate creates the tree and
 * bind resolves the six children by id in declaration order. An instance exists only if every
 * child was found; otherwise bind throws and names the first missing id. The fields are final, so
 * one binding always points at the same views.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut336v.R;

public final class Ut336vItemDeviceDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnDelete and btnExport are held as TextView, not Button. Nothing here attaches listeners to
     * them.
     */
    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnExport;

    /**
     * Bind only looks the SeekBar up, so its range and progress are whatever the layout sets.
     */
    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvSn;

    /**
     * Private, so construction goes through bind's null checks. Its argument order must match the
     * parameter order, because four TextViews share a type.
     */
    private Ut336vItemDeviceDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
            @NonNull TextView btnExport, @NonNull SeekBar seekbar, @NonNull TextView tvCount,
            @NonNull TextView tvDeviceType, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnExport = btnExport;
        this.seekbar = seekbar;
        this.tvCount = tvCount;
        this.tvDeviceType = tvDeviceType;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut336vItemDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut336vItemDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching manually instead of passing true keeps the returned view the layout root,
        // which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.ut336v_item_device_data, parent, false);
        // Parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut336vItemDeviceDataBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its id.
        int id;
        // Id is updated before every lookup, so after a break it names exactly the view that
        // failed.
        missingId: {
            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_export;
            TextView btnExport = ViewBindings.findChildViewById(rootView, id);
            if (btnExport == null) {
                break missingId;
            }

            // If the view under R.id.seekbar is not a SeekBar, the assignment throws
            // ClassCastException instead of taking the missing-view path.
            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast requires a LinearLayout
            // root.
            return new Ut336vItemDeviceDataBinding((LinearLayout) rootView, btnDelete, btnExport, seekbar,
                    tvCount, tvDeviceType, tvSn);
        }
        // For example, if tv_count is missing, btn_delete, btn_export and seekbar are found, id
        // stays R.id.tv_count, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
