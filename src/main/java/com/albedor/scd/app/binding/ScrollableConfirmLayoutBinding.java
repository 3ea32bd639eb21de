/*
 * Holds the ten views of a scrollable confirm screen as public final fields set once by the
 * constructor. They run from the app bar and toolbar through the icon and texts to the confirm and
 * support buttons and a bottom elevation view. ConfirmScreenBinding2 is a concrete subclass that
 * finds these views by resource id and passes them in.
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

public abstract class ScrollableConfirmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final BottomElevationView bottomElevationView;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final NestedScrollView scrollableContainer;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final Button supportButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run alphabetically by layout id. confirmButton and supportButton are both Buttons
   * and three parameters are TextViews, so a swapped argument still compiles but wires up the
   * wrong view.
   */
  protected ScrollableConfirmLayoutBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final AppBarLayout appBarLayout,
      final BottomElevationView bottomElevationView, final Button confirmButton,
      final TextView descriptionText, final ImageView iconImage,
      final NestedScrollView scrollableContainer, final TextView subtitleText,
      final Button supportButton, final TextView titleText, final Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomElevationView = bottomElevationView;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.scrollableContainer = scrollableContainer;
    this.subtitleText = subtitleText;
    this.supportButton = supportButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
