/*
 * Gives typed access to the icon and name views of one harmful app item layout. inflate builds the
 * item and always passes it to bind, which looks up the icon first and the name second and casts
 * the root to LinearLayout. A missing child makes bind throw a NullPointerException naming the
 * first absent id.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_layout_harmful_app_item: icon and name of one app.
 */
public final class HarmfulAppItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  private HarmfulAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HarmfulAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached; attachToParent true then
    // adds it via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_layout_harmful_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HarmfulAppItemBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // A null lookup breaks out with id at that view. Example: appIcon absent, so the message names
    // R.id.appIcon and appName is never checked, even if it is absent too.
    missingId: {
      id = R.id.appIcon;
      // The generic findViewById result is cast on assignment, so a view with this id of a
      // different class throws ClassCastException.
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // Only reached when both children were found; a root that is not a LinearLayout fails the
      // cast here.
      return new HarmfulAppItemBinding((LinearLayout) rootView, appIcon, appName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
