/*
 * Wraps the initial login layout, whose root is itself the LinearLayout exposed as loginLayout, so
 * bind needs no child lookup.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albedor.tpmw.authentication.app.R;

public final class LoginInitialBinding {
  private final LinearLayout rootView;

  public final LinearLayout loginLayout;

  private LoginInitialBinding(LinearLayout rootView, LinearLayout loginLayout) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
  }

  public static LoginInitialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpmw_layout_login_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginInitialBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding full
    // of nulls. A root that is not a LinearLayout fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout loginLayout = (LinearLayout) rootView;

    return new LoginInitialBinding((LinearLayout) rootView, loginLayout);
  }
}
