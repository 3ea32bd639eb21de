/*
 * Holds a menu row's two icons, two texts, a guideline and the root layout as public fields. It
 * also holds a bindable item model and an action listener that a concrete subclass assigns and
 * uses while binding.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.dashboard.items.UserTabActionListener;
import com.albedor.scd.app.dashboard.items.UserTabClickableItemModel;
import com.albedor.scd.app.presentation.customviews.MenuIconView;
import com.albedor.scd.app.presentation.customviews.MenuTextView;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final MenuIconView leftIcon;
  /**
   * Guideline is a ConstraintLayout helper that draws nothing; it is exposed alongside the visible
   * views.
   */
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final MenuIconView rightIcon;
  @NonNull
  public final MenuTextView titleText;
  @NonNull
  public final MenuTextView subtitleText;
  /**
   * The concrete bindings in this package keep their root layout private, but this class exposes
   * rootLayout publicly to callers.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected UserTabClickableItemModel menuItem;
  @Bindable
  protected UserTabActionListener menuModel;

  protected MenuItemBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final MenuIconView leftIcon, final Guideline guideline,
      final MenuIconView rightIcon, final MenuTextView titleText,
      final MenuTextView subtitleText, final ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.guideline = guideline;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }
}
