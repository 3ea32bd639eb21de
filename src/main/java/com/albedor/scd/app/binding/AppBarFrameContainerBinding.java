/*
 * Holds final references to the four views of a layout with an app bar, a toolbar, a title text
 * and a content frame. A concrete subclass passes them up once, and callers then reach each view
 * as a field without looking it up.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Extends NoVariablesBinding, whereas AppBarFrameLayoutBinding keeps the same four fields on
 * ViewDataBinding directly.
 */
public abstract class AppBarFrameContainerBinding extends NoVariablesBinding {
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final Toolbar toolbar;

  protected AppBarFrameContainerBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final AppBarLayout appBarLayout, final TextView titleText,
      final FrameLayout contentFrame, final Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }
}
