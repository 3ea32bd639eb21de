/*
 * Holds the app bar, swipe-to-refresh layout and toolbar of a screen as final fields that a
 * subclass supplies in constructor order; it carries no binding logic.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarRefreshBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  protected ToolbarRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

}
