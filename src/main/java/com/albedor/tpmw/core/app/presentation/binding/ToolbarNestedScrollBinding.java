/*
 * Inflates a layout made of a CoordinatorLayout root holding an app bar, a nested scroll view and
 * a toolbar, and keeps typed references to those children. Both inflate overloads pass the
 * inflated root to bind, which looks up each child by id and builds the binding only when all
 * three are found. If any is absent, bind throws a NullPointerException that names the first
 * missing id. The fields are final, so a binding always refers to the same views it was built
 * with.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Parent layout for views with nested scroll and toolbar behaviour.
 */
public final class ToolbarNestedScrollBinding {
  /**
   * Kept private and exposed only through getRootView, which returns the view that bind received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * View holding additional action items.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarNestedScrollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ToolbarNestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes in the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching; attaching is done
    // by the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tpmw_layout_toolbar_with_nested_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNestedScrollBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // being searched, which the code after the block reports.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout fails here
      // with a ClassCastException rather than the missing-view error.
      return new ToolbarNestedScrollBinding((CoordinatorLayout) rootView, appBarLayout,
          nestedScrollView, toolbar);
    }
    // getResourceName returns the full "package:type/entry" form, for example "...:id/toolbar",
    // which becomes the exception message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
