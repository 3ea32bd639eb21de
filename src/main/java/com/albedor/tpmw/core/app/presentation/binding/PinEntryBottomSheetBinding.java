/*
 * Gives typed access to the six views of the PIN entry sheet layout, so callers do not look them
 * up by id. Both inflate and inflateWithoutParent end in bind. bind looks up each view under the
 * root and builds the binding only when every one is found. The fields are fixed at construction,
 * and getRoot hands out the root LinearLayout to be placed in a dialog or parent.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_layout_pin_entry_bottom_sheet: texts, the PIN field and the two buttons.
 */
public final class PinEntryBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputLayout pinIconTextLayout;

  @NonNull
  public final TextInputEditText pinEditText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Private, so instances come only from bind, which has already found every view before calling
   * this.
   */
  private PinEntryBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputLayout pinIconTextLayout, @NonNull TextInputEditText pinEditText, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.pinIconTextLayout = pinIconTextLayout;
    this.pinEditText = pinEditText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the sheet content without a parent, as the bottom sheet dialog adds it itself.
   */
  @NonNull
  public static PinEntryBottomSheetBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinEntryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and bind always
    // receives the layout root rather than the parent. With attachToParent true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.tpmw_layout_pin_entry_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinEntryBottomSheetBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // Each step stores its id before testing the lookup, so a break leaves id at the view that
    // failed and skips the later lookups. For example, if title and description are found but
    // pinIconTextLayout is not, id ends as R.id.pinIconTextLayout.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pinIconTextLayout;
      TextInputLayout pinIconTextLayout = rootView.findViewById(id);
      if (pinIconTextLayout == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      TextInputEditText pinEditText = rootView.findViewById(id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast requires the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new PinEntryBottomSheetBinding((LinearLayout) rootView, title, description, pinIconTextLayout, pinEditText, confirmButton, cancelButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
