/*
 * Binds the credentials sheet layout: a title, a description, an input layout with its edit text,
 * and confirm and cancel buttons in a LinearLayout. inflate builds the tree and always calls bind.
 * bind looks up the six views in order and returns an immutable holder with every reference set,
 * or throws on the first view that is missing.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of tpmw_fragment_secret_auth.xml: the runtime credentials login sheet.
 */
public final class FragmentSecretAuthBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final IconTextInputLayout secretIconTextLayout;

  public final TextInputEditText secretEditText;

  public final ProgressButton confirmButton;

  public final Button cancelButton;

  private FragmentSecretAuthBinding(LinearLayout rootView, TextView title, TextView description, IconTextInputLayout secretIconTextLayout, TextInputEditText secretEditText, ProgressButton confirmButton, Button cancelButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.secretIconTextLayout = secretIconTextLayout;
    this.secretEditText = secretEditText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSecretAuthBinding inflate(LayoutInflater inflater) {
    // This form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static FragmentSecretAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added by hand when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_fragment_secret_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static FragmentSecretAuthBinding bind(View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it on the view that was not found.
    // Later lookups are skipped.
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

      id = R.id.secretIconTextLayout;
      IconTextInputLayout secretIconTextLayout = rootView.findViewById(id);
      if (secretIconTextLayout == null) {
        break missingId;
      }

      // The edit text is looked up from the root like every other view, since findViewById
      // searches the whole subtree.
      id = R.id.secretEditText;
      TextInputEditText secretEditText = rootView.findViewById(id);
      if (secretEditText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ProgressButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // title and description share the TextView type, so swapping them here would compile yet
      // bind the wrong views. The order must match the constructor.
      return new FragmentSecretAuthBinding((LinearLayout) rootView, title, description, secretIconTextLayout, secretEditText, confirmButton, cancelButton);
    }
    // For example, if everything up to confirmButton is found but cancelButton is null, id is
    // R.id.cancelButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
