package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.albedor.tpmw.authentication.app.R;

/**
 * View binding of tpmw_fragment_biometric_auth.xml: the empty screen behind the biometric prompt.
 */
public final class FragmentBiometricAuthBinding {
  private final FrameLayout rootView;

  private FragmentBiometricAuthBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBiometricAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBiometricAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tpmw_fragment_biometric_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static FragmentBiometricAuthBinding bind(View rootView) {
    int id;
    missingId: {
      return new FragmentBiometricAuthBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
