/*
 * Wraps the progress item layout, whose root must be a FrameLayout, and exposes its progress bar
 * as a final field. inflate builds the view tree and hands the root to bind, which looks up the
 * bar by id and either constructs the binding or throws naming the absent id.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the progress item layout file.
 */
public final class ProgressItemBinding {
  /**
   * Root of the layout, returned by getRoot so callers can add or remove the whole item through
   * one view.
   */
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  private ProgressItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, while attaching is done separately so bind always receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // The labelled block gives the failed lookup one shared error path: a break jumps past the
    // return to the code after the block.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ProgressItemBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
