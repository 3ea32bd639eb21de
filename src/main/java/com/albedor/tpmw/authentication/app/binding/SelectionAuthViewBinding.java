/*
 * Wraps the selection authentication layout, a ConstraintLayout holding title and description
 * texts, an options radio group, a progress bar, and cancel and confirm buttons. inflate builds
 * the tree from its layout resource and hands it to bind. bind finds the six children in a fixed
 * order and stops at the first missing one. getRoot returns the root so a caller can place it or
 * use it as the screen's view.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.app.presentation.radiogroup.TpmwRadioGroupView;

public final class SelectionAuthViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final ProgressButton confirmButton;

  public final TextView descriptionText;

  public final TpmwRadioGroupView optionsGroup;

  public final ProgressBar progressBar;

  public final TextView titleText;

  private SelectionAuthViewBinding(ConstraintLayout rootView, MaterialButton cancelButton,
      ProgressButton confirmButton, TextView descriptionText, TpmwRadioGroupView optionsGroup,
      ProgressBar progressBar, TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.optionsGroup = optionsGroup;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectionAuthViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here because attachment is false. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.tpmw_fragment_selection_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectionAuthViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names differ from their IDs (cancel, confirm, description, options, title), so a
      // missing view is reported by its ID, not its field name.
      id = R.id.cancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      ProgressButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.options;
      TpmwRadioGroupView optionsGroup = rootView.findViewById(id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, but the root cast still fails if the layout
      // root is not a ConstraintLayout.
      return new SelectionAuthViewBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          descriptionText, optionsGroup, progressBar, titleText);
    }
    // With cancel present but confirm absent, id is R.id.confirm at this point and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
