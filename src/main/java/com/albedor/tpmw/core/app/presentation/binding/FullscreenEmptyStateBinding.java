/*
 * Gives typed access to the fullscreen empty state layout: a scroll view, its content container
 * with image, title and description, and a button inside its own container. inflate builds the
 * tree and always hands it to bind, which finds all seven children by id in field order and casts
 * the root to ConstraintLayout. A child that cannot be found makes bind throw a
 * NullPointerException naming the first such id, and any found view of an unexpected class fails
 * with ClassCastException.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.elevatedframelayout.ElevatedFrameLayout;

/**
 * Typed handles to the views of tpmw_layout_fullscreen_empty_state: image, texts and the button below the scrolling content.
 */
public final class FullscreenEmptyStateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ElevatedFrameLayout buttonContainer;

  @NonNull
  public final Button button;

  private FullscreenEmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout content, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull ElevatedFrameLayout buttonContainer, @NonNull Button button) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.content = content;
    this.image = image;
    this.title = title;
    this.description = description;
    this.buttonContainer = buttonContainer;
    this.button = button;
  }

  @NonNull
  public static FullscreenEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added only by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tpmw_layout_fullscreen_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenEmptyStateBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // Each null lookup breaks out with id still set to that view, skipping the constructor.
    // Example: scrollView and content found, image absent, so the message names R.id.image and the
    // four later lookups never run.
    missingId: {
      id = R.id.scrollView;
      // findViewById searches the whole subtree of the root, so children nested inside the scroll
      // view or content container are found directly from the root.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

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

      id = R.id.buttonContainer;
      ElevatedFrameLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast, so a root that is not a
      // ConstraintLayout fails here.
      return new FullscreenEmptyStateBinding((ConstraintLayout) rootView, scrollView, content, image, title, description, buttonContainer, button);
    }
    // getResourceName gives the full package:type/entry name of the failed id, used as the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
