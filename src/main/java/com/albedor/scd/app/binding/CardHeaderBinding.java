/*
 * Declares the public, final view references of a card header layout: an app bar with a toolbar,
 * icon, title and subtitle texts, an action icon, description texts, a content area, a bottom area
 * and the card holder. The class only stores these references. A concrete subclass maps and casts
 * the views and passes them to the protected constructor, which hands the component, root and
 * field count to ViewDataBinding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CardHeaderBinding extends ViewDataBinding
{
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView actionIcon;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView topDescriptionText;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final ConstraintLayout cardHolder;
  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order here fixes the order in which subclasses must pass their cast slots. Each
   * view is assigned once, after ViewDataBinding has been set up with the root.
   */
  protected CardHeaderBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView actionIcon,
      @NonNull TextView descriptionText, @NonNull TextView topDescriptionText,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout cardHolder, @NonNull Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionIcon = actionIcon;
    this.descriptionText = descriptionText;
    this.topDescriptionText = topDescriptionText;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.cardHolder = cardHolder;
    this.toolbar = toolbar;
  }
}
