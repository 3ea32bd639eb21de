/*
 * Inflates one tutorial step layout, a NestedScrollView root holding a guideline, an image, a
 * message and a title, and keeps typed references to those views. The only inflate overload takes
 * a parent, inflates without attaching, adds the root to the parent when asked, and passes the
 * root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one missing. Since the root is cast rather than looked up, it must be a
 * NestedScrollView.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Contains views for one tutorial presentation step.
 */
public final class TutorialItemBinding {
  /**
   * Returned by getRootView; it is the same view that was given to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Included because the layout gives it an id; it takes part in the same missing-view check as
   * the visible children.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Displays the tutorial illustration.
   */
  @NonNull
  public final ImageView image;

  /**
   * Short tutorial explanation.
   */
  @NonNull
  public final TextView message;

  /**
   * Displays the tutorial title.
   */
  @NonNull
  public final TextView title;

  private TutorialItemBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull ImageView image, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only for layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tpmw_layout_tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run guideline, image, message, title; a null at any step breaks out with id naming
    // that view.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four children exist; a root that is not a NestedScrollView throws
      // ClassCastException here.
      return new TutorialItemBinding((NestedScrollView) rootView, guideline, image, message, title);
    }
    // getResourceName turns the failed id into "package:id/name" so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
