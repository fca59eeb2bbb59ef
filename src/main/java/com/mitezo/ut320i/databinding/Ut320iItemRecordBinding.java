/*
 * Binds the ut320i_item_record layout, a LinearLayout root with three text views for a number, a
 * time and a value. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the three children by ID and creates the holder through the private constructor only if all
 * are found. A missing view makes bind throw instead of returning a partial holder.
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

public final class Ut320iItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private Ut320iItemRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum,
      @NonNull TextView tvTime, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields matching layout params without attaching; the addView
    // below attaches only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.ut320i_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iItemRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run tv_num, tv_time, tv_value. If tv_time and tv_value are both absent, tv_time is
    // reported.
    missingId: {
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new Ut320iItemRecordBinding((LinearLayout) rootView, tvNum, tvTime, tvValue);
    }
    // id still holds the ID whose lookup returned null, which the exception message reports by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
