/*
 * Binds the tpmw_fragment_selection_input layout, a ConstraintLayout holding an apply button and a
 * TpmwRadioGroupView of options. inflate creates the tree, and bind checks the two IDs in order,
 * throwing a NullPointerException that names the first one missing.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.radiogroup.TpmwRadioGroupView;

public final class SelectionInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final TpmwRadioGroupView options;

  private SelectionInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull TpmwRadioGroupView options) {
    this.rootView = rootView;
    this.apply = apply;
    this.options = options;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind's ConstraintLayout cast; parent is
    // joined only through the addView below.
    View root = inflater.inflate(R.layout.tpmw_fragment_selection_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If apply is absent the options lookup never runs, so a layout missing both reports only
    // apply.
    missingId: {
      id = R.id.apply;
      Button apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.options;
      TpmwRadioGroupView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new SelectionInputBinding((ConstraintLayout) rootView, apply, options);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
