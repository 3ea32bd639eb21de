/*
 * Binds the OTP layout: three texts, an input layout with its edit text, a progress bar, a timer
 * button and confirm and cancel buttons, all in a LinearLayout. inflate builds the tree and always
 * passes it to bind. bind looks up the nine views in the order the fields are declared and returns
 * an immutable holder with every reference non-null. If any view is absent it throws and names the
 * first one missing, so nothing is built half-filled.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.app.presentation.timer.TimerButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of tpmw_fragment_otp_auth.xml: the OTP bottom sheet.
 */
public final class FragmentOtpAuthBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final TextView target;

  public final IconTextInputLayout otpInputLayout;

  public final TextInputEditText otpEditText;

  public final ProgressBar progressBar;

  public final TimerButton requestAgainButton;

  public final ProgressButton confirm;

  public final Button cancel;

  private FragmentOtpAuthBinding(LinearLayout rootView, TextView title, TextView description, TextView target, IconTextInputLayout otpInputLayout, TextInputEditText otpEditText, ProgressBar progressBar, TimerButton requestAgainButton, ProgressButton confirm, Button cancel) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.target = target;
    this.otpInputLayout = otpInputLayout;
    this.otpEditText = otpEditText;
    this.progressBar = progressBar;
    this.requestAgainButton = requestAgainButton;
    this.confirm = confirm;
    this.cancel = cancel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOtpAuthBinding inflate(LayoutInflater inflater) {
    // This form has no parent and never attaches, which suits a caller that places the root
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragmentOtpAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request. parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.tpmw_fragment_otp_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static FragmentOtpAuthBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id on the view that
    // came back null. Later views are then not looked up.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.otpInputLayout;
      IconTextInputLayout otpInputLayout = rootView.findViewById(id);
      if (otpInputLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of the root, so the edit text is found from the
      // root wherever it is nested.
      id = R.id.otpEditText;
      TextInputEditText otpEditText = rootView.findViewById(id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The lookup is typed as TimerButton, so a view of another type under this ID would fail on
      // assignment rather than come back null.
      id = R.id.requestAgainButton;
      TimerButton requestAgainButton = rootView.findViewById(id);
      if (requestAgainButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      ProgressButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // title, description and target are all TextViews, so swapping two of them here would
      // compile yet bind the wrong views. Argument order must follow the constructor.
      return new FragmentOtpAuthBinding((LinearLayout) rootView, title, description, target, otpInputLayout, otpEditText, progressBar, requestAgainButton, confirm, cancel);
    }
    // Only a break reaches this line. For example, if all views up to progressBar are found but
    // requestAgainButton is null, id is R.id.requestAgainButton, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
