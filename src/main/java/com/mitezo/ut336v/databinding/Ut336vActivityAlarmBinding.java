/*
 * Gives typed, non-null access to the views of the ut336v_activity_alarm layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up eight child views by ID
 * in a fixed order, and only when every lookup succeeds does it wrap them, with the root, in a new
 * instance. The first ID not found ends binding with a NullPointerException that names that
 * resource, so no instance ever holds a null view.
 */
package com.mitezo.ut336v.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.widget.ActionBarView;
import com.mitezo.lib.base.widget.AlarmItemView;
import com.mitezo.lib.base.widget.MenuItemView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityAlarmBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final MenuItemView viewAlarm;

  @NonNull
  public final MenuItemView viewSound;

  @NonNull
  public final AlarmItemView viewTamb;

  @NonNull
  public final AlarmItemView viewTh2o;

  @NonNull
  public final AlarmItemView viewVacuo;

  @NonNull
  public final MenuItemView viewVibrates;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been
   * checked.
   */
  private Ut336vActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ActionBarView viewActionBar,
      @NonNull MenuItemView viewAlarm, @NonNull MenuItemView viewSound,
      @NonNull AlarmItemView viewTamb, @NonNull AlarmItemView viewTh2o,
      @NonNull AlarmItemView viewVacuo, @NonNull MenuItemView viewVibrates) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.viewActionBar = viewActionBar;
    this.viewAlarm = viewAlarm;
    this.viewSound = viewSound;
    this.viewTamb = viewTamb;
    this.viewTh2o = viewTh2o;
    this.viewVacuo = viewVacuo;
    this.viewVibrates = viewVibrates;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The parent still supplies
    // LayoutParams, but the returned View is the layout root rather than the parent, and the
    // attach is then done by hand.
    View root = inflater.inflate(R.layout.ut336v_activity_alarm, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call is made on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view. If
    // view_sound is absent, three lookups pass and the error names view_sound.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_alarm;
      MenuItemView viewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (viewAlarm == null) {
        break missingId;
      }

      id = R.id.view_sound;
      MenuItemView viewSound = ViewBindings.findChildViewById(rootView, id);
      if (viewSound == null) {
        break missingId;
      }

      id = R.id.view_tamb;
      AlarmItemView viewTamb = ViewBindings.findChildViewById(rootView, id);
      if (viewTamb == null) {
        break missingId;
      }

      id = R.id.view_th2o;
      AlarmItemView viewTh2o = ViewBindings.findChildViewById(rootView, id);
      if (viewTh2o == null) {
        break missingId;
      }

      id = R.id.view_vacuo;
      AlarmItemView viewVacuo = ViewBindings.findChildViewById(rootView, id);
      if (viewVacuo == null) {
        break missingId;
      }

      id = R.id.view_vibrates;
      MenuItemView viewVibrates = ViewBindings.findChildViewById(rootView, id);
      if (viewVibrates == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed in is not a ConstraintLayout.
      return new Ut336vActivityAlarmBinding((ConstraintLayout) rootView, scrollView, viewActionBar,
          viewAlarm, viewSound, viewTamb, viewTh2o, viewVacuo, viewVibrates);
    }
    // Reached only by a break; maps the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
