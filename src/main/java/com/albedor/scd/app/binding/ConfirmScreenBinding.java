/*
 * Abstract binding for a confirmation screen: an app bar with toolbar, a scrolling content area
 * with icon, title, subtitle and description, and a bottom area with two progress buttons, an
 * elevation view and a loading overlay. ConfirmScreenBindingImpl resolves all twelve views through
 * mapBindings and passes them to the constructor, which stores each in a final field. The class
 * holds no variables and no binding logic of its own.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class ConfirmScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomElevationView bottomElevation;

  /**
   * The confirm button and the main action button are of different types and come from the ids
   * button_confirm and button_mainAction.
   */
  @NonNull
  public final ScdConfirmProgressButton confirmButton;

  @NonNull
  public final ProgressButton mainActionButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout loadingIndicator;

  /**
   * ConfirmScreenBindingImpl fills this from slot 0 of its bindings array rather than from a
   * mapped id.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  protected ConfirmScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BottomElevationView bottomElevation,
      ScdConfirmProgressButton confirmButton, ProgressButton mainActionButton,
      NestedScrollView content, TextView description, ImageView icon, FrameLayout loadingIndicator,
      ConstraintLayout bottomLayout, TextView subtitle, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomElevation = bottomElevation;
    this.confirmButton = confirmButton;
    this.mainActionButton = mainActionButton;
    this.content = content;
    this.description = description;
    this.icon = icon;
    this.loadingIndicator = loadingIndicator;
    this.bottomLayout = bottomLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }
}
