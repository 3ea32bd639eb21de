/*
 * Declares the public, final references of a scrolling layout with a toolbar, a title, a container
 * and a nested summary binding. A subclass resolves them and passes them to the protected
 * constructor.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollToolbarBinding extends ViewDataBinding
{
  @NonNull
  public final TextView titleView;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ScrollView scrollView;
  /**
   * This field holds a nested binding rather than a view. The same type is cast from the include
   * slot in LoyaltyPayBinding.
   */
  @NonNull
  public final AbstractTwoTextBinding summary;
  @NonNull
  public final Toolbar toolbar;

  protected ScrollToolbarBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleView, @NonNull FrameLayout container,
      @NonNull ScrollView scrollView, @NonNull AbstractTwoTextBinding summary,
      @NonNull Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.scrollView = scrollView;
    this.summary = summary;
    this.toolbar = toolbar;
  }
}
