/*
 * Abstract binding pairing a Button with a ProgressBar; a subclass resolves both views and passes
 * them in, and they stay fixed in final fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonProgressBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar progressBar;

  protected ButtonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.progressBar = progressBar;
  }
}
