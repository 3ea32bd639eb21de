/*
 * Wraps the login spinner row, whose root view is itself a LoginItemSpinner. bind exposes that
 * root as spinner and finds the one required edit text inside it.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.LoginItemSpinner;

public final class LoginItemSpinnerBinding {
  private final LoginItemSpinner rootView;

  public final LoginItemSpinner spinner;

  public final TextInputEditText editText;

  private LoginItemSpinnerBinding(LoginItemSpinner rootView, LoginItemSpinner spinner,
      TextInputEditText editText) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.editText = editText;
  }

  public static LoginItemSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpmw_layout_login_item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginItemSpinnerBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // before any ID check, and the exception path below never covers that case.
      LoginItemSpinner spinner = (LoginItemSpinner) rootView;

      id = R.id.loginItemSpinnerEditText;
      TextInputEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      return new LoginItemSpinnerBinding((LoginItemSpinner) rootView, spinner, editText);
    }
    // Reached only when the edit text lookup returns null; the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
