/*
 * Wraps the view tree of the tpmw_confirmation_activity layout in an object whose final fields
 * point at its app bar, toolbar, image, title, three description texts, the middle description's
 * container and the confirmation button. Both inflate overloads end in bind, and callers that
 * already have the tree can call bind directly. bind looks up each child by ID once, so holders of
 * the binding read fields instead of repeating findViewById. A layout missing any of the nine IDs
 * fails inside bind with a NullPointerException naming that ID.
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
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.core.app.presentation.R;

public final class ConfirmationBinding {
  /**
   * Kept private and reached through getRoot; bind only gets this far with a LinearLayout, because
   * its cast throws ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final Button confirmationButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView middleDescription;

  @NonNull
  public final LinearLayout middleDescriptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topDescription;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the fields
   * can be null.
   */
  private ConfirmationBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView bottomDescription, @NonNull Button confirmationButton,
      @NonNull ImageView image, @NonNull TextView middleDescription,
      @NonNull LinearLayout middleDescriptionContainer, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView topDescription) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomDescription = bottomDescription;
    this.confirmationButton = confirmationButton;
    this.image = image;
    this.middleDescription = middleDescription;
    this.middleDescriptionContainer = middleDescriptionContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.topDescription = topDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent: the tree is created detached, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with false the inflater returns
    // the layout's own root rather than the parent, and bind needs that root for its cast; a
    // non-null parent still supplies layout parameters, and the attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.tpmw_confirmation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the throw, with id
    // still holding the ID just tried; e.g. if R.id.image is absent, the first three lookups
    // succeed, the break leaves id = R.id.image, and toolbar and the later IDs are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomDescription;
      TextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      Button confirmationButton = rootView.findViewById(id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.middleDescription;
      TextView middleDescription = rootView.findViewById(id);
      if (middleDescription == null) {
        break missingId;
      }

      id = R.id.middleDescriptionContainer;
      LinearLayout middleDescriptionContainer = rootView.findViewById(id);
      if (middleDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDescription;
      TextView topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-ID error.
      return new ConfirmationBinding((LinearLayout) rootView, appBar, bottomDescription,
          confirmationButton, image, middleDescription, middleDescriptionContainer, title, toolbar,
          topDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
