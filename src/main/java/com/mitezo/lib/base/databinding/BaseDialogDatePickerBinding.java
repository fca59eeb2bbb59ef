/*
 * Gives typed access to the date picker dialog's three ValuePicker wheels for year, month and day,
 * and to its title. inflate creates the layout and passes its root to bind, and bind can also wrap
 * a root inflated elsewhere. bind finds all four views under the root in a fixed order and throws
 * when any is absent, naming the first one missing, so no field of a built binding is null.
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
 * Binding for base_dialog_date_picker.
 */
public final class BaseDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ValuePicker pickerDay;

  @NonNull
  public final ValuePicker pickerMoth;

  @NonNull
  public final ValuePicker pickerYear;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogDatePickerBinding(@NonNull FrameLayout rootView, @NonNull ValuePicker pickerDay, @NonNull ValuePicker pickerMoth, @NonNull ValuePicker pickerYear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMoth = pickerMoth;
    this.pickerYear = pickerYear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added to parent only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.base_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDatePickerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first view not
    // found, which the code after the block turns into its resource name.
    int id;
    missingId: {
      id = R.id.picker_day;
      ValuePicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_moth;
      ValuePicker pickerMoth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMoth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      ValuePicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all three pickers and the title exist; the root must be a FrameLayout
      // for this cast.
      return new BaseDialogDatePickerBinding((FrameLayout) rootView, pickerDay, pickerMoth, pickerYear, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
