/*
 * Holds the fourteen views of a confirm layout as public final fields. They are the app bar,
 * toolbar, root layout, a scroll container with an icon and title, subtitle and description texts,
 * two card views, a content frame, a bottom elevation view, a ScdConfirmProgressButton and a
 * ProgressButton. The constructor gives the binding component, the root and the observed-field
 * count to ViewDataBinding, then stores each view. A concrete subclass supplies the views and does
 * the binding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class ProgressConfirmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final BottomElevationView bottomElevationView;
  /**
   * The two button fields have different types: confirmProgressButton is an
   * ScdConfirmProgressButton and progressButton is a ProgressButton, so each must be passed in its
   * own parameter.
   */
  @NonNull
  public final ScdConfirmProgressButton confirmProgressButton;
  @NonNull
  public final ProgressButton progressButton;
  @NonNull
  public final CardView secondCardView;
  @NonNull
  public final NestedScrollView scrollableContainer;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView descriptionText;

  /**
   * Parameters must be passed in this order. Several share a type, such as the two CardViews and
   * the three TextViews, so swapped arguments still compile but wire up the wrong views.
   */
  protected ProgressConfirmLayoutBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final CardView cardView, final AppBarLayout appBarLayout,
      final BottomElevationView bottomElevationView,
      final ScdConfirmProgressButton confirmProgressButton,
      final ProgressButton progressButton, final CardView secondCardView,
      final NestedScrollView scrollableContainer, final TextView titleText,
      final ImageView iconImage, final FrameLayout contentFrame,
      final ConstraintLayout rootLayout, final TextView subtitleText, final Toolbar toolbar,
      final TextView descriptionText) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.appBarLayout = appBarLayout;
    this.bottomElevationView = bottomElevationView;
    this.confirmProgressButton = confirmProgressButton;
    this.progressButton = progressButton;
    this.secondCardView = secondCardView;
    this.scrollableContainer = scrollableContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
  }
}
