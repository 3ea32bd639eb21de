/*
 * Binds the settings screen, whose root is a ConstraintLayout, to typed, final references for its
 * about headline, app bar, logo image, scroll view and toolbar. inflate builds
 * R.layout.activity_settings and passes the root to bind. bind resolves the five ids once in a
 * fixed order and throws on the first one missing, so a returned object has no null field.
 */
package com.albedor.tpmw.threeds.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.threeds.auth.ui.R;

public final class SettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutHeadline;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutHeadline,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgLogo,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutHeadline = aboutHeadline;
    this.appBarLayout = appBarLayout;
    this.imgLogo = imgLogo;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept off in the inflater so the returned root is the layout's own; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If about_headline and appBarLayout are found but img_logo is not, id holds R.id.img_logo at
    // the break, and the scrollView and toolbar lookups are skipped.
    missingId: {
      id = R.id.about_headline;
      TextView aboutHeadline = rootView.findViewById(id);
      if (aboutHeadline == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Typed as android.widget.ScrollView; a view with this id of an unrelated class throws
      // ClassCastException at this assignment.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new SettingsBinding((ConstraintLayout) rootView, aboutHeadline, appBarLayout,
          imgLogo, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
