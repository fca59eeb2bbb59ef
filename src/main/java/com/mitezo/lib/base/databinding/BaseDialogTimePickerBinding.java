/*
 * Gives typed access to the time picker dialog's hour, minute and second ValuePicker wheels and
 * its title. inflate builds the layout and passes the root to bind, which also serves roots
 * inflated elsewhere. bind finds the four views in order and throws naming the first that is
 * missing, so every field of a binding it returns is non-null.
 */
package com.mitezo.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitezo.lib.base.R;
import com.mitezo.lib.base.widget.ValuePicker;

/**
 * Binding for base_dialog_time_picker.
 */
public final class BaseDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ValuePicker pickerHour;

  @NonNull
  public final ValuePicker pickerMin;

  @NonNull
  public final ValuePicker pickerSecond;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogTimePickerBinding(@NonNull FrameLayout rootView, @NonNull ValuePicker pickerHour, @NonNull ValuePicker pickerMin, @NonNull ValuePicker pickerSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.pickerSecond = pickerSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it after inflation when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.base_dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker_hour;
      ValuePicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_min;
      ValuePicker pickerMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerMin == null) {
        break missingId;
      }

      id = R.id.picker_second;
      ValuePicker pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BaseDialogTimePickerBinding((FrameLayout) rootView, pickerHour, pickerMin, pickerSecond, tvTitle);
    }
    // Reached only by a break, so id is then the missing view's id, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
