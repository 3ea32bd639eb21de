/*
 * Wraps the access checkbox layout: inflate builds the view tree and bind finds the one required
 * checkbox. The binding keeps that checkbox together with the FrameLayout root. Instances come
 * only from these static methods.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.albedor.tpmw.authentication.app.R;

public final class AccessCheckboxBinding {
  private final FrameLayout rootView;

  public final CheckBox checkBox;

  private AccessCheckboxBinding(FrameLayout rootView, CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AccessCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccessCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching, and
    // addView below attaches only on request. The parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tpmw_layout_launch_app_access_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccessCheckboxBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      return new AccessCheckboxBinding((FrameLayout) rootView, checkBox);
    }
    // id still holds the lookup that failed, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
