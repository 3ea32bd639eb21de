/*
 * Binds the tpmw_fragment_settings layout, a NestedScrollView root around a LinearLayout of
 * setting items. inflate produces the tree, and bind requires settingItems to exist, otherwise
 * throwing a NullPointerException with that ID's name.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.core.app.presentation.R;

public final class SettingsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout settingItems;

  private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout settingItems) {
    this.rootView = rootView;
    this.settingItems = settingItems;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the NestedScrollView itself, which bind casts;
    // attachment to parent, if requested, follows.
    View root = inflater.inflate(R.layout.tpmw_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.settingItems;
      LinearLayout settingItems = rootView.findViewById(id);
      if (settingItems == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView and throws ClassCastException
      // otherwise.
      return new SettingsBinding((NestedScrollView) rootView, settingItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
