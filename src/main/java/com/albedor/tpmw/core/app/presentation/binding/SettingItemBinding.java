/*
 * Gives typed access to the eight views of a setting row layout, so callers do not look them up by
 * id. inflate creates the row, optionally adds it to a parent, and hands the root to bind. bind
 * looks each view up in a fixed order and fails on the first one it cannot find. The resulting
 * fields are final, and getRoot returns the root ConstraintLayout.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_layout_setting_item: the start items (icon, texts), the divider and the end content.
 */
public final class SettingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id lookup. findViewById also matches the view it is called on, so this may be
   * the root itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout startItemsContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout endItemContainer;

  @NonNull
  public final ProgressBar progress;

  private SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull LinearLayout startItemsContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View divider, @NonNull FrameLayout endItemContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.container = container;
    this.startItemsContainer = startItemsContainer;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
    this.endItemContainer = endItemContainer;
    this.progress = progress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by hand below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it at the first
    // view that is absent. For example, if only progress is missing, id ends as R.id.progress
    // after the other seven succeed.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.startItemsContainer;
      LinearLayout startItemsContainer = rootView.findViewById(id);
      if (startItemsContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endItemContainer;
      FrameLayout endItemContainer = rootView.findViewById(id);
      if (endItemContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SettingItemBinding((ConstraintLayout) rootView, container, startItemsContainer, icon, title, subtitle, divider, endItemContainer, progress);
    }
    // Reached only through a break. It converts the id left in id into its package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
