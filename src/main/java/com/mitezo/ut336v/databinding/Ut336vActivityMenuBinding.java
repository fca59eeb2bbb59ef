/*
 * Gives typed access to the ut336v_activity_menu layout's scroll view, action bar and eleven
 * MenuItemView rows, so callers do not have to look each one up by id. A caller either inflates
 * the layout through inflate, which passes the new tree to bind, or hands an existing tree
 * straight to bind. bind checks every required view in a fixed order and builds the object only
 * when all of them are found. The fields are final and set once in the private constructor.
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
import com.mitezo.lib.base.widget.MenuItemView;
import com.mitezo.ut336v.R;

public final class Ut336vActivityMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * is ConstraintLayout because bind casts the root to that class.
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
  public final MenuItemView viewAutoShutdown;

  @NonNull
  public final MenuItemView viewBeep;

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
  public final MenuItemView viewLed;

  @NonNull
  public final MenuItemView viewRecordData;

  @NonNull
  public final MenuItemView viewUnit;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private Ut336vActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ActionBarView viewActionBar,
      @NonNull MenuItemView viewAlarm, @NonNull MenuItemView viewAutoShutdown,
      @NonNull MenuItemView viewBeep, @NonNull MenuItemView viewDate,
      @NonNull MenuItemView viewDeviceData, @NonNull MenuItemView viewDeviceInfo,
      @NonNull MenuItemView viewInterval, @NonNull MenuItemView viewLanguage,
      @NonNull MenuItemView viewLed, @NonNull MenuItemView viewRecordData,
      @NonNull MenuItemView viewUnit) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.viewActionBar = viewActionBar;
    this.viewAlarm = viewAlarm;
    this.viewAutoShutdown = viewAutoShutdown;
    this.viewBeep = viewBeep;
    this.viewDate = viewDate;
    this.viewDeviceData = viewDeviceData;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewInterval = viewInterval;
    this.viewLanguage = viewLanguage;
    this.viewLed = viewLed;
    this.viewRecordData = viewRecordData;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ut336vActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root takes no layout params from
    // a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ut336vActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the new root itself rather than the parent, while
    // passing parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.ut336v_activity_menu, parent, false);
    if (attachToParent) {
      // Attaching happens here after inflation, so parent must be non-null whenever attachToParent
      // is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout that lacks a required view fails
    // here either way.
    return bind(root);
  }

  @NonNull
  public static Ut336vActivityMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed; for example, if view_beep is the first missing view, id equals R.id.view_beep and
    // the exception names that resource.
    missingId: {
      id = R.id.scroll_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has this id.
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

      id = R.id.view_beep;
      MenuItemView viewBeep = ViewBindings.findChildViewById(rootView, id);
      if (viewBeep == null) {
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

      id = R.id.view_led;
      MenuItemView viewLed = ViewBindings.findChildViewById(rootView, id);
      if (viewLed == null) {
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

      // The cast runs only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      return new Ut336vActivityMenuBinding((ConstraintLayout) rootView, scrollView, viewActionBar,
          viewAlarm, viewAutoShutdown, viewBeep, viewDate, viewDeviceData, viewDeviceInfo,
          viewInterval, viewLanguage, viewLed, viewRecordData, viewUnit);
    }
    // getResourceName turns the numeric id into its full resource name so the message can be read;
    // this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The order of the lookups above decides which view is reported when several are missing,
    // because only the first one is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
