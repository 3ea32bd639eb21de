/*
 * Holds the eight views of a scrollable layout with a toolbar. They are the app bar, toolbar,
 * scroll container, icon, title and description texts, one action button and a bottom elevation
 * view. A concrete subclass supplies them to the constructor, which stores each in a public final
 * field after the base ViewDataBinding is set up.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;

public abstract class ScrollableToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final BottomElevationView bottomElevationView;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final NestedScrollView scrollableContainer;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike ScrollableConfirmLayoutBinding, this class has a single actionButton and no subtitle.
   * Title and description are both TextViews, so their order must not be swapped.
   */
  protected ScrollableToolbarLayoutBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final AppBarLayout appBarLayout,
      final BottomElevationView bottomElevationView, final Button actionButton,
      final TextView descriptionText, final ImageView iconImage,
      final NestedScrollView scrollableContainer, final TextView titleText,
      final Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomElevationView = bottomElevationView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.scrollableContainer = scrollableContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
