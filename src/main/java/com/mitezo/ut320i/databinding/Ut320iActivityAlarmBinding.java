/*
 * Binds the views of the alarm layout to typed fields: inflate builds the tree from
 * R.layout.ut320i_activity_alarm and passes its root to bind, which looks up nine views by id and
 * stores them, with the root, in a new instance. The constructor is private, so bind is the only
 * way to get an instance, whether it is called directly or through either inflate overload. It
 * either returns an instance with every field set or throws.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;

public final class Ut320iActivityAlarmBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final LinearLayout llVibrates;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch swAlarm;

  @NonNull
  public final Switch swSound;

  @NonNull
  public final Switch swVibrates;

  @NonNull
  public final ActionBarView viewActionBar;

  private Ut320iActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlarm, @NonNull LinearLayout llSound,
      @NonNull LinearLayout llVibrates, @NonNull RecyclerView rv, @NonNull ScrollView scrollView,
      @NonNull Switch swAlarm, @NonNull Switch swSound, @NonNull Switch swVibrates,
      @NonNull ActionBarView viewActionBar) {
    this.rootView = rootView;
    this.llAlarm = llAlarm;
    this.llSound = llSound;
    this.llVibrates = llVibrates;
    this.rv = rv;
    this.scrollView = scrollView;
    this.swAlarm = swAlarm;
    this.swSound = swSound;
    this.swVibrates = swVibrates;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets a root that is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the inflated root, and bind must receive the root; parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.ut320i_activity_alarm, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ut320iActivityAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_alarm;
      LinearLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      // Example: if ll_alarm is found but ll_sound is not, the break below leaves id equal to
      // R.id.ll_sound, so the message names ll_sound and the later lookups are skipped.
      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.ll_vibrates;
      LinearLayout llVibrates = ViewBindings.findChildViewById(rootView, id);
      if (llVibrates == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_alarm;
      Switch swAlarm = ViewBindings.findChildViewById(rootView, id);
      if (swAlarm == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      Switch swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.sw_vibrates;
      Switch swVibrates = ViewBindings.findChildViewById(rootView, id);
      if (swVibrates == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      ActionBarView viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException even when all nine lookups succeeded.
      return new Ut320iActivityAlarmBinding((ConstraintLayout) rootView, llAlarm, llSound,
          llVibrates, rv, scrollView, swAlarm, swSound, swVibrates, viewActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
