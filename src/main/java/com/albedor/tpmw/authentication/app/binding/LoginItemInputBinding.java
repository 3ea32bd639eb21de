/*
 * Wraps the login input row: inflate builds it from its layout resource and passes it to bind.
 * bind finds the button container, the edit text and the IconTextInputLayout under a
 * ConstraintLayout root. The three lookups run in a fixed order inside a labelled block, and the
 * first null jumps to one shared error path.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;

public final class LoginItemInputBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout buttonContainer;

  public final TextInputEditText textInputEditText;

  public final IconTextInputLayout textInputLayout;

  private LoginItemInputBinding(ConstraintLayout rootView, FrameLayout buttonContainer,
      TextInputEditText textInputEditText, IconTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  public static LoginItemInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false takes layout params from the parent without attaching it. addView
    // below attaches only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_layout_login_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginItemInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      FrameLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = rootView.findViewById(id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      IconTextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new LoginItemInputBinding((ConstraintLayout) rootView, buttonContainer, textInputEditText, textInputLayout);
    }
    // id is reassigned before each lookup, so it names the first missing view. For example, it
    // names textInputEditText when the container exists but the edit text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
