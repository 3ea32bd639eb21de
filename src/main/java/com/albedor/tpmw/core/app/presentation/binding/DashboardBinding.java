/*
 * Binds the tpmw_fragment_dashboard layout, whose root is a SwipeRefreshLayout holding a
 * container, a header, a replacement area and a widget list, into one object of typed fields.
 * inflate creates the tree and hands it to bind, which checks the four child IDs in order and
 * throws a NullPointerException naming the first one absent. There is no single-argument inflate,
 * so callers always pass a parent argument, which may be null.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.tpmw.core.app.presentation.R;

public final class DashboardBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout dashboardContainer;

  @NonNull
  public final FrameLayout dashboardHeader;

  @NonNull
  public final FrameLayout dashboardReplacementLayout;

  @NonNull
  public final LinearLayout dashboardWidgets;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private DashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout dashboardContainer, @NonNull FrameLayout dashboardHeader,
      @NonNull FrameLayout dashboardReplacementLayout, @NonNull LinearLayout dashboardWidgets,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.dashboardContainer = dashboardContainer;
    this.dashboardHeader = dashboardHeader;
    this.dashboardReplacementLayout = dashboardReplacementLayout;
    this.dashboardWidgets = dashboardWidgets;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the SwipeRefreshLayout root itself rather than
    // parent, which bind then casts; when attachToParent is true the root is added to parent
    // afterwards.
    View root = inflater.inflate(R.layout.tpmw_fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break carries the missing view's ID out to the
    // error message; e.g. a layout without dashboardHeader stops at the second step with id =
    // R.id.dashboardHeader, and the last two IDs are never checked.
    missingId: {
      id = R.id.dashboardContainer;
      ConstraintLayout dashboardContainer = rootView.findViewById(id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboardHeader;
      FrameLayout dashboardHeader = rootView.findViewById(id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.dashboardReplacementLayout;
      FrameLayout dashboardReplacementLayout = rootView.findViewById(id);
      if (dashboardReplacementLayout == null) {
        break missingId;
      }

      id = R.id.dashboardWidgets;
      LinearLayout dashboardWidgets = rootView.findViewById(id);
      if (dashboardWidgets == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new DashboardBinding((SwipeRefreshLayout) rootView, dashboardContainer,
          dashboardHeader, dashboardReplacementLayout, dashboardWidgets, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
