/*
 * Binds the ut320i_activity_date layout to six typed fields: a LinearLayout, a Switch, a TextView,
 * an ActionBarView and two MenuItemView widgets. The inflate methods create the layout and pass
 * its root to bind. bind finds each child by ID in a fixed order and either builds the binding or
 * throws with the name of the first ID it could not find.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;
import com.mitezo.ut320i.widget.MenuItemView;

public final class Ut320iActivityDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final Switch sw;

  @NonNull
  public final TextView tvAutoDate;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final MenuItemView viewDate;

  @NonNull
  public final MenuItemView viewTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all six fields refer to
   * found views.
   */
  private Ut320iActivityDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlarm, @NonNull Switch sw, @NonNull TextView tvAutoDate,
      @NonNull ActionBarView viewActionBar, @NonNull MenuItemView viewDate,
      @NonNull MenuItemView viewTime) {
    this.rootView = rootView;
    this.llAlarm = llAlarm;
    this.sw = sw;
    this.tvAutoDate = tvAutoDate;
    this.viewActionBar = viewActionBar;
    this.viewDate = viewDate;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static Ut320iActivityDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params, and the next step
    // attaches the root if asked.
    View root = inflater.inflate(R.layout.ut320i_activity_date, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityDateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // When several views are absent, the earliest in this order decides the message. For example,
    // a layout lacking both ll_alarm and view_time is reported as missing ll_alarm.
    missingId: {
      id = R.id.ll_alarm;
      LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tv_auto_date;
      TextView tvAutoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDate == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_date;
      MenuItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_time;
      MenuItemView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new Ut320iActivityDateBinding((ConstraintLayout) rootView, llAlarm, sw, tvAutoDate,
          viewActionBar, viewDate, viewTime);
    }
    // Converts the last tried ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
