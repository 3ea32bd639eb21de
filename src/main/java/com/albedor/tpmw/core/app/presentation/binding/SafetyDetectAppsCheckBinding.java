/*
 * Binds the tpmw_activity_safety_detect_apps_check layout, a ConstraintLayout with a barrier,
 * logo, title, description, error identifier, help icon, version view, a RecyclerView of harmful
 * apps and two buttons for closing the app and enabling the apps check. Both inflate overloads
 * lead to bind, which finds all ten children by ID and builds the binding only when each is
 * present. The first absent ID ends the lookups and is reported in a NullPointerException; later
 * IDs are not checked.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;

public final class SafetyDetectAppsCheckBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Looked up under R.id.closeApp; the Button suffix exists only in the field name.
   */
  @NonNull
  public final Button closeAppButton;

  @NonNull
  public final TextView description;

  /**
   * Looked up under R.id.enableAppsCheck, again without the Button suffix.
   */
  @NonNull
  public final Button enableAppsCheckButton;

  @NonNull
  public final TextView errorIdentifier;

  /**
   * Only the list view itself is bound here; no adapter or items are set on it by this class.
   */
  @NonNull
  public final RecyclerView harmfulApps;

  @NonNull
  public final ImageButton helpIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final VisualVersionView version;

  private SafetyDetectAppsCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button closeAppButton, @NonNull TextView description,
      @NonNull Button enableAppsCheckButton, @NonNull TextView errorIdentifier,
      @NonNull RecyclerView harmfulApps, @NonNull ImageButton helpIcon, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull VisualVersionView version) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closeAppButton = closeAppButton;
    this.description = description;
    this.enableAppsCheckButton = enableAppsCheckButton;
    this.errorIdentifier = errorIdentifier;
    this.harmfulApps = harmfulApps;
    this.helpIcon = helpIcon;
    this.logo = logo;
    this.title = title;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyDetectAppsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyDetectAppsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind casts;
    // attaching to parent is done separately just below.
    View root = inflater.inflate(R.layout.tpmw_activity_safety_detect_apps_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyDetectAppsCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups follow field order, not layout order; e.g. a tree lacking both logo and harmfulApps
    // reports harmfulApps, the sixth lookup, because it comes before logo, the eighth.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.closeApp;
      Button closeAppButton = rootView.findViewById(id);
      if (closeAppButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.enableAppsCheck;
      Button enableAppsCheckButton = rootView.findViewById(id);
      if (enableAppsCheckButton == null) {
        break missingId;
      }

      id = R.id.errorIdentifier;
      TextView errorIdentifier = rootView.findViewById(id);
      if (errorIdentifier == null) {
        break missingId;
      }

      id = R.id.harmfulApps;
      RecyclerView harmfulApps = rootView.findViewById(id);
      if (harmfulApps == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageButton helpIcon = rootView.findViewById(id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      VisualVersionView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new SafetyDetectAppsCheckBinding((ConstraintLayout) rootView, barrier, closeAppButton,
          description, enableAppsCheckButton, errorIdentifier, harmfulApps, helpIcon, logo, title,
          version);
    }
    // id still holds the failed lookup's ID here; getResourceName turns it into package:type/entry
    // text, or throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
