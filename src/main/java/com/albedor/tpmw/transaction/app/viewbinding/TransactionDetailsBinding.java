/*
 * Binds the transaction details screen, whose root is a CoordinatorLayout. Its views include an
 * app bar, a collapsing toolbar, a toolbar, a nested scroll view, a frame container, a chip group
 * and a TpmwTransactionZigZagView. The one-argument inflate delegates to the three-argument form
 * with no parent, which inflates the layout and passes its root to bind. bind resolves the seven
 * views by id in order and throws on the first absent one, so a returned binding has every field
 * set.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionZigZagView;

/**
 * A view binding class for the transaction details file.
 */
public final class TransactionDetailsBinding {
  /**
   * The same object bind received, cast to CoordinatorLayout, and returned unchanged by getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout container;

  public final NestedScrollView scroll;

  public final ChipGroup tagGroup;

  public final Toolbar toolbar;

  public final TpmwTransactionZigZagView zigzag;

  private TransactionDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout container, @NonNull NestedScrollView scroll,
      @NonNull ChipGroup tagGroup, @NonNull Toolbar toolbar,
      @NonNull TpmwTransactionZigZagView zigzag) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.scroll = scroll;
    this.tagGroup = tagGroup;
    this.toolbar = toolbar;
    this.zigzag = zigzag;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and
    // nothing is attached, so whatever later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params; attaching happens below, only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tpmw_activity_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    missingId: {
      // The field appBarLayout is read from the id app_bar_layout; field names do not always match
      // ids verbatim, so check the id here when renaming either.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tagGroup;
      ChipGroup tagGroup = (ChipGroup) rootView.findViewById(id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zigzag;
      // The cast throws ClassCastException if the layout places a view under this id that is not a
      // TpmwTransactionZigZagView or a subclass of it.
      TpmwTransactionZigZagView zigzag = (TpmwTransactionZigZagView) rootView.findViewById(id);
      if (zigzag == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a CoordinatorLayout for the
      // cast to pass.
      return new TransactionDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, container, scroll, tagGroup, toolbar, zigzag);
    }
    // getResourceName turns the failed id into a package:id/name string, so the message names the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
