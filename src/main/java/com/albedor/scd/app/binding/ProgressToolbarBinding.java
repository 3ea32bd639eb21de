/*
 * Declares the public, final view references of a layout with a root container, a progress bar, a
 * toolbar with a title and a frame for content. A concrete subclass resolves the views and passes
 * them to the protected constructor, which stores them after setting up ViewDataBinding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressToolbarBinding extends ViewDataBinding
{
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final FrameLayout contentContainer;

  /**
   * All views must already be resolved and cast by the subclass, in this parameter order.
   */
  protected ProgressToolbarBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull FrameLayout contentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
  }
}
