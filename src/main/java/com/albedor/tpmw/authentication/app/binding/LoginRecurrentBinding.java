/*
 * Wraps the layout for a returning user. bind finds the change-user button, the fields container,
 * the identifier text and the greeting view, and exposes the ConstraintLayout root a second time
 * as contentLayout. Lookups run in the order written and stop at the first null, which leads to
 * the shared exception at the end of bind.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.identity.ui.presentation.greeting.view.GreetingView;

public final class LoginRecurrentBinding {
  private final ConstraintLayout rootView;

  public final Button changeUserButton;

  public final LinearLayout fieldsLayout;

  public final ConstraintLayout contentLayout;

  public final TextView identifierText;

  public final GreetingView greetingView;

  /**
   * The parameter order differs from the field order: identifierText comes before contentLayout,
   * so callers must follow this signature, not the field list.
   */
  private LoginRecurrentBinding(ConstraintLayout rootView, Button changeUserButton,
      LinearLayout fieldsLayout, TextView identifierText, ConstraintLayout contentLayout,
      GreetingView greetingView) {
    this.rootView = rootView;
    this.changeUserButton = changeUserButton;
    this.fieldsLayout = fieldsLayout;
    this.contentLayout = contentLayout;
    this.identifierText = identifierText;
    this.greetingView = greetingView;
  }

  public static LoginRecurrentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpmw_layout_login_recurrent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginRecurrentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.changeUserButton;
      Button changeUserButton = rootView.findViewById(id);
      if (changeUserButton == null) {
        break missingId;
      }

      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = rootView.findViewById(id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifierText = rootView.findViewById(id);
      if (identifierText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it needs no null check; the cast fails
      // if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The greeting view sits under the welcomeBack ID, so a missing greeting is reported under
      // that name.
      id = R.id.welcomeBack;
      GreetingView greetingView = rootView.findViewById(id);
      if (greetingView == null) {
        break missingId;
      }

      return new LoginRecurrentBinding((ConstraintLayout) rootView, changeUserButton, fieldsLayout, identifierText, contentLayout, greetingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
