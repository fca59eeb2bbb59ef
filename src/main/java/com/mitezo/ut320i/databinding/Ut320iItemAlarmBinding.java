/*
 * Wraps the ut320i_item_alarm layout, whose root must be a LinearLayout, and exposes its six
 * required child views as final fields. The inflate overloads and bind all lead to one bind
 * routine. That routine returns a complete binding or throws, naming the first view it could not
 * find.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;

public final class Ut320iItemAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etMax;

  @NonNull
  public final EditText etMin;

  @NonNull
  public final TextView tvMaxUnit;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances. Any non-null guarantee comes from bind's checks
   * before this call.
   */
  private Ut320iItemAlarmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull EditText etMax, @NonNull EditText etMin, @NonNull TextView tvMaxUnit,
      @NonNull TextView tvMinUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.etMax = etMax;
    this.etMin = etMin;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMinUnit = tvMinUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams. Attaching happens below so that bind
    // receives the inflated root and not the parent. A true attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.ut320i_item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemAlarmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // When a lookup breaks out, id holds the ID that failed. For example, if et_min is missing, cb
    // and et_max are found, the third lookup breaks, and the message names et_min.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.et_max;
      EditText etMax = ViewBindings.findChildViewById(rootView, id);
      if (etMax == null) {
        break missingId;
      }

      id = R.id.et_min;
      EditText etMin = ViewBindings.findChildViewById(rootView, id);
      if (etMin == null) {
        break missingId;
      }

      id = R.id.tv_max_unit;
      TextView tvMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all six views found. The cast throws a ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new Ut320iItemAlarmBinding((LinearLayout) rootView, cb, etMax, etMin, tvMaxUnit,
          tvMinUnit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
