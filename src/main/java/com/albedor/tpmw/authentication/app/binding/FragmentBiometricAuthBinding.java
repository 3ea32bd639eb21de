/*
 * Binds the biometric layout, which is only a FrameLayout root with no child views kept. inflate
 * builds it and bind wraps it, so no lookup can fail except the cast of the root.
 */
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
    // This form passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static FragmentBiometricAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.tpmw_fragment_biometric_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has no children to look up.
   */
  public static FragmentBiometricAuthBinding bind(View rootView) {
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentBiometricAuthBinding((FrameLayout) rootView);
  }
}
