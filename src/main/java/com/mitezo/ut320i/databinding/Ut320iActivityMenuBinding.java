/*
 * Binds the menu screen's layout to typed fields. inflate builds R.layout.ut320i_activity_menu,
 * then bind looks up the scroll view, the action bar and ten MenuItemView rows by id and passes
 * them to the private constructor. A caller can instead call bind directly on a tree it inflated
 * itself, so bind runs on every path and its id checks always apply. The finished binding has only
 * final fields, and getRoot returns the ConstraintLayout to hand to setContentView or add to a
 * container.
 */
package com.mitezo.ut320i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.ut320i.R;
import com.mitezo.ut320i.widget.ActionBarView;
import com.mitezo.ut320i.widget.MenuItemView;

public final class Ut320iActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ActionBarView viewActionBar;

  @NonNull
  public final MenuItemView viewAlarm;

  @NonNull
  public final MenuItemView viewAutoShutdown;

  @NonNull
  public final MenuItemView viewDate;

  @NonNull
  public final MenuItemView viewDeviceData;

  @NonNull
  public final MenuItemView viewDeviceInfo;

  @NonNull
  public final MenuItemView viewInterval;

  @NonNull
  public final MenuItemView viewLanguage;

  @NonNull
  public final MenuItemView viewMultiDevice;

  @NonNull
  public final MenuItemView viewRecordData;

  @NonNull
  public final MenuItemView viewUnit;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree; nothing is checked again here.
   */
  private Ut320iActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ActionBarView viewActionBar,
      @NonNull MenuItemView viewAlarm, @NonNull MenuItemView viewAutoShutdown,
      @NonNull MenuItemView viewDate, @NonNull MenuItemView viewDeviceData,
      @NonNull MenuItemView viewDeviceInfo, @NonNull MenuItemView viewInterval,
      @NonNull MenuItemView viewLanguage, @NonNull MenuItemView viewMultiDevice,
      @NonNull MenuItemView viewRecordData, @NonNull MenuItemView viewUnit) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.viewActionBar = viewActionBar;
    this.viewAlarm = viewAlarm;
    this.viewAutoShutdown = viewAutoShutdown;
    this.viewDate = viewDate;
    this.viewDeviceData = viewDeviceData;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewInterval = viewInterval;
    this.viewLanguage = viewLanguage;
    this.viewMultiDevice = viewMultiDevice;
    this.viewRecordData = viewRecordData;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut320iActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut320iActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater would otherwise return parent rather than
    // the layout's own root, and bind needs the latter. Passing parent still lets the inflater
    // build layout params suited to it.
    View root = inflater.inflate(R.layout.ut320i_activity_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws on the first missing one, so a layout
   * with several absent ids reports only the earliest in this list.
   */
  @NonNull
  public static Ut320iActivityMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the return is
    // reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.scroll_view;
      // The found view is cast to the variable's type, so an id that points to a different widget
      // class throws ClassCastException rather than yielding null.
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

      id = R.id.view_auto_shutdown;
      MenuItemView viewAutoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoShutdown == null) {
        break missingId;
      }

      id = R.id.view_date;
      MenuItemView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_device_data;
      MenuItemView viewDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceData == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      MenuItemView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_interval;
      MenuItemView viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      id = R.id.view_language;
      MenuItemView viewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage == null) {
        break missingId;
      }

      id = R.id.view_multi_device;
      MenuItemView viewMultiDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiDevice == null) {
        break missingId;
      }

      id = R.id.view_record_data;
      MenuItemView viewRecordData = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordData == null) {
        break missingId;
      }

      id = R.id.view_unit;
      MenuItemView viewUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnit == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even when every id was
      // found.
      return new Ut320iActivityMenuBinding((ConstraintLayout) rootView, scrollView, viewActionBar,
          viewAlarm, viewAutoShutdown, viewDate, viewDeviceData, viewDeviceInfo, viewInterval,
          viewLanguage, viewMultiDevice, viewRecordData, viewUnit);
    }
    // id still holds the id of the lookup that failed. For example, if view_alarm is absent,
    // scroll_view and view_action_bar succeed, id is R.id.view_alarm, and the message ends with
    // its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
