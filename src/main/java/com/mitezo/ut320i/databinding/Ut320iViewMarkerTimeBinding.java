/*
 * Binds the ut320i_view_marker_time layout, whose root is itself the TextView exposed as tvTime.
 * The inflate methods create the view, optionally add it to a parent, and pass it to bind. Bind
 * does no child lookup and only casts the root, so both fields reference the same object.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitezo.ut320i.R;

public final class Ut320iViewMarkerTimeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTime;

    private Ut320iViewMarkerTimeBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static Ut320iViewMarkerTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ut320iViewMarkerTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ut320i_view_marker_time, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent; the parent also supplies layout params during
            // inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Ut320iViewMarkerTimeBinding bind(@NonNull View rootView) {
        // A null root is rejected here by name, before the cast can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView; afterwards, setting text on
        // tvTime changes the root view itself.
        TextView tvTime = (TextView) rootView;

        return new Ut320iViewMarkerTimeBinding((TextView) rootView, tvTime);
    }
}
