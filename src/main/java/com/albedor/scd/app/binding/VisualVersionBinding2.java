/*
 * Declares the public, final view references of a screen built around a visual version view.
 * Around that view sit an app bar and toolbar, a scrolling area with icon, logo, title, subtitle,
 * description, header, footer and bottom texts, and confirm and support buttons. The class holds
 * only these references. A concrete subclass resolves and casts each view and passes them to the
 * protected constructor, which sets up ViewDataBinding with the component, root and local field
 * count and then stores every view.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;

public abstract class VisualVersionBinding2 extends ViewDataBinding
{
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final MaterialButton confirmButton;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final NestedScrollView contentScroll;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final MaterialButton supportButton;
  @NonNull
  public final TextView topDescriptionText;
  @NonNull
  public final TextView bottomText;
  @NonNull
  public final TextView headerText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final VisualVersionView visualVersionView;

  /**
   * Subclasses must pass the views in exactly this parameter order. The buttons are typed as
   * MaterialButton and the custom view as VisualVersionView, so the layout must inflate those
   * types at the matching slots.
   */
  protected VisualVersionBinding2(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull MaterialButton confirmButton,
      @NonNull TextView subtitleText, @NonNull NestedScrollView contentScroll,
      @NonNull TextView descriptionText, @NonNull ImageView logoImage,
      @NonNull MaterialButton supportButton, @NonNull TextView topDescriptionText,
      @NonNull TextView bottomText, @NonNull TextView headerText, @NonNull TextView footerText,
      @NonNull Toolbar toolbar, @NonNull VisualVersionView visualVersionView) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.contentScroll = contentScroll;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
    this.supportButton = supportButton;
    this.topDescriptionText = topDescriptionText;
    this.bottomText = bottomText;
    this.headerText = headerText;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.visualVersionView = visualVersionView;
  }
}
