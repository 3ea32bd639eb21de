/*
 * Stores references to a card actions screen: app bar and toolbar, a scrolling content layout with
 * two cards, an icon, title and description texts, two buttons and a bottom elevation view.
 * Subclasses build it from a mapped view array. This class keeps no state beyond these final
 * fields and runs no bindings.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;

public abstract class CardActionsBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final BottomElevationView bottomElevation;

  public final Button actionButton;

  public final CardView firstCard;

  public final Button confirmButton;

  public final NestedScrollView scrollView;

  public final ImageView icon;

  public final FrameLayout container;

  public final ConstraintLayout contentLayout;

  public final CardView secondCard;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final TextView descriptionText;

  /**
   * Several parameters share a type (two Buttons, two CardViews, two TextViews), so the compiler
   * cannot catch swapped arguments. actionButton precedes confirmButton and firstCard precedes
   * secondCard, and a subclass must keep that order.
   */
  protected CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BottomElevationView bottomElevation, Button actionButton,
      CardView firstCard, Button confirmButton, NestedScrollView scrollView, ImageView icon,
      FrameLayout container, ConstraintLayout contentLayout, CardView secondCard, TextView titleText,
      Toolbar toolbar, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomElevation = bottomElevation;
    this.actionButton = actionButton;
    this.firstCard = firstCard;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
    this.icon = icon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.secondCard = secondCard;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
  }

}
