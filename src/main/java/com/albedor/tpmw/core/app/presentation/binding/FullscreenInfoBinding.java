/*
 * Gives typed access to the fragment_fullscreen_info layout: a ConstraintLayout root with a
 * barrier, logo, title, description, error identifier, help icon, scroll view, version view and
 * two ProgressButton actions. inflate builds the tree from that layout and passes it to bind,
 * which alone constructs the object after resolving all ten children. Any absent ID ends binding
 * with a NullPointerException carrying that ID's resource name, and a root that is not a
 * ConstraintLayout fails the cast with ClassCastException.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;

public final class FullscreenInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound like the visible views, so the layout must keep this ID even though a Barrier only
   * positions other views and draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorIdentifier;

  @NonNull
  public final ImageButton helpIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressButton primaryAction;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressButton secondaryAction;

  @NonNull
  public final TextView title;

  @NonNull
  public final VisualVersionView version;

  /**
   * Reached only from bind, once every lookup has come back non-null.
   */
  private FullscreenInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView description, @NonNull TextView errorIdentifier,
      @NonNull ImageButton helpIcon, @NonNull ImageView logo, @NonNull ProgressButton primaryAction,
      @NonNull ScrollView scrollView, @NonNull ProgressButton secondaryAction,
      @NonNull TextView title, @NonNull VisualVersionView version) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.description = description;
    this.errorIdentifier = errorIdentifier;
    this.helpIcon = helpIcon;
    this.logo = logo;
    this.primaryAction = primaryAction;
    this.scrollView = scrollView;
    this.secondaryAction = secondaryAction;
    this.title = title;
    this.version = version;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root instead of parent; parent, if
    // given, still supplies layout parameters, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_fullscreen_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The ten lookups run in field order; on a layout missing both helpIcon and version, only
    // helpIcon is reported, because the break at the fourth step skips the rest.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorIdentifier;
      TextView errorIdentifier = rootView.findViewById(id);
      if (errorIdentifier == null) {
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

      id = R.id.primaryAction;
      ProgressButton primaryAction = rootView.findViewById(id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      ProgressButton secondaryAction = rootView.findViewById(id);
      if (secondaryAction == null) {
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

      return new FullscreenInfoBinding((ConstraintLayout) rootView, barrier, description,
          errorIdentifier, helpIcon, logo, primaryAction, scrollView, secondaryAction, title,
          version);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the exact
    // entry; it throws Resources.NotFoundException instead if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
