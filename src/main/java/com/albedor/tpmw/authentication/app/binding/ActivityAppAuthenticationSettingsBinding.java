/*
 * Binds the authentication settings layout: a toolbar over a LinearLayout container. inflate
 * builds the tree and always goes through bind, which looks up each child by ID in a fixed order.
 * It then returns an immutable holder or throws on the first view that is absent.
 */
package com.albedor.tpmw.authentication.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.albedor.tpmw.authentication.app.R;

/**
 * View binding of tpmw_activity_app_authentication_settings.xml: the app access settings: a toolbar over the setting items.
 */
public final class ActivityAppAuthenticationSettingsBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout container;

  private ActivityAppAuthenticationSettingsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppAuthenticationSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppAuthenticationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when asked. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.tpmw_activity_app_authentication_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one missing is named in the exception message.
   */
  public static ActivityAppAuthenticationSettingsBinding bind(View rootView) {
    int id;
    // id always holds the ID being looked up. A break out of this block leaves it on the view that
    // came back null, and that ID is the one reported below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAppAuthenticationSettingsBinding((LinearLayout) rootView, toolbar, container);
    }
    // This is reached only by a break. For example, if the toolbar is found but the container is
    // null, id is still R.id.container, so the message names the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
