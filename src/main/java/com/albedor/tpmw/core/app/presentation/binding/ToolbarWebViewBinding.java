/*
 * Inflates a layout whose CoordinatorLayout root holds an app bar, a toolbar and a WebView, and
 * keeps typed references to each. Callers can inflate with or without a parent; both paths end in
 * bind, which finds each child by id. A missing child stops the lookup and produces a
 * NullPointerException naming that child's resource id. The root itself is cast, not looked up, so
 * it must be a CoordinatorLayout.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Parent layout for the web view.
 */
public final class ToolbarWebViewBinding {
  /**
   * Returned by getRootView; it is the root inflated from tpmw_layout_toolbar_with_web_view or
   * whatever view was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Provides toolbar behaviour.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * View holding additional action items.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * View capable of displaying web content.
   */
  @NonNull
  public final WebView webView;

  private ToolbarWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the root is created detached and its XML layout attributes get no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching, when wanted, happens through addView; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.tpmw_layout_toolbar_with_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run app bar, toolbar, then web view; a null result at any step skips the rest and
    // falls through to the error below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new ToolbarWebViewBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, webView);
    }
    // getResourceName converts the failed id into its "package:id/name" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
