/*
 * Binds the app access layout. inflate builds the view tree and bind finds the included login
 * container, passing it to LoginScreenBinding.bind, so the result holds the FrameLayout root and a
 * nested binding for the login views.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.albedor.tpmw.authentication.app.R;

/**
 * View binding of tpmw_activity_app_access.xml: the login screen included as loginContainer.
 */
public final class ActivityAppAccessBinding {
  private final FrameLayout rootView;

  public final LoginScreenBinding loginContainer;

  private ActivityAppAccessBinding(FrameLayout rootView, LoginScreenBinding loginContainer) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAppAccessBinding inflate(LayoutInflater inflater) {
    // This form has no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityAppAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.tpmw_activity_app_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The included login screen is required; its own views are checked by its binding.
   */
  public static ActivityAppAccessBinding bind(View rootView) {
    int id = R.id.loginContainer;
    View loginContainer = rootView.findViewById(id);
    // Only one view is required, so a plain null check stands in for the labelled-block pattern.
    // The message carries the full resource name of loginContainer.
    if (loginContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ActivityAppAccessBinding((FrameLayout) rootView, LoginScreenBinding.bind(loginContainer));
  }
}
