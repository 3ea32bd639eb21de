/*
 * Exposes the views of a layout with an elevation view, action and close buttons, an icon, a
 * scrolling area and title and description texts as final fields for a subclass to fill. It only
 * stores references and holds no binding logic.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;

public abstract class BottomButtonsBinding extends ViewDataBinding {

  public final BottomElevationView bottomElevation;

  public final Button actionButton;

  public final ImageButton closeButton;

  public final TextView titleText;

  public final ImageView icon;

  public final NestedScrollView scrollView;

  public final TextView descriptionText;

  /**
   * Parameters are matched by position and do not follow field order: descriptionText comes fourth
   * and titleText last. Both are TextView, so swapping them compiles and shows each text in the
   * other's place.
   */
  protected BottomButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomElevationView bottomElevation, Button actionButton, ImageButton closeButton,
      TextView descriptionText, ImageView icon, NestedScrollView scrollView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomElevation = bottomElevation;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.icon = icon;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
  }

}
