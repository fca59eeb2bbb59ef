/*
 * Binds the ut336v_view_marker_time layout, a LinearLayout root with four text views whose ids are
 * tv_tamb, tv_th2o, tv_time and tv_vacuo. These are the record item's child ids minus tv_diff, but
 * each binding looks them up only under its own root. The inflate overloads produce the root and
 * delegate to bind. bind checks the ids in that order and throws a NullPointerException naming the
 * first one that is absent.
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

public final class Ut336vViewMarkerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTamb;

  @NonNull
  public final TextView tvTh2o;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVacuo;

  private Ut336vViewMarkerTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTamb,
      @NonNull TextView tvTh2o, @NonNull TextView tvTime, @NonNull TextView tvVacuo) {
    this.rootView = rootView;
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
  public static Ut336vViewMarkerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vViewMarkerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. A parent passed here
    // only supplies layout params unless attachToParent adds the root to it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ut336v_view_marker_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vViewMarkerTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      return new Ut336vViewMarkerTimeBinding((LinearLayout) rootView, tvTamb, tvTh2o, tvTime,
          tvVacuo);
    }
    // If tv_th2o is absent, the break leaves id at R.id.tv_th2o, and that name goes into the
    // message even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
