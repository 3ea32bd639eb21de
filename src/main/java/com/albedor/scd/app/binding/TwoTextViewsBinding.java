/*
 * Holds two TextViews, firstText and secondText, as public final fields that are set once after
 * the base ViewDataBinding is constructed; a concrete subclass supplies both views.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextViewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;

  protected TwoTextViewsBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final TextView firstText, final TextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
