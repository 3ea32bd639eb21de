/*
 * Inflates a top-message layout whose root is a TopMessageViewContainer holding two buttons, a
 * title, a description and an image, and keeps typed references to them. Only the parent-taking
 * inflate overload is offered; it inflates without attaching, adds the root to the parent when
 * asked, and then calls bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root appears twice in the binding,
 * as rootView and as container, both pointing to the same object.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessageViewContainer;

public final class TopMessageBinding {
  /**
   * Exposed through getRootView; this and the public container field hold one and the same view.
   */
  @NonNull
  private final TopMessageViewContainer rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView topMessageDescription;

  @NonNull
  public final ImageView topMessageImage;

  /**
   * Taken from the root by cast in bind, never found with findViewById, so it cannot be reported
   * as missing.
   */
  @NonNull
  public final TopMessageViewContainer container;

  @NonNull
  public final TextView topMessageTitle;

  private TopMessageBinding(@NonNull TopMessageViewContainer rootView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull TextView topMessageDescription, @NonNull ImageView topMessageImage,
      @NonNull TopMessageViewContainer container, @NonNull TextView topMessageTitle) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.topMessageDescription = topMessageDescription;
    this.topMessageImage = topMessageImage;
    this.container = container;
    this.topMessageTitle = topMessageTitle;
  }

  @NonNull
  public TopMessageViewContainer getRootView() {
    return rootView;
  }

  @NonNull
  public static TopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tpmw_layout_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id set to the id that was not found, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.primaryButton;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.topMessageDescription;
      TextView topMessageDescription = rootView.findViewById(id);
      if (topMessageDescription == null) {
        break missingId;
      }

      id = R.id.topMessageImage;
      ImageView topMessageImage = rootView.findViewById(id);
      if (topMessageImage == null) {
        break missingId;
      }

      // The root itself serves as the container, so this cast, rather than a lookup, decides its
      // value; a root of another type throws ClassCastException here.
      TopMessageViewContainer container = (TopMessageViewContainer) rootView;

      id = R.id.topMessageTitle;
      TextView topMessageTitle = rootView.findViewById(id);
      if (topMessageTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so rootView and container end
      // up the same reference.
      return new TopMessageBinding((TopMessageViewContainer) rootView, primaryButton, secondaryButton,
          topMessageDescription, topMessageImage, container, topMessageTitle);
    }
    // getResourceName gives "package:id/name" for the failed id, for example the title's entry if
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
