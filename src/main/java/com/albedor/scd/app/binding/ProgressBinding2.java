/*
 * Binds a layout made of a single progress bar, with no data variables. With no id table,
 * mapBindings fills a one-slot array from the layout tags, and slot 0 is passed on as the progress
 * bar. The dirty flag is set by invalidateAll and cleared by executeBindings without any view
 * update.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProgressBinding2 extends ProgressBarBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes=null;
  @Nullable
  private static final SparseIntArray sViewsWithIds=null;

  /**
   * Starting at -1 keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ProgressBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root) {
      this(bindingComponent,root,mapBindings(bindingComponent,root,1,
        sIncludes,sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  private ProgressBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.ProgressBar) bindings[0]
      );
    // The tag is cleared before setRootTag attaches this binding to root. invalidateAll runs last,
    // so the binding stays pending until its first executeBindings.
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
