/*
 * Holds typed references to the views of the base_view_alarm_item layout under a LinearLayout
 * root: a max and a min EditText, each with a unit label, plus a title and a description text
 * view. inflate builds the layout and passes its root to bind. bind resolves all six children by
 * id in a fixed order and fails on the first one missing, so a returned binding never holds a null
 * field.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;

public final class BaseViewAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextView tvTitleDesc;

  private BaseViewAlarmItemBinding(@NonNull LinearLayout rootView, @NonNull EditText etMax,
      @NonNull EditText etMin, @NonNull TextView tvMaxUnit, @NonNull TextView tvMinUnit,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.etMax = etMax;
    this.etMin = etMin;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMinUnit = tvMinUnit;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView rather than the inflater, so passing true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.base_view_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewAlarmItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The check order et_max, et_min, tv_max_unit, tv_min_unit, tv_title, tv_title_desc decides
    // which id is reported when several are missing; if only et_min and tv_title are absent, the
    // exception names et_min.
    missingId: {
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

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      return new BaseViewAlarmItemBinding((LinearLayout) rootView, etMax, etMin, tvMaxUnit,
          tvMinUnit, tvTitle, tvTitleDesc);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the resource
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
